// Stand-in for the identity platform's CouldNotSendMail exception.
package io.mitenix.amidas.exceptions;

public class CouldNotSendMail extends Exception {
}
