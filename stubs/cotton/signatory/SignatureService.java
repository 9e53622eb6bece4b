// Stand-in for cotton signatory's SignatureService: reads who signed a signature.
package cotton.signatory;

public interface SignatureService {

    void parseSignature(InputMessage input, OutputMessage output);
}
