// Stand-in for the cotton framework's Router: the HTTP methods a route is bound to.
package cotton.framework.actions;

public class Router {

    public enum Method {
        Get, Post
    }
}
