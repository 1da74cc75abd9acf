/*
 * Stand-in for the JudgeMe and Stamped review services, which can't be had here: a small local
 * HTTP server answering the endpoints the review workers call (summary badge, product lookup,
 * paged reviews, review creation) from review data it keeps in memory, seeded from
 * stubs/data/reviews.json. Each service keeps its own copy of the seed, and a created review is
 * stored and listed after. Shops, API keys and tokens are not told apart.
 *
 * ApiWorkerUtil's HTTP client sends the requests for judge.me and stamped.io here when the system
 * property "review.api.base" is set to http://127.0.0.1:<port of start()>.
 */
package stubs.reviews;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ReviewServer {

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
    private static final DateTimeFormatter STAMPED_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy");

    static class Review {
        long id;
        String productId;
        String author;
        String email;
        int rating;
        String title;
        String body;
        String createdAt;
        String curated;
    }

    private static HttpServer server;
    private static long nextId = 1;
    /** JudgeMe's own product id by the shop's (external) product id */
    private static final Map<String, Long> judgeMeProducts = new HashMap<>();
    private static final List<Review> judgeMeReviews = new ArrayList<>();
    private static final List<Review> stampedReviews = new ArrayList<>();

    public static int start() throws IOException {
        return start(0);
    }

    /**
     * Starts the server on 127.0.0.1, once per process.
     *
     * @param port the port, 0 for a free one
     * @return the port it listens on
     */
    public static synchronized int start(int port) throws IOException {
        if (server == null) {
            seed();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/api/v1/widgets/preview_badge", ex -> handle(ex, ReviewServer::judgeMeBadge));
            server.createContext("/api/v1/products/", ex -> handle(ex, ReviewServer::judgeMeProduct));
            server.createContext("/api/v1/reviews", ex -> handle(ex, ReviewServer::judgeMeReviews));
            server.createContext("/api/widget/badges", ex -> handle(ex, ReviewServer::stampedBadges));
            server.createContext("/api/widget/reviews", ex -> handle(ex, ReviewServer::stampedReviews));
            server.createContext("/api/reviews3", ex -> handle(ex, ReviewServer::stampedCreate));
            server.start();
        }
        return server.getAddress().getPort();
    }

    private static void seed() throws IOException {
        try (InputStream in = ReviewServer.class.getResourceAsStream("/reviews.json")) {
            if (in == null) throw new IOException("reviews.json is not on the class path");
            JsonObject root = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            for (JsonElement p : root.getAsJsonArray("products")) {
                JsonObject product = p.getAsJsonObject();
                String externalId = product.get("external_id").getAsString();
                judgeMeProducts.put(externalId, product.get("judgeme_id").getAsLong());
                for (JsonElement r : product.getAsJsonArray("reviews")) {
                    JsonObject o = r.getAsJsonObject();
                    for (List<Review> store : List.of(judgeMeReviews, stampedReviews)) {
                        store.add(newReview(externalId, o.get("author").getAsString(), o.get("email").getAsString(),
                                o.get("rating").getAsInt(), o.get("title").getAsString(), o.get("body").getAsString(),
                                o.get("created_at").getAsString(), o.get("curated").getAsString()));
                    }
                }
            }
        }
    }

    private static Review newReview(String productId, String author, String email, int rating, String title,
                                    String body, String createdAt, String curated) {
        Review review = new Review();
        review.id = nextId++;
        review.productId = productId;
        review.author = author;
        review.email = email;
        review.rating = rating;
        review.title = title;
        review.body = body;
        review.createdAt = createdAt;
        review.curated = curated;
        return review;
    }

    private static String now() {
        return OffsetDateTime.now(ZoneOffset.UTC).format(ISO);
    }

    /** the product's reviews, newest first; only published ("ok") ones when asked */
    private static List<Review> reviewsOf(List<Review> store, String productId, boolean publishedOnly) {
        List<Review> list = new ArrayList<>();
        for (Review r : store) {
            if (r.productId.equals(productId) && (!publishedOnly || "ok".equals(r.curated))) list.add(r);
        }
        list.sort(Comparator.comparing((Review r) -> OffsetDateTime.parse(r.createdAt, ISO))
                .thenComparingLong(r -> r.id).reversed());
        return list;
    }

    private static double average(List<Review> reviews) {
        double sum = 0;
        for (Review r : reviews) sum += r.rating;
        return reviews.isEmpty() ? 0 : sum / reviews.size();
    }

    private static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
    }

    // ---- JudgeMe

    private static Response judgeMeBadge(Request req) {
        String externalId = req.query.get("external_id");
        if (!judgeMeProducts.containsKey(externalId)) return Response.error(404, "product not found");
        List<Review> reviews = reviewsOf(judgeMeReviews, externalId, true);
        String badge = String.format(Locale.US,
                "<div style='display:none' class='jdgm-prev-badge' data-average-rating='%.2f'"
                        + " data-number-of-reviews='%d' data-number-of-questions='0'>"
                        + "<span class='jdgm-prev-badge__text'>%d reviews</span></div>",
                average(reviews), reviews.size(), reviews.size());
        JsonObject json = new JsonObject();
        json.addProperty("product_external_id", externalId);
        json.addProperty("badge", badge);
        return Response.ok(json);
    }

    private static Response judgeMeProduct(Request req) {
        String externalId = req.query.get("external_id");
        Long id = judgeMeProducts.get(externalId);
        if (id == null) return Response.error(404, "product not found");
        JsonObject product = new JsonObject();
        product.addProperty("id", id);
        product.addProperty("external_id", externalId);
        JsonObject json = new JsonObject();
        json.add("product", product);
        return Response.ok(json);
    }

    private static String externalIdOf(long judgeMeId) {
        for (Map.Entry<String, Long> e : judgeMeProducts.entrySet()) {
            if (e.getValue() == judgeMeId) return e.getKey();
        }
        return null;
    }

    private static Response judgeMeReviews(Request req) {
        if ("POST".equals(req.method)) return judgeMeCreate(req);
        int page = req.intParam("page", 1);
        int perPage = req.intParam("per_page", 10);
        String externalId = externalIdOf(req.intParam("product_id", -1));
        List<Review> reviews = externalId == null ? new ArrayList<>() : reviewsOf(judgeMeReviews, externalId, false);
        JsonArray items = new JsonArray();
        for (Review r : page(reviews, page, perPage)) items.add(judgeMeJson(r));
        JsonObject json = new JsonObject();
        json.addProperty("current_page", page);
        json.addProperty("per_page", perPage);
        json.add("reviews", items);
        return Response.ok(json);
    }

    private static JsonObject judgeMeJson(Review r) {
        JsonObject reviewer = new JsonObject();
        reviewer.addProperty("name", r.author);
        reviewer.addProperty("email", r.email);
        JsonObject json = new JsonObject();
        json.addProperty("id", r.id);
        json.addProperty("title", r.title);
        json.addProperty("body", r.body);
        json.addProperty("rating", r.rating);
        json.addProperty("product_external_id", Long.parseLong(r.productId));
        json.add("reviewer", reviewer);
        json.addProperty("curated", r.curated);
        json.addProperty("created_at", r.createdAt);
        return json;
    }

    private static Response judgeMeCreate(Request req) {
        JsonObject body = new Gson().fromJson(req.body, JsonObject.class);
        String externalId = body == null || !body.has("id") ? null : body.get("id").getAsString();
        if (!judgeMeProducts.containsKey(externalId)) return Response.error(404, "product not found");
        String error = check(str(body, "name"), str(body, "email"), str(body, "rating"));
        if (error != null) return Response.error(422, error);
        judgeMeReviews.add(newReview(externalId, str(body, "name"), str(body, "email"), body.get("rating").getAsInt(),
                str(body, "title"), str(body, "body"), now(), "ok"));
        JsonObject json = new JsonObject();
        json.addProperty("message", "Review created");
        return Response.ok(json);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** the fields a review must have: author, email and a rating from 1 to 5 */
    private static String check(String author, String email, String rating) {
        if (author == null || author.isEmpty()) return "name is required";
        if (email == null || !email.contains("@")) return "email is invalid";
        try {
            int value = Integer.parseInt(rating);
            if (value < 1 || value > 5) return "rating must be 1 to 5";
        } catch (NumberFormatException e) {
            return "rating must be 1 to 5";
        }
        return null;
    }

    // ---- Stamped

    private static Response stampedBadges(Request req) {
        JsonObject body = new Gson().fromJson(req.body, JsonObject.class);
        JsonArray result = new JsonArray();
        if (body != null && body.has("productIds")) {
            for (JsonElement e : body.getAsJsonArray("productIds")) {
                String productId = e.getAsJsonObject().get("productId").getAsString();
                List<Review> reviews = reviewsOf(stampedReviews, productId, true);
                JsonObject badge = new JsonObject();
                badge.addProperty("productId", productId);
                badge.addProperty("rating", Math.round(average(reviews) * 100) / 100.0);
                badge.addProperty("count", reviews.size());
                result.add(badge);
            }
        }
        return Response.ok(result);
    }

    private static Response stampedReviews(Request req) {
        int page = req.intParam("page", 1);
        int take = req.intParam("take", 20);
        int minRating = req.intParam("minRating", 1);
        List<Review> reviews = new ArrayList<>();
        for (Review r : reviewsOf(stampedReviews, String.valueOf(req.query.get("productId")), true)) {
            if (r.rating >= minRating) reviews.add(r);
        }
        JsonArray data = new JsonArray();
        for (Review r : page(reviews, page, take)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", r.id);
            item.addProperty("author", r.author);
            item.addProperty("reviewTitle", r.title);
            item.addProperty("reviewMessage", r.body);
            item.addProperty("reviewRating", r.rating);
            item.addProperty("reviewDate", OffsetDateTime.parse(r.createdAt, ISO).format(STAMPED_DATE));
            item.addProperty("productId", r.productId);
            item.addProperty("dateCreated", r.createdAt);
            data.add(item);
        }
        JsonObject json = new JsonObject();
        json.addProperty("page", page);
        json.add("data", data);
        json.addProperty("total", reviews.size());
        json.addProperty("rating", Math.round(average(reviews) * 100) / 100.0);
        return Response.ok(json);
    }

    private static Response stampedCreate(Request req) {
        if (!"POST".equals(req.method)) return Response.error(405, "method not allowed");
        Map<String, String> form = parseQuery(req.body);
        String productId = form.get("productId");
        if (productId == null || productId.isEmpty()) return Response.error(400, "productId is required");
        String error = check(form.get("author"), form.get("email"), form.get("reviewRating"));
        if (error != null) return Response.error(400, error);
        Review review = newReview(productId, form.get("author"), form.get("email"),
                Integer.parseInt(form.get("reviewRating")), form.get("reviewTitle"), form.get("reviewMessage"),
                now(), "ok");
        stampedReviews.add(review);
        JsonObject json = new JsonObject();
        json.addProperty("id", review.id);
        json.addProperty("productId", productId);
        json.addProperty("author", review.author);
        json.addProperty("reviewRating", review.rating);
        json.addProperty("reviewTitle", review.title);
        json.addProperty("dateCreated", review.createdAt);
        return Response.ok(json);
    }

    // ---- HTTP

    static class Request {
        String method;
        Map<String, String> query;
        String body;

        int intParam(String key, int fallback) {
            try {
                return Integer.parseInt(query.get(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    static class Response {
        int status;
        JsonElement json;

        static Response ok(JsonElement json) {
            Response r = new Response();
            r.status = 200;
            r.json = json;
            return r;
        }

        static Response error(int status, String message) {
            JsonObject json = new JsonObject();
            json.addProperty("error", message);
            Response r = ok(json);
            r.status = status;
            return r;
        }
    }

    interface Handler {
        Response handle(Request request);
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // a malformed pair is skipped
            }
        }
        return map;
    }

    private static void handle(HttpExchange exchange, Handler handler) throws IOException {
        Response response;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            in.transferTo(buffer);
            Request request = new Request();
            request.method = exchange.getRequestMethod();
            request.query = parseQuery(exchange.getRequestURI().getRawQuery());
            request.body = buffer.toString(StandardCharsets.UTF_8.name());
            synchronized (ReviewServer.class) {
                response = handler.handle(request);
            }
        } catch (RuntimeException e) {
            response = Response.error(400, "bad request: " + e.getMessage());
        }
        byte[] bytes = new Gson().toJson(response.json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(response.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
