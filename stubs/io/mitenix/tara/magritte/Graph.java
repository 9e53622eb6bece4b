// Stand-in for tara magritte's Graph: the model's nodes, read from plain .stash files on the classpath.
package io.mitenix.tara.magritte;

import io.mitenix.tara.magritte.utils.I18n;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Graph {
    private final List<Node> roots = new ArrayList<>();
    private final Map<Class<?>, GraphWrapper> wrappers = new HashMap<>();
    private final I18n i18n = new I18n();

    /** Each line of a stash is one node: {@code name = <layer class> key=value ...}. */
    public Graph loadStashes(String... names) {
        for (String name : names) {
            try (InputStream stream = Graph.class.getResourceAsStream("/" + name + ".stash")) {
                for (String line : new String(stream.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                    String[] words = line.trim().split("\\s+");
                    if (words.length < 3) continue;
                    Node node = new Node(name + "#" + words[0]);
                    Layer layer = (Layer) Class.forName(words[2]).getConstructor(Node.class).newInstance(node);
                    node.layer = layer;
                    for (int i = 3; i < words.length; i++) {
                        String[] variable = words[i].split("=", 2);
                        layer.variables.put(variable[0], valueOf(layer, variable[1]));
                    }
                    roots.add(node);
                }
            } catch (IOException | ReflectiveOperationException e) {
                throw new IllegalStateException("Could not load stash " + name, e);
            }
        }
        return this;
    }

    /** A value naming a Function class becomes that function bound to the layer; any other stays text. */
    private Object valueOf(Layer layer, String value) throws ReflectiveOperationException {
        Class<?> type;
        try {
            type = Class.forName(value);
        } catch (ClassNotFoundException e) {
            return value;
        }
        Function function = (Function) type.getConstructor().newInstance();
        function.self(layer);
        return function;
    }

    public List<Node> rootList() {
        return roots;
    }

    public <T extends GraphWrapper> T as(Class<T> type) {
        return type.cast(wrappers.computeIfAbsent(type, t -> {
            try {
                GraphWrapper wrapper = type.getConstructor(Graph.class).newInstance(this);
                wrapper.update();
                return wrapper;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }));
    }

    public URL loadResource(String path) {
        return Graph.class.getResource("/" + path);
    }

    public I18n i18n() {
        return i18n;
    }
}
