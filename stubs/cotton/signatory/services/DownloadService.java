// Stand-in for cotton signatory's DownloadService: the signing application's launch file (the application itself is not shipped).
package cotton.signatory.services;

import cotton.signatory.InputMessage;
import cotton.signatory.OutputMessage;

import java.nio.charset.StandardCharsets;

public class DownloadService {

    public void download(InputMessage input, OutputMessage output) {
        String jnlp = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<jnlp spec=\"1.0+\" codebase=\"" + input.address() + "/cotton-signatory\" href=\"application\">\n"
                + "  <information><title>Signatory</title><vendor>Cotton</vendor></information>\n"
                + "  <security><all-permissions/></security>\n"
                + "  <resources><j2se version=\"1.8+\"/><jar href=\"signatory.jar\" main=\"true\"/></resources>\n"
                + "  <application-desc/>\n"
                + "</jnlp>\n";
        output.write("signatory.jnlp", jnlp.getBytes(StandardCharsets.UTF_8));
    }
}
