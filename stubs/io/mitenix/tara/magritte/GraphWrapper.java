// Stand-in for tara magritte's GraphWrapper: a typed view over a Graph, filled by update().
package io.mitenix.tara.magritte;

public abstract class GraphWrapper {

    public abstract Graph core$();

    public abstract void update();
}
