/*
 * Stand-in for the Storefront GraphQL types of the Shopify buy3 client (not served here).
 * It holds only the query builders, responses, inputs and enums that the app uses. Queries write
 * GraphQL text through the served com.shopify.graphql.support (Query, Arguments), as the client
 * does; responses are filled from the answer's JSON by their constructors on graphql.support's
 * AbstractResponse. A field the query did not select reads null.
 */
package com.shopify.buy3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shopify.graphql.support.AbstractResponse;
import com.shopify.graphql.support.Arguments;
import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Query;
import com.shopify.graphql.support.SchemaViolationError;

import org.joda.time.DateTime;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Writes Storefront GraphQL query and mutation text, and reads the JSON answer back into typed
 * response objects, in the shape of the client's generated types. Storefront.query and mutation
 * open the text and pass one shared StringBuilder to a definition callback, in which nested Q
 * builders append fields, Args appends field arguments and Input appends input objects, before the
 * closing brace is added. On the way back, each Obj response looks up every JSON field's kind in a
 * spec string it parses once and caches, and builds nested Storefront types by reflection on the
 * class name.
 */
public class Storefront {

    public interface Def<Q> { void define(Q query); }
    public interface QueryRootQueryDefinition extends Def<QueryRootQuery> {}
    public interface MutationQueryDefinition extends Def<MutationQuery> {}

    public static QueryRootQuery query(QueryRootQueryDefinition queryDef) {
        StringBuilder b = new StringBuilder("{");
        QueryRootQuery query = new QueryRootQuery(b);
        queryDef.define(query);
        b.append('}');
        return query;
    }

    public static MutationQuery mutation(MutationQueryDefinition queryDef) {
        StringBuilder b = new StringBuilder("mutation{");
        MutationQuery query = new MutationQuery(b);
        queryDef.define(query);
        b.append('}');
        return query;
    }

    // ------------------------------------------------------------------ query builders

    /** Base of the query builders: plain fields, and fields with arguments and a selection. */
    public abstract static class Q<T extends Q<T>> extends Query<T> {
        Q(StringBuilder b) { super(b); }

        @SuppressWarnings("unchecked")
        T f(String name) {
            startField(name);
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        <S> T f(String name, String args, Function<StringBuilder, S> make, Def<S> def) {
            startField(name);
            _queryBuilder.append(args).append('{');
            def.define(make.apply(_queryBuilder));
            _queryBuilder.append('}');
            return (T) this;
        }

        /** Node types always select their id, so that responses can be found again by it. */
        T withId() { return f("id"); }

        @Override public String toString() { return _queryBuilder.toString(); }
    }

    /** Arguments of a field, written as GraphQL text. */
    public static class Args extends Arguments {
        private final StringBuilder b;
        Args(StringBuilder b) { super(b, true); this.b = b; }
        public Args first(Integer v) { return arg("first", v); }
        public Args after(String v) { return arg("after", v); }
        public Args query(String v) { return arg("query", v); }
        public Args sortKey(Enum<?> v) { return arg("sortKey", v); }
        public Args reverse(Boolean v) { return arg("reverse", v); }
        public Args maxWidth(Integer v) { return arg("maxWidth", v); }
        public Args maxHeight(Integer v) { return arg("maxHeight", v); }

        Args arg(String name, Object v) {
            if (v != null) {
                startArgument(name);
                value(b, v);
            }
            return this;
        }
    }

    static String args(Def<Args> def) {
        StringBuilder b = new StringBuilder();
        Args a = new Args(b);
        def.define(a);
        Arguments.end(a);
        return b.toString();
    }

    /** Required arguments as name, value pairs. */
    static String args(Object... pairs) {
        return args(a -> { for (int i = 0; i < pairs.length; i += 2) a.arg((String) pairs[i], pairs[i + 1]); });
    }

    static void value(StringBuilder b, Object v) {
        if (v instanceof String || v instanceof ID) {
            Query.appendQuotedString(b, v.toString());
        } else if (v instanceof Input) {
            ((Input) v).appendTo(b);
        } else if (v instanceof List) {
            b.append('[');
            String sep = "";
            for (Object o : (List<?>) v) { b.append(sep); value(b, o); sep = ","; }
            b.append(']');
        } else {
            b.append(v);
        }
    }

    public static class QueryRootQuery extends Q<QueryRootQuery> {
        QueryRootQuery(StringBuilder b) { super(b); }
        public QueryRootQuery shop(Def<ShopQuery> d) { return f("shop", "", ShopQuery::new, d); }
        public QueryRootQuery node(ID id, Def<NodeQuery> d) { return f("node", args("id", id), NodeQuery::new, d); }
        public QueryRootQuery nodes(List<ID> ids, Def<NodeQuery> d) { return f("nodes", args("ids", ids), NodeQuery::new, d); }
        public QueryRootQuery collections(Def<Args> a, Def<ConnectionQuery<CollectionQuery>> d) { return f("collections", args(a), b -> new ConnectionQuery<>(b, CollectionQuery::new), d); }
        public QueryRootQuery customer(String customerAccessToken, Def<CustomerQuery> d) { return f("customer", args("customerAccessToken", customerAccessToken), CustomerQuery::new, d); }
        public QueryRootQuery productRecommendations(ID productId, Def<ProductQuery> d) { return f("productRecommendations", args("productId", productId), ProductQuery::new, d); }
    }

    public static class NodeQuery extends Q<NodeQuery> {
        NodeQuery(StringBuilder b) { super(b); f("__typename"); withId(); }
        public NodeQuery onCollection(Def<CollectionQuery> d) { return on("Collection", new CollectionQuery(_queryBuilder, false), d); }
        public NodeQuery onProduct(Def<ProductQuery> d) { return on("Product", new ProductQuery(_queryBuilder, false), d); }
        public NodeQuery onProductVariant(Def<ProductVariantQuery> d) { return on("ProductVariant", new ProductVariantQuery(_queryBuilder, false), d); }

