// Stand-in for cotton signatory's RetrieveService: answers the signature stored under an id.
package cotton.signatory.services;

import cotton.signatory.InputMessage;
import cotton.signatory.OutputMessage;

public class RetrieveService {

    public void retrieve(InputMessage input, OutputMessage output) {
        String id = input.parameter("id");
        output.write(id == null ? "" : StorageService.signatures.getOrDefault(id, ""));
    }
}
