package io.mitenix.amidasultimate;

import io.mitenix.alexandria.core.Box;
import io.mitenix.amidasultimate.graph.AmidasUltimateGraph;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.StringJoiner;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

/** Opens the box as Main joins it, on a free port, and talks to it over HTTP. */
abstract class BoxTest {
    static AmidasUltimateGraph graph;
    static Box box;
    static int port;
    private static final HttpClient client = HttpClient.newHttpClient();

    @BeforeAll
    static void openBox() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        graph = Main.graph();
        box = Main.open(graph, new String[]{"port=" + port});
    }

    @AfterAll
    static void closeBox() {
        box.close();
    }

    static HttpResponse<String> send(String url, String body) throws IOException, InterruptedException {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url));
        if (body != null) request.POST(HttpRequest.BodyPublishers.ofString(body)).header("Content-Type", "application/x-www-form-urlencoded");
        return client.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    static HttpResponse<String> post(String path, String body) throws IOException, InterruptedException {
        return send("http://localhost:" + port + path, body);
    }

    /** Posts the form fields given as name, value, name, value... */
    static HttpResponse<String> form(String path, String... fields) throws IOException, InterruptedException {
        StringJoiner body = new StringJoiner("&");
        for (int i = 0; i < fields.length; i += 2)
            body.add(fields[i] + "=" + URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
        return post(path, body.toString());
    }
}