        private <S> NodeQuery on(String type, S query, Def<S> d) {
            startInlineFragment(type);
            d.define(query);
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class ConnectionQuery<N> extends Q<ConnectionQuery<N>> {
        private final Function<StringBuilder, N> node;
        ConnectionQuery(StringBuilder b, Function<StringBuilder, N> node) { super(b); this.node = node; }
        public ConnectionQuery<N> edges(Def<EdgeQuery<N>> d) { return f("edges", "", b -> new EdgeQuery<>(b, node), d); }
        public ConnectionQuery<N> pageInfo(Def<PageInfoQuery> d) { return f("pageInfo", "", PageInfoQuery::new, d); }
    }

    public static class EdgeQuery<N> extends Q<EdgeQuery<N>> {
        private final Function<StringBuilder, N> node;
        EdgeQuery(StringBuilder b, Function<StringBuilder, N> node) { super(b); this.node = node; }
        public EdgeQuery<N> cursor() { return f("cursor"); }
        public EdgeQuery<N> node(Def<N> d) { return f("node", "", node, d); }
    }

    public static class PageInfoQuery extends Q<PageInfoQuery> {
        PageInfoQuery(StringBuilder b) { super(b); }
        public PageInfoQuery hasNextPage() { return f("hasNextPage"); }
    }

    public static class ShopQuery extends Q<ShopQuery> {
        ShopQuery(StringBuilder b) { super(b); }
        public ShopQuery name() { return f("name"); }
        public ShopQuery description() { return f("description"); }
        public ShopQuery paymentSettings(Def<PaymentSettingsQuery> d) { return f("paymentSettings", "", PaymentSettingsQuery::new, d); }
        public ShopQuery privacyPolicy(Def<ShopPolicyQuery> d) { return f("privacyPolicy", "", ShopPolicyQuery::new, d); }
        public ShopQuery termsOfService(Def<ShopPolicyQuery> d) { return f("termsOfService", "", ShopPolicyQuery::new, d); }
        public ShopQuery products(Def<Args> a, Def<ConnectionQuery<ProductQuery>> d) { return f("products", args(a), b -> new ConnectionQuery<>(b, ProductQuery::new), d); }
    }

    public static class PaymentSettingsQuery extends Q<PaymentSettingsQuery> {
        PaymentSettingsQuery(StringBuilder b) { super(b); }
        public PaymentSettingsQuery currencyCode() { return f("currencyCode"); }
        public PaymentSettingsQuery countryCode() { return f("countryCode"); }
    }

    public static class ShopPolicyQuery extends Q<ShopPolicyQuery> {
        ShopPolicyQuery(StringBuilder b) { super(b); withId(); }
        public ShopPolicyQuery title() { return f("title"); }
        public ShopPolicyQuery url() { return f("url"); }
    }

    public static class CollectionQuery extends Q<CollectionQuery> {
        CollectionQuery(StringBuilder b) { this(b, true); }
        CollectionQuery(StringBuilder b, boolean id) { super(b); if (id) withId(); }
        public CollectionQuery title() { return f("title"); }
        public CollectionQuery updatedAt() { return f("updatedAt"); }
        public CollectionQuery image(Def<ImageQuery> d) { return f("image", "", ImageQuery::new, d); }
        public CollectionQuery products(Def<Args> a, Def<ConnectionQuery<ProductQuery>> d) { return f("products", args(a), b -> new ConnectionQuery<>(b, ProductQuery::new), d); }
    }

    public static class ImageQuery extends Q<ImageQuery> {
        ImageQuery(StringBuilder b) { super(b); }
        public ImageQuery transformedSrc(Def<Args> a) { startField("transformedSrc"); _queryBuilder.append(args(a)); return this; }
    }

    public static class ProductQuery extends Q<ProductQuery> {
        ProductQuery(StringBuilder b) { this(b, true); }
        ProductQuery(StringBuilder b, boolean id) { super(b); if (id) withId(); }
        public ProductQuery title() { return f("title"); }
        public ProductQuery descriptionHtml() { return f("descriptionHtml"); }
        public ProductQuery publishedAt() { return f("publishedAt"); }
        public ProductQuery updatedAt() { return f("updatedAt"); }
        public ProductQuery availableForSale() { return f("availableForSale"); }
        public ProductQuery tags() { return f("tags"); }
        public ProductQuery onlineStoreUrl() { return f("onlineStoreUrl"); }
        public ProductQuery images(Def<Args> a, Def<ConnectionQuery<ImageQuery>> d) { return f("images", args(a), b -> new ConnectionQuery<>(b, ImageQuery::new), d); }
        public ProductQuery variants(Def<Args> a, Def<ConnectionQuery<ProductVariantQuery>> d) { return f("variants", args(a), b -> new ConnectionQuery<>(b, ProductVariantQuery::new), d); }
    }

    public static class ProductVariantQuery extends Q<ProductVariantQuery> {
        ProductVariantQuery(StringBuilder b) { this(b, true); }
        ProductVariantQuery(StringBuilder b, boolean id) { super(b); if (id) withId(); }
        public ProductVariantQuery title() { return f("title"); }
        public ProductVariantQuery price() { return f("price"); }
        public ProductVariantQuery compareAtPrice() { return f("compareAtPrice"); }
        public ProductVariantQuery sku() { return f("sku"); }
        public ProductVariantQuery weight() { return f("weight"); }
        public ProductVariantQuery weightUnit() { return f("weightUnit"); }
        public ProductVariantQuery availableForSale() { return f("availableForSale"); }
        public ProductVariantQuery currentlyNotInStock() { return f("currentlyNotInStock"); }
        public ProductVariantQuery image(Def<ImageQuery> d) { return f("image", "", ImageQuery::new, d); }
        public ProductVariantQuery selectedOptions(Def<SelectedOptionQuery> d) { return f("selectedOptions", "", SelectedOptionQuery::new, d); }
        public ProductVariantQuery product(Def<ProductQuery> d) { return f("product", "", ProductQuery::new, d); }
    }

    public static class SelectedOptionQuery extends Q<SelectedOptionQuery> {
        SelectedOptionQuery(StringBuilder b) { super(b); }
        public SelectedOptionQuery name() { return f("name"); }
        public SelectedOptionQuery value() { return f("value"); }
    }

    public static class CustomerQuery extends Q<CustomerQuery> {
        CustomerQuery(StringBuilder b) { super(b); }
        public CustomerQuery id() { return f("id"); }
        public CustomerQuery email() { return f("email"); }
        public CustomerQuery firstName() { return f("firstName"); }
        public CustomerQuery lastName() { return f("lastName"); }
        public CustomerQuery displayName() { return f("displayName"); }
        public CustomerQuery phone() { return f("phone"); }
        public CustomerQuery acceptsMarketing() { return f("acceptsMarketing"); }
        public CustomerQuery defaultAddress(Def<MailingAddressQuery> d) { return f("defaultAddress", "", MailingAddressQuery::new, d); }
        public CustomerQuery addresses(Def<Args> a, Def<ConnectionQuery<MailingAddressQuery>> d) { return f("addresses", args(a), b -> new ConnectionQuery<>(b, MailingAddressQuery::new), d); }
        public CustomerQuery orders(Def<Args> a, Def<ConnectionQuery<OrderQuery>> d) { return f("orders", args(a), b -> new ConnectionQuery<>(b, OrderQuery::new), d); }
    }

    public static class MailingAddressQuery extends Q<MailingAddressQuery> {
        MailingAddressQuery(StringBuilder b) { super(b); withId(); }
        public MailingAddressQuery firstName() { return f("firstName"); }
        public MailingAddressQuery lastName() { return f("lastName"); }
        public MailingAddressQuery name() { return f("name"); }
        public MailingAddressQuery phone() { return f("phone"); }
        public MailingAddressQuery company() { return f("company"); }
        public MailingAddressQuery address1() { return f("address1"); }
        public MailingAddressQuery address2() { return f("address2"); }
        public MailingAddressQuery city() { return f("city"); }
        public MailingAddressQuery province() { return f("province"); }
        public MailingAddressQuery country() { return f("country"); }
        public MailingAddressQuery countryCode() { return f("countryCode"); }
        public MailingAddressQuery zip() { return f("zip"); }
    }

    public static class OrderQuery extends Q<OrderQuery> {
        OrderQuery(StringBuilder b) { super(b); withId(); }
        public OrderQuery orderNumber() { return f("orderNumber"); }
        public OrderQuery currencyCode() { return f("currencyCode"); }
        public OrderQuery phone() { return f("phone"); }
        public OrderQuery totalPrice() { return f("totalPrice"); }
        public OrderQuery subtotalPrice() { return f("subtotalPrice"); }
        public OrderQuery totalRefunded() { return f("totalRefunded"); }
        public OrderQuery totalShippingPrice() { return f("totalShippingPrice"); }
        public OrderQuery totalTax() { return f("totalTax"); }
        public OrderQuery processedAt() { return f("processedAt"); }
        public OrderQuery customerUrl() { return f("customerUrl"); }
        public OrderQuery statusUrl() { return f("statusUrl"); }
        public OrderQuery shippingAddress(Def<MailingAddressQuery> d) { return f("shippingAddress", "", MailingAddressQuery::new, d); }
        public OrderQuery lineItems(Def<Args> a, Def<ConnectionQuery<OrderLineItemQuery>> d) { return f("lineItems", args(a), b -> new ConnectionQuery<>(b, OrderLineItemQuery::new), d); }
    }

    public static class OrderLineItemQuery extends Q<OrderLineItemQuery> {
        OrderLineItemQuery(StringBuilder b) { super(b); }
        public OrderLineItemQuery title() { return f("title"); }
        public OrderLineItemQuery quantity() { return f("quantity"); }
        public OrderLineItemQuery variant(Def<ProductVariantQuery> d) { return f("variant", "", ProductVariantQuery::new, d); }
    }

    public static class CheckoutQuery extends Q<CheckoutQuery> {
        CheckoutQuery(StringBuilder b) { super(b); withId(); }
        public CheckoutQuery createdAt() { return f("createdAt"); }
        public CheckoutQuery email() { return f("email"); }
        public CheckoutQuery webUrl() { return f("webUrl"); }
        public CheckoutQuery note() { return f("note"); }
        public CheckoutQuery ready() { return f("ready"); }
        public CheckoutQuery subtotalPrice() { return f("subtotalPrice"); }
        public CheckoutQuery totalTax() { return f("totalTax"); }
        public CheckoutQuery totalPrice() { return f("totalPrice"); }
        public CheckoutQuery order(Def<OrderQuery> d) { return f("order", "", OrderQuery::new, d); }
        public CheckoutQuery shippingAddress(Def<MailingAddressQuery> d) { return f("shippingAddress", "", MailingAddressQuery::new, d); }
        public CheckoutQuery lineItems(Def<Args> a, Def<ConnectionQuery<CheckoutLineItemQuery>> d) { return f("lineItems", args(a), b -> new ConnectionQuery<>(b, CheckoutLineItemQuery::new), d); }
    }

    public static class CheckoutLineItemQuery extends Q<CheckoutLineItemQuery> {
        CheckoutLineItemQuery(StringBuilder b) { super(b); withId(); }
        public CheckoutLineItemQuery title() { return f("title"); }
        public CheckoutLineItemQuery quantity() { return f("quantity"); }
        public CheckoutLineItemQuery variant(Def<ProductVariantQuery> d) { return f("variant", "", ProductVariantQuery::new, d); }
    }

    public static class CustomerAccessTokenQuery extends Q<CustomerAccessTokenQuery> {
        CustomerAccessTokenQuery(StringBuilder b) { super(b); }
        public CustomerAccessTokenQuery accessToken() { return f("accessToken"); }
        public CustomerAccessTokenQuery expiresAt() { return f("expiresAt"); }
    }

    public static class PaymentQuery extends Q<PaymentQuery> {
        PaymentQuery(StringBuilder b) { super(b); withId(); }
        public PaymentQuery ready() { return f("ready"); }
        public PaymentQuery errorMessage() { return f("errorMessage"); }
    }

    /** The error lists of the payloads: UserError, CheckoutUserError and CustomerUserError. */
    public static class UserErrorQuery extends Q<UserErrorQuery> {
        UserErrorQuery(StringBuilder b) { super(b); }
        public UserErrorQuery field() { return f("field"); }
        public UserErrorQuery message() { return f("message"); }
    }

    /** The fields of the mutation payloads the app selects; each payload has some of them. */
    public static class PayloadQuery extends Q<PayloadQuery> {
        /**
         * Unlike the client, where each mutation payload has its own query type offering only that
         * payload's fields, any of these fields can be selected on any payload here, so the
         * compiler does not catch a field the payload lacks.
         */
        PayloadQuery(StringBuilder b) { super(b); }
        public PayloadQuery customerAccessToken(Def<CustomerAccessTokenQuery> d) { return f("customerAccessToken", "", CustomerAccessTokenQuery::new, d); }
        public PayloadQuery customer(Def<CustomerQuery> d) { return f("customer", "", CustomerQuery::new, d); }
        public PayloadQuery customerAddress(Def<MailingAddressQuery> d) { return f("customerAddress", "", MailingAddressQuery::new, d); }
        public PayloadQuery checkout(Def<CheckoutQuery> d) { return f("checkout", "", CheckoutQuery::new, d); }
        public PayloadQuery payment(Def<PaymentQuery> d) { return f("payment", "", PaymentQuery::new, d); }
        public PayloadQuery userErrors(Def<UserErrorQuery> d) { return f("userErrors", "", UserErrorQuery::new, d); }
        public PayloadQuery checkoutUserErrors(Def<UserErrorQuery> d) { return f("checkoutUserErrors", "", UserErrorQuery::new, d); }
        public PayloadQuery customerUserErrors(Def<UserErrorQuery> d) { return f("customerUserErrors", "", UserErrorQuery::new, d); }
    }

    public static class MutationQuery extends Q<MutationQuery> {
        MutationQuery(StringBuilder b) { super(b); }
        private MutationQuery m(String name, String args, Def<PayloadQuery> d) { return f(name, args, PayloadQuery::new, d); }
        public MutationQuery customerAccessTokenCreate(CustomerAccessTokenCreateInput input, Def<PayloadQuery> d) { return m("customerAccessTokenCreate", args("input", input), d); }
        public MutationQuery customerCreate(CustomerCreateInput input, Def<PayloadQuery> d) { return m("customerCreate", args("input", input), d); }
        public MutationQuery customerRecover(String email, Def<PayloadQuery> d) { return m("customerRecover", args("email", email), d); }
        public MutationQuery customerUpdate(String customerAccessToken, CustomerUpdateInput customer, Def<PayloadQuery> d) { return m("customerUpdate", args("customerAccessToken", customerAccessToken, "customer", customer), d); }
        public MutationQuery customerAddressCreate(String customerAccessToken, MailingAddressInput address, Def<PayloadQuery> d) { return m("customerAddressCreate", args("customerAccessToken", customerAccessToken, "address", address), d); }
        public MutationQuery customerAddressUpdate(String customerAccessToken, ID id, MailingAddressInput address, Def<PayloadQuery> d) { return m("customerAddressUpdate", args("customerAccessToken", customerAccessToken, "id", id, "address", address), d); }
        public MutationQuery customerDefaultAddressUpdate(String customerAccessToken, ID addressId, Def<PayloadQuery> d) { return m("customerDefaultAddressUpdate", args("customerAccessToken", customerAccessToken, "addressId", addressId), d); }
        public MutationQuery checkoutCreate(CheckoutCreateInput input, Def<PayloadQuery> d) { return m("checkoutCreate", args("input", input), d); }
        public MutationQuery checkoutEmailUpdate(ID checkoutId, String email, Def<PayloadQuery> d) { return m("checkoutEmailUpdate", args("checkoutId", checkoutId, "email", email), d); }
        public MutationQuery checkoutShippingAddressUpdate(MailingAddressInput shippingAddress, ID checkoutId, Def<PayloadQuery> d) { return m("checkoutShippingAddressUpdate", args("shippingAddress", shippingAddress, "checkoutId", checkoutId), d); }
        public MutationQuery checkoutDiscountCodeApplyV2(String discountCode, ID checkoutId, Def<PayloadQuery> d) { return m("checkoutDiscountCodeApplyV2", args("discountCode", discountCode, "checkoutId", checkoutId), d); }
        public MutationQuery checkoutCompleteWithCreditCard(ID checkoutId, CreditCardPaymentInput payment, Def<PayloadQuery> d) { return m("checkoutCompleteWithCreditCard", args("checkoutId", checkoutId, "payment", payment), d); }
    }

    // ------------------------------------------------------------------ inputs

    /** An input object: the values that were set, written as a GraphQL object; a null leaves the field out. */
    public abstract static class Input {
        private final Map<String, Object> values = new java.util.LinkedHashMap<>();

        @SuppressWarnings("unchecked")
        <T extends Input> T set(String name, Object v) {
            values.put(name, v);
            return (T) this;
        }

        void appendTo(StringBuilder b) {
            b.append('{');
            String sep = "";
            for (Map.Entry<String, Object> e : values.entrySet()) {
                if (e.getValue() == null) continue;
                b.append(sep).append(e.getKey()).append(':');
                value(b, e.getValue());
                sep = ",";
            }
            b.append('}');
        }
    }

    public static class CustomerAccessTokenCreateInput extends Input {
        public CustomerAccessTokenCreateInput(String email, String password) { set("email", email); set("password", password); }
    }

    public static class CustomerCreateInput extends Input {
        public CustomerCreateInput(String email, String password) { set("email", email); set("password", password); }
        public CustomerCreateInput setFirstName(String v) { return set("firstName", v); }
        public CustomerCreateInput setLastName(String v) { return set("lastName", v); }
        public CustomerCreateInput setPhone(String v) { return set("phone", v); }
        public CustomerCreateInput setAcceptsMarketing(Boolean v) { return set("acceptsMarketing", v); }
    }

    public static class CustomerUpdateInput extends Input {
        public CustomerUpdateInput setFirstName(String v) { return set("firstName", v); }
        public CustomerUpdateInput setLastName(String v) { return set("lastName", v); }
        public CustomerUpdateInput setPhone(String v) { return set("phone", v); }
    }

    public static class MailingAddressInput extends Input {
        public MailingAddressInput setFirstName(String v) { return set("firstName", v); }
        public MailingAddressInput setLastName(String v) { return set("lastName", v); }
        public MailingAddressInput setPhone(String v) { return set("phone", v); }
        public MailingAddressInput setCompany(String v) { return set("company", v); }
        public MailingAddressInput setAddress1(String v) { return set("address1", v); }
        public MailingAddressInput setAddress2(String v) { return set("address2", v); }
        public MailingAddressInput setCity(String v) { return set("city", v); }
        public MailingAddressInput setProvince(String v) { return set("province", v); }
        public MailingAddressInput setCountry(String v) { return set("country", v); }
        public MailingAddressInput setZip(String v) { return set("zip", v); }
    }

    public static class CheckoutLineItemInput extends Input {
        public CheckoutLineItemInput(int quantity, ID variantId) { set("quantity", quantity); set("variantId", variantId); }
    }

    public static class CheckoutCreateInput extends Input {
        public CheckoutCreateInput setEmail(String v) { return set("email", v); }
        public CheckoutCreateInput setNote(String v) { return set("note", v); }
        public CheckoutCreateInput setLineItems(List<CheckoutLineItemInput> v) { return set("lineItems", v); }
    }

    public static class CreditCardPaymentInput extends Input {
        public CreditCardPaymentInput(BigDecimal amount, String idempotencyKey, MailingAddressInput billingAddress, String vaultId) {
            set("amount", amount.toPlainString()); set("idempotencyKey", idempotencyKey);
            set("billingAddress", billingAddress); set("vaultId", vaultId);
        }
    }

    // ------------------------------------------------------------------ enums

    public enum CurrencyCode { USD, EUR, GBP, CAD, AUD, JPY, KRW, SGD, UNKNOWN_VALUE }
    /**
     * CountryCode, like CurrencyCode above it, lists only a few of the codes that the client's
     * enums hold. Any other code in an answer reads as UNKNOWN_VALUE here, through enumValue,
     * where the client gives the matching constant.
     */
    public enum CountryCode { US, GB, CA, AU, DE, FR, JP, KR, SG, UNKNOWN_VALUE }
    public enum WeightUnit { GRAMS, KILOGRAMS, OUNCES, POUNDS, UNKNOWN_VALUE }
    public enum ProductCollectionSortKeys { TITLE, PRICE, BEST_SELLING, CREATED, ID, MANUAL, COLLECTION_DEFAULT, RELEVANCE }
    public enum ProductSortKeys { TITLE, PRODUCT_TYPE, VENDOR, UPDATED_AT, CREATED_AT, BEST_SELLING, PRICE, ID, RELEVANCE }

    // ------------------------------------------------------------------ responses

    public interface Node extends com.shopify.graphql.support.Node {}

    /**
     * Base of the responses. Each type names its fields and their kinds in a spec, "name:kind,...":
     * S string, I int, D double, B boolean, ID, M money (a decimal string), T date-time, Node (a
     * node chosen by __typename), a Storefront type or enum name, and "[" before a kind for lists.
     */
    public abstract static class Obj<T extends Obj<T>> extends AbstractResponse<T> {
        private static final Map<String, Map<String, String>> SPECS = new HashMap<>();

        Obj() {}

        Obj(JsonObject fields, String spec) throws SchemaViolationError {
            Map<String, String> kinds = kinds(spec);
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String name = getFieldName(key);
                String kind = name.equals("__typename") ? "S" : kinds.get(name);
                if (kind == null) throw new SchemaViolationError(this, key, field.getValue());
                responseData.put(key, parse(field.getValue(), kind, key));
            }
        }

        private static synchronized Map<String, String> kinds(String spec) {
            Map<String, String> kinds = SPECS.get(spec);
            if (kinds == null) {
                kinds = new HashMap<>();
                for (String part : spec.split(",")) {
                    String[] nameKind = part.split(":");
                    kinds.put(nameKind[0], nameKind[1]);
                }
                SPECS.put(spec, kinds);
            }
            return kinds;
        }

        private Object parse(JsonElement v, String kind, String key) throws SchemaViolationError {
            if (v.isJsonNull()) return null;
            if (kind.startsWith("[")) {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : jsonAsArray(v, key)) list.add(parse(e, kind.substring(1), key));
                return list;
            }
            switch (kind) {
                case "S": return jsonAsString(v, key);
                case "I": return jsonAsInteger(v, key);
                case "D": return jsonAsDouble(v, key);
                case "B": return jsonAsBoolean(v, key);
                case "ID": return new ID(jsonAsString(v, key));
                case "M": return new BigDecimal(jsonAsString(v, key));
                case "T": return DateTime.parse(jsonAsString(v, key));
                case "Node": return node(jsonAsObject(v, key));
                default: break;
            }
            try {
                Class<?> type = Class.forName(Storefront.class.getName() + "$" + kind);
                if (type.isEnum()) return enumValue(type, jsonAsString(v, key));
                return type.getConstructor(JsonObject.class).newInstance(jsonAsObject(v, key));
            } catch (java.lang.reflect.InvocationTargetException e) {
                if (e.getCause() instanceof SchemaViolationError) throw (SchemaViolationError) e.getCause();
                throw new SchemaViolationError(this, key, v);
            } catch (ReflectiveOperationException e) {
                throw new SchemaViolationError(this, key, v);
            }
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Object enumValue(Class type, String name) {
            try {
                return Enum.valueOf(type, name);
            } catch (IllegalArgumentException e) {
                return Enum.valueOf(type, "UNKNOWN_VALUE");
            }
        }

        @SuppressWarnings("unchecked")
        <V> V value(String field) { return (V) get(field); }

        @SuppressWarnings("unchecked")
        T put(String field, Object v) {
            optimisticData.put(getKey(field), v);
            return (T) this;
        }

        public String getGraphQlTypeName() { return getClass().getSimpleName(); }

        public ID getId() { return value("id"); }

        @Override public boolean unwrapsToObject(String key) { return false; }
    }

