// Stand-in for the identity platform's CredentialNotFound exception.
package io.mitenix.amidas.exceptions;

public class CredentialNotFound extends Exception {

    public CredentialNotFound(String name) {
        super(name);
    }
}
