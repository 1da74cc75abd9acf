/*
 * Stand-in for the Shopify shop behind the Storefront API (not reachable here). It answers the
 * GraphQL text that GraphCall posts, as the shop would: it parses the query, evaluates it against
 * the catalogue read from stubs/data/shop-catalogue.json (class path /shop-catalogue.json) and
 * builds the JSON answer with only the selected fields; connections are filtered, sorted and paged
 * by their arguments, with cursors and hasNextPage. Mutations change the in-memory state:
 * customers, access tokens, addresses, checkouts, discount codes and orders.
 * Card and wallet payments are billing: they are refused unless test code sets `paid`.
 */
package com.shopify.buy3;

import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class StorefrontShop {

    /** Whether card and wallet payments go through. Only test code sets it. */
    public static volatile boolean paid = false;

    private static StorefrontShop instance;

    private final Map<String, JsonObject> shops = new HashMap<>();
    private final JsonArray collections = new JsonArray();
    private final JsonArray products = new JsonArray();
    private final List<JsonObject> customers = new ArrayList<>();
    private final Map<String, JsonObject> nodes = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, JsonObject> discounts = new HashMap<>();
    private final String defaultDomain;
    private int nextId = 9000;
    private int orderCount = 0;

    /** Answers one request: the JSON body of the shop's answer, or a GraphError for a refused one. */
    static String post(String domain, String accessToken, String query) throws GraphError {
        StorefrontShop shop;
        synchronized (StorefrontShop.class) {
            if (instance == null) instance = new StorefrontShop();
            shop = instance;
        }
        synchronized (shop) {
            JsonObject settings = shop.shops.get(domain);
            if (settings == null) throw new GraphError("Unable to resolve host \"" + domain + "\"");
            if (!settings.get("storefrontAccessToken").getAsString().equals(accessToken)) {
                throw new GraphError("HTTP(401) Unauthorized");
            }
            return shop.answer(settings, query).toString();
        }
    }

    // ------------------------------------------------------------------ catalogue

    private StorefrontShop() {
        JsonObject data;
        try (Reader reader = new InputStreamReader(StorefrontShop.class.getResourceAsStream("/shop-catalogue.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("shop-catalogue.json can't be read", e);
        }
        for (JsonElement e : data.getAsJsonArray("shops")) shops.put(str(e, "domain"), e.getAsJsonObject());
        defaultDomain = str(data.getAsJsonArray("shops").get(0), "domain");
        for (JsonElement e : data.getAsJsonArray("discountCodes")) discounts.put(str(e, "code").toUpperCase(Locale.ROOT), e.getAsJsonObject());

        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject in = e.getAsJsonObject();
            JsonObject p = record("Product", in.get("id").getAsLong());
            for (String k : new String[]{"title", "handle", "descriptionHtml", "vendor", "productType", "tags", "publishedAt", "updatedAt", "createdAt", "bestSellingRank"}) {
                p.add(k, in.get(k));
            }
            p.addProperty("description", str(in, "descriptionHtml").replaceAll("<[^>]*>", ""));
            p.addProperty("onlineStoreUrl", "https://" + defaultDomain + "/products/" + str(in, "handle"));
            JsonArray images = new JsonArray();
            for (JsonElement src : in.getAsJsonArray("images")) {
                JsonObject image = new JsonObject();
                image.add("src", src);
                image.add("altText", in.get("title"));
                images.add(image);
            }
            p.add("images", images);
            JsonArray variants = new JsonArray();
            boolean available = false;
            for (JsonElement ve : in.getAsJsonArray("variants")) {
                JsonObject vin = ve.getAsJsonObject();
                JsonObject v = record("ProductVariant", vin.get("id").getAsLong());
                for (String k : new String[]{"title", "price", "compareAtPrice", "sku", "weight", "weightUnit"}) v.add(k, vin.get(k));
                boolean inStock = vin.get("inventory").getAsInt() > 0;
                boolean continueSelling = vin.has("continueSelling") && vin.get("continueSelling").getAsBoolean();
                v.addProperty("availableForSale", inStock || continueSelling);
                v.addProperty("currentlyNotInStock", !inStock && continueSelling);
                available |= inStock || continueSelling;
                JsonArray options = new JsonArray();
                for (Map.Entry<String, JsonElement> o : vin.getAsJsonObject("options").entrySet()) {
                    JsonObject option = new JsonObject();
                    option.addProperty("name", o.getKey());
                    option.add("value", o.getValue());
                    options.add(option);
                }
                v.add("selectedOptions", options);
                if (vin.has("image")) v.add("image", images.get(vin.get("image").getAsInt()));
                v.add("product", p);
                variants.add(v);
            }
            p.add("variants", variants);
            p.addProperty("availableForSale", available);
            products.add(p);
        }

        for (JsonElement e : data.getAsJsonArray("collections")) {
            JsonObject in = e.getAsJsonObject();
            JsonObject c = record("Collection", in.get("id").getAsLong());
            for (String k : new String[]{"title", "handle", "description", "updatedAt"}) c.add(k, in.get(k));
            if (in.has("image")) {
                JsonObject image = new JsonObject();
                image.add("src", in.get("image"));
                image.add("altText", in.get("title"));
                c.add("image", image);
            }
            JsonArray list = new JsonArray();
            for (JsonElement id : in.getAsJsonArray("products")) list.add(nodes.get(gid("Product", id.getAsLong())));
            c.add("products", list);
            collections.add(c);
        }

        for (JsonElement e : data.getAsJsonArray("customers")) {
            JsonObject in = e.getAsJsonObject();
            JsonObject c = newCustomer(in.get("id").getAsLong(), str(in, "email"), str(in, "password"), toMap(in));
            for (JsonElement a : in.getAsJsonArray("addresses")) {
                JsonObject address = address(record("MailingAddress", a.getAsJsonObject().get("id").getAsLong()), toMap(a.getAsJsonObject()));
                c.getAsJsonArray("addresses").add(address);
                if (c.get("defaultAddress").isJsonNull()) c.add("defaultAddress", address);
            }
            for (JsonElement o : in.getAsJsonArray("orders")) {
                JsonObject oin = o.getAsJsonObject();
                JsonArray lines = new JsonArray();
                for (JsonElement l : oin.getAsJsonArray("lineItems")) {
                    lines.add(line("OrderLineItem", nodes.get(gid("ProductVariant", l.getAsJsonObject().get("variant").getAsLong())),
                            l.getAsJsonObject().get("quantity").getAsInt()));
                }
                JsonObject order = order(record("Order", oin.get("id").getAsLong()), c, str(c, "email"), lines, c.get("defaultAddress"),
                        new BigDecimal(str(oin, "totalShippingPrice")), str(oin, "processedAt"));
                order.add("orderNumber", oin.get("orderNumber"));
            }
        }
    }

    private JsonObject record(String type, long id) {
        JsonObject r = new JsonObject();
        r.addProperty("_type", type);
        r.addProperty("id", gid(type, id));
        nodes.put(str(r, "id"), r);
        return r;
    }

    /** A Storefront id as the app sees it: the base64 of the global id. */
    private static String gid(String type, long id) {
        return Base64.encodeToString(("gid://shopify/" + type + "/" + id).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private JsonObject newCustomer(long id, String email, String password, Map<String, Object> in) {
        JsonObject c = record("Customer", id);
        c.addProperty("email", email);
        c.addProperty("_password", password);
        c.add("addresses", new JsonArray());
        c.add("defaultAddress", JsonNull.INSTANCE);
        c.add("orders", new JsonArray());
        c.addProperty("acceptsMarketing", Boolean.TRUE.equals(in.get("acceptsMarketing")));
        updateCustomer(c, in);
        customers.add(c);
        return c;
    }

    private static void updateCustomer(JsonObject c, Map<String, Object> in) {
        for (String k : new String[]{"firstName", "lastName", "phone"}) {
            if (in.containsKey(k)) c.add(k, in.get(k) == null ? JsonNull.INSTANCE : new JsonPrimitive(in.get(k).toString()));
        }
        String name = (opt(c, "firstName") + " " + opt(c, "lastName")).trim();
        c.addProperty("displayName", name.isEmpty() ? str(c, "email") : name);
    }

    private static JsonObject address(JsonObject a, Map<String, Object> in) {
        for (String k : new String[]{"firstName", "lastName", "phone", "company", "address1", "address2", "city", "province", "country", "countryCode", "zip"}) {
            if (in.containsKey(k)) a.add(k, in.get(k) == null ? JsonNull.INSTANCE : new JsonPrimitive(in.get(k).toString()));
        }
        a.addProperty("name", (opt(a, "firstName") + " " + opt(a, "lastName")).trim());
        return a;
    }

    private JsonObject line(String type, JsonObject variant, int quantity) {
        JsonObject l = record(type, nextId++);
        l.add("title", variant.getAsJsonObject("product").get("title"));
        l.addProperty("quantity", quantity);
        l.add("variant", variant);
        return l;
    }

    /** An order of the lines; it joins the customer's orders when there is a customer (not for a guest). */
    private JsonObject order(JsonObject o, JsonObject customer, String email, JsonArray lines, JsonElement shippingAddress, BigDecimal shipping, String processedAt) {
        BigDecimal subtotal = linesTotal(lines);
        String key = str(o, "id").replaceAll("[^A-Za-z0-9]", "");
        o.addProperty("orderNumber", 1000 + ++orderCount);
        o.addProperty("currencyCode", str(shops.get(defaultDomain), "currencyCode"));
        o.addProperty("email", email);
        o.add("phone", customer == null ? JsonNull.INSTANCE : customer.get("phone"));
        o.addProperty("processedAt", processedAt);
        o.add("lineItems", lines);
        o.addProperty("subtotalPrice", money(subtotal));
        o.addProperty("totalShippingPrice", money(shipping));
        o.addProperty("totalTax", money(BigDecimal.ZERO));
        o.addProperty("totalRefunded", money(BigDecimal.ZERO));
        o.addProperty("totalPrice", money(subtotal.add(shipping)));
        o.add("shippingAddress", shippingAddress == null || shippingAddress.isJsonNull() ? JsonNull.INSTANCE : shippingAddress.deepCopy());
        o.addProperty("customerUrl", "https://" + defaultDomain + "/account/orders/" + key);
        o.addProperty("statusUrl", "https://" + defaultDomain + "/orders/" + key + "/authenticate");
        if (customer != null) customer.getAsJsonArray("orders").add(o);
        return o;
    }

    private static BigDecimal linesTotal(JsonArray lines) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement l : lines) {
            BigDecimal price = new BigDecimal(str(l.getAsJsonObject().get("variant"), "price"));
            total = total.add(price.multiply(BigDecimal.valueOf(l.getAsJsonObject().get("quantity").getAsInt())));
        }
        return total;
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_EVEN).toPlainString();
    }

    // ------------------------------------------------------------------ requests

    private JsonObject answer(JsonObject settings, String text) {
        JsonObject body = new JsonObject();
        JsonArray errors = new JsonArray();
        Parser parser = new Parser(text);
        List<Field> selection;
        boolean mutation;
        try {
            mutation = parser.operation();
            selection = parser.selectionSet();
        } catch (RuntimeException e) {
            body.add("errors", error(errors, "Parse error: " + e.getMessage()));
            return body;
        }
        JsonObject data = new JsonObject();
        for (Field f : selection) {
            JsonElement value;
            try {
                value = mutation ? mutate(f, errors) : root(settings, f, errors);
            } catch (RuntimeException e) {
                error(errors, "Argument error on field '" + f.name + "': " + e.getMessage());
                value = JsonNull.INSTANCE;
            }
            data.add(f.key(), value);
        }
        body.add("data", data);
        if (errors.size() > 0) body.add("errors", errors);
        return body;
    }

    /**
     * Each error here carries only a message, without the locations and path entries that the
     * Storefront API puts in its GraphQL errors.
     */
    private static JsonArray error(JsonArray errors, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("message", message);
        errors.add(e);
        return errors;
    }

    private JsonElement root(JsonObject settings, Field f, JsonArray errors) {
        switch (f.name) {
            case "shop": {
                JsonObject shop = new JsonObject();
                for (String k : new String[]{"name", "description", "moneyFormat"}) shop.add(k, settings.get(k));
                JsonObject payment = new JsonObject();
                payment.add("currencyCode", settings.get("currencyCode"));
                payment.add("countryCode", settings.get("countryCode"));
                shop.add("paymentSettings", payment);
                shop.add("privacyPolicy", policy(settings, "Privacy policy", "privacy-policy"));
                shop.add("termsOfService", policy(settings, "Terms of service", "terms-of-service"));
                shop.add("products", products);
                return obj(shop, f.sel);
            }
            case "collections":
                return connection(collections, f);
            case "node":
                return nodeValue(nodes.get(f.string("id")), f);
            case "nodes": {
                JsonArray out = new JsonArray();
                for (Object id : (List<?>) f.args.get("ids")) out.add(nodeValue(nodes.get(String.valueOf(id)), f));
                return out;
            }
            case "customer": {
                JsonObject c = customerFor(f.string("customerAccessToken"));
                return c == null ? JsonNull.INSTANCE : obj(c, f.sel);
            }
            case "productRecommendations":
                return recommendations(nodes.get(f.string("productId")), f);
            default:
                error(errors, "Field '" + f.name + "' doesn't exist on type 'QueryRoot'");
                return JsonNull.INSTANCE;
        }
    }

    private static JsonObject policy(JsonObject settings, String title, String handle) {
        JsonObject p = new JsonObject();
        p.addProperty("id", Base64.encodeToString(("gid://shopify/ShopPolicy/" + handle).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        p.addProperty("title", title);
        p.addProperty("url", "https://" + str(settings, "domain") + "/policies/" + handle);
        return p;
    }

    private JsonElement nodeValue(JsonObject node, Field f) {
        return node == null ? JsonNull.INSTANCE : obj(node, f.sel);
    }

    /** Products that share a collection with the given one, most shared first. */
    private JsonElement recommendations(JsonObject product, Field f) {
        // Recommendations here come only from shared collection membership, ranked by how many
        // collections a product shares with the given one and capped at ten; the Storefront API
        // works them out its own way, so the order and count it returns can differ.
        if (product == null || !"Product".equals(str(product, "_type"))) return JsonNull.INSTANCE;
        // Records refer to each other in cycles, so they are counted by id, never hashed or compared.
        Map<String, Integer> shared = new LinkedHashMap<>();
        for (JsonElement c : collections) {
            JsonArray list = c.getAsJsonObject().getAsJsonArray("products");
            boolean holds = false;
            for (JsonElement p : list) holds |= p == product;
            if (!holds) continue;
            for (JsonElement p : list) {
                if (p != product) shared.merge(str(p, "id"), 1, Integer::sum);
            }
        }
        List<String> picks = new ArrayList<>(shared.keySet());
        picks.sort((a, b) -> shared.get(b) - shared.get(a));
        JsonArray out = new JsonArray();
        for (String id : picks.subList(0, Math.min(10, picks.size()))) out.add(obj(nodes.get(id), f.sel));
        return out;
    }

    private JsonObject customerFor(String token) {
        JsonObject t = token == null ? null : tokens.get(token);
        if (t == null || DateTime.parse(str(t, "expiresAt")).isBeforeNow()) return null;
        return t.getAsJsonObject("_customer");
    }

    // ------------------------------------------------------------------ evaluation

    private JsonObject obj(JsonObject rec, List<Field> sel) {
        JsonObject out = new JsonObject();
        for (Field f : sel) {
            if (f.on != null) {
                if (f.on.equals(opt(rec, "_type"))) {
                    for (Map.Entry<String, JsonElement> e : obj(rec, f.sel).entrySet()) out.add(e.getKey(), e.getValue());
                }
                continue;
            }
            out.add(f.key(), field(rec, f));
        }
        return out;
    }

    private JsonElement field(JsonObject rec, Field f) {
        if (f.name.equals("__typename")) return new JsonPrimitive(opt(rec, "_type"));
        if (f.name.startsWith("_")) return JsonNull.INSTANCE;
        if (f.name.equals("transformedSrc")) return new JsonPrimitive(transformed(str(rec, "src"), f));
        // A field the record lacks gives null here, where the Storefront API rejects the query
        // with a "doesn't exist on type" error; arguments on plain fields are ignored too, other
        // than those read for transformedSrc and connections.
        JsonElement v = rec.get(f.name);
        if (v == null || v.isJsonNull()) return JsonNull.INSTANCE;
        if (f.sel == null) return v;
        if (v.isJsonArray()) {
            if (f.isConnection()) return connection(v.getAsJsonArray(), f);
            JsonArray out = new JsonArray();
            for (JsonElement e : v.getAsJsonArray()) out.add(obj(e.getAsJsonObject(), f.sel));
            return out;
        }
        return obj(v.getAsJsonObject(), f.sel);
    }

    private static String transformed(String src, Field f) {
        StringBuilder b = new StringBuilder(src);
        for (String k : new String[]{"maxWidth", "maxHeight"}) {
            if (f.args.containsKey(k)) {
                b.append(b.indexOf("?") < 0 ? '?' : '&').append(k.equals("maxWidth") ? "width=" : "height=").append(f.number(k));
            }
        }
        return b.toString();
    }

    private JsonObject connection(JsonArray items, Field f) {
        List<JsonObject> list = new ArrayList<>();
        String query = f.string("query");
        for (JsonElement e : items) {
            if (query == null || matches(e.getAsJsonObject(), query)) list.add(e.getAsJsonObject());
        }
        if (f.args.containsKey("sortKey")) sort(list, f.string("sortKey"));
        if (Boolean.TRUE.equals(f.args.get("reverse"))) Collections.reverse(list);
        // Only the first and after arguments page a connection in this stub; last and before are
        // ignored, and a connection given no first returns the whole filtered list, whereas the
        // Storefront API refuses a connection that names neither first nor last.
        int start = f.args.get("after") == null ? 0 : cursorIndex(f.string("after")) + 1;
        int end = f.args.containsKey("first") ? Math.min(list.size(), start + f.number("first")) : list.size();
        start = Math.min(start, end);

        JsonObject out = new JsonObject();
        for (Field part : f.sel) {
            if (part.name.equals("edges")) {
                JsonArray edges = new JsonArray();
                for (int i = start; i < end; i++) {
                    JsonObject edge = new JsonObject();
                    for (Field ef : part.sel) {
                        if (ef.name.equals("cursor")) edge.addProperty(ef.key(), cursor(i));
                        else if (ef.name.equals("node")) edge.add(ef.key(), obj(list.get(i), ef.sel));
                    }
                    edges.add(edge);
                }
                out.add(part.key(), edges);
            } else if (part.name.equals("pageInfo")) {
                JsonObject page = new JsonObject();
                for (Field pf : part.sel) {
                    page.addProperty(pf.key(), pf.name.equals("hasNextPage") ? end < list.size() : start > 0);
                }
                out.add(part.key(), page);
            }
        }
        return out;
    }

    private static String cursor(int index) {
        return Base64.encodeToString(("cursor:" + index).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Cursors in this stub are just the base64 of a position in the filtered, sorted list, so an
     * after cursor lines up only when the next page is asked with the same query, sortKey and
     * reverse; the Storefront API treats its cursors as opaque.
     */
    private static int cursorIndex(String cursor) {
        return Integer.parseInt(new String(Base64.decode(cursor, Base64.DEFAULT), StandardCharsets.UTF_8).substring("cursor:".length()));
    }

    /** Search text: every term must match; "field:value" looks in one field, a trailing * is a prefix. */
    private static boolean matches(JsonObject product, String query) {
        // Terms are always joined by AND and matched as substrings here: OR, NOT and a leading
        // minus, which Storefront search syntax supports, are taken as plain words, and a star is
        // dropped wherever it stands rather than only marking a prefix.
        for (String term : query.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (term.isEmpty()) continue;
            String field = null;
            int colon = term.indexOf(':');
            if (colon > 0) {
                field = term.substring(0, colon);
                term = term.substring(colon + 1);
            }
            term = term.replace("*", "").replace("\"", "");
            boolean found = false;
            if (field == null || field.equals("title")) found = opt(product, "title").toLowerCase(Locale.ROOT).contains(term);
            if (field == null || field.equals("product_type")) found |= opt(product, "productType").toLowerCase(Locale.ROOT).contains(term);
            if (field == null || field.equals("vendor")) found |= opt(product, "vendor").toLowerCase(Locale.ROOT).contains(term);
            if (field == null || field.equals("tag")) {
                for (JsonElement tag : product.getAsJsonArray("tags")) found |= tag.getAsString().toLowerCase(Locale.ROOT).contains(term);
            }
            if (!found) return false;
        }
        return true;
    }

    private static void sort(List<JsonObject> list, String key) {
        Comparator<JsonObject> by;
        switch (key) {
            case "TITLE": by = Comparator.comparing(p -> opt(p, "title").toLowerCase(Locale.ROOT)); break;
            case "PRICE": by = Comparator.comparing(StorefrontShop::minPrice); break;
            case "BEST_SELLING": by = Comparator.comparing(p -> p.get("bestSellingRank").getAsInt()); break;
            case "CREATED": case "CREATED_AT": by = Comparator.comparing(p -> DateTime.parse(str(p, "createdAt"))); break;
            case "UPDATED_AT": by = Comparator.comparing(p -> DateTime.parse(str(p, "updatedAt"))); break;
            case "PRODUCT_TYPE": by = Comparator.comparing(p -> opt(p, "productType")); break;
            case "VENDOR": by = Comparator.comparing(p -> opt(p, "vendor")); break;
            case "ID": by = Comparator.comparing(p -> str(p, "id")); break;
            default: return; // COLLECTION_DEFAULT, MANUAL, RELEVANCE: the catalogue's order
        }
        list.sort(by);
    }

    private static BigDecimal minPrice(JsonObject product) {
        BigDecimal min = null;
        for (JsonElement v : product.getAsJsonArray("variants")) {
            BigDecimal price = new BigDecimal(str(v, "price"));
            if (min == null || price.compareTo(min) < 0) min = price;
        }
        return min == null ? BigDecimal.ZERO : min;
    }

    // ------------------------------------------------------------------ mutations

    private JsonElement mutate(Field f, JsonArray errors) {
        JsonObject payload = new JsonObject();
        for (String list : new String[]{"userErrors", "customerUserErrors", "checkoutUserErrors"}) payload.add(list, new JsonArray());
        switch (f.name) {
            case "customerAccessTokenCreate": {
                Map<String, Object> in = f.input("input");
                JsonObject c = customerByEmail((String) in.get("email"));
                if (c == null || !str(c, "_password").equals(in.get("password"))) {
                    userError(payload, "Unidentified customer", "UNIDENTIFIED_CUSTOMER", "input");
                    break;
                }
                JsonObject t = new JsonObject();
                t.addProperty("accessToken", UUID.randomUUID().toString().replace("-", ""));
                t.addProperty("expiresAt", DateTime.now(DateTimeZone.UTC).plusDays(30).toString());
                t.add("_customer", c);
                tokens.put(str(t, "accessToken"), t);
                payload.add("customerAccessToken", t);
                break;
            }
            case "customerCreate": {
                Map<String, Object> in = f.input("input");
                String email = (String) in.get("email");
                String password = (String) in.get("password");
                if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    userError(payload, "Email is invalid", "INVALID", "input", "email");
                } else if (customerByEmail(email) != null) {
                    userError(payload, "Email has already been taken", "TAKEN", "input", "email");
                } else if (password == null || password.length() < 5) {
                    userError(payload, "Password is too short (minimum is 5 characters)", "TOO_SHORT", "input", "password");
                } else {
                    payload.add("customer", newCustomer(nextId++, email, password, in));
                }
                break;
            }
            case "customerRecover": {
                // Only checks that the email belongs to a customer; unlike the Storefront API, no
                // password reset email goes out.
                if (customerByEmail(f.string("email")) == null) {
                    userError(payload, "Could not find customer", "UNIDENTIFIED_CUSTOMER", "email");
                }
                break;
            }
            case "customerUpdate": {
                JsonObject c = customerFor(f.string("customerAccessToken"));
                if (c == null) { tokenError(payload); break; }
                updateCustomer(c, f.input("customer"));
                payload.add("customer", c);
                break;
            }
            case "customerAddressCreate": {
                JsonObject c = customerFor(f.string("customerAccessToken"));
                if (c == null) { tokenError(payload); break; }
                JsonObject a = address(record("MailingAddress", nextId++), f.input("address"));
                c.getAsJsonArray("addresses").add(a);
                if (c.get("defaultAddress").isJsonNull()) c.add("defaultAddress", a);
                payload.add("customerAddress", a);
                break;
            }
            case "customerAddressUpdate": {
                JsonObject c = customerFor(f.string("customerAccessToken"));
                if (c == null) { tokenError(payload); break; }
                JsonObject a = addressOf(c, f.string("id"));
                if (a == null) { userError(payload, "Address does not exist", "NOT_FOUND", "id"); break; }
                payload.add("customerAddress", address(a, f.input("address")));
                break;
            }
            case "customerDefaultAddressUpdate": {
                JsonObject c = customerFor(f.string("customerAccessToken"));
                if (c == null) { tokenError(payload); break; }
                JsonObject a = addressOf(c, f.string("addressId"));
                if (a == null) { userError(payload, "Address does not exist", "NOT_FOUND", "addressId"); break; }
                c.add("defaultAddress", a);
                payload.add("customer", c);
                break;
            }
            case "checkoutCreate":
                checkoutCreate(f.input("input"), payload);
                break;
            case "checkoutEmailUpdate": {
                JsonObject checkout = checkout(f, payload);
                if (checkout == null) break;
                String email = f.string("email");
                if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    userError(payload, "Email is invalid", "INVALID", "email");
                    break;
                }
                checkout.addProperty("email", email);
                payload.add("checkout", checkout);
                break;
            }
            case "checkoutShippingAddressUpdate": {
                JsonObject checkout = checkout(f, payload);
                if (checkout == null) break;
                JsonObject a = checkout.get("shippingAddress").isJsonNull() ? record("MailingAddress", nextId++) : checkout.getAsJsonObject("shippingAddress");
                checkout.add("shippingAddress", address(a, f.input("shippingAddress")));
                payload.add("checkout", checkout);
                break;
            }
            case "checkoutDiscountCodeApplyV2": {
                JsonObject checkout = checkout(f, payload);
                if (checkout == null) break;
                JsonObject discount = discounts.get(f.string("discountCode").trim().toUpperCase(Locale.ROOT));
                if (discount == null) {
                    userError(payload, "Discount code Unable to find a valid discount matching the code entered", "DISCOUNT_NOT_FOUND", "discountCode");
                    break;
                }
                checkout.add("_discount", discount);
                totals(checkout);
                payload.add("checkout", checkout);
                break;
            }
            case "checkoutCompleteWithCreditCard": {
                if (!paid) {
                    error(errors, "Payment could not be processed: card payments are not available for this shop");
                    return JsonNull.INSTANCE;
                }
                JsonObject checkout = checkout(f, payload);
                if (checkout == null) break;
                if (!checkout.get("order").isJsonNull()) {
                    userError(payload, "Checkout is already completed.", "ALREADY_COMPLETED", "checkoutId");
                    break;
                }
                // Orders made here always carry zero shipping, and no shipping line is needed
                // before completion, unlike the Storefront API for a checkout that requires
                // shipping; no inventory is lowered either, so availableForSale never changes
                // after an order.
                checkout.add("order", order(record("Order", nextId++), customerByEmail(opt(checkout, "email")), opt(checkout, "email"),
                        checkout.getAsJsonArray("lineItems"), checkout.get("shippingAddress"), BigDecimal.ZERO, DateTime.now(DateTimeZone.UTC).toString()));
                JsonObject payment = record("Payment", nextId++);
                payment.addProperty("ready", true);
                payment.add("errorMessage", JsonNull.INSTANCE);
                payload.add("payment", payment);
                payload.add("checkout", checkout);
                break;
            }
            default:
                error(errors, "Field '" + f.name + "' doesn't exist on type 'Mutation'");
                return JsonNull.INSTANCE;
        }
        return obj(payload, f.sel);
    }

    private void checkoutCreate(Map<String, Object> in, JsonObject payload) {
        JsonArray lines = new JsonArray();
        List<?> items = in.get("lineItems") == null ? Collections.emptyList() : (List<?>) in.get("lineItems");
        for (int i = 0; i < items.size(); i++) {
            @SuppressWarnings("unchecked")
            Map<String, Object> item = (Map<String, Object>) items.get(i);
            JsonObject variant = nodes.get(String.valueOf(item.get("variantId")));
            int quantity = ((BigDecimal) item.get("quantity")).intValue();
            if (variant == null || !"ProductVariant".equals(str(variant, "_type"))) {
                userError(payload, "Variant is invalid", "INVALID", "input", "lineItems", String.valueOf(i), "variantId");
                return;
            }
            if (quantity < 1 || !variant.get("availableForSale").getAsBoolean()) {
                userError(payload, "Not enough items available. Only 0 left.", "NOT_ENOUGH_IN_STOCK", "input", "lineItems", String.valueOf(i), "quantity");
                return;
            }
            lines.add(line("CheckoutLineItem", variant, quantity));
        }
        String email = (String) in.get("email");
        if (email != null && !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            userError(payload, "Email is invalid", "INVALID", "input", "email");
            return;
        }
        JsonObject checkout = record("Checkout", nextId++);
        String key = UUID.randomUUID().toString().replace("-", "");
        checkout.addProperty("createdAt", DateTime.now(DateTimeZone.UTC).toString());
        checkout.addProperty("email", email);
        checkout.addProperty("note", (String) in.get("note"));
        checkout.addProperty("webUrl", "https://" + defaultDomain + "/checkouts/" + key);
        checkout.addProperty("ready", true);
        checkout.add("order", JsonNull.INSTANCE);
        checkout.add("shippingAddress", JsonNull.INSTANCE);
        checkout.add("lineItems", lines);
        totals(checkout);
        payload.add("checkout", checkout);
    }

    /** Subtotal: the lines' prices times quantities, less the discount; no tax or shipping before an address. */
    private static void totals(JsonObject checkout) {
        BigDecimal subtotal = linesTotal(checkout.getAsJsonArray("lineItems"));
        JsonElement discount = checkout.get("_discount");
        if (discount != null) {
            JsonObject d = discount.getAsJsonObject();
            // A discount here is only a percentage or a fixed amount off the subtotal; minimum
            // amounts, start and end dates, usage limits and the other conditions a Shopify
            // discount can carry are not checked.
            BigDecimal off = d.has("percentage")
                    ? subtotal.multiply(d.get("percentage").getAsBigDecimal()).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_EVEN)
                    : d.get("amount").getAsBigDecimal().min(subtotal);
            subtotal = subtotal.subtract(off);
        }
        checkout.addProperty("subtotalPrice", money(subtotal));
        // totalTax stays zero even after checkoutShippingAddressUpdate, which never calls totals,
        // whereas the Storefront API adds whatever tax the shop's settings require once an address
        // is set.
        checkout.addProperty("totalTax", money(BigDecimal.ZERO));
        checkout.addProperty("totalPrice", money(subtotal));
    }

    private JsonObject checkout(Field f, JsonObject payload) {
        JsonObject checkout = nodes.get(f.string("checkoutId"));
        if (checkout == null || !"Checkout".equals(str(checkout, "_type"))) {
            userError(payload, "Checkout does not exist", "INVALID", "checkoutId");
            return null;
        }
        return checkout;
    }

    private JsonObject customerByEmail(String email) {
        for (JsonObject c : customers) {
            if (email != null && str(c, "email").equalsIgnoreCase(email.trim())) return c;
        }
        return null;
    }

    private static JsonObject addressOf(JsonObject customer, String id) {
        for (JsonElement a : customer.getAsJsonArray("addresses")) {
            if (str(a, "id").equals(id)) return a.getAsJsonObject();
        }
        return null;
    }

    private static void tokenError(JsonObject payload) {
        userError(payload, "Customer access token is invalid", "TOKEN_INVALID", "customerAccessToken");
    }

    /** Adds the error to each error list of the payload (userErrors and its typed form). */
    private static void userError(JsonObject payload, String message, String code, String... field) {
        JsonObject e = new JsonObject();
        JsonArray path = new JsonArray();
        for (String part : field) path.add(part);
        e.add("field", path);
        e.addProperty("message", message);
        e.addProperty("code", code);
        for (String list : new String[]{"userErrors", "customerUserErrors", "checkoutUserErrors"}) payload.getAsJsonArray(list).add(e);
    }

    private static String str(JsonElement o, String key) {
        return o.getAsJsonObject().get(key).getAsString();
    }

    private static String opt(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static Map<String, Object> toMap(JsonObject o) {
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive()) map.put(e.getKey(), v.getAsJsonPrimitive().isBoolean() ? (Object) v.getAsBoolean() : v.getAsString());
        }
        return map;
    }

    // ------------------------------------------------------------------ GraphQL text

    /** One selected field (or an inline fragment, when `on` is set) with its arguments. */
    static final class Field {
        String alias;
        String name;
        String on;
        Map<String, Object> args = new HashMap<>();
        List<Field> sel;

        String key() { return alias != null ? alias : name; }

        String string(String arg) {
            Object v = args.get(arg);
            return v == null ? null : v.toString();
        }

        int number(String arg) { return ((BigDecimal) args.get(arg)).intValue(); }

        @SuppressWarnings("unchecked")
        Map<String, Object> input(String arg) {
            Object v = args.get(arg);
            return v == null ? new HashMap<>() : (Map<String, Object>) v;
        }

        boolean isConnection() {
            for (Field f : sel) if (f.name != null && (f.name.equals("edges") || f.name.equals("pageInfo"))) return true;
            return false;
        }
    }

    /** Reads the GraphQL text that the query builders write: selections, aliases, fragments and arguments. */
    static final class Parser {
        private final String s;
        private int i;

        Parser(String s) { this.s = s; }

        /**
         * Operation names, variable definitions, $variables and directives are not read in this
         * stub, so a named query or a $variable fails to parse though GraphQL allows them; only
         * inline fragments are handled, not named fragment definitions.
         */
        boolean operation() {
            ws();
            if (s.startsWith("mutation", i)) { i += "mutation".length(); return true; }
            if (s.startsWith("query", i)) i += "query".length();
            return false;
        }

        List<Field> selectionSet() {
            expect('{');
            List<Field> list = new ArrayList<>();
            while (true) {
                ws();
                char c = peek();
                if (c == '}') { i++; return list; }
                if (c == ',') { i++; continue; }
                list.add(selection());
            }
        }

        private Field selection() {
            Field f = new Field();
            if (s.startsWith("...", i)) {
                i += 3;
                ws();
                if (s.startsWith("on", i)) i += 2;
                ws();
                f.on = name();
                f.sel = selectionSet();
                return f;
            }
            f.name = name();
            ws();
            if (peek() == ':') {
                i++;
                ws();
                f.alias = f.name;
                f.name = name();
                ws();
            }
            if (peek() == '(') {
                i++;
                while (true) {
                    ws();
                    if (peek() == ')') { i++; break; }
                    if (peek() == ',') { i++; continue; }
                    String arg = name();
                    ws();
                    expect(':');
                    f.args.put(arg, value());
                }
                ws();
            }
            if (i < s.length() && peek() == '{') f.sel = selectionSet();
            return f;
        }

        private Object value() {
            ws();
            char c = peek();
            if (c == '"') return string();
            if (c == '{') {
                i++;
                Map<String, Object> map = new LinkedHashMap<>();
                while (true) {
                    ws();
                    if (peek() == '}') { i++; return map; }
                    if (peek() == ',') { i++; continue; }
                    String key = name();
                    ws();
                    expect(':');
                    map.put(key, value());
                }
            }
            if (c == '[') {
                i++;
                List<Object> list = new ArrayList<>();
                while (true) {
                    ws();
                    if (peek() == ']') { i++; return list; }
                    if (peek() == ',') { i++; continue; }
                    list.add(value());
                }
            }
            if (c == '-' || Character.isDigit(c)) {
                int start = i++;
                while (i < s.length() && (Character.isDigit(peek()) || peek() == '.' || peek() == 'e' || peek() == 'E' || peek() == '-' || peek() == '+')) i++;
                return new BigDecimal(s.substring(start, i));
            }
            String word = name();
            switch (word) {
                case "true": return Boolean.TRUE;
                case "false": return Boolean.FALSE;
                case "null": return null;
                default: return word; // an enum value
            }
        }

        private String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c != '\\') { b.append(c); continue; }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': b.append('\n'); break;
                    case 'r': b.append('\r'); break;
                    case 't': b.append('\t'); break;
                    case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: b.append(e); break;
                }
            }
        }

        private String name() {
            int start = i;
            while (i < s.length() && (Character.isLetterOrDigit(peek()) || peek() == '_')) i++;
            if (start == i) throw new IllegalArgumentException("name expected at " + i);
            return s.substring(start, i);
        }

        private void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private char peek() {
            if (i >= s.length()) throw new IllegalArgumentException("unexpected end of query");
            return s.charAt(i);
        }

        private void expect(char c) {
            ws();
            if (peek() != c) throw new IllegalArgumentException("'" + c + "' expected at " + i);
            i++;
        }
    }
}