    static Node node(JsonObject fields) throws SchemaViolationError {
        String type = fields.has("__typename") ? fields.get("__typename").getAsString() : "";
        // Only Collection, Product and ProductVariant are built as their own types here; any other
        // __typename, or none, becomes an UnknownNode that keeps just the id. This differs from
        // the client, which builds every node type of the schema, so a Checkout or Order fetched
        // through node or nodes cannot be cast to that type in this stub.
        switch (type) {
            case "Collection": return new Collection(fields);
            case "Product": return new Product(fields);
            case "ProductVariant": return new ProductVariant(fields);
            default: return new UnknownNode(fields);
        }
    }

    public static class UnknownNode extends Obj<UnknownNode> implements Node {
        public UnknownNode(JsonObject f) throws SchemaViolationError { super(f, "id:ID"); }
    }

    public static class QueryRoot extends Obj<QueryRoot> {
        public QueryRoot(JsonObject f) throws SchemaViolationError {
            super(f, "shop:Shop,node:Node,nodes:[Node,collections:CollectionConnection,customer:Customer,productRecommendations:[Product");
        }
        public Shop getShop() { return value("shop"); }
        public Node getNode() { return value("node"); }
        public List<Node> getNodes() { return value("nodes"); }
        public CollectionConnection getCollections() { return value("collections"); }
        public Customer getCustomer() { return value("customer"); }
        public List<Node> getProductRecommendations() { return value("productRecommendations"); }
    }

