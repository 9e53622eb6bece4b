// Stand-in for the identity platform's Configuration: what a box is started with.
package io.mitenix.amidas;

public interface Configuration {
}
