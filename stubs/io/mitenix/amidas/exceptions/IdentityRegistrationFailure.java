// Stand-in for the identity platform's IdentityRegistrationFailure exception.
package io.mitenix.amidas.exceptions;

public class IdentityRegistrationFailure extends Exception {
}
