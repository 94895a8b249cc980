package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static backend.Catalog.GSON;
import static backend.Catalog.obj;

/**
 * Stands in for the app's backend, which can't be had: one server on 127.0.0.1 for every host the
 * app names (api.service, api-v2.store, logs, geo.delivery, warehouse-service, geo.api,
 * agencies-api, geo.backend; the app's setting -Dchasto.backend=http://127.0.0.1:PORT points them
 * all here and keeps the path), for the web socket at /ws and for the shop pages of the order
 * search. No path collides, so each path has one handler whatever the host. The data and the logic
 * are in Store, Catalog and ShopPages.
 *
 * <p>Run: {@code java -cp <classpath> backend.BackendServer [port]} (or -Dbackend.port=PORT; none = a free port); in tests:
 * {@code BackendServer.start(0)}, {@code url()}, {@code shutdown()}.
 */
public final class BackendServer {
    private final MockWebServer server = new MockWebServer();
    final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private final Map<Integer, Set<WebSocket>> sockets = new ConcurrentHashMap<>();

    private interface Handler { Object handle(Req r); }

    private record Route(String method, String[] segments, Handler handler) {}

    /** One part of a multipart body. */
    record Part(String name, String filename, String type, byte[] body) {}

    private BackendServer() {
        // users and sign-in
        on("POST", "/users/user/unverified", store::guest);
        on("POST", "/users/user", store::requestCode);
        on("POST", "/users/auth", store::activate);
        on("DELETE", "/users/auth", store::logout);
        on("GET", "/users/user/{id}", store::user);
        on("PUT", "/users/user/{id}", store::updateUser);
        on("DELETE", "/users/user/{id}", store::deleteUser);
        // shopping lists, favourites, notifications, feedback, delivery profiles
        on("GET", "/users/collection", store::collections);
        on("POST", "/users/collection", store::createCollection);
        on("PUT", "/users/collection/{id}", store::updateCollection);
        on("DELETE", "/users/collection/{id}", store::deleteCollection);
        on("GET", "/users/favorite", store::favorites);
        on("POST", "/users/favorite", store::addFavorite);
        on("GET", "/users/favorite/{user_id}/{product_id}", store::favorite);
        on("PUT", "/users/favorite/{user_id}/{product_id}", store::updateFavorite);
        on("DELETE", "/users/favorite/{user_id}/{product_id}", store::deleteFavorite);
        on("GET", "/users/notification", store::notifications);
        on("PUT", "/users/notification/{id}", store::updateNotification);
        on("DELETE", "/users/notification/{id}", store::deleteNotification);
        on("POST", "/users/feedback", store::feedback);
        on("GET", "/users/delivery", store::profiles);
        on("POST", "/users/delivery", store::createProfile);
        on("GET", "/users/delivery/{id}", store::profile);
        on("PUT", "/users/delivery/{id}", store::updateProfile);
        on("DELETE", "/users/delivery/{id}", store::deleteProfile);
        // catalogue, search, view history
        on("GET", "/products/section", store::sections);
        on("GET", "/products/category", store::categories);
        on("GET", "/products/subcategory", store::subcategories);
        on("GET", "/products/product/{id}", store::product);
        on("GET", "/products/similar-product", store::similar);
        on("GET", "/products/view-history", store::viewHistory);
        on("DELETE", "/products/view-history/{user_id}/{product_id}", store::deleteView);
        on("GET", "/search", store::search);
        on("GET", "/search/attributes", store::searchAttributes);
        on("GET", "/search/values", store::searchValues);
        on("GET", "/search/sources", r -> store.pages.sources(r.origin()));
        on("GET", "/setting/{key}", store::setting);
        on("GET", "/systems/faq", store::faq);
        // basket and orders
        on("GET", "/orders/basket/current", store::currentBasket);
        on("PUT", "/orders/basket/{id}", store::updateBasket);
        on("GET", "/orders/basket-product", store::items);
        on("POST", "/orders/basket-product", store::addItem);
        on("GET", "/orders/basket-product/{id}", store::item);
        on("PUT", "/orders/basket-product/{id}", store::updateItem);
        on("DELETE", "/orders/basket-product/{id}", store::deleteItem);
        on("POST", "/orders/search-in", store::searchIn);
        on("GET", "/orders/search-out", store::searchOuts);
        on("PUT", "/orders/search-out/{id}", store::updateSearchOut);
        // delivery geography (geo.delivery, warehouse-service, geo.api, agencies-api, geo.backend)
        on("GET", "/agencies/agency", store::agencies);
        on("GET", "/agencies/city", store::cities);
        on("GET", "/agencies/warehouse", store::warehouses);
        on("GET", "/agencies/warehouse/{id}", store::warehouse);
        // the app's event log (logs host)
        on("POST", "/logs/event", store::logEvent);
        // shop pages and pictures
        on("GET", "/shops/{slug}/search", store::shopSearch);
        on("GET", "/shops/{slug}/product/{id}", store::shopProduct);
        on("GET", "/img/{path...}", store::image);
        store.push = this::push;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return BackendServer.this.dispatch(request);
            }
        });
    }

    /** Starts a server on 127.0.0.1 and the given port (0 = a free one). */
    public static BackendServer start(int port) throws IOException {
        BackendServer b = new BackendServer();
        b.server.start(InetAddress.getByName("127.0.0.1"), port);
        return b;
    }

    /** The REST address, e.g. http://127.0.0.1:8080 (no trailing slash). */
    public String url() { return "http://127.0.0.1:" + server.getPort(); }

    public String webSocketUrl() { return "ws://127.0.0.1:" + server.getPort() + "/ws"; }

    /** The SMS code last sent to a phone and not used yet (the server log prints it too). */
    public String smsCode(String phone) { return store.smsCode(phone); }

    /** The manager's cancel of an order in the back office, which the app has no screen for. */
    public void cancelByManager(int basketProductId, String reason) { store.cancelByManager(basketProductId, reason); }

    public void shutdown() throws IOException {
        store.close();
        server.shutdown();
    }

    public static void main(String[] args) throws Exception {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 0));
        System.out.println("Chasto backend stand-in listening on " + b.url() + " (REST, shop pages /shops/...) and " + b.webSocketUrl() + " (web socket)");
        System.out.println("Point the app at it with -Dchasto.backend=" + b.url() + "; SMS codes appear in this log.");
        Thread.currentThread().join();
    }

    private void on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern.substring(1).split("/"), handler));
    }

    private MockResponse dispatch(RecordedRequest raw) {
        HttpUrl url = raw.getRequestUrl();
        if (url != null && url.encodedPath().equals("/ws")) return new MockResponse().withWebSocketUpgrade(new Socket());
        try {
            Req r = new Req(raw);
            boolean pathKnown = false;
            for (Route route : routes) {
                Map<String, String> params = match(route.segments(), url.pathSegments());
                if (params == null) continue;
                pathKnown = true;
                if (!route.method().equals(raw.getMethod())) continue;
                r.params.putAll(params);
                Object result = route.handler().handle(r);
                if (result == null) return new MockResponse().setResponseCode(204);
                if (result instanceof Store.Page p)
                    return new MockResponse().setHeader("Content-Type", p.type()).setBody(new Buffer().write(p.body()));
                return json(200, result instanceof JsonElement e ? e : GSON.toJsonTree(result));
            }
            return pathKnown ? json(405, obj("error", "method_not_allowed", "message", raw.getMethod() + " " + url.encodedPath()))
                    : json(404, obj("error", "not_found", "message", "Немає такого шляху: " + (url == null ? raw.getPath() : url.encodedPath())));
        } catch (Store.ApiError e) {
            return json(e.code, e.body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return json(500, obj("error", "internal_error", "message", String.valueOf(e)));
        }
    }

    /** The path parameters when the path fits the route's segments ({name}, and {name...} for the rest), else null. */
    private static Map<String, String> match(String[] route, List<String> path) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < route.length; i++) {
            String seg = route[i];
            if (seg.endsWith("...}")) {
                if (i >= path.size()) return null;
                params.put(seg.substring(1, seg.length() - 4), String.join("/", path.subList(i, path.size())));
                return params;
            }
            if (i >= path.size()) return null;
            if (seg.startsWith("{")) params.put(seg.substring(1, seg.length() - 1), path.get(i));
            else if (!seg.equals(path.get(i))) return null;
        }
        return route.length == path.size() ? params : null;
    }

    private static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8").setBody(GSON.toJson(body));
    }

    // ---- web socket ----

    private void push(int user, JsonObject message) {
        Set<WebSocket> set = sockets.get(user);
        if (set != null) for (WebSocket ws : set) ws.send(message.toString());
    }

    /** One connection of /ws: the first frame {"auth": "<token>"} binds it to that token's user. */
    private final class Socket extends WebSocketListener {
        private Integer user;

        @Override
        public void onMessage(WebSocket ws, String text) {
            String token = null;
            try {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject() && e.getAsJsonObject().has("auth")) token = e.getAsJsonObject().get("auth").getAsString();
            } catch (RuntimeException e) {
                return; // not JSON: ignored
            }
            if (token == null) return;
            drop(ws);
            user = store.userOf(token.trim());
            if (user == null) {
                ws.close(1008, "unauthorized");
                return;
            }
            sockets.computeIfAbsent(user, k -> ConcurrentHashMap.newKeySet()).add(ws);
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            drop(ws);
            ws.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) { drop(ws); }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) { drop(ws); }

        private void drop(WebSocket ws) {
            Set<WebSocket> set = user == null ? null : sockets.get(user);
            if (set != null) set.remove(ws);
        }
    }

    // ---- request ----

    /** A request as the handlers read it: query, path parameters, headers, JSON or multipart body. */
    static final class Req {
        private static final Pattern QUOTED = Pattern.compile("(?:^|;)\\s*(name|filename)=\"([^\"]*)\"");
        private final RecordedRequest raw;
        private final HttpUrl url;
        private final byte[] body;
        final Map<String, String> params = new HashMap<>();

        Req(RecordedRequest raw) {
            this.raw = raw;
            this.url = raw.getRequestUrl();
            this.body = raw.getBody().readByteArray();
        }

        String header(String name) { return raw.getHeader(name); }

        /** http://host:port as the caller addressed this server. */
        String origin() {
            String host = header("Host");
            return "http://" + (host != null ? host : "127.0.0.1:" + url.port());
        }

        String q(String name) { return url.queryParameter(name); }

        List<String> qs(String name) { return url.queryParameterValues(name).stream().filter(Objects::nonNull).collect(Collectors.toList()); }

        Integer qInt(String name) {
            String v = q(name);
            try {
                return v == null || v.isBlank() ? null : Integer.valueOf(v.trim());
            } catch (NumberFormatException e) {
                throw new Store.ApiError(400, "bad_request", name + " must be a number");
            }
        }

        int qInt(String name, int fallback) {
            Integer v = qInt(name);
            return v == null ? fallback : v;
        }

        List<Integer> qInts(String name) {
            try {
                return qs(name).stream().filter(v -> !v.isBlank()).map(v -> Integer.valueOf(v.trim())).collect(Collectors.toList());
            } catch (NumberFormatException e) {
                throw new Store.ApiError(400, "bad_request", name + " must be numbers");
            }
        }

        Float qFloat(String name) {
            String v = q(name);
            try {
                return v == null || v.isBlank() ? null : Float.valueOf(v.trim());
            } catch (NumberFormatException e) {
                throw new Store.ApiError(400, "bad_request", name + " must be a number");
            }
        }

        Boolean qBool(String name) {
            String v = q(name);
            return v == null || v.isBlank() ? null : Boolean.valueOf(v.trim());
        }

        String param(String name) { return params.get(name); }

        /** A numeric path parameter; anything else is a path that does not exist (404). */
        int id(String name) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (NumberFormatException e) {
                throw new Store.ApiError(404, "not_found", "Не знайдено");
            }
        }

        JsonObject json() {
            JsonElement e = parse();
            if (e.isJsonNull()) return new JsonObject();
            if (!e.isJsonObject()) throw new Store.ApiError(400, "bad_request", "A JSON object is expected");
            return e.getAsJsonObject();
        }

        JsonArray array() {
            JsonElement e = parse();
            if (!e.isJsonArray()) throw new Store.ApiError(400, "bad_request", "A JSON array is expected");
            return e.getAsJsonArray();
        }

        private JsonElement parse() {
            try {
                return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                throw new Store.ApiError(400, "bad_request", "The body is not JSON");
            }
        }

        boolean multipart() {
            String type = header("Content-Type");
            return type != null && type.startsWith("multipart/");
        }

        List<Part> parts() {
            MediaType type = MediaType.parse(header("Content-Type"));
            String boundary = type == null ? null : type.parameter("boundary");
            if (boundary == null) throw new Store.ApiError(400, "bad_request", "No multipart boundary");
            List<Part> parts = new ArrayList<>();
            try (MultipartReader reader = new MultipartReader(new Buffer().write(body), boundary)) {
                for (MultipartReader.Part p = reader.nextPart(); p != null; p = reader.nextPart()) {
                    Map<String, String> disposition = new HashMap<>();
                    Matcher m = QUOTED.matcher(String.valueOf(p.headers().get("Content-Disposition")));
                    while (m.find()) disposition.put(m.group(1), m.group(2));
                    parts.add(new Part(disposition.get("name"), disposition.get("filename"), p.headers().get("Content-Type"), p.body().readByteArray()));
                }
            } catch (IOException e) {
                throw new Store.ApiError(400, "bad_request", "Broken multipart body");
            }
            return parts;
        }
    }
}
