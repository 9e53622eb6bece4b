// Stand-in for the identity platform's AgentNotFound exception.
package io.mitenix.amidas.exceptions;

public class AgentNotFound extends Exception {
}
