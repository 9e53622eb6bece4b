// Stand-in for the identity platform's FormCommunicationNotFound exception.
package io.mitenix.amidas.exceptions;

public class FormCommunicationNotFound extends Exception {
}