    public static class Shop extends Obj<Shop> {
        public Shop(JsonObject f) throws SchemaViolationError {
            super(f, "name:S,description:S,paymentSettings:PaymentSettings,privacyPolicy:ShopPolicy,termsOfService:ShopPolicy,products:ProductConnection");
        }
        public String getName() { return value("name"); }
        public String getDescription() { return value("description"); }
        public PaymentSettings getPaymentSettings() { return value("paymentSettings"); }
        public ShopPolicy getPrivacyPolicy() { return value("privacyPolicy"); }
        public ShopPolicy getTermsOfService() { return value("termsOfService"); }
        public ProductConnection getProducts() { return value("products"); }
    }

    public static class PaymentSettings extends Obj<PaymentSettings> {
        public PaymentSettings(JsonObject f) throws SchemaViolationError { super(f, "currencyCode:CurrencyCode,countryCode:CountryCode"); }
        public CurrencyCode getCurrencyCode() { return value("currencyCode"); }
        public CountryCode getCountryCode() { return value("countryCode"); }
    }

    public static class ShopPolicy extends Obj<ShopPolicy> implements Node {
        public ShopPolicy(JsonObject f) throws SchemaViolationError { super(f, "id:ID,title:S,url:S"); }
        public String getTitle() { return value("title"); }
        public String getUrl() { return value("url"); }
    }

