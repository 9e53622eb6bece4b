/*
 * Parses a posted signature. The request is wrapped as a BodyInputMessage and passed with the
 * adapted output to a newly created SignatureService.
 */
package io.mitenix.amidasultimate.actions.certificate;

import cotton.framework.actions.Action;
import cotton.framework.displays.MessageCarrier;
import cotton.framework.services.ServiceSupplier;
import cotton.signatory.InputMessage;
import cotton.signatory.SignatureService;
import cotton.signatory.services.spark.BodyInputMessage;

import io.mitenix.amidas.actions.AmidasAction;

public class ParseSignatureAction extends CottonSignatoryAction {

    public ParseSignatureAction(ServiceSupplier supplier, MessageCarrier messageCarrier) {
        super(supplier, messageCarrier);
    }

    @Override
    public Action.Task<CottonSignatoryAction.Input, AmidasAction.Output> task() {
        return (input, output) -> {
            // The concrete class is fully qualified because the imported SignatureService is the
            // cotton.signatory type used for the variable, and the two share a simple name.
            final SignatureService service = new cotton.signatory.services.SignatureService();
            service.parseSignature(inputMessage(input), outputMessage(output));
        };
    }

    /**
     * Built from the request with BodyInputMessage, the same as StoreSignatureAction.
     */
    private InputMessage inputMessage(CottonSignatoryAction.Input input) {
        return new BodyInputMessage(input.request());
    }

}
