// Stand-in for tara magritte's Node: one named node of the model with its one layer.
package io.mitenix.tara.magritte;

import java.util.Collections;
import java.util.List;

public class Node {
    private final String id;
    Layer layer;

    public Node(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    public List<Concept> conceptList() {
        return Collections.singletonList(new Concept(layer.getClass().getSimpleName()));
    }

    public <T extends Layer> T as(Class<T> layerClass) {
        return layerClass.isInstance(layer) ? layerClass.cast(layer) : null;
    }
}