    public static class PageInfo extends Obj<PageInfo> {
        public PageInfo(JsonObject f) throws SchemaViolationError { super(f, "hasNextPage:B"); }
        public Boolean getHasNextPage() { return value("hasNextPage"); }
    }

    /** A connection: its edges and page info. */
    public abstract static class Connection<E, T extends Connection<E, T>> extends Obj<T> {
        Connection(JsonObject f, String edge) throws SchemaViolationError { super(f, "edges:[" + edge + ",pageInfo:PageInfo"); }
        public List<E> getEdges() { return value("edges"); }
        public PageInfo getPageInfo() { return value("pageInfo"); }
    }

    /** An edge: its cursor and node. */
    public abstract static class Edge<N, T extends Edge<N, T>> extends Obj<T> {
        Edge(JsonObject f, String node) throws SchemaViolationError { super(f, "cursor:S,node:" + node); }
        public String getCursor() { return value("cursor"); }
        public N getNode() { return value("node"); }
    }

    public static class CollectionConnection extends Connection<CollectionEdge, CollectionConnection> {
        public CollectionConnection(JsonObject f) throws SchemaViolationError { super(f, "CollectionEdge"); }
    }
    public static class CollectionEdge extends Edge<Collection, CollectionEdge> {
        public CollectionEdge(JsonObject f) throws SchemaViolationError { super(f, "Collection"); }
    }
    public static class ProductConnection extends Connection<ProductEdge, ProductConnection> {
        public ProductConnection(JsonObject f) throws SchemaViolationError { super(f, "ProductEdge"); }
    }
    public static class ProductEdge extends Edge<Product, ProductEdge> {
        public ProductEdge(JsonObject f) throws SchemaViolationError { super(f, "Product"); }
    }
    public static class ProductVariantConnection extends Connection<ProductVariantEdge, ProductVariantConnection> {
        public ProductVariantConnection(JsonObject f) throws SchemaViolationError { super(f, "ProductVariantEdge"); }
    }
    public static class ProductVariantEdge extends Edge<ProductVariant, ProductVariantEdge> {
        public ProductVariantEdge(JsonObject f) throws SchemaViolationError { super(f, "ProductVariant"); }
    }
    public static class ImageConnection extends Connection<ImageEdge, ImageConnection> {
        public ImageConnection(JsonObject f) throws SchemaViolationError { super(f, "ImageEdge"); }
    }
    public static class ImageEdge extends Edge<Image, ImageEdge> {
        public ImageEdge(JsonObject f) throws SchemaViolationError { super(f, "Image"); }
    }
    public static class MailingAddressConnection extends Connection<MailingAddressEdge, MailingAddressConnection> {
        public MailingAddressConnection(JsonObject f) throws SchemaViolationError { super(f, "MailingAddressEdge"); }
    }
    public static class MailingAddressEdge extends Edge<MailingAddress, MailingAddressEdge> {
        public MailingAddressEdge(JsonObject f) throws SchemaViolationError { super(f, "MailingAddress"); }
    }
    public static class OrderConnection extends Connection<OrderEdge, OrderConnection> {
        public OrderConnection(JsonObject f) throws SchemaViolationError { super(f, "OrderEdge"); }
    }
    public static class OrderEdge extends Edge<Order, OrderEdge> {
        public OrderEdge(JsonObject f) throws SchemaViolationError { super(f, "Order"); }
    }
    public static class OrderLineItemConnection extends Connection<OrderLineItemEdge, OrderLineItemConnection> {
        public OrderLineItemConnection(JsonObject f) throws SchemaViolationError { super(f, "OrderLineItemEdge"); }
    }
    public static class OrderLineItemEdge extends Edge<OrderLineItem, OrderLineItemEdge> {
        public OrderLineItemEdge(JsonObject f) throws SchemaViolationError { super(f, "OrderLineItem"); }
    }
    public static class CheckoutLineItemConnection extends Connection<CheckoutLineItemEdge, CheckoutLineItemConnection> {
        public CheckoutLineItemConnection(JsonObject f) throws SchemaViolationError { super(f, "CheckoutLineItemEdge"); }
    }
    public static class CheckoutLineItemEdge extends Edge<CheckoutLineItem, CheckoutLineItemEdge> {
        public CheckoutLineItemEdge(JsonObject f) throws SchemaViolationError { super(f, "CheckoutLineItem"); }
    }

