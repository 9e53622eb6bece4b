/*
 * Retrieves a stored signature. Each run passes a RequestInputMessage over the request and the
 * adapted output to a new RetrieveService.
 */
package io.mitenix.amidasultimate.actions.certificate;

import cotton.framework.actions.Action;
import cotton.framework.displays.MessageCarrier;
import cotton.framework.services.ServiceSupplier;
import cotton.signatory.InputMessage;
import cotton.signatory.services.RetrieveService;
import cotton.signatory.services.spark.RequestInputMessage;

import io.mitenix.amidas.actions.AmidasAction;

public class RetrieveSignatureAction extends CottonSignatoryAction {

    public RetrieveSignatureAction(ServiceSupplier supplier, MessageCarrier messageCarrier) {
        super(supplier, messageCarrier);
    }

    @Override
    public Action.Task<CottonSignatoryAction.Input, AmidasAction.Output> task() {
        return (input, output) -> {
            // A new service per run, so no state is shared between requests.
            final RetrieveService service = new RetrieveService();
            service.retrieve(inputMessage(input), outputMessage(output));
        };
    }

    /**
     * Although this route is a POST, the request is wrapped with RequestInputMessage, the same as
     * the download action.
     */
    private InputMessage inputMessage(CottonSignatoryAction.Input input) {
        return new RequestInputMessage(input.request());
    }
}
