/*
 * A test HTTP stub that answers JSON requests by their method field. It listens on a free loopback
 * port, records each request's method and headers in calls, and replies with the status and body
 * set through answer for that method. From construction until close its address is published in a
 * system property.
 */
package com.brivivel.android.app;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocalServer implements Closeable {

    public static class Call {
        public final String method;
        public final Headers headers;

        Call(String method, Headers headers) {
            this.method = method;
            this.headers = headers;
        }
    }

    public final List<Call> calls = new CopyOnWriteArrayList<>();
    private final Map<String, Object[]> answers = new ConcurrentHashMap<>();
    private final HttpServer server;

    public LocalServer() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        // Port 0 lets the system pick a free port, which is read back from the bound address
        // below; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            JsonNode request = mapper.readTree(exchange.getRequestBody());
            String method = request.path("method").asText();
            // The call is recorded before the answer is looked up, so methods with no answer also
            // appear in calls.
            calls.add(new Call(method, exchange.getRequestHeaders()));
            // A method with no answer gets status 500 and a method-not-found error body.
            Object[] answer = answers.getOrDefault(method,
                    new Object[]{500, "{\"error\":{\"code\":-32601,\"message\":\"Method not found\"}}"});
            byte[] body = ((String) answer[1]).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders((Integer) answer[0], body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("BRIVIVEL_BACKEND", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    public LocalServer answer(String method, int status, String body) {
        // A later answer for the same method replaces the earlier one; returning the server lets
        // calls chain.
        answers.put(method, new Object[]{status, body});
        return this;
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty("BRIVIVEL_BACKEND");
    }
}
