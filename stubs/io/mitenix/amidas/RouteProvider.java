// Stand-in for the identity platform's RouteProvider: HTTP routes a plug-in adds to the platform's server.
package io.mitenix.amidas;

import cotton.framework.actions.Action;
import cotton.framework.actions.Router;
import cotton.framework.displays.MessageCarrier;
import io.mitenix.amidas.graph.AmidasGraph;

import java.util.List;

public interface RouteProvider {

    List<Route> routes();

    interface Route {
        String path();

        Router.Method method();

        <T extends Action> T action(AmidasGraph platform, MessageCarrier messageCarrier, Configuration configuration);
    }
}
