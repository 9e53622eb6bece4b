// Stand-in for the identity platform's AuthenticationMethodSupplier: the native that loads a method.
package io.mitenix.amidas.graph.functions;

import io.mitenix.amidas.methods.AuthenticationMethod;

public interface AuthenticationMethodSupplier {

    AuthenticationMethod load();
}