    public static class Collection extends Obj<Collection> implements Node {
        public Collection(JsonObject f) throws SchemaViolationError {
            super(f, "id:ID,title:S,updatedAt:T,image:Image,products:ProductConnection");
        }
        public String getTitle() { return value("title"); }
        public DateTime getUpdatedAt() { return value("updatedAt"); }
        public Image getImage() { return value("image"); }
        public ProductConnection getProducts() { return value("products"); }
    }

    public static class Image extends Obj<Image> {
        public Image(JsonObject f) throws SchemaViolationError { super(f, "transformedSrc:S"); }
        public String getTransformedSrc() { return value("transformedSrc"); }
    }

    public static class Product extends Obj<Product> implements Node {
        public Product(JsonObject f) throws SchemaViolationError {
            super(f, "id:ID,title:S,descriptionHtml:S,publishedAt:T,updatedAt:T,"
                    + "availableForSale:B,tags:[S,onlineStoreUrl:S,images:ImageConnection,variants:ProductVariantConnection");
        }
        public String getTitle() { return value("title"); }
        public String getDescriptionHtml() { return value("descriptionHtml"); }
        public DateTime getPublishedAt() { return value("publishedAt"); }
        public DateTime getUpdatedAt() { return value("updatedAt"); }
        public Boolean getAvailableForSale() { return value("availableForSale"); }
        public List<String> getTags() { return value("tags"); }
        public String getOnlineStoreUrl() { return value("onlineStoreUrl"); }
        public ImageConnection getImages() { return value("images"); }
        public ProductVariantConnection getVariants() { return value("variants"); }
    }

    public static class ProductVariant extends Obj<ProductVariant> implements Node {
        public ProductVariant(JsonObject f) throws SchemaViolationError {
            super(f, "id:ID,title:S,price:M,compareAtPrice:M,sku:S,weight:D,weightUnit:WeightUnit,availableForSale:B,"
                    + "currentlyNotInStock:B,image:Image,selectedOptions:[SelectedOption,product:Product");
        }
        public String getTitle() { return value("title"); }
        public BigDecimal getPrice() { return value("price"); }
        public BigDecimal getCompareAtPrice() { return value("compareAtPrice"); }
        public String getSku() { return value("sku"); }
        public Double getWeight() { return value("weight"); }
        public WeightUnit getWeightUnit() { return value("weightUnit"); }
        public Boolean getAvailableForSale() { return value("availableForSale"); }
        public Boolean getCurrentlyNotInStock() { return value("currentlyNotInStock"); }
        public Image getImage() { return value("image"); }
        public List<SelectedOption> getSelectedOptions() { return value("selectedOptions"); }
        public Product getProduct() { return value("product"); }
    }

    public static class SelectedOption extends Obj<SelectedOption> {
        public SelectedOption(JsonObject f) throws SchemaViolationError { super(f, "name:S,value:S"); }
        public String getName() { return value("name"); }
        public String getValue() { return value("value"); }
    }

    public static class Customer extends Obj<Customer> {
        public Customer(JsonObject f) throws SchemaViolationError {
            super(f, "id:ID,email:S,firstName:S,lastName:S,displayName:S,phone:S,acceptsMarketing:B,defaultAddress:MailingAddress,"
                    + "addresses:MailingAddressConnection,orders:OrderConnection");
        }
        public String getEmail() { return value("email"); }
        public String getFirstName() { return value("firstName"); }
        public String getLastName() { return value("lastName"); }
        public String getDisplayName() { return value("displayName"); }
        public String getPhone() { return value("phone"); }
        public Boolean getAcceptsMarketing() { return value("acceptsMarketing"); }
        public MailingAddress getDefaultAddress() { return value("defaultAddress"); }
        public MailingAddressConnection getAddresses() { return value("addresses"); }
        public OrderConnection getOrders() { return value("orders"); }
    }

