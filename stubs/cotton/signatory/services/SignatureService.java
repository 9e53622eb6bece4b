// Stand-in for cotton signatory's SignatureService: answers a signature's signer as JSON.
package cotton.signatory.services;

import cotton.signatory.InputMessage;
import cotton.signatory.OutputMessage;
import cotton.signatory.core.SignatureInfo;
import cotton.signatory.core.XadesSignatureHelper;

public class SignatureService implements cotton.signatory.SignatureService {

    @Override
    public void parseSignature(InputMessage input, OutputMessage output) {
        SignatureInfo info = new XadesSignatureHelper().getInfo(input.content());
        output.write("{\"username\":" + quote(info.getUsername()) + ",\"fullName\":" + quote(info.getFullName()) + ",\"email\":" + quote(info.getEmail()) + "}");
    }

    private static String quote(String value) {
        return value == null ? "null" : "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
