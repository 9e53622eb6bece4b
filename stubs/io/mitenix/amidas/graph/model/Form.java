// Stand-in for the identity platform's Form: a mailed request, answered by its validation code.
package io.mitenix.amidas.graph.model;

import io.mitenix.amidas.graph.Credential;

import java.util.UUID;

public class Form {
    private final String validationCode = UUID.randomUUID().toString();
    private final Object sender;
    private final Credential credential;

    public Form(Object sender, Credential credential) {
        this.sender = sender;
        this.credential = credential;
    }

    public String validationCode() {
        return validationCode;
    }

    public Object sender() {
        return sender;
    }

    /** The credential to approve, or null for a form that remembers a password. */
    public Credential credential() {
        return credential;
    }
}