    public static class MailingAddress extends Obj<MailingAddress> implements Node {
        public MailingAddress() {}
        public MailingAddress(JsonObject f) throws SchemaViolationError {
            super(f, "id:ID,firstName:S,lastName:S,name:S,phone:S,company:S,address1:S,address2:S,city:S,province:S,country:S,countryCode:S,zip:S");
        }
        public String getFirstName() { return value("firstName"); }
        public String getLastName() { return value("lastName"); }
        public String getName() { return value("name"); }
        public String getPhone() { return value("phone"); }
        public String getCompany() { return value("company"); }
        public String getAddress1() { return value("address1"); }
        public String getAddress2() { return value("address2"); }
        public String getCity() { return value("city"); }
        public String getProvince() { return value("province"); }
        public String getCountry() { return value("country"); }
        public String getCountryCode() { return value("countryCode"); }
        public String getZip() { return value("zip"); }
        public MailingAddress setFirstName(String v) { return put("firstName", v); }
        public MailingAddress setLastName(String v) { return put("lastName", v); }
        public MailingAddress setPhone(String v) { return put("phone", v); }
        public MailingAddress setCompany(String v) { return put("company", v); }
        public MailingAddress setAddress1(String v) { return put("address1", v); }
        public MailingAddress setAddress2(String v) { return put("address2", v); }
        public MailingAddress setCity(String v) { return put("city", v); }
        public MailingAddress setProvince(String v) { return put("province", v); }
        public MailingAddress setCountry(String v) { return put("country", v); }
        public MailingAddress setCountryCode(String v) { return put("countryCode", v); }
        public MailingAddress setZip(String v) { return put("zip", v); }
    }

    public static class Order extends Obj<Order> implements Node {
        public Order(JsonObject f) throws SchemaViolationError {
            super(f, "id:ID,orderNumber:I,currencyCode:CurrencyCode,phone:S,totalPrice:M,subtotalPrice:M,totalRefunded:M,"
                    + "totalShippingPrice:M,totalTax:M,processedAt:T,customerUrl:S,statusUrl:S,shippingAddress:MailingAddress,lineItems:OrderLineItemConnection");
        }
        public Integer getOrderNumber() { return value("orderNumber"); }
        public CurrencyCode getCurrencyCode() { return value("currencyCode"); }
        public String getPhone() { return value("phone"); }
        public BigDecimal getTotalPrice() { return value("totalPrice"); }
        public BigDecimal getSubtotalPrice() { return value("subtotalPrice"); }
        public BigDecimal getTotalRefunded() { return value("totalRefunded"); }
        public BigDecimal getTotalShippingPrice() { return value("totalShippingPrice"); }
        public BigDecimal getTotalTax() { return value("totalTax"); }
        public DateTime getProcessedAt() { return value("processedAt"); }
        public String getCustomerUrl() { return value("customerUrl"); }
        public String getStatusUrl() { return value("statusUrl"); }
        public MailingAddress getShippingAddress() { return value("shippingAddress"); }
        public OrderLineItemConnection getLineItems() { return value("lineItems"); }
    }

    public static class OrderLineItem extends Obj<OrderLineItem> {
        public OrderLineItem(JsonObject f) throws SchemaViolationError { super(f, "title:S,quantity:I,variant:ProductVariant"); }
        public String getTitle() { return value("title"); }
        public Integer getQuantity() { return value("quantity"); }
        public ProductVariant getVariant() { return value("variant"); }
    }

    public static class Checkout extends Obj<Checkout> implements Node {
        public Checkout(JsonObject f) throws SchemaViolationError {
            super(f, "id:ID,createdAt:T,email:S,webUrl:S,note:S,ready:B,subtotalPrice:M,totalTax:M,totalPrice:M,order:Order,"
                    + "shippingAddress:MailingAddress,lineItems:CheckoutLineItemConnection");
        }
        public DateTime getCreatedAt() { return value("createdAt"); }
        public String getEmail() { return value("email"); }
        public String getWebUrl() { return value("webUrl"); }
        public String getNote() { return value("note"); }
        public Boolean getReady() { return value("ready"); }
        public BigDecimal getSubtotalPrice() { return value("subtotalPrice"); }
        public BigDecimal getTotalTax() { return value("totalTax"); }
        public BigDecimal getTotalPrice() { return value("totalPrice"); }
        public Order getOrder() { return value("order"); }
        public MailingAddress getShippingAddress() { return value("shippingAddress"); }
        public CheckoutLineItemConnection getLineItems() { return value("lineItems"); }
    }

    public static class CheckoutLineItem extends Obj<CheckoutLineItem> implements Node {
        public CheckoutLineItem(JsonObject f) throws SchemaViolationError { super(f, "id:ID,title:S,quantity:I,variant:ProductVariant"); }
        public String getTitle() { return value("title"); }
        public Integer getQuantity() { return value("quantity"); }
        public ProductVariant getVariant() { return value("variant"); }
    }

    public static class CustomerAccessToken extends Obj<CustomerAccessToken> {
        public CustomerAccessToken(JsonObject f) throws SchemaViolationError { super(f, "accessToken:S,expiresAt:T"); }
        public String getAccessToken() { return value("accessToken"); }
        public DateTime getExpiresAt() { return value("expiresAt"); }
    }

    public static class Payment extends Obj<Payment> implements Node {
        public Payment(JsonObject f) throws SchemaViolationError { super(f, "id:ID,ready:B,errorMessage:S"); }
        public Boolean getReady() { return value("ready"); }
        public String getErrorMessage() { return value("errorMessage"); }
    }

    /** An error in a payload's error list. */
    public abstract static class AbstractUserError<T extends AbstractUserError<T>> extends Obj<T> {
        AbstractUserError(JsonObject f) throws SchemaViolationError { super(f, "field:[S,message:S"); }
        public List<String> getField() { return value("field"); }
        public String getMessage() { return value("message"); }
    }
    public static class UserError extends AbstractUserError<UserError> {
        public UserError(JsonObject f) throws SchemaViolationError { super(f); }
    }
    public static class CheckoutUserError extends AbstractUserError<CheckoutUserError> {
        public CheckoutUserError(JsonObject f) throws SchemaViolationError { super(f); }
    }
    public static class CustomerUserError extends AbstractUserError<CustomerUserError> {
        public CustomerUserError(JsonObject f) throws SchemaViolationError { super(f); }
    }

