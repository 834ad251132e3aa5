// Stand-in for the app's backend (not part of the app). One local HTTP server (127.0.0.1 only) for what the
// app reaches through BRIVIVEL_BACKEND: the RPC endpoint POST /v4/, photo upload and download, the email
// activation and password reset links, Keen's event API (/3.0/projects/<project>/events) and the Twitter REST
// API as twitter4j calls it (/1.1/...). Start: java -cp <out>:<jackson> backend.StubBackend [port] (default 8765).
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class StubBackend {

    public static final int DEFAULT_PORT = 8765;

    private final HttpServer server;
    private final State state;
    private final Rpc rpc;

    private StubBackend(HttpServer server, State state) {
        this.server = server;
        this.state = state;
        this.rpc = new Rpc(state);
    }

    public static StubBackend start(int port) {
        try {
            System.setProperty("java.awt.headless", "true");
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            StubBackend backend = new StubBackend(server, State.fromSeed());
            server.createContext("/", backend::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-backend");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubBackend backend = start(port);
        System.out.println("Stand-in backend listening on " + backend.url()
                + " (set BRIVIVEL_BACKEND=http://127.0.0.1:" + backend.port() + ")");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public State state() {
        return state;
    }

    private static final Pattern KEEN = Pattern.compile("/3\\.0/projects/([^/]+)/events(?:/([^/]+))?/?");

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            Matcher keen = KEEN.matcher(path);
            if ("POST".equals(method) && (path.equals("/v4/") || path.equals("/v4"))) {
                rpc(ex);
            } else if ("POST".equals(method) && path.equals("/m/photo/upload")) {
                upload(ex);
            } else if ("GET".equals(method) && path.startsWith("/download/")) {
                download(ex, path.substring("/download/".length()));
            } else if ("GET".equals(method) && path.startsWith("/images/")) {
                send(ex, 200, "image/png", picture(path.substring("/images/".length())));
            } else if ("GET".equals(method) && path.startsWith("/barcode/")) {
                send(ex, 200, "image/png", picture(path.substring("/barcode/".length())));
            } else if ("GET".equals(method) && path.startsWith("/account/activate/")) {
                ObjectNode result;
                synchronized (state) {
                    result = rpc.activate(path.substring("/account/activate/".length()));
                }
                json(ex, result == null ? 404 : 200, result == null ? error("Token not found") : result);
            } else if (path.startsWith("/account/reset/")) {
                ObjectNode result;
                synchronized (state) {
                    result = rpc.resetPassword(path.substring("/account/reset/".length()), query(ex).get("password"));
                }
                json(ex, 200, result);
            } else if ("POST".equals(method) && keen.matches()) {
                keen(ex, keen.group(1), keen.group(2));
            } else if (path.startsWith("/1.1/") || path.equals("/oauth2/token")) {
                twitter(ex, method, path);
            } else {
                json(ex, 404, error("Not found"));
            }
        } catch (RuntimeException e) {
            ObjectNode err = JsonNodeFactory.instance.objectNode();
            err.putObject("error").put("code", -32603).put("message", String.valueOf(e));
            json(ex, 500, err);
        } finally {
            ex.close();
        }
    }

    private static final String H_APP = "x-kitapps-application-id";
    private static final String H_EVENT = "x-kitapps-application-event";
    private static final String H_SESSION = "x-kitapps-application-session";
    private static final String H_INSTANCE = "x-kitapps-application-instance";
    private static final String H_SIGNATURE = "x-kitapps-application-signature";
    private static final String H_ACCESS = "x-brivivel-access-code";

    private void rpc(HttpExchange ex) throws IOException {
        JsonNode request;
        try {
            request = State.M.readTree(body(ex));
        } catch (IOException e) {
            rpcError(ex, 500, -32700, "Parse error");
            return;
        }
        String method = request == null ? "" : request.path("method").asText("");
        JsonNode params = request == null || !request.path("params").isArray()
                ? JsonNodeFactory.instance.arrayNode() : request.path("params");
        String appId = header(ex, H_APP);
        synchronized (state) {
            if (appId == null || !appId.equals(state.appId)) {
                rpcError(ex, 403, -32600, "Unknown application");
                return;
            }
            if (!State.sha256("app." + appId).equals(header(ex, H_SIGNATURE))) {
                rpcError(ex, 403, -32600, "Invalid application signature");
                return;
            }
            // hub.settings (and the session it needs) stays open so that a denied app can still show the access-code help
            if (state.settings.path("access_code_enabled").asBoolean(false) && !"hub.settings".equals(method) && Rpc.needsSession(method)
                    && (state.accessCode == null
                    || !State.hashAccessCode(state.accessCode).equals(header(ex, H_ACCESS)))) {
                rpcError(ex, 403, -32001, "Invalid Access Code");
                return;
            }
            Rpc.Ctx ctx = new Rpc.Ctx();
            ctx.deviceHeader = header(ex, H_INSTANCE);
            String event = header(ex, H_EVENT);
            ctx.event = event == null || event.isEmpty() || event.equals(appId) || event.equals("s_" + appId) ? null : event;
            if (Rpc.needsSession(method)) {
                State.Session session = header(ex, H_SESSION) == null ? null : state.sessions.get(header(ex, H_SESSION));
                if (session == null) {
                    rpcError(ex, 500, -32603, "Session not found");
                    return;
                }
                session.latestActivity = state.now();
                ctx.session = session;
                ctx.device = state.devices.get(session.deviceId);
                ctx.profile = session.profileId == null ? null : state.profiles.get(session.profileId);
            }
            try {
                JsonNode result = rpc.call(method, params, ctx);
                ObjectNode response = JsonNodeFactory.instance.objectNode();
                response.set("result", result);
                json(ex, 200, response);
            } catch (Rpc.Fail f) {
                rpcError(ex, 500, f.code, f.getMessage());
            }
        }
    }

    private void rpcError(HttpExchange ex, int status, int code, String message) throws IOException {
        ObjectNode o = JsonNodeFactory.instance.objectNode();
        o.putObject("error").put("code", code).put("message", message);
        json(ex, status, o);
    }

    private void upload(HttpExchange ex) throws IOException {
        String session = header(ex, H_SESSION);
        synchronized (state) {
            if (session == null || !state.sessions.containsKey(session)) {
                rpcError(ex, 500, -32603, "Session not found");
                return;
            }
        }
        String type = header(ex, "Content-Type");
        Matcher m = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (m == null || !m.find()) {
            json(ex, 400, error("multipart/form-data expected"));
            return;
        }
        Part image = null;
        for (Part part : multipart(body(ex), m.group(1))) {
            if ("image".equals(part.name)) {
                image = part;
            }
        }
        if (image == null || image.data.length == 0) {
            json(ex, 400, error("field \"image\" is missing"));
            return;
        }
        String id;
        synchronized (state) {
            id = "up-" + state.nextId();
            state.files.put(id, image.data);
            state.fileTypes.put(id, image.type == null ? "application/octet-stream" : image.type);
        }
        ObjectNode o = JsonNodeFactory.instance.objectNode();
        o.put("location", "https://files.example/download/" + id);
        json(ex, 200, o);
    }

    private void download(HttpExchange ex, String id) throws IOException {
        byte[] data;
        String type;
        synchronized (state) {
            data = state.files.get(id);
            type = state.fileTypes.get(id);
        }
        if (data == null) {
            json(ex, 404, error("File not found"));
        } else {
            send(ex, 200, type, data);
        }
    }

    private static final class Part {
        String name, type;
        byte[] data;
    }

    private static List<Part> multipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
            Part part = new Part();
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            part.name = name.find() ? name.group(1) : null;
            Matcher type = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(headers);
            part.type = type.find() ? type.group(1).trim() : null;
            int dataEnd = next - 2; // CRLF before the delimiter
            part.data = java.util.Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, dataEnd));
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] picture(String name) throws IOException {
        String label = name.replaceAll("\\.png$", "");
        BufferedImage img = new BufferedImage(480, 320, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((label.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 24));
        g.drawString(label, 20, img.getHeight() / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** As keen-client-java-core 5.6.0 posts: one event to .../events/<collection>, or a batch map to .../events. */
    private void keen(HttpExchange ex, String project, String collection) throws IOException {
        JsonNode body;
        try {
            body = State.M.readTree(body(ex));
        } catch (IOException e) {
            json(ex, 400, keenError("InvalidJsonError", "The request body is not JSON."));
            return;
        }
        // Only the presence of an Authorization header is checked here, whereas Keen itself also
        // rejects a write key that does not belong to the project.
        if (header(ex, "Authorization") == null) {
            json(ex, 401, keenError("InvalidApiKeyError", "An API key is required."));
            return;
        }
        synchronized (state) {
            if (collection != null) {
                record(ex, project, collection, body);
                ObjectNode o = JsonNodeFactory.instance.objectNode();
                o.put("created", true);
                json(ex, 201, o);
                return;
            }
            ObjectNode o = JsonNodeFactory.instance.objectNode();
            // In this stub every event in a batch is stored and reported as a success, whereas
            // Keen validates each event and can report a failure for one event without failing the
            // others.
            body.fields().forEachRemaining(f -> {
                ArrayNode results = o.putArray(f.getKey());
                for (JsonNode event : f.getValue()) {
                    record(ex, project, f.getKey(), event);
                    results.addObject().put("success", true);
                }
            });
            json(ex, 200, o);
        }
    }

    private void record(HttpExchange ex, String project, String collection, JsonNode event) {
        ObjectNode r = JsonNodeFactory.instance.objectNode();
        r.put("project", project);
        r.put("collection", collection);
        r.put("writeKey", header(ex, "Authorization"));
        r.set("event", event);
        state.keenEvents.add(r);
    }

    private static ObjectNode keenError(String code, String message) {
        ObjectNode o = JsonNodeFactory.instance.objectNode();
        o.put("message", message);
        o.put("error_code", code);
        return o;
    }

    private void twitter(HttpExchange ex, String method, String path) throws IOException {
        Map<String, String> q = query(ex);
        if ("POST".equals(method)) {
            q.putAll(form(new String(body(ex), StandardCharsets.UTF_8)));
        }
        synchronized (state) {
            // Any request gets a bearer token here, derived from the Authorization header, whereas
            // Twitter issues a token only for valid consumer credentials sent with
            // grant_type=client_credentials.
            if (path.equals("/oauth2/token")) {
                ObjectNode o = JsonNodeFactory.instance.objectNode();
                o.put("token_type", "bearer");
                o.put("access_token", "stub-" + State.sha256(String.valueOf(header(ex, "Authorization"))).substring(0, 24));
                json(ex, 200, o);
            } else if (path.equals("/1.1/search/tweets.json")) {
                String query = q.getOrDefault("q", "");
                List<ObjectNode> found = new ArrayList<>();
                for (ObjectNode t : state.tweets) {
                    if (matchesQuery(t, query)) {
                        found.add(t);
                    }
                }
                List<ObjectNode> page = pageTweets(found, q);
                ObjectNode o = JsonNodeFactory.instance.objectNode();
                ArrayNode statuses = o.putArray("statuses");
                page.forEach(t -> statuses.add(status(t)));
                ObjectNode meta = o.putObject("search_metadata");
                long maxId = page.isEmpty() ? 0 : page.get(0).path("id").asLong();
                // completed_in is a fixed figure here, not a measured time as Twitter gives.
                meta.put("completed_in", 0.001);
                meta.put("max_id", maxId);
                meta.put("max_id_str", String.valueOf(maxId));
                meta.put("query", URLEncoder.encode(query, "UTF-8"));
                meta.put("refresh_url", "?since_id=" + maxId + "&q=" + URLEncoder.encode(query, "UTF-8"));
                meta.put("count", page.size());
                meta.put("since_id", Long.parseLong(q.getOrDefault("since_id", "0")));
                meta.put("since_id_str", q.getOrDefault("since_id", "0"));
                if (page.size() < found.size() && !page.isEmpty()) {
                    long next = page.get(page.size() - 1).path("id").asLong() - 1;
                    meta.put("next_results", "?max_id=" + next + "&q=" + URLEncoder.encode(query, "UTF-8"));
                }
                json(ex, 200, o);
            } else if (path.equals("/1.1/statuses/user_timeline.json")) {
                String user = q.get("screen_name");
                List<ObjectNode> found = new ArrayList<>();
                for (ObjectNode t : state.tweets) {
                    if (t.path("screen_name").asText().equalsIgnoreCase(user)
                            || String.valueOf(userId(t.path("screen_name").asText())).equals(q.get("user_id"))) {
                        found.add(t);
                    }
                }
                // An unknown screen name and a user with no seeded tweets both give error 34 here,
                // whereas Twitter returns an empty list for an existing user without tweets.
                if (found.isEmpty()) {
                    json(ex, 404, twitterError(34, "Sorry, that page does not exist."));
                    return;
                }
                ArrayNode out = JsonNodeFactory.instance.arrayNode();
                pageTweets(found, q).forEach(t -> out.add(status(t)));
                json(ex, 200, out);
            } else {
                Matcher m = Pattern.compile("/1\\.1/statuses/(show|retweet|destroy)/(\\d+)\\.json").matcher(path);
                String op = m.matches() ? m.group(1) : path.replaceAll("^/1\\.1/favorites/(create|destroy)\\.json$", "fav-$1");
                long id = m.matches() ? Long.parseLong(m.group(2)) : Long.parseLong(q.getOrDefault("id", "0"));
                // In this stub destroy never deletes a status: an id found among the retweet ids
                // is mapped back to its original, and that original's retweet is undone, whereas
                // Twitter deletes the status with the given id.
                if ("destroy".equals(op)) {
                    // deleting one's retweet: find the original
                    for (Map.Entry<Long, Long> e : state.retweets.entrySet()) {
                        if (e.getValue() == id) {
                            id = e.getKey();
                        }
                    }
                }
                ObjectNode tweet = null;
                for (ObjectNode t : state.tweets) {
                    if (t.path("id").asLong() == id) {
                        tweet = t;
                    }
                }
                if (tweet == null) {
                    json(ex, 404, twitterError(144, "No status found with that ID."));
                    return;
                }
                switch (op) {
                    case "retweet":
                        if (state.retweets.containsKey(id)) {
                            json(ex, 403, twitterError(327, "You have already retweeted this Tweet."));
                            return;
                        }
                        // The retweet's id here is the original's id plus 1000000 (for example, 42
                        // gives 1000042), not a fresh id as Twitter assigns.
                        state.retweets.put(id, id + 1000000L);
                        break;
                    case "destroy":
                        state.retweets.remove(id);
                        break;
                    case "fav-create":
                        if (!state.favoritedTweets.add(id)) {
                            json(ex, 403, twitterError(139, "You have already favorited this status."));
                            return;
                        }
                        break;
                    case "fav-destroy":
                        state.favoritedTweets.remove(id);
                        break;
                    case "show":
                        break;
                    default:
                        json(ex, 404, twitterError(34, "Sorry, that page does not exist."));
                        return;
                }
                json(ex, 200, status(tweet));
            }
        }
    }

    /**
     * In this stub search only ANDs whitespace-separated terms, matched as lowercase substrings of
     * the text, plus from: and @ terms matched against the screen name; Twitter operators such as
     * OR, exact phrases and exclusions are not understood.
     */
    private static boolean matchesQuery(ObjectNode tweet, String query) {
        String text = tweet.path("text").asText().toLowerCase(Locale.ENGLISH);
        for (String term : query.toLowerCase(Locale.ENGLISH).trim().split("\\s+")) {
            if (term.isEmpty()) {
                continue;
            }
            if (term.startsWith("from:")) {
                if (!tweet.path("screen_name").asText().equalsIgnoreCase(term.substring(5))) {
                    return false;
                }
            } else if (term.startsWith("@")) {
                if (!text.contains(term) && !tweet.path("screen_name").asText().equalsIgnoreCase(term.substring(1))) {
                    return false;
                }
            } else if (!text.contains(term)) {
                return false;
            }
        }
        return true;
    }

    private static List<ObjectNode> pageTweets(List<ObjectNode> tweets, Map<String, String> q) {
        tweets.sort((a, b) -> Long.compare(b.path("id").asLong(), a.path("id").asLong()));
        // count is not capped here, whereas Twitter limits it to 100 for search and 200 for a user
        // timeline.
        int count = Integer.parseInt(q.getOrDefault("count", "20"));
        long maxId = Long.parseLong(q.getOrDefault("max_id", String.valueOf(Long.MAX_VALUE)));
        long sinceId = Long.parseLong(q.getOrDefault("since_id", "0"));
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode t : tweets) {
            long id = t.path("id").asLong();
            if (id <= maxId && id > sinceId && out.size() < count) {
                out.add(t);
            }
        }
        return out;
    }

    private static long userId(String screenName) {
        return Math.abs((long) screenName.toLowerCase(Locale.ENGLISH).hashCode()) + 1000;
    }

    private static String twitterDate(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    private ObjectNode status(ObjectNode t) {
        long id = t.path("id").asLong();
        String text = t.path("text").asText();
        String screenName = t.path("screen_name").asText();
        ObjectNode o = JsonNodeFactory.instance.objectNode();
        o.put("created_at", twitterDate(State.time(t.path("created_at").asText())));
        o.put("id", id);
        o.put("id_str", String.valueOf(id));
        o.put("text", text);
        o.put("source", "<a href=\"https://vendor.example\" rel=\"nofollow\">Brivivel</a>");
        o.put("truncated", false);
        o.put("lang", "en");
        o.put("favorited", state.favoritedTweets.contains(id));
        // These counts are only 0 or 1 here, reflecting this one user's favorite or retweet, not
        // the totals across all accounts that Twitter reports.
        o.put("favorite_count", state.favoritedTweets.contains(id) ? 1 : 0);
        o.put("retweeted", state.retweets.containsKey(id));
        o.put("retweet_count", state.retweets.containsKey(id) ? 1 : 0);
        if (state.retweets.containsKey(id)) {
            o.putObject("current_user_retweet").put("id", state.retweets.get(id)).put("id_str", String.valueOf(state.retweets.get(id)));
        }
        ObjectNode entities = o.putObject("entities");
        ArrayNode hashtags = entities.putArray("hashtags");
        Matcher m = Pattern.compile("#(\\w+)").matcher(text);
        while (m.find()) {
            ObjectNode h = hashtags.addObject();
            h.put("text", m.group(1));
            h.putArray("indices").add(m.start()).add(m.end());
        }
        // Mentions, URLs and symbols are always empty here and only hashtags are extracted,
        // whereas Twitter fills all these entity lists from the text.
        entities.putArray("user_mentions");
        entities.putArray("urls");
        entities.putArray("symbols");
        ObjectNode user = o.putObject("user");
        user.put("id", userId(screenName));
        user.put("id_str", String.valueOf(userId(screenName)));
        user.put("name", t.path("name").asText(screenName));
        user.put("screen_name", screenName);
        user.put("profile_image_url", "http://files.example/images/tw-" + screenName + "_normal.png");
        user.put("profile_image_url_https", "https://files.example/images/tw-" + screenName + "_normal.png");
        user.put("created_at", twitterDate(0L));
        // The user counts are fixed at 0 and the account date at the epoch here, unlike the real
        // values Twitter returns.
        user.put("followers_count", 0);
        user.put("friends_count", 0);
        user.put("statuses_count", 0);
        user.put("verified", false);
        user.put("protected", false);
        return o;
    }

    private static ObjectNode twitterError(int code, String message) {
        ObjectNode o = JsonNodeFactory.instance.objectNode();
        o.putArray("errors").addObject().put("code", code).put("message", message);
        return o;
    }

    private static String header(HttpExchange ex, String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    private static byte[] body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        String raw = ex.getRequestURI().getRawQuery();
        return form(raw == null ? "" : raw);
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                out.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    private static ObjectNode error(String message) {
        ObjectNode o = JsonNodeFactory.instance.objectNode();
        o.put("error", message);
        return o;
    }

    private static void json(HttpExchange ex, int status, JsonNode body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", State.M.writeValueAsBytes(body));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }
}
