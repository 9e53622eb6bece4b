// Stand-in for the identity platform's graph wrapper: the model's Authentication layers by name.
package io.mitenix.amidas.graph;

import cotton.framework.services.ServiceSupplier;
import io.mitenix.tara.magritte.Graph;
import io.mitenix.tara.magritte.GraphWrapper;
import io.mitenix.tara.magritte.Node;

import java.util.HashMap;
import java.util.Map;

public class AmidasGraph extends GraphWrapper implements ServiceSupplier {
    private final Graph graph;
    private final Map<String, Authentication> authentications = new HashMap<>();

    public AmidasGraph(Graph graph) {
        this.graph = graph;
    }

    public Graph core$() {
        return graph;
    }

    public void update() {
        authentications.clear();
        for (Node node : graph.rootList()) {
            Authentication authentication = node.as(Authentication.class);
            if (authentication != null) authentications.put(authentication.name$(), authentication);
        }
    }

    public Authentication authentication(String name) {
        return authentications.get(name);
    }
}
