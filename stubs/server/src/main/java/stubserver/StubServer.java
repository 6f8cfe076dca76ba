package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, on 127.0.0.1. HTTP on port P:
 * <ul>
 * <li>POST /api/&lt;command&gt; — the command API (JSON envelope, or multipart "body" + "file"),
 * and the API-host Retrofit calls (no envelope, e.g. doctorEvaluation with {token});</li>
 * <li>POST /capi/&lt;path&gt; — the video-host Retrofit calls; GET /buyer/goods/goods/es — the shop's search;</li>
 * <li>POST /upload — image upload (multipart "file"); GET /files/&lt;id&gt; — uploaded files;</li>
 * <li>GET /img/&lt;name&gt; — the pictures the seed names (placeholders under stubs/server/img);</li>
 * <li>GET /stub/sms?account=A — the SMS code last issued to A;
 * POST /stub/push?doctorId=D with {type, repairId, roomNum} — sends it on D's call websocket;
 * GET /stub/state?key=K — the stored state under the seed's key K, for tests to read back;
 * POST /stub/state?key=K with JSON — replaces it; POST /stub/expire?doctorId=D — ends D's sessions.</li>
 * <li>GET on any other path the seed names — an H5 or health-record page ({@link Pages}).</li>
 * </ul>
 * The call websocket listens on port P+1 at /capi/websocket/3-&lt;doctorId&gt;.
 * <p>
 * {@code main} takes {@code --port N} (0 = any free pair of ports) and {@code --data seed.json},
 * and prints {@code STUB-SERVER http=<P> ws=<P+1>} once both ports listen.
 */
