// Stand-in for the identity platform's FormGenerateFailure exception.
package io.mitenix.amidas.exceptions;

public class FormGenerateFailure extends Exception {
}
