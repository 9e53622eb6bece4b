// Stand-in for tara magritte's Layer: the typed face of a node, holding the values its stash line gives.
package io.mitenix.tara.magritte;

import java.util.HashMap;
import java.util.Map;

public abstract class Layer {
    protected final Node node;
    protected final Map<String, Object> variables = new HashMap<>();

    public Layer(Node node) {
        this.node = node;
    }

    public String name$() {
        return node.id().substring(node.id().indexOf('#') + 1);
    }
}
