/*
 * Wraps one Shopify GraphClient and turns each screen's request into a storefront query or
 * mutation. Public methods build selection lambdas from shared builders (image, variant, product,
 * product page, collection, address) and hand the result to query or mutate, which enqueue it with
 * the caller's callback. Page sizes are read from DataManager at call time, and the customer's
 * access token and email are read from CurrentUser. changeShop replaces the client and the static
 * SHOP_DOMAIN together, so every request made afterwards goes to the new shop.
 */
package com.common.app.managers;

import android.content.Context;

import com.common.app.managers.interfaces.GraphMutationCallBack;
import com.common.app.managers.interfaces.GraphQueryCallBack;
import com.common.app.managers.types.PaymentType;
import com.common.app.model.CurrentUser;
import com.common.app.utils.CommonUtils;
import com.shopify.buy3.GraphClient;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;

import java.util.List;
import java.util.UUID;

/**
 * Every request to the Shopify storefront goes through here. Queries select the fields that
 * DataManager, DataManagerHelper and the models read from the answers; mutations are built by
 * ClientMutation. Answers reach the callbacks on the client's background thread.
 */
public class GraphClientManager {

    /**
     * The shop the client talks to. changeShop switches it to a preview shop.
     */
    public static String SHOP_DOMAIN = "demo-shop.myshopify.com";

    /**
     * Sent with a card payment, so that a payment retried by the client is charged once.
     */
    public static final String IDEMPOTENCY_KEY = UUID.randomUUID().toString();

    /**
     * The shop and token the constructor uses until changeShop is called with others.
     */
    private static final String DEFAULT_SHOP_DOMAIN = "demo-shop.myshopify.com";
    private static final String DEFAULT_ACCESS_TOKEN = "demo-storefront-token";
    /**
     * Upper bounds on how many addresses and order line items a single query asks for; a customer
     * with more than 250 of either gets only the first 250.
     */
    private static final int QUERY_LIMIT_ADDRESS_COUNT = 250;
    private static final int QUERY_LIMIT_ORDER_LINE_ITEM_COUNT = 250;

    /**
     * Replaced whole by changeShop. query and mutate read this field on each call, so every
     * request after a switch uses the new client.
     */
    private GraphClient mGraphClient;

    public GraphClientManager(Context context) {
        // Builds the default client at once, so query and mutate never see a null client.
        changeShop(context, DEFAULT_SHOP_DOMAIN, DEFAULT_ACCESS_TOKEN);
    }

    public void changeShop(Context context, String shopDomain, String accessToken) {
        // The static domain is shared by every instance, so for any code that reads SHOP_DOMAIN
        // the most recent changeShop call wins.
        SHOP_DOMAIN = shopDomain;
        mGraphClient = GraphClient.builder(context).shopDomain(shopDomain).accessToken(accessToken).build();
    }

    private void query(Storefront.QueryRootQueryDefinition definition, GraphQueryCallBack callback) {
        // Wraps the root selection in a full query document and enqueues it asynchronously; the
        // callback receives either the answer or the failure.
        mGraphClient.queryGraph(Storefront.query(definition)).enqueue(callback);
    }

    private void mutate(Storefront.MutationQuery mutation, GraphMutationCallBack callback) {
        // Mutations arrive already built by ClientMutation, so they are enqueued as given.
        mGraphClient.mutateGraph(mutation).enqueue(callback);
    }

//region selections

    private static void imageFields(Storefront.ImageQuery image, int size) {
        // Asks the server for a transformed image scaled to fit a size by size box; a size of N
        // gives at most N by N pixels.
        image.transformedSrc(args -> args.maxWidth(size).maxHeight(size));
    }

    private static void variantFields(Storefront.ProductVariantQuery variant) {
        // Selects the variant fields the models read, together with a thumbnail-sized image and
        // the option name and value pairs that identify the variant.
        variant.title().price().compareAtPrice().sku().weight().weightUnit().availableForSale().currentlyNotInStock()
                .image(image -> imageFields(image, DataManager.THUMBNAIL_IMAGE_SIZE))
                .selectedOptions(option -> option.name().value());
    }

    private static void productFields(Storefront.ProductQuery product, boolean lightImages, boolean lightVariants) {
        DataManager dataManager = DataManager.getInstance();
        // lightImages and lightVariants change only how many images and variants DataManager
        // allows per product. The selected fields stay the same, and each image is fetched at full
        // size.
        product.title().descriptionHtml().publishedAt().updatedAt().availableForSale().tags().onlineStoreUrl()
                .images(args -> args.first(dataManager.getImageQueryLimit(lightImages)),
                        images -> images.edges(edge -> edge.node(image -> imageFields(image, DataManager.FULL_IMAGE_IMAGE_SIZE))))
                .variants(args -> args.first(dataManager.getVariantQueryLimit(lightVariants)),
                        variants -> variants.edges(edge -> edge.node(GraphClientManager::variantFields)));
    }

