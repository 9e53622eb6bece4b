// Stand-in for the identity platform's FormNotFound exception.
package io.mitenix.amidas.exceptions;

public class FormNotFound extends Exception {

    public FormNotFound(String name) {
        super(name);
    }
}
