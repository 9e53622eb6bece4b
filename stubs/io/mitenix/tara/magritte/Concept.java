// Stand-in for tara magritte's Concept: the type a node belongs to.
package io.mitenix.tara.magritte;

public class Concept {
    private final String id;

    public Concept(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }
}
