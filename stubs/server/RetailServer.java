// Stands in for the app's backend (retail-server, retail-api and boss-api hosts): a local HTTP server keeping its data in memory.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Listens on 127.0.0.1 and hands each request to the handler registered for its path. The app
 * finds it through the system property retail.server.host (see ServerUrlBase).
 */
public class RetailServer {
    /** Path of Constants.BASE_URL. */
    public static final String BASE = "/retail-server/serviceCenter/api/";
    /** Path of Constants.API_URL and MEMBER_BASE_URL. */
    public static final String API = "/retail-api/";
    /** Path of Constants.QUERY_APP_UPGRADE_VERSION_VALUE. */
    public static final String UPGRADE = "/boss-api/app/v1/query_app_upgrade_version";

    public interface Handler {
        JsonElement handle(Request request);
    }

    /** One request: its path and its parameters from the JSON body, the form body and the query. */
    public static class Request {
        public final String path;
        public final JsonObject params;

        Request(String path, JsonObject params) {
            this.path = path;
            this.params = params;
        }

        public String get(String name) {
            JsonElement e = params.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }

    public final ServerData data = new ServerData();
    public final GoodsService goods;
    public final StockService stock;
    public final MemberService member;
    public final ReportService reports;
    public final WeixinService weixin;
    public final SettingService settings;
    public final OrganizationService organizations;
    public final LogisticsService logistics;
    public final AccountService accounts;
    public final SupplyReportService supply;
    public final PromotionService promotions;
    private final HttpServer http;
    private final Map<String, Handler> routes = new ConcurrentHashMap<String, Handler>();
    private final Map<String, java.util.function.Supplier<byte[]>> files = new ConcurrentHashMap<String, java.util.function.Supplier<byte[]>>();

    public RetailServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        new StartService(data).register(this);
        (member = new MemberService(data)).register(this);
        (goods = new GoodsService(data)).register(this);
        (stock = new StockService(data, goods)).register(this);
        (reports = new ReportService(data, goods, stock)).register(this);
        (settings = new SettingService(data)).register(this);
        (organizations = new OrganizationService(data, settings, stock)).register(this);
        (weixin = new WeixinService(data)).register(this);
        (logistics = new LogisticsService(data, goods)).register(this);
        (accounts = new AccountService(data)).register(this);
        new MessageService(data, this).register(this);
        (promotions = new PromotionService(data, this)).register(this);
        (supply = new SupplyReportService(data, reports)).register(this);
        http.start();
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Serves the bytes (a picture) that the supplier gives at that path; where it gives null, the path is not found. */
    public void file(String path, java.util.function.Supplier<byte[]> file) {
        files.put(path, file);
    }

    /** Serves the page (text/html) that the function computes from a request at that path. */
    public void page(String path, java.util.function.Function<Request, String> page) {
        http.createContext(path, exchange -> {
            byte[] body = page.apply(new Request(path, readParams(exchange))).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    /** host:port, the value for retail.server.host. */
    public String getHost() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        // a picture asked for with the image server's resize directive (name@1e_...jpg) is answered as it is held
        String held = files.containsKey(path) ? path : path.replaceAll("@[^/]*$", "");
        byte[] file = files.containsKey(held) ? files.get(held).get() : null;
        if (file != null) {
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, file.length);
            exchange.getResponseBody().write(file);
            exchange.close();
            return;
        }
        Handler handler = routes.get(path);
        int status = 200;
        String reply;
        if (handler == null) {
            status = 404;
            reply = "{}";
        } else {
            Request request = new Request(path, readParams(exchange));
            reply = escape(handler.handle(request).toString());
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static JsonObject readParams(HttpExchange exchange) throws IOException {
        JsonObject params = new JsonObject();
        addForm(params, exchange.getRequestURI().getRawQuery());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            addParts(params, new String(readBytes(exchange.getRequestBody()), StandardCharsets.ISO_8859_1), type);
            return params;
        }
        String body = read(exchange.getRequestBody()).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                params.add(e.getKey(), e.getValue());
            }
        } else {
            addForm(params, body);
        }
        return params;
    }

    private static void addForm(JsonObject params, String form) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** The text fields of a multipart form (body read byte for byte), and each file field as its bytes (ISO-8859-1 text). */
    private static void addParts(JsonObject params, String body, String type) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        java.util.regex.Pattern disposition = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?");
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int start = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = disposition.matcher(part);
            if (start >= 0 && part.endsWith("\r\n") && name.find() && name.start() < start) {
                String value = part.substring(start + 4, part.length() - 2);
                params.addProperty(name.group(1), name.group(3) != null ? value
                        : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Non-ASCII as \\u escapes, so a client decoding with any default charset reads the same text. */
    private static String escape(String json) {
        StringBuilder sb = new StringBuilder(json.length());
        for (char c : json.toCharArray()) {
            if (c < 128) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /** A reply that the app reads as a success (returnCode "success"). */
    public static JsonObject success() {
        JsonObject reply = new JsonObject();
        reply.addProperty("returnCode", "success");
        return reply;
    }

    /** A failed reply; the app shows exceptionCode (a message code or the message itself). */
    public static JsonObject fail(String exceptionCode) {
        JsonObject reply = new JsonObject();
        reply.addProperty("returnCode", "fail");
        reply.addProperty("exceptionCode", exceptionCode);
        reply.addProperty("exceptionMsg", exceptionCode);
        return reply;
    }

    public static void main(String[] args) throws Exception {
        RetailServer server = new RetailServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("retail server stand-in on " + server.getHost()
                + " (start the app with -Dretail.server.host=" + server.getHost() + ")");
    }
}