    private static void productPage(Storefront.ConnectionQuery<Storefront.ProductQuery> products, boolean lightImages, boolean lightVariants) {
        // Each edge's cursor is selected so the last one can be passed back as after to fetch the
        // next page, and hasNextPage tells whether another page exists.
        products.edges(edge -> edge.cursor().node(product -> productFields(product, lightImages, lightVariants)))
                .pageInfo(page -> page.hasNextPage());
    }

    /**
     * A collection as SingleCollectionModel reads it: the title under the "collection" alias, and
     * the first page of its products.
     */
    private static void collectionFields(Storefront.CollectionQuery collection, int productCount, boolean light) {
        // Products here are always fetched with light images. light limits only their variants,
        // and productCount sets the page size.
        collection.withAlias("collection").title().updatedAt()
                .image(image -> imageFields(image, DataManager.THUMBNAIL_IMAGE_SIZE))
                .products(args -> args.first(productCount), products -> productPage(products, true, light));
    }

    private static void addressFields(Storefront.MailingAddressQuery address) {
        // The same address fields serve saved addresses, the default address and order shipping
        // addresses, so a model sees one shape whichever of them it reads.
        address.firstName().lastName().name().phone().company().address1().address2().city().province()
                .country().countryCode().zip();
    }

//endregion

//region shop, collections and products

    public void getShop(GraphQueryCallBack callback) {
        // Reads the shop's name, currency, country and its two policies in a single request.
        query(root -> root.shop(shop -> shop.name().description()
                .paymentSettings(settings -> settings.currencyCode().countryCode())
                .privacyPolicy(policy -> policy.title().url())
                .termsOfService(policy -> policy.title().url())), callback);
    }

    public void getCollections(String cursor, GraphQueryCallBack callback) {
        DataManager dataManager = DataManager.getInstance();
        // Pages through all collections, with cursor taken from the last edge of the previous
        // page. Every nested product list is light in both images and variants.
        query(root -> root.collections(args -> args.first(dataManager.getCollectonQueryLimit()).after(cursor),
                collections -> collections.edges(edge -> edge.cursor().node(collection -> collection
                        .title().updatedAt()
                        .image(image -> imageFields(image, DataManager.THUMBNAIL_IMAGE_SIZE))
                        .products(args -> args.first(dataManager.getProductQueryLimit(true)),
                                products -> productPage(products, true, true))))
                        .pageInfo(page -> page.hasNextPage())), callback);
    }

    public void getCollections(List<ID> ids, GraphQueryCallBack callback) {
        // Uses the non-light product limit, where getCollectionsAsLight uses the light one.
        int productCount = DataManager.getInstance().getProductQueryLimit(false);
        query(root -> root.nodes(ids, node -> node.onCollection(collection -> collectionFields(collection, productCount, false))), callback);
    }

    public void getCollectionsAsLight(List<ID> ids, GraphQueryCallBack callback) {
        // The same query as getCollections(List), but with the light product limit and light
        // variants.
        int productCount = DataManager.getInstance().getProductQueryLimit(true);
        query(root -> root.nodes(ids, node -> node.onCollection(collection -> collectionFields(collection, productCount, true))), callback);
    }

    /**
     * Only an image is needed per collection: its own, or its first product's.
     */
    public void getCollectionProductForMenu(List<ID> ids, GraphQueryCallBack callback) {
        // A page size of 1 with light variants keeps each collection's answer down to that single
        // product.
        query(root -> root.nodes(ids, node -> node.onCollection(collection -> collectionFields(collection, 1, true))), callback);
    }

    public void getProducts(ID collectionId, String cursor, GraphQueryCallBack callback) {
        int productCount = DataManager.getInstance().getProductQueryLimit(false);
        // Pages one collection's products after cursor with no sort key; only getProductsWithSort
        // adds one.
        query(root -> root.node(collectionId, node -> node.onCollection(collection -> collection
                .products(args -> args.first(productCount).after(cursor), products -> productPage(products, true, false)))), callback);
    }

    public void getProductsWithSort(CommonUtils.CoollectionSortType sortType, ID collectionId, String cursor, GraphQueryCallBack callback) {
        int productCount = DataManager.getInstance().getProductQueryLimit(false);
        query(root -> root.node(collectionId, node -> node.onCollection(collection -> collection
                .products(args -> sort(args.first(productCount).after(cursor), sortType),
                        products -> productPage(products, true, false)))), callback);
    }

