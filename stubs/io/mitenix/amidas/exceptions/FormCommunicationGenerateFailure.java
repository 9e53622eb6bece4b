// Stand-in for the identity platform's FormCommunicationGenerateFailure exception.
package io.mitenix.amidas.exceptions;

public class FormCommunicationGenerateFailure extends Exception {
}