public class StubServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

    private final State state;
    private final Commands commands;
    private final Endpoints endpoints;
    private final Pages pages;
    private HttpServer http;
    private ExecutorService executor;
    private CallSocket socket;

    private StubServer(String seedJson) {
        state = new State(seedJson);
        commands = new Commands(state);
        endpoints = new Endpoints(state);
        pages = new Pages(state);
    }

    /** Starts on port (0 = any free port with a free next port) with the given seed. */
    public static StubServer start(int port, String seedJson) throws Exception {
        StubServer server = new StubServer(seedJson);
        server.listen(port);
        return server;
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int wsPort() {
        return socket.getPort();
    }

    public void stop() throws InterruptedException {
        http.stop(0);
        executor.shutdownNow();
        socket.stop(1000);
    }

    /** Sends {type, repairId, roomNum} on the doctor's call websocket; returns the connections reached. */
    public int push(String doctorId, int type, int repairId, String roomNum) {
        return socket.push(doctorId, type, repairId, roomNum);
    }

    /** The SMS code last issued to the account and not yet used by a Login, or null. */
    public String smsCode(String account) {
        synchronized (state) {
            return state.smsCodes.get(account);
        }
    }

    /** The seed: stubs/server/seed.json or ./seed.json when run from the project or this folder, else /seed.json on the class path. */
    public static String defaultSeed() throws IOException {
        for (String candidate : new String[]{"stubs/server/seed.json", "seed.json"}) {
            Path path = Paths.get(candidate);
            if (Files.isRegularFile(path)) {
                return Files.readString(path);
            }
        }
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) {
                throw new IOException("no seed.json found");
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = 0;
        String data = null;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port")) {
                port = Integer.parseInt(args[++i]);
            } else if (args[i].equals("--data")) {
                data = args[++i];
            } else {
                throw new IllegalArgumentException("usage: StubServer [--port N] [--data seed.json]");
            }
        }
        String seed = data == null ? defaultSeed() : Files.readString(Paths.get(data));
        StubServer server = start(port, seed);
        System.out.println("STUB-SERVER http=" + server.httpPort() + " ws=" + server.wsPort());
        System.out.flush();
    }

    /** Binds HTTP on port and the websocket on port+1; with port 0 retries until a free pair is found. */
    private void listen(int port) throws Exception {
        for (int attempt = 1; ; attempt++) {
            http = HttpServer.create(new InetSocketAddress(LOOPBACK, port), 0);
            int bound = http.getAddress().getPort();
            try {
                socket = new CallSocket(new InetSocketAddress(LOOPBACK, bound + 1), state);
                socket.startAndWait();
                break;
            } catch (Exception e) {
                http.stop(0);
                if (port != 0 || attempt == 20) {
                    throw e;
                }
            }
        }
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : LOOPBACK.getHostAddress() + ":" + httpPort());
            byte[] body = ex.getRequestBody().readAllBytes();
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");

            if (path.startsWith("/api/") && method.equals("POST")) {
                api(ex, path.substring("/api/".length()), contentType, body, base);
            } else if (path.startsWith("/capi/") && method.equals("POST")) {
                String endpoint = path.substring("/capi/".length());
                if (!endpoints.hasVideo(endpoint)) {
                    sendJson(ex, 404, Endpoints.reply(404, "unknown endpoint " + endpoint, null));
                    return;
                }
                sendJson(ex, 200, endpoints.answerVideo(endpoint, jsonBody(body), ex.getRequestHeaders().getFirst("token"), base));
            } else if (path.equals("/buyer/goods/goods/es") && method.equals("GET")) {
                sendJson(ex, 200, RepairEndpoints.goodsSearch(state, query(ex)));
            } else if (path.equals("/upload") && method.equals("POST")) {
                upload(ex, contentType, body, base);
            } else if (path.startsWith("/files/") && method.equals("GET")) {
                file(ex, path.substring("/files/".length()));
            } else if (path.startsWith("/img/") && method.equals("GET")) {
                picture(ex, path);
            } else if (path.equals("/stub/sms") && method.equals("GET")) {
                String account = query(ex).get("account");
                String code = smsCode(account);
                JsonObject reply = new JsonObject();
                reply.addProperty("account", account);
                reply.addProperty("code", code);
                sendJson(ex, code == null ? 404 : 200, reply);
            } else if (path.equals("/stub/state") && method.equals("GET")) {
                JsonElement value;
                synchronized (state) {
                    value = state.seed.get(query(ex).get("key"));
                    value = value == null ? null : value.deepCopy();
                }
                send(ex, value == null ? 404 : 200, "application/json;charset=utf-8",
                        (value == null ? "null" : GSON.toJson(value)).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/stub/state") && method.equals("POST")) {
                // replaces what is stored under the key, as an operator would (e.g. publishing a release)
                synchronized (state) {
                    state.seed.add(query(ex).get("key"), JsonParser.parseString(new String(body, StandardCharsets.UTF_8)));
                }
                send(ex, 204, "text/plain", new byte[0]);
            } else if (path.equals("/stub/expire") && method.equals("POST")) {
                // the doctor's sessions time out: their tokens answer retcode 1000 from now on
                String doctorId = query(ex).get("doctorId");
                synchronized (state) {
                    state.sessions.values().removeIf(doctorId::equals);
                }
                send(ex, 204, "text/plain", new byte[0]);
            } else if (path.equals("/stub/push") && method.equals("POST")) {
                JsonObject message = jsonBody(body);
                int delivered = push(query(ex).get("doctorId"), message.get("type").getAsInt(),
                        message.get("repairId").getAsInt(), message.get("roomNum").getAsString());
                JsonObject reply = new JsonObject();
                reply.addProperty("delivered", delivered);
                sendJson(ex, 200, reply);
            } else if (method.equals("GET") && pages.page(path, ex.getRequestURI().getRawQuery(), null) != null) {
                send(ex, 200, "text/html;charset=utf-8", pages.page(path, ex.getRequestURI().getRawQuery(),
                        ex.getRequestHeaders().getFirst("DeviceFingerprint")).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain;charset=utf-8", ("not found: " + method + " " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            // a body that is not the JSON the route expects
            send(ex, 400, "text/plain;charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** /api/&lt;name&gt;: a command (envelope, maybe multipart) or an API-host Retrofit call (no envelope). */
    private void api(HttpExchange ex, String name, String contentType, byte[] body, String base) throws IOException {
        JsonObject envelope;
        Multipart.Part file = null;
        if (Multipart.is(contentType)) {
            Map<String, Multipart.Part> parts = Multipart.parse(contentType, body);
            envelope = JsonParser.parseString(parts.get("body").text()).getAsJsonObject();
            file = parts.get("file");
        } else {
            envelope = jsonBody(body);
        }
        // the Retrofit calls share this prefix; they send a bare body without the envelope's reqtime
        if (endpoints.hasApi(name) && !envelope.has("reqtime")) {
            sendJson(ex, 200, endpoints.answerApi(name, envelope, base));
        } else if (commands.has(name)) {
            sendJson(ex, 200, commands.answer(name, envelope, base, file));
        } else {
            sendJson(ex, 404, Commands.fail(404, "unknown command " + name));
        }
    }

    /** Image upload: stores the "file" part and answers {code:0, data:{url, fileId}}. */
    private void upload(HttpExchange ex, String contentType, byte[] body, String base) throws IOException {
        Multipart.Part part = Multipart.is(contentType) ? Multipart.parse(contentType, body).get("file") : null;
        if (part == null) {
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 1);
            reply.addProperty("msg", "no file");
            sendJson(ex, 200, reply);
            return;
        }
        String id;
        synchronized (state) {
            id = state.storeFile(part.filename, part.contentType, part.bytes);
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", base + "/files/" + id);
        data.addProperty("fileId", id);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.add("data", data);
        sendJson(ex, 200, reply);
    }

    private void file(HttpExchange ex, String id) throws IOException {
        State.StoredFile f;
        synchronized (state) {
            f = state.files.get(id);
        }
        if (f == null) {
            send(ex, 404, "text/plain;charset=utf-8", ("no file " + id).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, f.contentType != null ? f.contentType : "application/octet-stream", f.bytes);
        }
    }

    /** The seed's pictures: the placeholder images under stubs/server/img, on the class path as /img/*. */
    private static void picture(HttpExchange ex, String path) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream(path)) {
            if (in == null) {
                send(ex, 404, "text/plain;charset=utf-8", ("no picture " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "image/png", in.readAllBytes());
            }
        }
    }

    private static JsonObject jsonBody(byte[] body) {
        if (body.length == 0) {
            return new JsonObject();
        }
        JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> params = new HashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject reply) throws IOException {
        send(ex, status, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        System.err.println(System.currentTimeMillis() + " " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status + " "
                + new String(bytes, 0, Math.min(bytes.length, 120), StandardCharsets.UTF_8).replace('\n', ' '));
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