    private static void sort(Storefront.Args args, CommonUtils.CoollectionSortType sortType) {
        // Descending orders reuse the ascending key with reverse: priceHighToLow is PRICE
        // reversed, and newToOld is CREATED reversed. Any other type falls back to the
        // collection's default order, and a null sortType throws before any case is reached.
        switch (sortType) {
            case priceLowToHigh: args.sortKey(Storefront.ProductCollectionSortKeys.PRICE); break;
            case priceHighToLow: args.sortKey(Storefront.ProductCollectionSortKeys.PRICE).reverse(true); break;
            case titleAToZ: args.sortKey(Storefront.ProductCollectionSortKeys.TITLE); break;
            case titleZToA: args.sortKey(Storefront.ProductCollectionSortKeys.TITLE).reverse(true); break;
            case newToOld: args.sortKey(Storefront.ProductCollectionSortKeys.CREATED).reverse(true); break;
            case oldToNew: args.sortKey(Storefront.ProductCollectionSortKeys.CREATED); break;
            default: args.sortKey(Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT); break;
        }
    }

    public void getProducts(List<ID> productIds, GraphQueryCallBack callback) {
        // Fetches several products by id, with light images and the full variant limit.
        query(root -> root.nodes(productIds, node -> node.onProduct(product -> productFields(product, true, false))), callback);
    }

    public void getProduct(ID productId, GraphQueryCallBack callback) {
        // The only call in this class that asks for the full image limit.
        query(root -> root.node(productId, node -> node.onProduct(product -> productFields(product, false, false))), callback);
    }

    /**
     * Quick add's product: light images, but every variant, so that its options can be chosen.
     */
    public void getProductAsLight(ID productId, GraphQueryCallBack callback) {
        // Selects the same fields per product as getProducts(List) does.
        query(root -> root.node(productId, node -> node.onProduct(product -> productFields(product, true, false))), callback);
    }

    /**
     * The cart's variants again, with their product's id and title.
     */
    public void getProductVariantForLatestCart(List<ID> variantIds, GraphQueryCallBack callback) {
        // Selects the shared variant fields first, then adds the parent product's title, all in
        // one selection per node.
        query(root -> root.nodes(variantIds, node -> node.onProductVariant(variant -> {
            variantFields(variant);
            variant.product(product -> product.title());
        })), callback);
    }

    public void searchProducts(String criteria, String cursor, GraphQueryCallBack callback) {
        int productCount = DataManager.getInstance().getSearchProductQueryLimit();
        // Searches the shop's products with criteria as the storefront query string, paged like
        // the collection lists.
        query(root -> root.shop(shop -> shop.products(args -> args.first(productCount).after(cursor).query(criteria),
                products -> productPage(products, true, false))), callback);
    }

    public void fetchProductRecommendation(ID productId, GraphQueryCallBack callback) {
        // Recommendations for one product, each selected like a list product with light images.
        query(root -> root.productRecommendations(productId, product -> productFields(product, true, false)), callback);
    }

//endregion

//region customer

    public void getUserDetails(String accessToken, GraphQueryCallBack callback) {
        // One request reads the profile, the default address and up to 250 saved addresses.
        // accessToken is a customer access token, not the storefront token.
        query(root -> root.customer(accessToken, customer -> customer.id().email().firstName().lastName()
                .displayName().phone().acceptsMarketing()
                .defaultAddress(GraphClientManager::addressFields)
                .addresses(args -> args.first(QUERY_LIMIT_ADDRESS_COUNT),
                        addresses -> addresses.edges(edge -> edge.node(GraphClientManager::addressFields)))), callback);
    }

    public void getUserAddresses(String accessToken, GraphQueryCallBack callback) {
        // The same address selection as getUserDetails but without the profile fields, so the
        // address list can be refreshed on its own.
        query(root -> root.customer(accessToken, customer -> customer
                .defaultAddress(GraphClientManager::addressFields)
                .addresses(args -> args.first(QUERY_LIMIT_ADDRESS_COUNT),
                        addresses -> addresses.edges(edge -> edge.node(GraphClientManager::addressFields)))), callback);
    }

    public void getCustomerOrders(String accessToken, String cursor, GraphQueryCallBack callback) {
        // Pages the customer's orders, QUERY_LIMIT_ORDER_COUNT per page. Each order brings its
        // totals, its shipping address and up to 250 line items, each with its variant's thumbnail
        // and options.
        query(root -> root.customer(accessToken, customer -> customer.orders(
                args -> args.first(DataManager.QUERY_LIMIT_ORDER_COUNT).after(cursor),
                orders -> orders.edges(edge -> edge.cursor().node(order -> order.orderNumber().currencyCode().phone()
                        .totalPrice().subtotalPrice().totalRefunded().totalShippingPrice().totalTax()
                        .processedAt().customerUrl().statusUrl()
                        .shippingAddress(GraphClientManager::addressFields)
                        .lineItems(args -> args.first(QUERY_LIMIT_ORDER_LINE_ITEM_COUNT),
                                lines -> lines.edges(line -> line.node(item -> item.title().quantity()
                                        .variant(variant -> variant.image(image -> imageFields(image, DataManager.THUMBNAIL_IMAGE_SIZE))
                                                .selectedOptions(option -> option.name().value())))))))
                        .pageInfo(page -> page.hasNextPage()))), callback);
    }

