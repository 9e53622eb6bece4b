// Stand-in for the identity platform's CredentialPermissions exception.
package io.mitenix.amidas.exceptions;

import io.mitenix.amidas.graph.Credential;

public class CredentialPermissions extends Exception {

    public CredentialPermissions(Credential credential) {
        super(credential.username());
    }
}
