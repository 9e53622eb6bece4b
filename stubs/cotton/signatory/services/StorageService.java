// Stand-in for cotton signatory's StorageService: keeps signatures in memory under new ids.
package cotton.signatory.services;

import cotton.signatory.InputMessage;
import cotton.signatory.OutputMessage;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StorageService {
    static final Map<String, String> signatures = new ConcurrentHashMap<>();

    public void store(InputMessage input, OutputMessage output) {
        String id = UUID.randomUUID().toString();
        signatures.put(id, input.content());
        output.write(id);
    }
}
