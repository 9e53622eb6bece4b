// Stand-in for the identity platform's Authentication layer: a method of the model with its parameters.
package io.mitenix.amidas.graph;

import io.mitenix.amidas.graph.functions.AuthenticationMethodSupplier;
import io.mitenix.amidas.methods.AuthenticationMethod;
import io.mitenix.amidas.methods.AuthenticationMethodProvider;
import io.mitenix.tara.magritte.Layer;
import io.mitenix.tara.magritte.Node;

public class Authentication extends Layer {
    private static final AuthenticationMethodProvider provider = new AuthenticationMethodProvider();

    public Authentication(Node node) {
        super(node);
    }

    public String parameter(String name) {
        return (String) variables.get(name);
    }

    public AuthenticationMethod method() {
        return ((AuthenticationMethodSupplier) variables.get("method")).load().provider(provider);
    }
}
