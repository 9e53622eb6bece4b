// Stand-in for alexandria's Box: a part of a program that is configured, filled, opened and closed.
package io.mitenix.alexandria.core;

public abstract class Box {
    protected Box owner;

    public abstract Object configuration();

    public abstract Box put(Object o);

    public abstract Box open();

    public abstract void close();
}
