// Stand-in for cotton signatory's StreamHelper.
package cotton.signatory.core;

import java.io.IOException;
import java.io.InputStream;

public class StreamHelper {

    /** All the stream's bytes; the stream is closed. */
    public static byte[] readBytes(InputStream stream) throws IOException {
        try (InputStream in = stream) {
            return in.readAllBytes();
        }
    }
}
