// Stand-in for cotton signatory's RequestInputMessage: a Spark request's parameters and address.
package cotton.signatory.services.spark;

import cotton.signatory.InputMessage;

import spark.Request;

public class RequestInputMessage implements InputMessage {
    private final Request request;

    public RequestInputMessage(Request request) {
        this.request = request;
    }

    @Override
    public String parameter(String name) {
        return request.queryParams(name);
    }

    @Override
    public String address() {
        return request.scheme() + "://" + request.host();
    }
}
