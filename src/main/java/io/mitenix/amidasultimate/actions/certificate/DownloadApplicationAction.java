/*
 * Serves the application download. Each run wraps the incoming Spark request and the adapted
 * output, and hands both to a new DownloadService.
 */
package io.mitenix.amidasultimate.actions.certificate;

import cotton.framework.actions.Action;
import cotton.framework.displays.MessageCarrier;
import cotton.framework.services.ServiceSupplier;
import cotton.signatory.InputMessage;
import cotton.signatory.services.DownloadService;
import cotton.signatory.services.spark.RequestInputMessage;

import io.mitenix.amidas.actions.AmidasAction;

public class DownloadApplicationAction extends CottonSignatoryAction {

    public DownloadApplicationAction(ServiceSupplier supplier, MessageCarrier messageCarrier) {
        super(supplier, messageCarrier);
    }

    @Override
    public Action.Task<CottonSignatoryAction.Input, AmidasAction.Output> task() {
        // The service is created inside the task, so each request gets its own instance.
        return (input, output) -> {
            final DownloadService service = new DownloadService();
            service.download(inputMessage(input), outputMessage(output));
        };
    }

    /**
     * Wraps the request itself, unlike ParseSignatureAction and StoreSignatureAction, which build
     * a BodyInputMessage from it.
     */
    private InputMessage inputMessage(CottonSignatoryAction.Input input) {
        return new RequestInputMessage(input.request());
    }
}
