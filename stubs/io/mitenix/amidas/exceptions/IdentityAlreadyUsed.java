// Stand-in for the identity platform's IdentityAlreadyUsed exception.
package io.mitenix.amidas.exceptions;

public class IdentityAlreadyUsed extends Exception {
}
