// Stand-in for cotton signatory's BodyInputMessage: a Spark request's raw body.
package cotton.signatory.services.spark;

import cotton.signatory.InputMessage;

import spark.Request;

public class BodyInputMessage implements InputMessage {
    private final Request request;

    public BodyInputMessage(Request request) {
        this.request = request;
    }

    @Override
    public String content() {
        return request.body();
    }
}
