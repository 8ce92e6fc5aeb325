/*
 * One synchronized handler answers each request by method and path, and any runtime error becomes
 * a 400 reply with its message. Customer ids count up from 1 in order of first registration, and
 * an accepted payment gets the next reference from 100001 and the /pay page URL. That page shows
 * the stored description. The pack file is read again on each request. For a bill, the payment id
 * after the dash is padded to 13 digits, and its first eight digits must not all be zero.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server (not available here): registers customers, serves the version
 * settings (version.json) and the operators' internet packs (internetpacks.json) of this folder,
 * checks payment and bill requests the way the app builds them, and shows a plain payment page in
 * place of the payment gateway. It keeps its state in memory and listens on localhost.
 */
public class PaymentServer {
    private static final List<String> OPERATORS = Arrays.asList("mci", "mtn", "rightel", "talia");
    private static final List<String> AMOUNTS = Arrays.asList("20", "50", "100", "200", "500", "1000");

    private final HttpServer http;
    private final File folder;
    private final String pageUrl;
    private final Map<String, Integer> customers = new HashMap<>();
    private final Map<String, String> payments = new HashMap<>();

    public PaymentServer(int port, File folder) throws IOException {
        this.folder = folder;
        this.pageUrl = "http://localhost:" + port + "/pay";
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 400, error(String.valueOf(e.getMessage())));
            }
        });
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (method.equals("POST") && path.equals("/register")) {
            register(exchange, body(exchange));
        } else if (method.equals("GET") && path.equals("/version")) {
            send(exchange, 200, read("version.json").toString());
        } else if (method.equals("GET") && path.startsWith("/internetpack/")) {
            JsonArray packs = packs(path.substring(14));
            JsonObject reply = new JsonObject();
            reply.add("data", packs);
            send(exchange, packs == null ? 404 : 200, packs == null ? error("unknown operator") : reply.toString());
        } else if (method.equals("POST") && (path.equals("/payment") || path.equals("/bill"))) {
            JsonObject request = body(exchange);
            String problem = check(path.substring(1), request);
            send(exchange, 200, problem == null ? accept(request) : reject(problem));
        } else if (method.equals("GET") && path.equals("/pay") && payments.containsKey(query(exchange, "RefId"))) {
            String ref = query(exchange, "RefId");
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            send(exchange, 200, "<html><body><h1>Payment " + ref + "</h1><p>" + payments.get(ref)
                    + "</p><p>Not paid: this page stands in for the payment gateway.</p></body></html>");
        } else {
            send(exchange, 404, error("not found: " + method + " " + path));
        }
    }

    private void register(HttpExchange exchange, JsonObject request) throws IOException {
        String number = text(request, "customerNumber");
        if (number == null || !number.matches("09[0-9]{9}")) {
            send(exchange, 400, error("شماره موبایل باید ۱۱ رقم و با ۰۹ آغاز شود"));
            return;
        }
        if (!customers.containsKey(number)) customers.put(number, customers.size() + 1);
        JsonObject data = new JsonObject();
        data.addProperty("id", customers.get(number));
        data.addProperty("customerNumber", number);
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        send(exchange, 200, reply.toString());
    }

    /** Returns what is wrong with a payment (path "payment") or bill (path "bill") request, or null. */
    private String check(String path, JsonObject request) {
        String service = text(request, "mainService");
        String sub = text(request, "subService");
        String subscriber = text(request, "subscriberNo");
        if (!"AVA".equals(text(request, "pgwCode"))) return "unknown pgwCode";
        if (sub == null) return "subService missing";
        if (path.equals("bill")) {
            if (!"bill".equals(service)) return "mainService must be bill";
            if (!sub.matches("[0-9]+-[0-9]+")) return "subService must be <bill id>-<payment id>";
            String paymentId = String.format("%013d", Long.parseLong(sub.substring(sub.indexOf('-') + 1)));
            return Long.parseLong(paymentId.substring(0, 8)) == 0 ? "the payment id gives no amount" : null;
        }
        if (subscriber == null || !subscriber.matches("[0-9]{11}")) return "subscriberNo must have 11 digits";
        String[] parts = sub.split("-");
        if (!OPERATORS.contains(parts[0])) return "unknown operator";
        if ("topup".equals(service)) {
            return parts.length == 3 && parts[1].equals("normal") && AMOUNTS.contains(parts[2]) ? null
                    : "subService must be <operator>-normal-<amount>";
        }
        if ("internetpack".equals(service)) {
            JsonArray packs = packs(parts[0]);
            if (parts.length == 2 && packs != null) {
                for (JsonElement pack : packs) {
                    if (pack.getAsJsonObject().get("id").getAsString().equals(parts[1])) return null;
                }
            }
            return "subService must be <operator>-<pack id>";
        }
        return "unknown mainService";
    }

    private String accept(JsonObject request) {
        String ref = String.valueOf(100000 + payments.size() + 1);
        String subscriber = text(request, "subscriberNo");
        payments.put(ref, text(request, "mainService") + " " + text(request, "subService")
                + (subscriber == null ? "" : " " + subscriber));
        JsonObject data = new JsonObject();
        data.addProperty("goodReferenceId", ref);
        data.addProperty("url", pageUrl);
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.add("data", data);
        return reply.toString();
    }

    private static String reject(String problem) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.addProperty("message", problem);
        return reply.toString();
    }

    private static String error(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("message", message);
        return reply.toString();
    }

    private JsonArray packs(String operator) {
        JsonElement packs = read("internetpacks.json").getAsJsonObject().get(operator);
        return packs == null ? null : packs.getAsJsonArray();
    }

    private JsonElement read(String name) {
        try {
            return new JsonParser().parse(new String(Files.readAllBytes(new File(folder, name).toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
    }

    private static JsonObject body(HttpExchange exchange) {
        JsonElement body = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        if (!exchange.getResponseHeaders().containsKey("Content-Type")) {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
