// Stand-in for tara magritte's Function: a native of the model, bound to the layer that holds it.
package io.mitenix.tara.magritte;

public interface Function {

    void self(Layer context);

    Class<? extends Layer> selfClass();
}
