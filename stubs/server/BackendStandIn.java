// Stand-in for the vendor's backend (not available; see README): a small HTTP server on the JDK's
// com.sun.net.httpserver serving the paths AntiTheftApiService declares. It computes its answers
// from the requests, records every request, and refuses every registration and every sign-in
// with a reset code (those are the product's licence activation).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralnetix.protect.retrofit.service.BackendUrl;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public final class BackendStandIn {
    private static final String PREFIX = "/api/v1/";
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    /** One request as it arrived. Header names are looked up case-insensitively. */
    public static final class Recorded {
        public final String method;
        public final String path;
        public final Map<String, String> headers;
        public final String body;

        Recorded(String method, String path, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            return headers.get(name);
        }

        public JsonObject json() {
            return JsonParser.parseString(body).getAsJsonObject();
        }
    }

    private final HttpServer server;
    private final List<Recorded> requests = new ArrayList<>();
    private final Map<String, JsonObject> customersByToken = new ConcurrentHashMap<>();

    private BackendStandIn(HttpServer server) {
        this.server = server;
    }

    /** Starts on 127.0.0.1 at the given port (0: any free port). */
    public static BackendStandIn start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendStandIn standIn = new BackendStandIn(http);
        http.createContext("/", standIn::handle);
        http.start();
        return standIn;
    }

    /** Runs the stand-in at the port given as first argument, else the app's default port. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : BackendUrl.DEFAULT_PORT;
        BackendStandIn standIn = start(port);
        System.out.println("Backend stand-in listening on " + standIn.baseUrl());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** A customer whose details GET api/v1/customer/details answers for this bearer token. */
    public void addCustomer(String token, String id, String email, String altEmail, String altMobile) {
        JsonObject customer = new JsonObject();
        customer.addProperty("id", id);
        customer.addProperty("email", email);
        customer.addProperty("alt_email", altEmail);
        customer.addProperty("alt_mobile_no", altMobile);
        customersByToken.put(token, customer);
    }

    public synchronized List<Recorded> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized void clear() {
        requests.clear();
        customersByToken.clear();
    }

    /** The first recorded request to this path ("api/v1/..."), waiting up to timeoutMs for it. */
    public synchronized Recorded awaitRequest(String path, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            for (Recorded r : requests) {
                if (r.path.equals("/" + path)) {
                    return r;
                }
            }
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return null;
            }
            wait(left);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        exchange.getRequestHeaders().forEach((name, values) -> headers.put(name, values.get(0)));
        String path = exchange.getRequestURI().getPath();
        Recorded recorded = new Recorded(exchange.getRequestMethod(), path, headers, body);
        synchronized (this) {
            requests.add(recorded);
            notifyAll();
        }
        int status;
        JsonObject answer;
        try {
            JsonObject in = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            String route = exchange.getRequestMethod() + " " + path;
            switch (route) {
                case "POST " + PREFIX + "customer/register": {
                    String missing = firstMissing(in, "full_name", "email", "mobile", "password", "registration_code");
                    status = missing != null ? 400 : 403;
                    answer = message(missing != null ? missing + " is required"
                            : "Registration code " + text(in, "registration_code") + " is not valid");
                    break;
                }
                case "POST " + PREFIX + "customer/forget-code": {
                    boolean valid = EMAIL.matcher(text(in, "email")).matches();
                    status = valid ? 200 : 400;
                    answer = message(valid ? "Reset code request received for " + text(in, "email")
                            : "Please enter a valid email");
                    break;
                }
                case "POST " + PREFIX + "customer/login-forget-code":
                    status = 403;
                    answer = message("Sign-in with a reset code is not available for " + text(in, "email"));
                    break;
                case "GET " + PREFIX + "customer/details": {
                    String auth = headers.getOrDefault("Authorization", "");
                    JsonObject customer = auth.startsWith("Bearer ") ? customersByToken.get(auth.substring(7)) : null;
                    status = customer != null ? 200 : 401;
                    answer = customer != null ? customer : message("Unknown or missing token");
                    break;
                }
                case "POST " + PREFIX + "event/sms":
                case "POST " + PREFIX + "event/mail": {
                    String to = path.endsWith("sms") ? "mobileNo" : "email";
                    if (text(in, to).isEmpty()) {
                        status = 400;
                        answer = message(to + " is required");
                    } else {
                        status = 200;
                        answer = new JsonObject();
                        answer.addProperty("smsTemplate", template(in));
                    }
                    break;
                }
                default:
                    status = 404;
                    answer = message("No such path: " + route);
            }
        } catch (RuntimeException e) {
            status = 400;
            answer = message("Bad request: " + e.getMessage());
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String template(JsonObject in) {
        StringBuilder sb = new StringBuilder();
        sb.append(text(in, "appName")).append(": ").append(text(in, "appFeature"))
                .append(" alert from device ").append(text(in, "imeiNo"));
        if (!text(in, "streetAddress").isEmpty()) {
            sb.append(" near ").append(text(in, "streetAddress"));
        }
        sb.append(" (").append(text(in, "lat")).append(", ").append(text(in, "lon")).append(")");
        if (in.has("attachment") && in.get("attachment").isJsonObject()) {
            sb.append(", photo ").append(text(in.getAsJsonObject("attachment"), "fileName"));
        }
        return sb.toString();
    }

    private static String firstMissing(JsonObject in, String... names) {
        for (String name : names) {
            if (text(in, name).isEmpty()) {
                return name;
            }
        }
        return null;
    }

    private static String text(JsonObject in, String name) {
        JsonElement e = in.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }
}
