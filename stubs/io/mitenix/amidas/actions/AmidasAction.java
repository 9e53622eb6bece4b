// Stand-in for the identity platform's AmidasAction: an action whose output is the HTTP answer.
package io.mitenix.amidas.actions;

import cotton.framework.actions.Action;
import cotton.framework.displays.MessageCarrier;
import cotton.framework.services.ServiceSupplier;

import java.io.File;

public abstract class AmidasAction extends Action {

    public AmidasAction(ServiceSupplier supplier, MessageCarrier messageCarrier) {
    }

    public interface Output {
        void write(String content, String contentType);

        void write(File file);

        void write(byte[] content);

        void write(byte[] content, String filename);
    }
}