    public void login(String email, String password, GraphMutationCallBack callback) {
        // Trades an email and password for a customer access token, which the callback reads from
        // the answer.
        mutate(ClientMutation.mutationForLoginUser(new Storefront.CustomerAccessTokenCreateInput(email, password)), callback);
    }

    public void register(String firstName, String lastName, String email, String password, boolean acceptsMarketing, GraphMutationCallBack callback) {
        // The input's constructor requires the email and password; the name and marketing choice
        // are set on it afterwards.
        Storefront.CustomerCreateInput input = new Storefront.CustomerCreateInput(email, password)
                .setFirstName(firstName).setLastName(lastName).setAcceptsMarketing(acceptsMarketing);
        mutate(ClientMutation.mutationForCreateUser(input), callback);
    }

    public void resetUserPassword(String email, GraphMutationCallBack callback) {
        mutate(ClientMutation.mutationForRecoverPassword(email), callback);
    }

    public void createUserAddress(String firstName, String lastName, String company, String address1, String address2,
                                  String city, String province, String country, String phone, String zip,
                                  GraphMutationCallBack callback) {
        // Every address mutation uses the access token stored in CurrentUser, so it needs one to
        // be present. ClientMutation takes phone and company ahead of the address lines.
        mutate(ClientMutation.mutationForCreateAddress(CurrentUser.getInstance().getAccessToken(), firstName, lastName,
                phone, company, address1, address2, city, province, country, zip), callback);
    }

    /**
     * Takes address2, city and address1 in the order that DataManager.updateUserDetails passes them.
     */
    public void updateUserAddress(String addressId, String firstName, String lastName, String company, String address2,
                                  String city, String address1, String province, String country, String phone, String zip,
                                  GraphMutationCallBack callback) {
        // Passes the values in the order ClientMutation.mutationForUpdateAddress takes them, with
        // zip ahead of country, unlike the create call.
        mutate(ClientMutation.mutationForUpdateAddress(CurrentUser.getInstance().getAccessToken(), addressId, firstName,
                lastName, phone, company, address1, address2, city, province, zip, country), callback);
    }

    public void updateUserDefaultAddress(ID addressId, GraphMutationCallBack callback) {
        mutate(ClientMutation.mutationForUpdateBillingAddress(CurrentUser.getInstance().getAccessToken(), addressId), callback);
    }

//endregion

//region checkout

    /**
     * A checkout of the current cart, for the current user's email (none for a guest who has not
     * given one yet).
     */
    public void createCheckout(GraphMutationCallBack callback) {
        mutate(ClientMutation.mutationForCreateCheckout(CurrentUser.getInstance().getEmail()), callback);
    }

    public void updateCheckoutEmail(ID checkoutId, String email, GraphMutationCallBack callback) {
        mutate(ClientMutation.createUpdateCheckoutEmail(checkoutId.toString(), email), callback);
    }

    /**
     * An address that carries only a country code (as Google Pay gives it) sends the code as its
     * country.
     */
    public void updateCheckoutAddress(ID checkoutId, Storefront.MailingAddress address, GraphMutationCallBack callback) {
        String country = address.getCountry() != null ? address.getCountry() : address.getCountryCode();
        mutate(ClientMutation.createUpdateCheckoutAddress(checkoutId.toString(), address.getAddress1(), address.getAddress2(),
                address.getFirstName(), address.getLastName(), address.getPhone(), address.getZip(), address.getCity(),
                country, address.getProvince()), callback);
    }

    public void applyDiscountCode(String checkoutId, String discountCode, GraphMutationCallBack callback) {
        // Takes the checkout id already as a string, while the other checkout mutations take an ID
        // and convert it.
        mutate(ClientMutation.mutationForApplyingDiscountCode(checkoutId, discountCode), callback);
    }

    /**
     * Completes the current checkout with the payment token: a card's vault id or a Google Pay
     * token; both go through the card completion that ClientMutation builds.
     */
    public void placeOrder(String paymentToken, PaymentType paymentType, GraphMutationCallBack callback) {
        mutate(ClientMutation.createCreditCardOrder(paymentToken), callback);
    }

//endregion
}
