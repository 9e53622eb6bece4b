// Stand-in for the identity platform's IdentityNotFound exception.
package io.mitenix.amidas.exceptions;

public class IdentityNotFound extends Exception {

    public IdentityNotFound(String name) {
        super(name);
    }
}
