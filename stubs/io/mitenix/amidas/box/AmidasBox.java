// Stand-in for the identity platform's box: its HTTP server, running the plug-in's routes and the host's part of authentication.
package io.mitenix.amidas.box;

import cotton.framework.actions.Action;
import cotton.framework.actions.Router;
import io.mitenix.alexandria.core.Box;
import io.mitenix.amidas.RouteProvider;
import io.mitenix.amidas.actions.AmidasAction;
import io.mitenix.amidas.graph.AmidasGraph;
import io.mitenix.amidas.graph.Authentication;
import io.mitenix.amidas.graph.model.Form;
import io.mitenix.amidas.methods.AuthenticationMethod;
import io.mitenix.amidas.methods.AuthenticationMethodProvider;
import io.mitenix.tara.magritte.GraphWrapper;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import spark.Request;
import spark.Response;
import spark.Service;

public class AmidasBox extends Box {
    private final AmidasConfiguration configuration;
    private final List<RouteProvider> providers = new ArrayList<>();
    private AmidasGraph graph;
    private Service service;

    public AmidasBox(AmidasConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public AmidasConfiguration configuration() {
        return configuration;
    }

    @Override
    public Box put(Object o) {
        if (o instanceof GraphWrapper) graph = ((GraphWrapper) o).core$().as(AmidasGraph.class);
        if (o instanceof RouteProvider) providers.add((RouteProvider) o);
        return this;
    }

    @Override
    public Box open() {
        service = Service.ignite().port(Integer.parseInt(configuration.args.getOrDefault("port", "4567")));
        for (RouteProvider provider : providers)
            for (RouteProvider.Route route : provider.routes()) {
                spark.Route handler = (request, response) -> run(route.action(graph, null, configuration), request, response);
                if (route.method() == Router.Method.Get) service.get(route.path(), handler);
                else service.post(route.path(), handler);
            }
        service.post("/authentications/:authentication/:operation", this::authenticate);
        service.exception(Exception.class, (e, request, response) -> {
            response.status(400);
            response.body(e.getClass().getSimpleName() + ": " + e.getMessage());
        });
        service.init();
        service.awaitInitialization();
        return this;
    }

    @Override
    public void close() {
        service.stop();
        service.awaitStop();
    }

    /** Runs the action's task with an input answering the request and an output that fills the response. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object run(Action action, Request request, Response response) throws ReflectiveOperationException {
        ParameterizedType taskType = (ParameterizedType) action.getClass().getMethod("task").getGenericReturnType();
        Class<?> inputType = (Class<?>) taskType.getActualTypeArguments()[0];
        Object input = Proxy.newProxyInstance(inputType.getClassLoader(), new Class<?>[]{inputType}, (proxy, method, args) -> request);
        SparkOutput output = new SparkOutput(response);
        ((Action.Task) action.task()).execute(input, output);
        return output.body;
    }

    private Object authenticate(Request request, Response response) throws Exception {
        Authentication authentication = graph.authentication(request.params("authentication"));
        AuthenticationMethod method = authentication.method();
        AuthenticationMethodProvider provider = method.provider();
        Map<String, String> parameters = new HashMap<>();
        request.queryParams().forEach(name -> parameters.put(name, request.queryParams(name)));
        switch (request.params("operation")) {
            case "login":
                return method.login(authentication, parameters).identity().name$();
            case "register":
                return method.register(authentication, provider.identity(method.identity(parameters)), parameters).username();
            case "validate-register":
                Form form = provider.form(parameters.get("code"));
                method.validateRegister(form.credential(), Boolean.parseBoolean(parameters.get("approved")), form);
                return "";
            case "save":
                method.save(authentication, provider.identity(parameters.get("identity")), parameters);
                return "";
            case "delete":
                method.delete(provider.credential(authentication, parameters.get("username")));
                return "";
            case "remember":
                method.remember(authentication, parameters);
                return "";
            case "validate-remember":
                method.validateRemember(authentication, parameters, provider.form(parameters.get("code")));
                return "";
            default:
                response.status(404);
                return "Unknown operation";
        }
    }

    private static class SparkOutput implements AmidasAction.Output {
        private final Response response;
        private Object body = "";

        SparkOutput(Response response) {
            this.response = response;
        }

        public void write(String content, String contentType) {
            response.type(contentType);
            body = content;
        }

        public void write(File file) {
            try {
                write(Files.readAllBytes(file.toPath()), file.getName());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        public void write(byte[] content) {
            response.type("application/octet-stream");
            body = content;
        }

        public void write(byte[] content, String filename) {
            write(content);
            response.header("Content-Disposition", "attachment; filename=\"" + filename + "\"");
        }
    }
}
