/*
 * Stores a posted signature. Each run passes a BodyInputMessage built from the request, together
 * with the adapted output, to a new StorageService.
 */
package io.mitenix.amidasultimate.actions.certificate;

import cotton.framework.actions.Action;
import cotton.framework.displays.MessageCarrier;
import cotton.framework.services.ServiceSupplier;
import cotton.signatory.InputMessage;
import cotton.signatory.services.StorageService;
import cotton.signatory.services.spark.BodyInputMessage;

import io.mitenix.amidas.actions.AmidasAction;

public class StoreSignatureAction extends CottonSignatoryAction {

    public StoreSignatureAction(ServiceSupplier supplier, MessageCarrier messageCarrier) {
        super(supplier, messageCarrier);
    }

    @Override
    public Action.Task<CottonSignatoryAction.Input, AmidasAction.Output> task() {
        return (input, output) -> {
            // Created per run, so nothing is kept on the action between requests.
            final StorageService service = new StorageService();
            service.store(inputMessage(input), outputMessage(output));
        };
    }

    /**
     * Built from the request with BodyInputMessage, the same as ParseSignatureAction.
     */
    private InputMessage inputMessage(CottonSignatoryAction.Input input) {
        return new BodyInputMessage(input.request());
    }
}
