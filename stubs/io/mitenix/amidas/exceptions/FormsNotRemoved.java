// Stand-in for the identity platform's FormsNotRemoved exception.
package io.mitenix.amidas.exceptions;

public class FormsNotRemoved extends Exception {
}
