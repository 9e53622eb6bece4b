/*
 * Shared base for the four signatory actions. It hands the supplier and carrier to AmidasAction
 * and adapts the framework's Output into the signatory library's OutputMessage, so services can
 * write text, files or bytes. Input exposes the underlying Spark request.
 */
package io.mitenix.amidasultimate.actions.certificate;

import cotton.framework.actions.Action;
import cotton.framework.displays.MessageCarrier;
import cotton.framework.services.ServiceSupplier;
import cotton.signatory.OutputMessage;

import io.mitenix.amidas.actions.AmidasAction;

import java.io.File;

import spark.Request;

public abstract class CottonSignatoryAction extends AmidasAction {

    public CottonSignatoryAction(ServiceSupplier supplier, MessageCarrier messageCarrier) {
        super(supplier, messageCarrier);
    }

    /**
     * Each overload forwards to the wrapped Output, and plain strings are always sent as
     * text/plain.
     */
    protected OutputMessage outputMessage(AmidasAction.Output output) {
        return new OutputMessage() {
            @Override
            public void write(String content) {
                output.write(content, "text/plain");
            }

            @Override
            public void write(File file) {
                output.write(file);
            }

            @Override
            public void write(byte[] content) {
                output.write(content);
            }

            @Override
            public void write(String filename, byte[] content) {
                // Content goes first and the file name second, the reverse of this method's own
                // parameter order.
                output.write(content, filename);
            }
        };
    }

    interface Input extends Action.Input {
        Request request();
    }
}