    public static class Mutation extends Obj<Mutation> {
        public Mutation(JsonObject f) throws SchemaViolationError {
            super(f, "customerAccessTokenCreate:CustomerAccessTokenCreatePayload,customerCreate:CustomerCreatePayload,"
                    + "customerRecover:CustomerRecoverPayload,customerUpdate:CustomerUpdatePayload,customerAddressCreate:CustomerAddressCreatePayload,"
                    + "customerAddressUpdate:CustomerAddressUpdatePayload,customerDefaultAddressUpdate:CustomerDefaultAddressUpdatePayload,"
                    + "checkoutCreate:CheckoutCreatePayload,checkoutEmailUpdate:CheckoutEmailUpdatePayload,"
                    + "checkoutShippingAddressUpdate:CheckoutShippingAddressUpdatePayload,checkoutDiscountCodeApplyV2:CheckoutDiscountCodeApplyV2Payload,"
                    + "checkoutCompleteWithCreditCard:CheckoutCompleteWithCreditCardPayload");
        }
        public CustomerAccessTokenCreatePayload getCustomerAccessTokenCreate() { return value("customerAccessTokenCreate"); }
        public CustomerCreatePayload getCustomerCreate() { return value("customerCreate"); }
        public CustomerRecoverPayload getCustomerRecover() { return value("customerRecover"); }
        public CustomerUpdatePayload getCustomerUpdate() { return value("customerUpdate"); }
        public CustomerAddressCreatePayload getCustomerAddressCreate() { return value("customerAddressCreate"); }
        public CustomerAddressUpdatePayload getCustomerAddressUpdate() { return value("customerAddressUpdate"); }
        public CustomerDefaultAddressUpdatePayload getCustomerDefaultAddressUpdate() { return value("customerDefaultAddressUpdate"); }
        public CheckoutCreatePayload getCheckoutCreate() { return value("checkoutCreate"); }
        public CheckoutEmailUpdatePayload getCheckoutEmailUpdate() { return value("checkoutEmailUpdate"); }
        public CheckoutShippingAddressUpdatePayload getCheckoutShippingAddressUpdate() { return value("checkoutShippingAddressUpdate"); }
        public CheckoutDiscountCodeApplyV2Payload getCheckoutDiscountCodeApplyV2() { return value("checkoutDiscountCodeApplyV2"); }
        public CheckoutCompleteWithCreditCardPayload getCheckoutCompleteWithCreditCard() { return value("checkoutCompleteWithCreditCard"); }
    }

    /** Base of the mutation payloads: the results and error lists a payload may carry. */
    public abstract static class Payload<T extends Payload<T>> extends Obj<T> {
        Payload(JsonObject f) throws SchemaViolationError {
            super(f, "customerAccessToken:CustomerAccessToken,customer:Customer,customerAddress:MailingAddress,checkout:Checkout,"
                    + "payment:Payment,userErrors:[UserError,checkoutUserErrors:[CheckoutUserError,customerUserErrors:[CustomerUserError");
        }
        public List<UserError> getUserErrors() { return value("userErrors"); }
    }

    public static class CustomerAccessTokenCreatePayload extends Payload<CustomerAccessTokenCreatePayload> {
        public CustomerAccessTokenCreatePayload(JsonObject f) throws SchemaViolationError { super(f); }
        public CustomerAccessToken getCustomerAccessToken() { return value("customerAccessToken"); }
        public List<CustomerUserError> getCustomerUserErrors() { return value("customerUserErrors"); }
    }
    public static class CustomerCreatePayload extends Payload<CustomerCreatePayload> {
        public CustomerCreatePayload(JsonObject f) throws SchemaViolationError { super(f); }
        public Customer getCustomer() { return value("customer"); }
        public List<CustomerUserError> getCustomerUserErrors() { return value("customerUserErrors"); }
    }
    public static class CustomerRecoverPayload extends Payload<CustomerRecoverPayload> {
        public CustomerRecoverPayload(JsonObject f) throws SchemaViolationError { super(f); }
        public List<CustomerUserError> getCustomerUserErrors() { return value("customerUserErrors"); }
    }
    public static class CustomerUpdatePayload extends Payload<CustomerUpdatePayload> {
        public CustomerUpdatePayload(JsonObject f) throws SchemaViolationError { super(f); }
        public Customer getCustomer() { return value("customer"); }
    }
    public static class CustomerAddressCreatePayload extends Payload<CustomerAddressCreatePayload> {
        public CustomerAddressCreatePayload(JsonObject f) throws SchemaViolationError { super(f); }
        public MailingAddress getCustomerAddress() { return value("customerAddress"); }
    }
    public static class CustomerAddressUpdatePayload extends Payload<CustomerAddressUpdatePayload> {
        public CustomerAddressUpdatePayload(JsonObject f) throws SchemaViolationError { super(f); }
        public MailingAddress getCustomerAddress() { return value("customerAddress"); }
    }
    public static class CustomerDefaultAddressUpdatePayload extends Payload<CustomerDefaultAddressUpdatePayload> {
        public CustomerDefaultAddressUpdatePayload(JsonObject f) throws SchemaViolationError { super(f); }
        public Customer getCustomer() { return value("customer"); }
    }
    public static class CheckoutCreatePayload extends Payload<CheckoutCreatePayload> {
        public CheckoutCreatePayload(JsonObject f) throws SchemaViolationError { super(f); }
        public Checkout getCheckout() { return value("checkout"); }
        public List<CheckoutUserError> getCheckoutUserErrors() { return value("checkoutUserErrors"); }
    }
    public static class CheckoutEmailUpdatePayload extends Payload<CheckoutEmailUpdatePayload> {
        public CheckoutEmailUpdatePayload(JsonObject f) throws SchemaViolationError { super(f); }
        public Checkout getCheckout() { return value("checkout"); }
    }
    public static class CheckoutShippingAddressUpdatePayload extends Payload<CheckoutShippingAddressUpdatePayload> {
        public CheckoutShippingAddressUpdatePayload(JsonObject f) throws SchemaViolationError { super(f); }
        public Checkout getCheckout() { return value("checkout"); }
    }
    public static class CheckoutDiscountCodeApplyV2Payload extends Payload<CheckoutDiscountCodeApplyV2Payload> {
        public CheckoutDiscountCodeApplyV2Payload(JsonObject f) throws SchemaViolationError { super(f); }
        public Checkout getCheckout() { return value("checkout"); }
        public List<CheckoutUserError> getCheckoutUserErrors() { return value("checkoutUserErrors"); }
    }
    public static class CheckoutCompleteWithCreditCardPayload extends Payload<CheckoutCompleteWithCreditCardPayload> {
        public CheckoutCompleteWithCreditCardPayload(JsonObject f) throws SchemaViolationError { super(f); }
        public Checkout getCheckout() { return value("checkout"); }
        public Payment getPayment() { return value("payment"); }
    }
}
