// Stand-in for the identity platform's CredentialAlreadyRegistered exception.
package io.mitenix.amidas.exceptions;

import io.mitenix.amidas.graph.Credential;

public class CredentialAlreadyRegistered extends Exception {

    public CredentialAlreadyRegistered(Credential credential) {
        super(credential.username());
    }
}
