/*
 * Exposes the signatory endpoints to the platform as four routes under /cotton-signatory. Each
 * route comes from routeFor, which captures a path, an HTTP method and an action class. When the
 * framework asks a route for its action, actionFor builds a new instance of that class with the
 * graph and message carrier. The graph is passed where the actions expect a ServiceSupplier.
 */
package io.mitenix.amidasultimate;

import cotton.framework.actions.Action;
import cotton.framework.actions.Router;
import cotton.framework.displays.MessageCarrier;

import io.mitenix.amidas.Configuration;
import io.mitenix.amidas.RouteProvider;
import io.mitenix.amidas.graph.AmidasGraph;
import io.mitenix.amidasultimate.actions.certificate.DownloadApplicationAction;
import io.mitenix.amidasultimate.actions.certificate.ParseSignatureAction;
import io.mitenix.amidasultimate.actions.certificate.RetrieveSignatureAction;
import io.mitenix.amidasultimate.actions.certificate.StoreSignatureAction;

import java.util.ArrayList;
import java.util.List;

public class UltimateRouteProvider implements RouteProvider {

    public List<Route> routes() {
        // Double-brace initialisation makes an anonymous ArrayList subclass. Only the application
        // download is a GET, and the other three routes are POST.
        return new ArrayList<Route>() {{
            add(routeFor("/cotton-signatory/application", Router.Method.Get, DownloadApplicationAction.class));
            add(routeFor("/cotton-signatory/signature", Router.Method.Post, ParseSignatureAction.class));
            add(routeFor("/cotton-signatory/store", Router.Method.Post, StoreSignatureAction.class));
            add(routeFor("/cotton-signatory/retrieve", Router.Method.Post, RetrieveSignatureAction.class));
        }};
    }

    /**
     * The raw Class parameter accepts any class. The returned Route captures all three arguments,
     * so each call to action() builds a fresh action.
     */
    private Route routeFor(String route, Router.Method method, Class actionClass) {
        return new Route() {
            public String path() {
                return route;
            }

            public Router.Method method() {
                return method;
            }

            @Override
            public <T extends Action> T action(AmidasGraph platform, MessageCarrier messageCarrier, Configuration configuration) {
                // The cast to the caller's T is unchecked, and so is passing the raw class to
                // actionFor's Class<Action> parameter.
                return (T) actionFor(actionClass, platform, messageCarrier);
            }
        };
    }

    // Creates the action instance for the given action class, or null if it is unknown
    private Action actionFor(Class<Action> actionClass, AmidasGraph platform, MessageCarrier messageCarrier) {
        // A route added in routes() also needs a branch here, or its action() returns null.
        // isAssignableFrom also matches subclasses, which go to the first branch whose type they
        // extend.
        if (DownloadApplicationAction.class.isAssignableFrom(actionClass))
            return new DownloadApplicationAction(platform, messageCarrier);
        if (ParseSignatureAction.class.isAssignableFrom(actionClass))
            return new ParseSignatureAction(platform, messageCarrier);
        if (StoreSignatureAction.class.isAssignableFrom(actionClass))
            return new StoreSignatureAction(platform, messageCarrier);
        if (RetrieveSignatureAction.class.isAssignableFrom(actionClass))
            return new RetrieveSignatureAction(platform, messageCarrier);
        return null;
    }
}
