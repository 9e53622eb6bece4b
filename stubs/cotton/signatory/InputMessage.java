// Stand-in for cotton signatory's InputMessage: what a signatory service reads from a request.
package cotton.signatory;

public interface InputMessage {

    /** The message's content; empty when it carries none. */
    default String content() {
        return "";
    }

    /** A named parameter; null when the message carries none. */
    default String parameter(String name) {
        return null;
    }

    /** The address the request was sent to, as scheme://host[:port]; null when the message carries none. */
    default String address() {
        return null;
    }
}
