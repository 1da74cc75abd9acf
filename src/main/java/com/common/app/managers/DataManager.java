/*
 * Connects the app's screens to two remote back ends: Shopify Storefront GraphQL calls made
 * through the inherited mClientManager, and Firestore documents read through the db field. Most
 * public methods send one request, or a short chain of dependent requests. They turn the response
 * into app models, store those in the DataManagerHelper singleton or in CurrentUser, and report a
 * result code or message through the caller's callback. Checkout state lives in mCheckout and
 * mBillingAddress and is replaced after successful mutations, usually followed by notifyObservers.
 * Firestore UX blocks are read into an all-pages list, then filtered by section index into the
 * current page's block list.
 */
package com.common.app.managers;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.common.app.PrileTorApp;
import com.common.app.R;
import com.common.app.managers.interfaces.BaseCallback;
import com.common.app.managers.interfaces.CheckOutCallback;
import com.common.app.managers.interfaces.GraphMutationCallBack;
import com.common.app.managers.interfaces.GraphQueryCallBack;
import com.common.app.managers.interfaces.OnQueryProductVariantsListener;
import com.common.app.managers.interfaces.OnQueryProductsListener;
import com.common.app.managers.types.PaymentType;
import com.common.app.model.CollectionModel;
import com.common.app.model.CurrentUser;
import com.common.app.model.OrderModel;
import com.common.app.model.ProductModel;
import com.common.app.model.SingleCollectionModel;
import com.common.app.model.SingleProductModel;
import com.common.app.repository.NotificationManager;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.repository.SettingManager;
import com.common.app.repository.model.Notification;
import com.common.app.service.PreviewShopSearchCompleteListener;
import com.common.app.ui.block.callback.BaseMultiCallback;
import com.common.app.ui.block.callback.FirebaseCallBack;
import com.common.app.ui.block.model.BasicBlock;
import com.common.app.ui.block.model.CollectionBannerBlock;
import com.common.app.ui.block.model.CollectionBlock;
import com.common.app.ui.block.model.CollectionListBlock;
import com.common.app.ui.block.model.CountDownBannerBlock;
import com.common.app.ui.block.model.CustomBannerBlock;
import com.common.app.ui.block.model.ProductBlock;
import com.common.app.ui.block.model.PromoCodeBlock;
import com.common.app.ui.block.model.SlideShowBlock;
import com.common.app.ui.menu.MenuFirebaseCallBack;
import com.common.app.ui.menu.MenuItemModel;
import com.common.app.ui.menu.OnShopifyMenuCallback;
import com.common.app.utils.CommonUtils;
import com.google.android.gms.identity.intents.model.UserAddress;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.CardInfo;
import com.google.android.gms.wallet.PaymentData;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.Source;
import com.priletor.common.CommonConstants;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;
import com.shopify.buy3.GraphError;
import com.shopify.buy3.GraphResponse;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

/**
 * A final singleton. The only instance is built eagerly in INSTANCE, and the constructor is
 * private, so every screen shares one checkout, one billing address and one Firestore handle.
 */
public final class DataManager extends AbsManager {

    public static final String NO_IMAGE_PLACEHOLDER_URL = "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/common%2Fplaceholder%2Fno_image.png?alt=media&token=YOUR_STORAGE_TOKEN";
    /**
     * Page sizes for Shopify queries. The limit getters at the end of the class return these
     * values and pick the light-mode value when asked. For example, a product query takes 6 items
     * in light mode and 24 otherwise.
     */
    public static final int QUERY_LIMIT_COLLETION_COUNT = 24;
    public static final int QUERY_LIMIT_IMAGE_COUNT = 250;
    public static final int QUERY_LIMIT_IMAGE_LIGHT_MODE_COUNT = 1;
    public static final int QUERY_LIMIT_ORDER_COUNT = 24;
    public static final int QUERY_LIMIT_PRODUCT_COUNT = 24;
    public static final int QUERY_LIMIT_PRODUCT_LIGHT_MODE_COUNT = 6;
    public static final int QUERY_LIMIT_SEARCH_PRODUCT_COUNT = 24;
    public static final int QUERY_LIMIT_VARIANT_LIGHT_MODE_COUNT = 1;
    public static final int QUERY_LIMIT_VARIANT_MAX_COUNT = 250;
    public static final int SCREEN_WIDTH_SIZE = 450;

    //라이트 이미지 모드에서는 이미지 품질 배율을 낮춘다.
    public static final int QUERY_IMAGE_QUALITY_SCALE = DataManagerHelper.getInstance().isSupportLightImageMode() ? 1 : 2;
    /**
     * Image sizes come from the quality scale, which is fixed once when the class loads. With
     * light image mode the scale is 1, so thumbnails are 225 and full images 450. Otherwise the
     * scale is 2, giving 450 and 900. Switching light image mode later does not change these
     * constants.
     */
    public static final int THUMBNAIL_IMAGE_SIZE = QUERY_IMAGE_QUALITY_SCALE * 225;
    public static final int FULL_IMAGE_IMAGE_SIZE = QUERY_IMAGE_QUALITY_SCALE * 450;

    /**
     * Created during class initialization, so the constructor's Firestore lookup runs the first
     * time any code touches DataManager. getInstance therefore never returns null.
     */
    private static DataManager INSTANCE = new DataManager();

    /**
     * Billing address for the current checkout. Only updateBillingAddress sets it, and only
     * resetCheckout clears it. Placing an order leaves it in place.
     */
    private Storefront.MailingAddress mBillingAddress = null;
    /**
     * Latest checkout returned by Shopify. Each successful create, email or address mutation
     * replaces it. A completed Google Pay order sets it to null, and so does resetCheckout. Other
     * methods read its ID to chain further mutations.
     */
    private Storefront.Checkout mCheckout = null;
    /**
     * Monitor shared by getCheckout, getBillingAddress, updateBillingAddress and the response
     * handler of updateCheckoutAddress.
     */
    private final Object mLock = new Object();

    /**
     * Firestore handle used by every Firebase read below. It starts as the default app's instance,
     * and setDBInstance can swap in the instance of the app named second.
     */
    private FirebaseFirestore db = null;
    public ArrayList<ListenerRegistration> listenerContainer = new ArrayList<>();

    /**
     * 메인 DB 연결이 필요하면 second라는 이름의 Firebase App으로 Firestore 인스턴스를 설정한다.
     */
    public void setDBInstance() {

        // The helper's flag picks the path: true binds db to a Firebase app named second, built
        // from project settings; false binds it to the default app.
        boolean supportSeparateMode = DataManagerHelper.getInstance().needToConnectMainDb();
        if (supportSeparateMode) {

            FirebaseApp secondApp = null;

            //1. second라는 이름을 가진 Firebase App이 있는 지 확인해본다.
            List<FirebaseApp> firebaseApps = FirebaseApp.getApps(PrileTorApp.getAppContext());
            // FirebaseApp.getApps lists the apps already initialized in this process. Checking for
            // the name first matters because initializing a second app under an existing name
            // makes the Firebase SDK throw IllegalStateException.
            if (!firebaseApps.isEmpty()) {
                for (FirebaseApp firebaseApp : firebaseApps) {
                    // App names are unique within the SDK, so at most one entry can match. The
                    // loop keeps scanning but can only assign once.
                    if (firebaseApp.getName().equals("second")) secondApp = firebaseApp;
                }
            }

            //2. second라는 이름을 가진 Firebase App이 없다면, App을 하나 만들어서 second라는 이름으로 부여한다.
            if (ObjectUtil.isNull(secondApp)) {
                // The options take the application id from string resources and the database url
                // and project id from CommonConstants. The project id decides which Firestore
                // project the second instance reads from.
                FirebaseOptions options = new FirebaseOptions.Builder()
                        .setApplicationId(PrileTorApp.getAppContext().getResources().getString(R.string.google_app_id))
                        .setDatabaseUrl(CommonConstants.getFirebaseDbUrl())
                        .setApiKey("randomstring").setProjectId(CommonConstants.getFirebaseProjectId()).build();
                FirebaseApp.initializeApp(PrileTorApp.getAppContext(), options, "second");
                // Looked up by name right after registration. It is the same app that
                // initializeApp just registered.
                secondApp = FirebaseApp.getInstance("second");
            }

            // Replacing db affects only reads issued after this call. Snapshot listeners already
            // attached to the previous instance stay with it.
            db = FirebaseFirestore.getInstance(secondApp);

        } else {

            db = FirebaseFirestore.getInstance();
        }
    }


    /**
     * Returns the shared instance; all callers see the same checkout and database state.
     */
    public static DataManager getInstance() {
        return INSTANCE;
    }

    /**
     * Binds db to the default Firebase app. FirebaseFirestore.getInstance throws when no default
     * app exists, so Firebase must be initialized before this class is first used.
     */
    private DataManager() {
        db = FirebaseFirestore.getInstance();
    }

//region Login Page Implementation

    public void resetPassword(String email, final BaseCallback callback) {
        // Sends Shopify's customer recover mutation for the email. The callback gets 200 only when
        // there are no GraphQL errors, the data is present and the payload holds no user errors.
        // Otherwise it gets the first message found.
        mClientManager.resetUserPassword(email, new GraphMutationCallBack() {
            @Override
            public void onResponse( GraphResponse<Storefront.Mutation> response ) {
                // Only the first GraphQL error message reaches the caller; any further errors are
                // dropped.
                if (response.getHasErrors()) {
                    callOnFailure(callback,  response.getErrors().get(0).message());
                } else {
                    if (response.getData() == null) {
                        callOnFailure(callback, "Data is null");
                        return;
                    }
                    Storefront.CustomerRecoverPayload responseData = response.getData().getCustomerRecover();
                    // User errors arrive inside the payload rather than as GraphQL errors, so a
                    // response without GraphQL errors can still fail here.
                    if (responseData.getUserErrors().size() != 0) {
                        callOnFailure(callback, responseData.getUserErrors().get(0).getMessage());
                    } else {
                        // 200 is the fixed success code that BaseCallback users across this class
                        // expect.
                        callOnResponse(callback, 200);
                    }
                }
            }

            @Override

            public void onFailure(GraphError error) {
                // Transport or parsing failures from the client land here instead of in
                // onResponse.
                callOnFailure(callback,  error.getLocalizedMessage());
            }
        });
    }

    /**
     * Turns Firestore's local persistence on or off for the current db. Firestore accepts settings
     * only before any other use of the instance, so this has to run before the first read or
     * listener. It also applies only to the instance held at the time of the call.
     */
    public void supportOfflineFireSotreMode(boolean support) {

        FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder()
                .setPersistenceEnabled(support)
                .build();
        db.setFirestoreSettings(settings);
    }

    /**
     * 현재 상점에 대한 상점 정보를 요청한다.
     */
    public void requestShop(final BaseCallback callback) {
        // Fetches the shop object and stores it in DataManagerHelper. The getShopName,
        // getShopCurrency and similar getters below read that stored shop, so this request has to
        // succeed first.
        mClientManager.getShop(new GraphQueryCallBack() {
            @Override
            public void onResponse(GraphResponse<Storefront.QueryRoot> response) {
                // Any GraphQL error gives one fixed message; the server's own text is not passed
                // on.
                if (response.getHasErrors()) {
                    callOnFailure(callback,"Response: Errors retrieving shop");
                    return;
                }
                Storefront.QueryRoot responseData = response.getData();
                if (responseData == null || responseData.getShop() == null) {
                    // Reached when data or the shop is missing even though the response did not
                    // flag errors.
                    callOnFailure(callback,"Response: " + response.getErrors().get(0).message());
                    return;
                }
                // The shop is stored before the callback runs, so code in the callback can already
                // use the shop getters.
                DataManagerHelper.getInstance().setShop(responseData.getShop());
                callOnResponse(callback, 200);
            }
            @Override
            public void onFailure(GraphError error) {
                callOnFailure(callback,  error.getLocalizedMessage());
            }
        });
    }

    /**
     * Two-step chain: first create a customer access token from the credentials, then fetch the
     * customer with that token. The callback gets 200 only after both steps succeed. Any failure
     * in either step ends with one failure call.
     */
    public void login(String email, String password, final BaseCallback callback, Context context) {
        mClientManager.login(email, password, new GraphMutationCallBack() {
            @Override
            public void onResponse( GraphResponse<Storefront.Mutation> response) {

                // GraphQL errors are checked before the data, so a response carrying both reports
                // the error.
                if (response.getHasErrors()) {
                    callOnFailure(callback, response.getErrors().get(0).message());
                    return;
                }
                Storefront.Mutation responseData = response.getData();
                if (ObjectUtil.isNull(responseData)) {
                    callOnFailure(callback, "Error logging in");
                    return;
                }
                // The token payload can be null even when the mutation data exists, so it is
                // checked separately.
                Storefront.CustomerAccessTokenCreatePayload payload = responseData.getCustomerAccessTokenCreate();

                if (ObjectUtil.isNull(payload)) {
                    callOnFailure(callback, "An unknown error occurred while trying to sign in");
                    return;
                }

                // Wrong credentials and similar problems come back as user errors in the payload,
                // not as GraphQL errors, so both kinds are checked.
                List<Storefront.UserError> userErrors = payload.getUserErrors();
                if (ObjectUtil.isNotEmpty(userErrors)) {
                    callOnFailure(callback, userErrors.get(0).getMessage());
                    return;
                }

                Storefront.CustomerAccessToken customerAccessToken = payload.getCustomerAccessToken();
                // The new token is handed to CurrentUser before the details request starts. That
                // state change therefore stays even when the second step fails.
                CurrentUser.getInstance(customerAccessToken);

                // The nested query uses the same outer callback, so the caller sees a single
                // result for the whole login.
                mClientManager.getUserDetails(customerAccessToken.getAccessToken(), new GraphQueryCallBack() {
                    @Override
                    public void onResponse( GraphResponse<Storefront.QueryRoot> response) {
                        if (response.getHasErrors()) {
                            callOnFailure(callback,  response.getErrors().get(0).message());
                            return;
                        }
                        Storefront.QueryRoot responseData = response.getData();
                        if (responseData == null || responseData.getCustomer() == null) {
                            callOnFailure(callback, "Error retrieving user data");
                            return;
                        }
                        // The fetched customer goes to CurrentUser before success is reported, so
                        // screens opened from the callback see the filled-in user.
                        CurrentUser.getInstance(responseData.getCustomer());
                        callOnResponse(callback, 200);

                    }
                    @Override
                    public void onFailure(GraphError error) {
                        callOnFailure(callback,  error.getLocalizedMessage());
                        // Details failures are logged as well as reported; token failures in the
                        // outer handler are only reported.
                        NLogger.e(error);
                    }

                });
            }
            @Override
            public void onFailure(GraphError error) {
                callOnFailure(callback,  error.getLocalizedMessage());
            }
        });
    }

    /**
     * 회원가입을 요청한다.
     * @param callback callBack interface
     */
    public void register(String fName, String lName, String email, String password, boolean acceptsMarketing, final BaseCallback callback) {
        // Creates a Shopify customer. Unlike login, results go straight to callback, and no token
        // is created, so the new account is not signed in by this method.
        mClientManager.register(fName, lName, email, password, acceptsMarketing, new GraphMutationCallBack() {
            @Override
            public void onResponse( GraphResponse<Storefront.Mutation> response) {
                if (response.getHasErrors()) {
                    // GraphQL errors get a "Response: " prefix. User errors from the payload are
                    // passed on without it.
                    callback.onFailure("Response: " + response.getErrors().get(0).message());
                    return;
                }

                if (response.getData() == null || response.getData().getCustomerCreate() == null) {
                    callback.onFailure("Error creating user");
                    return;
                }

                Storefront.CustomerCreatePayload responseData = response.getData().getCustomerCreate();
                // The list is null-checked before its size, so a missing user error list counts as
                // success.
                if (responseData.getUserErrors() != null && responseData.getUserErrors().size() != 0) {
                    callback.onFailure(responseData.getUserErrors().get(0).getMessage());
                    return;
                }
                callback.onResponse(200);
            }
            @Override
            public void onFailure(GraphError error) {
                callback.onFailure(error.getLocalizedMessage());
            }
        });
    }

    /**
     * 현재 유저의 상세 정보를 요청한다.
     * @param callback callBack interface
     */
    public void userDetails(final BaseCallback callback) {
        // Refreshes the signed-in customer with the token CurrentUser already holds. It therefore
        // assumes a login has already stored a token.
        mClientManager.getUserDetails(CurrentUser.getInstance().getAccessToken(), new GraphQueryCallBack() {
            @Override
            public void onResponse( GraphResponse<Storefront.QueryRoot> response) {
                if (response.getHasErrors()) {
                    callback.onFailure(response.getErrors().get(0).message());

                } else {
                    if (response.getData() == null || response.getData().getCustomer() == null) {
                        callback.onFailure("Error retrieving user details");
                    } else {
                        // On success the fetched customer is handed to CurrentUser before the
                        // callback runs.
                        CurrentUser.getInstance(response.getData().getCustomer());
                        callback.onResponse(200);
                    }
                }
            }
            @Override
            public void onFailure(GraphError error) {
                // Failure text comes from getMessage, while most other failure paths in this class
                // use getLocalizedMessage.
                callback.onFailure(error.getMessage());
            }
        });
    }


    /**
     * 새 배송지를 생성하고, 필요하면 기본 배송지로 설정한다.
     */
    public void createUserAddress(String fName, String lName, String company, String address1, String address2, String city, String zip, String province, String country, String phone, boolean setDefault, final BaseCallback callback) {
        // Chain: create the address, add it to CurrentUser and, when setDefault is true, make it
        // the default. The callback fires exactly once, after the last step that runs. When
        // setDefault is false, 200 is reported right after the local add.
        mClientManager.createUserAddress(fName, lName, company, address1, address2, city, province, country, phone, zip, new GraphMutationCallBack() {
            @Override
            public void onResponse( GraphResponse<Storefront.Mutation> response) {
                if (response.getHasErrors()) {
                    callback.onFailure(response.getErrors().get(0).message());
                } else if (response.getData() == null) {
                    callback.onFailure( "Null body");
                } else {
                    Storefront.CustomerAddressCreatePayload responseData = response.getData().getCustomerAddressCreate();
                    // User errors end the flow before anything is stored locally.
                    if (responseData.getUserErrors().size() != 0) { callback.onFailure(responseData.getUserErrors().get(0).getMessage()); return; }
                    Storefront.MailingAddress address = responseData.getCustomerAddress();
                    if (address == null) {
                        callback.onFailure("Null address retrieved");
                        return;
                    }
                    // The address is added locally before the default update. If that update then
                    // fails, the new address stays in CurrentUser but is not marked default.
                    CurrentUser.getInstance().addAddress(address);
                    if (setDefault) {
                        // Passes the ID object returned for the created address, while
                        // updateDefaultAddress wraps a string id in a new ID.
                        mClientManager.updateUserDefaultAddress(address.getId(), new GraphMutationCallBack() {
                            @Override
                            public void onResponse( GraphResponse<Storefront.Mutation> response) {
                                if (response.getHasErrors()) {
                                    callback.onFailure(response.getErrors().get(0).message());
                                } else if (response.getData() == null) {
                                    callback.onFailure( "Data null");
                                } else {
                                    // This inner payload variable shadows the outer one of the
                                    // same name within this handler.
                                    Storefront.CustomerDefaultAddressUpdatePayload responseData = response.getData().getCustomerDefaultAddressUpdate();
                                    if (responseData.getUserErrors().size() != 0) {
                                        callback.onFailure(responseData.getUserErrors().get(0).getMessage());
                                        return;
                                    }
                                    Storefront.Customer customer = responseData.getCustomer();
                                    if(customer == null) {
                                        callback.onFailure("Customer is null");
                                        return;
                                    }
                                    // The default comes from the customer that the mutation
                                    // returned, not from the address created above, so CurrentUser
                                    // gets the server's view.
                                    Storefront.MailingAddress responseAddress = customer.getDefaultAddress();
                                    if (responseAddress == null) {
                                        callback.onFailure("Address is null");
                                        return;
                                    }
                                    CurrentUser.getInstance().setDefaultAddress(responseAddress);
                                    callback.onResponse(200);
                                }
                            }
                            @Override
                            public void onFailure(GraphError error) {
                                callback.onFailure(error.getLocalizedMessage());
                            }
                        });
                    } else {
                        // Without setDefault the chain ends here with 200.
                        callback.onResponse(200);
                    }
                }
            }
            @Override
            public void onFailure(GraphError error) {
                callback.onFailure(error.getLocalizedMessage());
            }
        });
    }

    /**
     * 현재 유져 디테일 업데이트
     */
    public void updateUserDetails(final String id, String fName, String lName, String company, String address1, String address2, String city, String zip, String province, String country, String phone, final boolean setDefault, final BaseCallback callback) {
        // A null or empty id fails at once, before any network call.
        if (id == null || id.isEmpty()) {
            callback.onFailure("Null Address ID");
            return;
        }
        mClientManager.updateUserAddress(id, fName, lName, company, address2, city, address1, province, country, phone, zip, new GraphMutationCallBack() {
            @Override
            public void onResponse( GraphResponse<Storefront.Mutation> response) {
                if (response.getHasErrors()) {
                    callback.onFailure(response.getErrors().get(0).message());
                } else if (response.getData() == null) {
                    callback.onFailure( "Null body");

                } else {
                    Storefront.CustomerAddressUpdatePayload responseData = response.getData().getCustomerAddressUpdate();
                    // The update counts as failed only when no address came back and a user error
                    // list exists. The first error message is what the caller sees.
                    if (responseData.getCustomerAddress() == null && responseData.getUserErrors() != null) {
                        callback.onFailure(responseData.getUserErrors().get(0).getMessage());
                    } else {
                        Storefront.MailingAddress address = responseData.getCustomerAddress();
                        // The local copy stored under this id is replaced with the server's
                        // address before any change to the default.
                        CurrentUser.getInstance().updateAddress(id, address);

                        // With setDefault the update is followed by making this address the
                        // default, and the caller's result is the result of that second call.
                        if (!setDefault) {
                            callback.onResponse(200);
                            return;
                        }
                        // Delegates to updateDefaultAddress, so the caller's result is that of the
                        // default change and CurrentUser's default is set there.
                        updateDefaultAddress(id, new BaseCallback() {

                            @Override
                            public void onResponse(int responseCode) {
                                // The inner response code is not forwarded; success is always
                                // reported as 200.
                                callback.onResponse(200);
                            }
                            @Override
                            public void onFailure(String message) {
                                callback.onFailure(message);
                            }
                        });

                    }
                }
            }
            @Override
            public void onFailure(GraphError error) {
                callback.onFailure(error.getLocalizedMessage());
            }
        });

    }

    /**
     * 기본배송지 변경
     */
    public void updateDefaultAddress(String id, final BaseCallback callback) {
        // Wraps the string id in a Shopify ID and asks the server to make it the customer's
        // default address. On success the default read back from the returned customer is stored
        // in CurrentUser.
        mClientManager.updateUserDefaultAddress(new ID(id), new GraphMutationCallBack() {
            @Override
            public void onResponse( GraphResponse<Storefront.Mutation> response) {
                if (response.getHasErrors()) {
                    callback.onFailure(response.getErrors().get(0).message());
                    return;
                }
                if (response.getData() == null) {
                    callback.onFailure( "Null data");
                    return;
                }
                Storefront.CustomerDefaultAddressUpdatePayload responseData = response.getData().getCustomerDefaultAddressUpdate();
                // A missing payload is reported with its own message so the caller can tell it
                // apart from missing data.
                if (responseData == null) {
                    callback.onFailure("Null Payload");
                    return;
                }
                Storefront.MailingAddress address = responseData.getCustomer().getDefaultAddress();
                if (address == null) {
                    callback.onFailure("Null Address");
                    return;
                }
                // Stored before the callback, so callers refreshing an address list inside it see
                // the new default.
                CurrentUser.getInstance().setDefaultAddress(address);
                callback.onResponse(200);
            }
            @Override
            public void onFailure(GraphError error) {
                callback.onFailure(error.getLocalizedMessage());
            }
        });
    }

// ---------------

    /**
     * 현재 유저의 배송지 목록을 요청한다.
     */
    public void userAddresses(final BaseCallback callback) {
        // Fetches the address connection for the current token and hands it to CurrentUser. Each
        // null along the path data, customer, addresses ends the call with its own message.
        mClientManager.getUserAddresses(CurrentUser.getInstance().getAccessToken(), new GraphQueryCallBack() {
            @Override
            public void onResponse( GraphResponse<Storefront.QueryRoot> response) {
                if (response.getHasErrors()) {
                    callback.onFailure(response.getErrors().get(0).message());
                    return;
                }
                if (response.getData() == null) {
                    callback.onFailure("Null data");
                    return;
                }
                Storefront.Customer customer = response.getData().getCustomer();
                if (customer == null) {
                    callback.onFailure( "Null customer");
                    return;
                }
                Storefront.MailingAddressConnection addresses = customer.getAddresses();
                if (addresses  == null) {
                    callback.onFailure( "Addresses null");
                    return;
                }
                // CurrentUser is given the whole connection only after all nulls are ruled out.
                CurrentUser.getInstance().setAddresses(addresses);
                callback.onResponse(200);
            }
            @Override
            public void onFailure(GraphError error) {
                callback.onFailure(error.getLocalizedMessage());
            }
        });
    }

// ---------------- Checkout Flow ----------------//

// region CHECKOUT CREATION, UPDATE AND RETRIEVAL

    /**
     * 현재 로컬에 저장된 체크아웃 객체를 반환한다.
     */
    public Storefront.Checkout getCheckout(){

        // Read under mLock, which the response handler of updateCheckoutAddress also holds while
        // it writes.
        synchronized (mLock) {
            return mCheckout;
        }
    }


    /**
     * Clears the checkout, the billing address and the cart through DataManagerHelper. It does no
     * network call.
     */
    public void resetCheckout(){
        mCheckout = null;
        mBillingAddress = null;
        // An empty access token marks a guest, whose checkout email is cleared. A signed-in user's
        // email is kept.
        if (CurrentUser.getInstance().getAccessToken().isEmpty()) {
            CurrentUser.getInstance().setEmail(null);
        }
        DataManagerHelper.getInstance().resetCart();
    }


    /**
     * 체크아웃 객체를 생성한다.
     * <br/> 1.mCheckout Data Manger의 멤버변수에 저장한다.
     * <br/> 2. 결과 코드를 콜백을 통해 되돌린다.
     * @param callback callBack interface
     */
    public void createCheckout(final BaseCallback callback) {
        // Creates an empty checkout on the server and stores it in mCheckout. Callers should wait
        // for 200 before calling the update methods with getCheckout().getId().
        mClientManager.createCheckout(new GraphMutationCallBack() {
            @Override
            public void onResponse( GraphResponse<Storefront.Mutation> response) {
                if (response.getHasErrors()) {
                    callback.onFailure(response.getErrors().get(0).message());
                    NLogger.e("onResponse: CreateCheckout: " + response.getErrors().get(0).message());
                    return;
                }

                if (response.getData() == null) {
                    callback.onFailure("Null body");
                    return;
                }

                Storefront.CheckoutCreatePayload responseData = response.getData().getCheckoutCreate();
                // Errors of the create payload are read from its checkout user error list; the
                // first message is reported.
                List<Storefront.CheckoutUserError> userErrors = responseData.getCheckoutUserErrors();
                if (ObjectUtil.isNotEmpty(userErrors)) {
                    callback.onFailure(userErrors.get(0).getMessage());
                    return;
                }

                // mCheckout is set before the callback and observers run, so both see the new
                // checkout.
                mCheckout = responseData.getCheckout();
                callback.onResponse(200);
                // Observers are notified after the callback, so work done in the callback runs
                // first.
                notifyObservers();
            }

            @Override
            public void onFailure(GraphError error) {
                // Transport failures are logged with a tag before being reported.
                NLogger.e("onFailure: CreateCheckout: " + error.getLocalizedMessage());
                callback.onFailure( error.getLocalizedMessage());
            }
        });
    }

    /**
     * Google Pay 결제 데이터로 체크아웃을 생성하고, 배송지를 설정한 뒤 주문한다.
     * @param callback callBack interface
     */
    public void createCheckout(PaymentData paymentData, final BaseCallback callback) {

        //페이먼트 성공시 토큰에 대한 것
        String token = paymentData.getPaymentMethodToken().getToken() != null ? paymentData.getPaymentMethodToken().getToken() : "";

        //카드에 대한 정보
        CardInfo info = paymentData.getCardInfo();

        // Email and shipping address come from the Google Pay result. The email is stored on
        // CurrentUser before any request, so it stays even if the chain fails.
        String email = paymentData.getEmail();
        info.getBillingAddress();
        UserAddress shippingAddress = paymentData.getShippingAddress();

        CurrentUser.getInstance().setEmail(email);

        // Three-step chain: create a checkout, set its shipping address from Google Pay, then
        // complete it with the payment token. Each step starts only after the previous one
        // succeeds, and any failure ends the chain with one onFailure call.
        mClientManager.createCheckout(new GraphMutationCallBack() {
            @Override
            public void onResponse( GraphResponse<Storefront.Mutation> response) {
                if (response.getHasErrors()) {
                    callback.onFailure(response.getErrors().get(0).message());
                    return;
                }

                if (response.getData() == null) {
                    callback.onFailure("Null body");
                    return;
                }

                Storefront.CheckoutCreatePayload responseData = response.getData().getCheckoutCreate();
                List<Storefront.CheckoutUserError> userErrors = responseData.getCheckoutUserErrors();
                if (ObjectUtil.isNotEmpty(userErrors)) {
                    callback.onFailure(userErrors.get(0).getMessage());
                    return;
                }

                mCheckout = responseData.getCheckout();

                // Observers hear about the new checkout before the address step, so they can
                // briefly see a checkout without a shipping address.
                notifyObservers();

                //shipping address 변수 (공백이 없으면 이름 전체를 fName으로 쓴다)
                String shippingName = shippingAddress.getName();
                // The name is split at the first space. "A B C" gives fName "A" and lName "B C".
                // "A" gives fName "A" and an empty lName. A null name gives two empty strings.
                int spaceIndex = shippingName != null ? shippingName.indexOf(' ') : -1;
                String fName = shippingName != null ? (spaceIndex >= 0 ? shippingName.substring(0, spaceIndex) : shippingName) : "";
                String lName = shippingName != null && spaceIndex >= 0 ? shippingName.substring(spaceIndex + 1) : "";
                // Google Pay fields map onto Shopify fields: locality becomes city, administrative
                // area becomes province, and postal code becomes zip.
                Storefront.MailingAddress address = new Storefront.MailingAddress()
                        .setFirstName(fName)
                        .setLastName(lName)
                        .setPhone(shippingAddress.getPhoneNumber())
                        .setCompany(shippingAddress.getCompanyName())
                        .setAddress1(shippingAddress.getAddress1())
                        .setAddress2(shippingAddress.getAddress2())
                        .setCity(shippingAddress.getLocality())
                        .setCountryCode(shippingAddress.getCountryCode())
                        .setProvince(shippingAddress.getAdministrativeArea())
                        .setZip(shippingAddress.getPostalCode());

                // Uses the ID of the checkout stored just above, so this step always targets the
                // checkout this call created.
                mClientManager.updateCheckoutAddress(mCheckout.getId(), address, new GraphMutationCallBack() {
                    @Override
                    public void onResponse( GraphResponse<Storefront.Mutation> response) {
                        if (response.getHasErrors()) {
                            callback.onFailure(response.getErrors().get(0).message());
                            NLogger.e("onResponse: UpdateChkAdd: " + response.getErrors().get(0).message());
                            return;
                        }
                        if (response.getData() == null) {
                            callback.onFailure( "Null body");
                            return;
                        }
                        Storefront.CheckoutShippingAddressUpdatePayload responseData = response.getData().getCheckoutShippingAddressUpdate();
                        if(responseData.getUserErrors().size() != 0) {
                            callback.onFailure(responseData.getUserErrors().get(0).getMessage());
                            NLogger.e("onResponse: UpdateChkAdd: " + responseData.getUserErrors().get(0).getMessage());
                            return;
                        }
                        Storefront.Checkout checkout = responseData.getCheckout();
                        if (checkout == null) {
                            callback.onFailure( "Null checkout");
                            return;
                        }
                        // A returned checkout that still has no shipping address counts as a
                        // failure, and mCheckout keeps the checkout from the create step.
                        if (checkout.getShippingAddress() == null) {
                            callback.onFailure("Null address");
                            return;
                        }
                        // The address-bearing checkout replaces the one from the create step
                        // before the order is placed.
                        mCheckout = checkout;
                        notifyObservers();

                        // Completes the order with the Google Pay token. An empty string is sent
                        // when the token was null.
                        mClientManager.placeOrder(token, PaymentType.GOOGLE_PAY, new GraphMutationCallBack() {
                            @Override
                            public void onResponse( GraphResponse<Storefront.Mutation> response) {

                                if (response.getHasErrors()) {
                                    callback.onFailure(response.getErrors().get(0).message());
                                } else {
                                    // A completed order clears the checkout reference and the
                                    // cart. The billing address and stored email remain until
                                    // resetCheckout.
                                    mCheckout = null;
                                    DataManagerHelper.getInstance().resetCart();
                                    callback.onResponse(200);
                                }
                            }

                            @Override
                            public void onFailure(GraphError error) {
                                callback.onFailure(error.getLocalizedMessage());
                            }
                        });
                    }

                    @Override
                    public void onFailure(GraphError error) {
                        callback.onFailure(error.getLocalizedMessage());
                    }
                });
            }
            @Override
            public void onFailure(GraphError error) {
                callback.onFailure(error.getLocalizedMessage());
            }
        });
    }

    /**
     * Sets the email on an existing checkout. Success requires a returned checkout that carries a
     * non-null email; that checkout then replaces mCheckout and observers are notified.
     */
    public void updateCheckoutEmail(ID checkoutId, String email, final BaseCallback callback) {

        mClientManager.updateCheckoutEmail(checkoutId, email, new GraphMutationCallBack() {
            @Override
            public void onResponse( GraphResponse<Storefront.Mutation> response) {
                if (response.getHasErrors()) {
                    NLogger.e("onResponse: UpdateChkEmail: " + response.getErrors().get(0).message());
                    callback.onFailure(response.getErrors().get(0).message());
                    return;
                }

                if (response.getData() == null) {
                    callback.onFailure( "Null body");
                    return;
                }
                Storefront.CheckoutEmailUpdatePayload updatePayload = response.getData().getCheckoutEmailUpdate();
                Storefront.Checkout updateCheckout;
                // The first user error is both reported and logged.
                if(updatePayload.getUserErrors().size() != 0) {
                    callback.onFailure(updatePayload.getUserErrors().get(0).getMessage());
                    NLogger.e("onResponse: UpdateChkEmail: " + updatePayload.getUserErrors().get(0).getMessage());
                    return;
                } else {
                    updateCheckout = updatePayload.getCheckout();
                }
                if (updateCheckout == null) {
                    callback.onFailure("Null checkout");
                    return;
                }
                // Confirms the server actually kept an email before the returned checkout is
                // accepted.
                if (updateCheckout.getEmail() == null) {
                    callback.onFailure("Null email");
                    return;
                }

                mCheckout = updateCheckout;
                callback.onResponse(200);
                notifyObservers();
            }

            @Override
            public void onFailure(GraphError error) {
                NLogger.e("onFailure: UpdateChkEmail: " + error.getLocalizedMessage());
                callback.onFailure(error.getLocalizedMessage());
            }
        });
    }

    /**
     * Sets the shipping address on an existing checkout. Success requires a returned checkout with
     * a shipping address, which then replaces mCheckout.
     */
    public void updateCheckoutAddress(ID checkoutId, Storefront.MailingAddress address, final BaseCallback callback) {
        mClientManager.updateCheckoutAddress(checkoutId, address, new GraphMutationCallBack() {
            @Override
            public void onResponse( GraphResponse<Storefront.Mutation> response) {

                // All response handling, including the callback and notifyObservers, runs under
                // mLock. Threads calling getCheckout or getBillingAddress wait until it finishes.
                // Code on this same thread may call them freely because Java monitors are
                // reentrant.
                synchronized (mLock) {
                    if (response.getHasErrors()) {
                        callback.onFailure(response.getErrors().get(0).message());
                        NLogger.e("onResponse: UpdateChkAdd: " + response.getErrors().get(0).message());
                        return;
                    }

                    if (response.getData() == null) {
                        callback.onFailure( "Null body");
                        return;
                    }

                    Storefront.CheckoutShippingAddressUpdatePayload shippingPayload = response.getData().getCheckoutShippingAddressUpdate();
                    if (shippingPayload.getUserErrors().size() != 0) {
                        callback.onFailure(shippingPayload.getUserErrors().get(0).getMessage());
                        NLogger.e("onResponse: UpdateChkAdd: " + shippingPayload.getUserErrors().get(0).getMessage());
                        return;
                    }

                    Storefront.Checkout checkout = shippingPayload.getCheckout();
                    if (checkout == null) {
                        callback.onFailure("Null checkout");
                        return;
                    }

                    // A checkout returned without a shipping address is treated as failure and
                    // mCheckout stays unchanged.
                    if (checkout.getShippingAddress() == null) {
                        callback.onFailure("Null address");
                        return;
                    }

                    // Assigned inside the lock before the callback, so getCheckout from the
                    // callback returns this checkout.
                    mCheckout = checkout;
                    callback.onResponse(200);
                    notifyObservers();
                }
            }

            @Override
            public void onFailure(GraphError error) {
                callback.onFailure(error.getLocalizedMessage());
            }
        });
    }

//endregion

//region PROMO CODE APPLICATION

    //쿠폰에 대한 부분
    public void applyDiscountCode(String checkoutId, String discountCode, final CheckOutCallback callBack) {

        // Applies a discount code and hands the updated checkout to the caller. It does not
        // replace mCheckout, so the caller decides whether to keep it. Every failure calls
        // onFailure with no message, so the reason appears only in the log.
        mClientManager.applyDiscountCode(checkoutId, discountCode, new GraphMutationCallBack() {

            @Override public void onResponse( GraphResponse<Storefront.Mutation> response) {

                if (response.getHasErrors()) {
                    callBack.onFailure();
                    NLogger.e("onResponse: UpdateChkAdd: " + response.getErrors().get(0).message());
                    return;
                }

                Storefront.Mutation data = response.getData();
                if (data == null) {
                    callBack.onFailure();
                    return;
                }

                Storefront.CheckoutDiscountCodeApplyV2Payload payload = data.getCheckoutDiscountCodeApplyV2();
                List<Storefront.CheckoutUserError> checkoutUserErrors = payload.getCheckoutUserErrors();

                // Checkout user errors, such as a code the server rejects, count as failure even
                // though the request itself succeeded.
                if (ObjectUtil.isNotEmpty(checkoutUserErrors)) {
                    NLogger.e("onResponse: applyDiscountCode: " + checkoutUserErrors.get(0).getMessage());
                    callBack.onFailure();
                } else {
                    Storefront.Checkout resCheckout = payload.getCheckout();
                    // The payload's checkout is passed on as received, without a null check.
                    callBack.onResponse(resCheckout);
                }
            }

            @Override public void onFailure(GraphError error) {
                callBack.onFailure();
            }
        });
    }

//endregion

    // Set the billing address
    public void updateBillingAddress(Storefront.MailingAddress address, BaseCallback callback) {

        // Stores the address locally without any request. The callback therefore runs
        // synchronously with 200, before observers and on the caller's thread.
        synchronized (mLock) {
            mBillingAddress = address;
            callback.onResponse(200);
            notifyObservers();
        }
    }

    // Retrieve billing address
    public Storefront.MailingAddress getBillingAddress() {
        // Read under the same lock that updateBillingAddress holds while writing.
        synchronized (mLock) {
            return mBillingAddress;
        }
    }

    /**
     * 카드 결제로 주문을 완료한다.
     * @param callback callBack interface
     */
    public void placeOrder(String creditCard, final BaseCallback callback) {
        // Completes the checkout with a card value under CARD_PAYMENT. Success needs no GraphQL
        // errors, no payload user errors and no payment error message. Unlike the Google Pay path,
        // mCheckout and the cart are left as they are.
        mClientManager.placeOrder(creditCard, PaymentType.CARD_PAYMENT,new GraphMutationCallBack() {
            @Override
            public void onResponse( GraphResponse<Storefront.Mutation> response) {

                if (response.getHasErrors()) {
                    callback.onFailure(response.getErrors().get(0).message());
                    NLogger.e("onResponse: Order: " + response.getErrors().get(0).message());
                    return;
                }

                Storefront.Mutation mutation = response.getData();

                Storefront.CheckoutCompleteWithCreditCardPayload payload = null;

                // payload is assigned only when mutation exists; the null mutation case returns
                // just below.
                if (mutation != null) payload = mutation.getCheckoutCompleteWithCreditCard();

                if (mutation == null) {
                    callback.onFailure("Data is null");
                    return;
                }

                if (payload.getUserErrors().size() != 0) {
                    NLogger.e("onResponse: Order: " + payload.getUserErrors().get(0).getMessage());
                    callback.onFailure( payload.getUserErrors().get(0).getMessage());
                    return;
                }

                // The payment carries its own error text, so a mutation that returns a payment can
                // still be a failed payment.
                Storefront.Payment responsePayment = payload.getPayment();

                if (responsePayment.getErrorMessage() != null) {
                    callback.onFailure( responsePayment.getErrorMessage());
                    NLogger.e("onResponse: Order: " + responsePayment.getErrorMessage());
                    return;
                }

                // Not error, payment was successful.
                callback.onResponse(200);
            }
            @Override
            public void onFailure(GraphError error) {
                callback.onFailure(error.getLocalizedMessage());
            }
        });
    }

//endregion

// ----------------------------------------------------------------------------------------------//
//region Shop Featured Collections Page Implementation

    //catalog안의 제품들의 카테고리에 대한 정보들을 가져온다.
    public void collections(String cursor, final BaseCallback callback) {
        // Loads one page of collections after cursor, with preview products. The results fill
        // several DataManagerHelper indexes: the sorted collection list, the collection map, a
        // product list per collection and the product-by-id map.
        mClientManager.getCollections(cursor, new GraphQueryCallBack() {
            @Override
            public void onResponse( GraphResponse<Storefront.QueryRoot> response) {
                if (response.getHasErrors()) {
                    callback.onFailure(response.getErrors().get(0).message());
                } else {
                    //Storefront에서 받아오는 객체
                    Storefront.CollectionConnection collectionConnection = response.getData().getCollections();

                    NLogger.d("카탈로그 loading - 새로 가져온다.");

                    //받아온 카테고리들에 대한 정보들을 추출하여 담는다.
                    //여기서는 콜렉션에 대한 정보를 가지고 있는 콜렉션 리스트를 DataManagerHelper에 넣어주는 역할담당
                    for (Storefront.CollectionEdge collectionEdge : collectionConnection.getEdges()) {
                        // Each edge becomes a CollectionModel that carries its preview products.
                        CollectionModel collection = new CollectionModel(collectionEdge);
                        // Every collection on a page is passed with that page's single hasNextPage
                        // flag.
                        DataManagerHelper.getInstance().addCollectionModelIntoSortedCollections(collection, collectionConnection.getPageInfo().getHasNextPage());
                        DataManagerHelper.getInstance().addCollectionModelIntoCollections(collection);

                        // A product list is created for the collection before its preview products
                        // are added to it below.
                        DataManagerHelper.getInstance().createProductsListForCollectionId(collection.getID().toString());

                        //2.추출된 collection에 대한 products 정보를 가져와서 넣어준다.
                        for(ProductModel product : collection.getPreviewProducts()) {
                            DataManagerHelper.getInstance().getProductsByCollectionID(collection.getID().toString()).add(product);

                            //3.상품에 대한 아이디값과 상품을 담는다. -> 관계를 가진다 상품에 대한 모델을.
                            DataManagerHelper.getInstance().createProductsListByProductId(product.getID().toString(), product);
                        }
                    }
                    // 200 is reported after the whole page is indexed; an empty page still gives
                    // 200.
                    callback.onResponse(200);
                }
            }
            @Override
            public void onFailure(GraphError error) {
                callback.onFailure(error.getLocalizedMessage());
            }
        });
    }


    /**
     * collection의 아이디로부터 product들 가져올 때
     * @param collectionID     request collection ID
     * @param callback callBack interface
     */
    public void products(final String collectionID, String cursor, final boolean hasNext, final BaseCallback callback) {

        //1. 이미 데이터가 있다면 패스한다.
        if (!hasNext) {
            // Only a first-page request (hasNext false) can take this shortcut, and only when the
            // collection id is already in the collection map. The callback then gets 200 without a
            // request. The test checks the collection map, not whether products are cached.
            if (DataManagerHelper.getInstance().getCollections().containsKey(collectionID)) {
                callback.onResponse(200);
                return;
            }
        }

        // The string id is wrapped in a Shopify ID; cursor selects the page to fetch.
        mClientManager.getProducts(new ID(collectionID), cursor, new GraphQueryCallBack() {

            @Override
            public void onResponse( GraphResponse<Storefront.QueryRoot> response) {
                // On GraphQL errors nothing is stored, yet the callback still reports 200.
                // onFailure is used only for transport failures.
                if (!response.getHasErrors()) {

                    //0. 콜렉션 정보중에 상품들을 추출한다.
                    Storefront.Collection resultCollection = (Storefront.Collection) response.getData().getNode();
                    // A null node, as when no collection has this id, ends with 200 and no change.
                    if (ObjectUtil.isNull(resultCollection)) {
                        callback.onResponse(200);
                        return;
                    }
                    Storefront.ProductConnection productConnection = resultCollection.getProducts();

                    //1. 만일 새로 얻은 데이터라면 기존 데이터를 정제한다.
                    if (!hasNext) {
                        // The existing list is cleared. With no list yet, one is created before
                        // products are added.
                        if (DataManagerHelper.getInstance().getProductsByCollectionID(collectionID) != null) {
                            // A first page clears the collection's product list in place, or
                            // creates one when none exists, so earlier pages do not linger.
                            DataManagerHelper.getInstance().getProductsByCollectionID(collectionID).clear();
                        } else {
                            DataManagerHelper.getInstance().createProductsListForCollectionId(collectionID);
                        }
                        for (Storefront.ProductEdge edge : productConnection.getEdges()) {
                            // Each ProductModel carries the collection id and the page's
                            // hasNextPage flag.
                            DataManagerHelper.getInstance().getProductsByCollectionID(collectionID).add(new ProductModel(edge, collectionID, productConnection.getPageInfo().getHasNextPage()));
                        }

                    }
                    //2. 더보기 데이터라면 기존 리스트를 사용한다.
                    else {
                        // Load-more pages append to the existing list and also register each
                        // product in the product-by-id map, which the first-page branch does not
                        // do.
                        for (Storefront.ProductEdge edge : productConnection.getEdges()) {
                            DataManagerHelper.getInstance().createProductsListByProductId(edge.getNode().getId().toString(), new ProductModel(edge, collectionID, productConnection.getPageInfo().getHasNextPage()));
                            DataManagerHelper.getInstance().getProductsByCollectionID(collectionID).add(new ProductModel(edge, collectionID, productConnection.getPageInfo().getHasNextPage()));
                        }
                    }

                }

                // Runs for every onResponse outcome except the null-node return, which has already
                // reported 200.
                callback.onResponse(200);
            }



            @Override
            public void onFailure(GraphError error) {
                callback.onFailure(error.getLocalizedMessage());
            }
        });
    }


    /**
     * 상품을 재분류하여 가져온다.
     * @param collectionID     request collection ID
     * @param callback callBack interface
     */
    public void productsWithSort(CommonUtils.CoollectionSortType sortType, final String collectionID, String cursor, final boolean hasNext, final OnQueryProductsListener callback) {

        //1. 이미 데이터가 있다면 패스한다.
        if (!hasNext) {
            // Same shortcut as products, but the listener gets a null list. Callers must treat
            // null as "no new products".
            if (DataManagerHelper.getInstance().getCollections().containsKey(collectionID)) {
                callback.onResponse(200, null);
                return;
            }
        }

        // The sort type is passed to the client alongside the collection id and cursor.
        mClientManager.getProductsWithSort(sortType,new ID(collectionID), cursor, new GraphQueryCallBack() {

            @Override
            public void onResponse( GraphResponse<Storefront.QueryRoot> response) {

                // newProducts holds only this page's products, so the caller can append them
                // without rereading the cached list. It stays empty on GraphQL errors.
                ArrayList<ProductModel> newProducts = new ArrayList<ProductModel>();

                if (!response.getHasErrors()) {

                    //0. 콜렉션 정보중에 상품들을 추출한다.
                    Storefront.Collection resultCollection = (Storefront.Collection) response.getData().getNode();
                    if (ObjectUtil.isNull(resultCollection)) {
                        callback.onResponse(200, null);
                        return;
                    }
                    Storefront.ProductConnection productConnection = resultCollection.getProducts();

                    //1. 만일 새로 얻은 데이터라면 기존 데이터를 정제한다.
                    if (!hasNext) {
                        if (DataManagerHelper.getInstance().getProductsByCollectionID(collectionID) != null) {
                            DataManagerHelper.getInstance().getProductsByCollectionID(collectionID).clear();
                        } else {
                            DataManagerHelper.getInstance().createProductsListForCollectionId(collectionID);
                        }
                        for (Storefront.ProductEdge edge : productConnection.getEdges()) {
                            DataManagerHelper.getInstance().getProductsByCollectionID(collectionID).add(new ProductModel(edge, collectionID, productConnection.getPageInfo().getHasNextPage()));
                            // Separate ProductModel objects are built for the cache and for
                            // newProducts, so the two lists do not share instances.
                            newProducts.add(new ProductModel(edge, collectionID, productConnection.getPageInfo().getHasNextPage()));
                        }

                    }
                    //2. 더보기 데이터라면 기존 리스트를 사용한다.
                    else {
                        for (Storefront.ProductEdge edge : productConnection.getEdges()) {
                            DataManagerHelper.getInstance().createProductsListByProductId(edge.getNode().getId().toString(), new ProductModel(edge, collectionID, productConnection.getPageInfo().getHasNextPage()));
                            DataManagerHelper.getInstance().getProductsByCollectionID(collectionID).add(new ProductModel(edge, collectionID, productConnection.getPageInfo().getHasNextPage()));
                            newProducts.add(new ProductModel(edge, collectionID, productConnection.getPageInfo().getHasNextPage()));
                        }
                    }
                }
                // Reports 200 with this page's products even when GraphQL errors left the list
                // empty.
                callback.onResponse(200, newProducts);
            }

            @Override
            public void onFailure(GraphError error) {
                callback.onFailure(error.getLocalizedMessage());
            }
        });
    }

//endregion

// ----------------------------------------------------------------------------------------------//

//region Search Page Implementations

    public ArrayList<CollectionModel> getCollectionsBySearchCriteria(String criteria) {
        // Searches only products already cached per collection, by case-insensitive substring of
        // the title. For example, criteria "shirt" matches the title "T-Shirt Blue". Collections
        // with no match are left out. Each matching collection yields a new CollectionModel built
        // from the original and its matching products.
        ArrayList<CollectionModel> searchedCollections = new ArrayList<>();

        ArrayList<CollectionModel> allCollectionModels = getCollections();
        for (CollectionModel currentModel : allCollectionModels) {
            // Products are looked up by the collection's ID, keyed by its string form in the
            // helper.
            ArrayList<ProductModel> collectionProducts = getProducts(currentModel.getID());
            ArrayList<ProductModel> searchProducts = new ArrayList<>();

            for (ProductModel prod : collectionProducts) {
                String name = prod.getTitle();
                // Both title and criteria are lowercased with the default locale before contains;
                // an empty criteria matches every title.
                if (name.toLowerCase().contains(criteria.toLowerCase())) {
                    searchProducts.add(prod);
                }
            }

            // Only collections with at least one hit make it into the result.
            if (searchProducts.size() != 0) {
                searchedCollections.add(CollectionModel.buildCollection(currentModel, searchProducts));
            }
        }
        return searchedCollections;
    }

//endregion

// ----------------------------------------------------------------------------------------------//

//region Getters - Methods used by the view to get information about a particular POJO


    public String getShopName() {
        // The shop getters read the shop stored by requestShop, so they rely on that request
        // having succeeded.
        return DataManagerHelper.getInstance().getShop().getName();
    }

    public String getShopDescription() {
        return DataManagerHelper.getInstance().getShop().getDescription();
    }

    public String getShopCurrency() {
        return DataManagerHelper.getInstance().getShop().getCurrencyCode().toString();
    }

    public String getShopCountryCode() {
        return DataManagerHelper.getInstance().getShop().getCountryCode().toString();
    }

    /**
     * A custom symbol from settings takes priority. Otherwise java.util.Currency looks up the
     * symbol for the shop's ISO currency code in the default locale.
     */
    public String getShopCurrencySymbol() {

        if (DataManagerHelper.getInstance().isSupportCustomCurrencySymbol()) {
            return DataManagerHelper.getInstance().getCusomCurrencySymbol();
        } else {
            Currency currency = Currency.getInstance(getShopCurrency());
            // Where the locale has no symbol, Currency.getSymbol returns the code itself. For
            // Singapore dollars that is "SGD", which is shown as "$".
            if (currency.getSymbol().equals("SGD")) {
                return "$";
            } else {
                return currency.getSymbol();
            }
        }
    }

    public String getShopPrivacyUrl() {
        return DataManagerHelper.getInstance().getShop().getPrivacyPolicyUrl();
    }

    public String getShopTermsUrl() {
        return DataManagerHelper.getInstance().getShop().getTermsOfServiceUrl();
    }

    /**
     * The total is computed by DataManagerHelper; this only forwards it.
     */
    public double getProductsPrice() { return DataManagerHelper.getInstance().getProductsPrice(); }

    /**
     * Returns a new list copied from the map's values, so callers can change the list without
     * touching the cache. The order follows the map's iteration order.
     */
    public ArrayList<CollectionModel> getCollections() {
        ArrayList<CollectionModel> allCollections = new ArrayList<>();
        allCollections.addAll(DataManagerHelper.getInstance().getCollections().values());
        return allCollections;
    }

    public ArrayList<CollectionModel> getSortedCollections() {
        return DataManagerHelper.getInstance().getSortedCollections();
    }

    /**
     * Returns null when the collection id is not in the map.
     */
    public CollectionModel getCollectionByID(String collectionID) {
        return DataManagerHelper.getInstance().getCollections().get(collectionID);
    }


    /**
     * Collection lists are keyed by the string form of the ID.
     */
    public ArrayList<ProductModel> getProducts(ID collectionID) {
        return DataManagerHelper.getInstance().getProductsByCollectionID(collectionID.toString());
    }

    public ProductModel getProductByID(String productID) {
        return DataManagerHelper.getInstance().getProductByID(productID);
    }


//endregion

    // UX 관련
//region ux 관련 하여 Firebase

    /**
     * Notification History를 불려준다.
     * @param shopUrl
     * @param firebaseCallBack
     */
    public void loadNotificationHistory(final String shopUrl, final FirebaseCallBack firebaseCallBack) {

        //1. 콜렉션의 세트와 문서 명을 정한다.
        CollectionReference pushAlarmRef = db.collection(shopUrl).document("push").collection("history");

        //2. 기한에 대한 기획을 정한다.
        int notificationRecentDays = SettingIntegrationManager.newInstance().getNotificationRecentDays();
        // The window ends now and starts notificationRecentDays earlier at the same clock time.
        // With 7 days it covers the last seven calendar days up to this moment.
        Date currentDate = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(currentDate);
        // Days are subtracted through Calendar, so month and year boundaries are handled for any
        // positive count.
        c.add(Calendar.DATE, (-notificationRecentDays)); //n일전 구하기
        Date datePassedDays = c.getTime();

        //3. 업데이트 날짜순 & 전송되었고 유효한 알람만 가져오도록 한다.
        pushAlarmRef.orderBy("time", Query.Direction.DESCENDING)
                .whereEqualTo("sent", true)
                .whereEqualTo("valid", true)
                .whereLessThanOrEqualTo("time", currentDate)
                .whereGreaterThanOrEqualTo("time", datePassedDays).get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(Task<QuerySnapshot> task) {
                // A failed task or a null result gives one onFirebaseFailure with a fixed message;
                // the exception itself is not passed on. The equality filters plus the time range
                // need a matching composite index in Firestore, without which the task fails.
                if (task.isSuccessful() && task.getResult() != null) {

                    //push 컬렉션 내에 history에 있는 문서 객채를 알람 데이터 객채로 생성 변환한다.
                    List<Notification> list = task.getResult().toObjects(Notification.class);

                    // The whole result list goes to NotificationManager, empty or not, and 200
                    // follows.
                    NotificationManager.newInstance().setData(list);
                    firebaseCallBack.onFirebaseResponse(200);
                } else {
                    firebaseCallBack.onFirebaseFailure("error");
                }
            }
        });
    }

    /**
     * 쇼피파이 세팅정보를 불러온다.
     * @param shopUrl
     */
    public void read_shopify_setting(final String shopUrl) {


        //1. 콜렉션의 세트와 문서 명을 정한다.
        DocumentReference docRef = db.collection(shopUrl).document("settings");
        // Registers a live listener on the settings document. It fires once with the current state
        // and again on every change. The registration is not stored, so each call adds another
        // listener that stays attached.
        docRef.addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(@Nullable DocumentSnapshot snapshot, @Nullable FirebaseFirestoreException e) {
                // A listener error is only logged; no settings are touched.
                if (e != null) {
                    NLogger.e("setting: Listen failed.\n", e);
                    return;
                }
                if (snapshot != null && snapshot.exists()) {
                    NLogger.d("setting: Current data: " + snapshot.getData());
                    // A missing user_account gives null, which is passed on as is. A missing
                    // menu_editable falls back to false.
                    String user_account_str = snapshot.getString("user_account");
                    Boolean menu_editable_boolean = snapshot.getBoolean("menu_editable");

                    if (menu_editable_boolean == null)
                        menu_editable_boolean = false;

                    // 1. data manager에 권한 User_Account 사용한다.
                    // 2. 메뉴 편집가능 여부를 설정한다.
                    DataManagerHelper.getInstance().setUserAccountSetting(user_account_str);
                    // Helper flags are set before SettingManager and SettingIntegrationManager
                    // receive the snapshot.
                    DataManagerHelper.getInstance().setMenuEditableSetting(menu_editable_boolean);

                    // 3. setting 옵션 관련 파라미터를 re-mapping 한다.
                    SettingManager.newInstance().setData(snapshot);

                    // Logged after each accepted change to the settings document.
                    NLogger.d("[remote configure changed -->", shopUrl);

                    // 4. setting 통합 옵션을 갱신한다.
                    SettingIntegrationManager.newInstance().setData(snapshot);

                }
                // snapshot이 없으면
                else {
                    // A missing document is only logged, so settings applied earlier stay in
                    // effect.
                    NLogger.w("setting: Current data: null");
                }
            }
        });

    }


    /**
     * ux collection내의 모든 블럭을 가져온다.
     * <br/> 1. 디자인 및 동적 구조를 가지고 있다.
     * <br/> 2. 가져오기 전에 클리어된다.
     * @param shopUrl
     */
    public void read_ux_block_setting_as_multi_page(final String shopUrl, final FirebaseCallBack firebaseCallBack) {

        // startTime is captured so the listener can log how long the read took.
        long startTime = System.currentTimeMillis();
        //현재 접속하고 있는 서버에호출한다.
        Source source = Source.SERVER;

        // cache모드인지 판별한다
        DataManagerHelper dataHelper = DataManagerHelper.getInstance();
        // Reads from the local cache only when cache mode is on and the helper reports that no
        // server call is needed. Otherwise Source.SERVER forces a network read, which fails
        // instead of falling back to cache when offline.
        if (dataHelper.supportFirebaseCacheMode() && dataHelper.needFireStoreServerCall() == false  ){
            NLogger.w("[모드] Firebase가 캐시에서 데이터를 가져온다");
            source = Source.CACHE;
        } else{
            NLogger.w("[모드] Firebase가 서버에서 데이터를 가져온다");
        }

        //데이터 초기화
        DataManagerHelper.getInstance().clearBlockInAllPage();


        //1. 콜렉션의 세트와 문서 명을 정한다.
        CollectionReference docRef = db.collection(shopUrl).document("ux").collection("blocks");
        // All-page blocks were cleared just before this read, so the helper holds none until it
        // completes. Ordering by the order field keeps blocks in display sequence.
        docRef.orderBy("order").get(source).addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(Task<QuerySnapshot> task) {

                // Only a successful read records the call time and rebuilds the blocks.
                if (task.isSuccessful()) {

                    //다음 API를 호출하기 위한 타임
                    long finishTime = System.currentTimeMillis();
                    long apiTime = finishTime - startTime;
                    DataManagerHelper.getInstance().supportLightCollectionMode();
                    NLogger.w(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Firebase api Time: " + apiTime );
                    // The finish time is stored in the helper for later cache decisions.
                    DataManagerHelper.getInstance().setLastFirebaseCallTime(finishTime);
                    DataManagerHelper dataManagerHelper = DataManagerHelper.getInstance();


                    // Each document becomes one typed block in the all-pages list. Documents whose
                    // type matches none of the eight known strings are dropped.
                    for (QueryDocumentSnapshot document : task.getResult()) {
                        // The generic block is built first to read the type and page-title info;
                        // the typed block is then built again from the same data.
                        BasicBlock basicBlock = new BasicBlock(document.getData());

                        //0. pageTitle 블럭에 대한 정보를 체크 해서 넣어준다.
                        dataManagerHelper.addPageTitleInfo(basicBlock);

                        //1. 컬렉션에 대한 블럭을 생성한다.
                        if (basicBlock.mType.equals("collection")) {

                            //블럭생성
                            CollectionBlock collectionBlock = new CollectionBlock(document.getData());

                            //데이터 저장
                            dataManagerHelper.addBlockInAllPage(collectionBlock);

                        }
                        //2. 커스텀 배너에 대한 블럭을 생성한다.
                        else if (basicBlock.mType.equals("custom_banner")) {

                            //블럭생성
                            CustomBannerBlock bannerBlock = new CustomBannerBlock(document.getData());

                            //데이터 저장
                            dataManagerHelper.addBlockInAllPage(bannerBlock);

                        }
                        //3. 프로모셕에 대한 블럭을 생성한다.
                        else if (basicBlock.mType.equals("promocode")) {

                            //블럭생성
                            PromoCodeBlock promoCodeBlock = new PromoCodeBlock(document.getData());

                            //데이터 저장
                            dataManagerHelper.addBlockInAllPage(promoCodeBlock);

                        }
                        else if (basicBlock.mType.equals("collection_banner")) {

                            //블럭생성
                            CollectionBannerBlock collectionBannerBlock = new CollectionBannerBlock(document.getData());

                            //데이터 저장
                            dataManagerHelper.addBlockInAllPage(collectionBannerBlock);


                        }
                        else if (basicBlock.mType.equals("collection_list")) {

                            //블럭생성
                            CollectionListBlock collectionListBlock = new CollectionListBlock(document.getData());

                            //데이터 저장
                            dataManagerHelper.addBlockInAllPage(collectionListBlock);

                        }
                        else if (basicBlock.mType.equals("product")) {

                            //블럭생성
                            ProductBlock productBlock = new ProductBlock(document.getData());

                            //데이터 저장
                            dataManagerHelper.addBlockInAllPage(productBlock);

                        }
                        else if (basicBlock.mType.equals("countdown")) {

                            //블럭생성
                            CountDownBannerBlock countDownBlock = new CountDownBannerBlock(document.getData());

                            //데이터 저장
                            dataManagerHelper.addBlockInAllPage(countDownBlock);

                        }
                        else if (basicBlock.mType.equals("slideshow")) {

                            //블럭생성
                            SlideShowBlock slideShowBlock = new SlideShowBlock(document.getData());

                            //데이터 저장
                            dataManagerHelper.addBlockInAllPage(slideShowBlock);

                        }
                    }


                    //light모드일때 만 따로 빼서 빠르게 로직을 재구성한다.
                    if (dataManagerHelper.supportLightCollectionMode()) {
                        // Only section 0 is prepared now. Other sections can be loaded by calling
                        // the same per-page method with their index.
                        loadUXBlockDataOnThisPageAsLight(0, firebaseCallBack);
                    } else {
                        // The full path puts every referenced collection id into the plain unique
                        // set.
                        loadUXBlockDataOnThisPage(0, firebaseCallBack);
                    }

                } else {
                    // A failed read reports once and logs the exception; the all-pages list stays
                    // empty after the earlier clear.
                    firebaseCallBack.onFirebaseFailure("Error");
                    NLogger.e("Error getting documents: ", task.getException());
                }
            }
        });
    }


    /**
     * ux collection내의 모든 블럭을 가져온다.
     * <br/> 1. 디자인 및 동적 구조를 가지고 있다.
     * <br/> 2. 가져오기 전에 클리어된다.
     * @param shopUrl
     * @param firebaseCallBack
     */
    public void read_ux_block_setting(final String shopUrl, final FirebaseCallBack firebaseCallBack) {

        //데이터 초기화
        DataManagerHelper.getInstance().clearBlock();

        //1. 콜렉션의 세트와 문서 명을 정한다.
        CollectionReference docRef = db.collection(shopUrl).document("ux").collection("block");
        // Reads the block collection (singular name, unlike the blocks collection in the
        // multi-page path). Blocks go straight into the current-page list, and referenced
        // collection and product ids are gathered as unique ids.
        docRef.orderBy("order").get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(Task<QuerySnapshot> task) {

                if (task.isSuccessful()) {

                    DataManagerHelper dataManagerHelper = DataManagerHelper.getInstance();

                    // Iteration follows the order field; unknown type strings are skipped.
                    for (QueryDocumentSnapshot document : task.getResult()) {
                        // Used only to read the block type before the typed block is built.
                        BasicBlock basicBlock = new BasicBlock(document.getData());

                        //1. 컬렉션에 대한 블럭을 생성한다.
                        if (basicBlock.mType.equals("collection")) {

                            //블럭생성
                            CollectionBlock collectionBlock = new CollectionBlock(document.getData());

                            //데이터 저장
                            dataManagerHelper.addBlock(collectionBlock);
                            // The block's own collection id joins the unique collection ids.
                            dataManagerHelper.addCollectionIdAsUnique(collectionBlock.getId());
                        }
                        //2. 커스텀 배너에 대한 블럭을 생성한다.
                        else if (basicBlock.mType.equals("custom_banner")) {

                            //블럭생성
                            CustomBannerBlock bannerBlock = new CustomBannerBlock(document.getData());

                            //데이터 저장
                            dataManagerHelper.addBlock(bannerBlock);

                            //유니크 콜렉션ID에 저장
                            if (bannerBlock.getActionType().equals("view_collection") && ObjectUtil.isNotEmpty(bannerBlock.getActionValue())) {
                                // A banner adds an id only when its action opens a collection and
                                // carries a non-empty value.
                                dataManagerHelper.addCollectionIdAsUnique(bannerBlock.getActionValue());
                            }


                        }
                        //3. 프로모셕에 대한 블럭을 생성한다.
                        else if (basicBlock.mType.equals("promocode")) {

                            //블럭생성
                            PromoCodeBlock promoCodeBlock = new PromoCodeBlock(document.getData());

                            //데이터 저장
                            dataManagerHelper.addBlock(promoCodeBlock);

                        }
                        else if (basicBlock.mType.equals("collection_banner")) {

                            //블럭생성
                            CollectionBannerBlock collectionBannerBlock = new CollectionBannerBlock(document.getData());

                            //데이터 저장
                            dataManagerHelper.addBlock(collectionBannerBlock);

                            //유니크 콜렉션ID에 저장
                            dataManagerHelper.addCollectionIdsAsUniqueInCollectionListAsArray(collectionBannerBlock.getCollectionIds());


                        }
                        else if (basicBlock.mType.equals("collection_list")) {

                            //블럭생성
                            CollectionListBlock collectionListBlock = new CollectionListBlock(document.getData());

                            //데이터 저장
                            dataManagerHelper.addBlock(collectionListBlock);

                            //유니크 콜렉션ID에 저장
                            dataManagerHelper.addCollectionIdsAsUniqueInCollectionListAsArray(collectionListBlock.getCollectionIds());

                        }
                        else if (basicBlock.mType.equals("product")) {

                            //블럭생성
                            ProductBlock productBlock = new ProductBlock(document.getData());

                            //데이터 저장
                            dataManagerHelper.addBlock(productBlock);

                            //유니크 상품ID에 저장
                            dataManagerHelper.addProductIdAsUnique(productBlock.getProductId());

                        }
                        else if (basicBlock.mType.equals("countdown")) {

                            //블럭생성
                            CountDownBannerBlock countDownBlock = new CountDownBannerBlock(document.getData());

                            //데이터 저장
                            dataManagerHelper.addBlock(countDownBlock);

                            //유니크 콜렉션ID에 저장
                            if (countDownBlock.getActionType().equals("view_collection") && ObjectUtil.isNotEmpty(countDownBlock.getActionValue())) {
                                // Countdown targets go to the collection-list set, whereas banners
                                // in this method use the plain unique set.
                                dataManagerHelper.addCollectionIdAsUniqueInCollectionList(countDownBlock.getActionValue());
                            }


                        }
                        else if (basicBlock.mType.equals("slideshow")) {

                            //블럭생성
                            SlideShowBlock slideShowBlock = new SlideShowBlock(document.getData());

                            //데이터 저장
                            dataManagerHelper.addBlock(slideShowBlock);

                            // Each slide is checked separately, so one slideshow can add several
                            // collection ids.
                            for (int i = 0; i < slideShowBlock.getSlideShowCount(); i++) {

                                //유니크 콜렉션ID에 저장
                                String type = slideShowBlock.getActionType(i);
                                if (type.equals("view_collection") && ObjectUtil.isNotEmpty(slideShowBlock.getActionValue(i))) {
                                    dataManagerHelper.addCollectionIdAsUnique(slideShowBlock.getActionValue(i));
                                }
                            }
                        }
                    }

                    // collection가져오기 모두 실행됐을 때 callback줌
                    if (firebaseCallBack != null) {
                        // The callback is optional here and is called only after every block has
                        // been handled.
                        firebaseCallBack.onFirebaseResponse(200);
                    }

                } else {
                    // A failed read leaves the current-page blocks empty, because they were
                    // cleared before the request.
                    if (firebaseCallBack != null) {
                        firebaseCallBack.onFirebaseFailure("Error");
                    }
                    NLogger.e("Error getting documents: ", task.getException());
                }
            }
        });
    }


    /**
     * 해당페이지에 대해서 block을 정제화후 가져오기위해 datamanager안에서 로직을 처리함
     * <br/> 가져오기 전에 클리어된다.
     * @param sectionIdx
     * @param firebaseCallBack
     */
    public void loadUXBlockDataOnThisPageAsLight(final int sectionIdx, final FirebaseCallBack firebaseCallBack) {

        //해당페이지 블럭정보로 변경한다.
        DataManagerHelper dataManagerHelper = DataManagerHelper.getInstance();

        //데이터 초기화
        dataManagerHelper.clearBlock();
        // Both id sets are cleared so they end up holding only ids from the chosen section.
        dataManagerHelper.clearUniqueCollectionAndProductIds();
        // The light path also clears the collection-list set, which it fills below from banners,
        // countdowns, collection banners and collection lists.
        dataManagerHelper.clearUniqueCollectionsInCollectionList();

        ArrayList<BasicBlock> fmBlocksForThisPages = new ArrayList<>();

        // Filters the all-pages list by sectionIndex. A section with no blocks leaves the page
        // empty and still reports 200.
        ArrayList<BasicBlock> blocksInAllPage = dataManagerHelper.getBlocksInAllPage();
        for(BasicBlock blockInAllPage : blocksInAllPage) {
            if (blockInAllPage.sectionIndex == sectionIdx) {
                fmBlocksForThisPages.add(blockInAllPage);
            }
        }

        //이 아래루틴은 read_ux_block_setting_as_multi_page와 비슷하다.
        //유일한 차이점은 이거 parsing블럭을 꺼낸 후, CollectionID를 처리후 바로 Firebase콜백 메소드를 호출한다.

        for (BasicBlock basicBlock : fmBlocksForThisPages) {

            //1. 컬렉션에 대한 블럭을 처리한다.
            if (basicBlock.mType.equals("collection")) {

                // The cast works because read_ux_block_setting_as_multi_page stores the typed
                // block that matches each type string.
                CollectionBlock collectionBlock = (CollectionBlock)basicBlock;

                //데이터 저장
                dataManagerHelper.addBlock(collectionBlock);
                dataManagerHelper.addCollectionIdAsUnique(collectionBlock.getId());
            }
            //커스텀 블럭을 처리한다.
            else if (basicBlock.mType.equals("custom_banner")) {

                CustomBannerBlock bannerBlock = (CustomBannerBlock)basicBlock;

                //데이터 저장
                dataManagerHelper.addBlock(bannerBlock);
                if (bannerBlock.getActionType().equals("view_collection") && ObjectUtil.isNotEmpty(bannerBlock.getActionValue())) {
                    // In light mode banner targets go to the collection-list set, while
                    // loadUXBlockDataOnThisPage puts them in the plain unique set.
                    dataManagerHelper.addCollectionIdAsUniqueInCollectionList(bannerBlock.getActionValue());
                }
            }
            //프로모셕에 대한 블럭을 처리한다.
            else if (basicBlock.mType.equals("promocode")) {

                PromoCodeBlock promoCodeBlock = (PromoCodeBlock)basicBlock;

                //데이터 저장
                dataManagerHelper.addBlock(promoCodeBlock);

            }
            //콜랙션 배너에 대한 정보가 들어온다.
            else if (basicBlock.mType.equals("collection_banner")) {

                CollectionBannerBlock collectionBannerBlock = (CollectionBannerBlock)basicBlock;
                dataManagerHelper.addBlock(collectionBannerBlock);
                // Collection banner ids use the array variant of the collection-list set.
                dataManagerHelper.addCollectionIdsAsUniqueInCollectionListAsArray(collectionBannerBlock.getCollectionIds());
            }
            else if (basicBlock.mType.equals("collection_list")) {

                CollectionListBlock collectionListBlock = (CollectionListBlock)basicBlock;
                dataManagerHelper.addBlock(collectionListBlock);
                // Collection list ids follow the same route as collection banner ids.
                dataManagerHelper.addCollectionIdsAsUniqueInCollectionListAsArray(collectionListBlock.getCollectionIds());
            }
            else if (basicBlock.mType.equals("product")) {

                ProductBlock productBlock = (ProductBlock)basicBlock;

                //데이터 저장
                dataManagerHelper.addBlock(productBlock);

                //유니크 상품ID에 저장
                dataManagerHelper.addProductIdAsUnique(productBlock.getProductId());

            }
            else if (basicBlock.mType.equals("countdown")) {

                CountDownBannerBlock countDownBannerBlock = (CountDownBannerBlock)basicBlock;

                //데이터 저장
                dataManagerHelper.addBlock(countDownBannerBlock);

                if (countDownBannerBlock.getActionType().equals("view_collection") && ObjectUtil.isNotEmpty(countDownBannerBlock.getActionValue())) {
                    // Countdown targets join the collection-list set, matching the banner handling
                    // in this light path.
                    dataManagerHelper.addCollectionIdAsUniqueInCollectionList(countDownBannerBlock.getActionValue());
                }
            }
            else if (basicBlock.mType.equals("slideshow")) {

                SlideShowBlock slideShowBlock = (SlideShowBlock)basicBlock;

                //데이터 저장
                dataManagerHelper.addBlock(slideShowBlock);

                for (int i = 0; i < slideShowBlock.getSlideShowCount(); i++) {

                    //유니크 콜렉션ID에 저장
                    String type = slideShowBlock.getActionType(i);
                    if (type.equals("view_collection") && ObjectUtil.isNotEmpty(slideShowBlock.getActionValue(i))) {
                        // Slideshow targets use the plain unique set in both the light and the
                        // full path.
                        dataManagerHelper.addCollectionIdAsUnique(slideShowBlock.getActionValue(i));
                    }
                }
            }
        }

        // Runs synchronously on the caller's thread; no network call is made here.
        firebaseCallBack.onFirebaseResponse(200);

    }


    /**
     * 해당페이지에 대해서 block을 정제화후 가져오기위해 datamanager안에서 로직을 처리함
     * <br/> 가져오기 전에 클리어된다.
     * @param sectionIdx
     * @param firebaseCallBack
     */
    public void loadUXBlockDataOnThisPage(final int sectionIdx, final FirebaseCallBack firebaseCallBack) {

        //해당페이지 블럭정보로 변경한다.
        DataManagerHelper dataManagerHelper = DataManagerHelper.getInstance();

        //데이터 초기화
        dataManagerHelper.clearBlock();
        // Unlike the light path, the collection-list set is not cleared here, and nothing below
        // adds to it.
        dataManagerHelper.clearUniqueCollectionAndProductIds();

        ArrayList<BasicBlock> fmBlocksForThisPages = new ArrayList<>();

        ArrayList<BasicBlock> blocksInAllPage = dataManagerHelper.getBlocksInAllPage();
        for(BasicBlock blockInAllPage : blocksInAllPage) {
            if (blockInAllPage.sectionIndex == sectionIdx) {
                fmBlocksForThisPages.add(blockInAllPage);
            }
        }

        //이 아래루틴은 read_ux_block_setting_as_multi_page와 비슷하다.
        //유일한 차이점은 이거 parsing블럭을 꺼낸 후, CollectionID를 처리후 바로 Firebase콜백 메소드를 호출한다.

        for (BasicBlock basicBlock : fmBlocksForThisPages) {

            //1. 컬렉션에 대한 블럭을 처리한다.
            if (basicBlock.mType.equals("collection")) {

                CollectionBlock collectionBlock = (CollectionBlock)basicBlock;

                //데이터 저장
                dataManagerHelper.addBlock(collectionBlock);
                dataManagerHelper.addCollectionIdAsUnique(collectionBlock.getId());
            }
            //커스텀 블럭을 처리한다.
            else if (basicBlock.mType.equals("custom_banner")) {

                CustomBannerBlock bannerBlock = (CustomBannerBlock)basicBlock;

                //데이터 저장
                dataManagerHelper.addBlock(bannerBlock);
                if (bannerBlock.getActionType().equals("view_collection") && ObjectUtil.isNotEmpty(bannerBlock.getActionValue())) {
                    // Full mode sends banner targets to the plain unique set.
                    dataManagerHelper.addCollectionIdAsUnique(bannerBlock.getActionValue());
                }
            }
            //프로모셕에 대한 블럭을 처리한다.
            else if (basicBlock.mType.equals("promocode")) {

                PromoCodeBlock promoCodeBlock = (PromoCodeBlock)basicBlock;

                //데이터 저장
                dataManagerHelper.addBlock(promoCodeBlock);

            }
            //콜랙션 배너에 대한 정보가 들어온다.
            else if (basicBlock.mType.equals("collection_banner")) {

                CollectionBannerBlock collectionBannerBlock = (CollectionBannerBlock)basicBlock;
                dataManagerHelper.addBlock(collectionBannerBlock);
                // Full mode adds collection banner and collection list ids through
                // addCollectionIdsAsUnique instead of the collection-list set.
                dataManagerHelper.addCollectionIdsAsUnique(collectionBannerBlock.getCollectionIds());
            }
            else if (basicBlock.mType.equals("collection_list")) {

                CollectionListBlock collectionListBlock = (CollectionListBlock)basicBlock;
                dataManagerHelper.addBlock(collectionListBlock);
                dataManagerHelper.addCollectionIdsAsUnique(collectionListBlock.getCollectionIds());
            }
            else if (basicBlock.mType.equals("product")) {

                ProductBlock productBlock = (ProductBlock)basicBlock;

                //데이터 저장
                dataManagerHelper.addBlock(productBlock);

                //유니크 상품ID에 저장
                dataManagerHelper.addProductIdAsUnique(productBlock.getProductId());

            }
            else if (basicBlock.mType.equals("countdown")) {

                CountDownBannerBlock countDownBannerBlock = (CountDownBannerBlock)basicBlock;

                //데이터 저장
                dataManagerHelper.addBlock(countDownBannerBlock);

                if (countDownBannerBlock.getActionType().equals("view_collection") && ObjectUtil.isNotEmpty(countDownBannerBlock.getActionValue())) {
                    // Countdown targets go to the plain unique set here, unlike in the light path.
                    dataManagerHelper.addCollectionIdAsUnique(countDownBannerBlock.getActionValue());
                }
            }
            else if (basicBlock.mType.equals("slideshow")) {

                SlideShowBlock slideShowBlock = (SlideShowBlock)basicBlock;

                //데이터 저장
                dataManagerHelper.addBlock(slideShowBlock);

                for (int i = 0; i < slideShowBlock.getSlideShowCount(); i++) {

                    //유니크 콜렉션ID에 저장
                    String type = slideShowBlock.getActionType(i);
                    if (type.equals("view_collection") && ObjectUtil.isNotEmpty(slideShowBlock.getActionValue(i))) {
                        dataManagerHelper.addCollectionIdAsUnique(slideShowBlock.getActionValue(i));
                    }
                }
            }
        }

        // The callback fires after all blocks of the section are placed, even when the section had
        // none.
        firebaseCallBack.onFirebaseResponse(200);

    }

    /**
     * 커스텀 메뉴를 설정한다.
     * <br/> 1. 디자인 및 동적 구조를 가지고 있다.
     * @param shopUrl
     */
    public void read_ux_menuv2_setting(final String shopUrl, final MenuFirebaseCallBack firebaseCallBack) {

        // Registers a live listener on visible menu items in order. Each event hands the callback
        // a list built from that event alone.
        NLogger.d("[STEP] 메뉴 리스너 생성");

        //1. 콜렉션의 세트와 문서 명을 정한다.
        Query docRef = db.collection(shopUrl).document("ux").collection("menu_v2")
                .whereEqualTo("visible", true)
                .orderBy("order");

        //2. 스냅샷 리스너를 등록한다.
        docRef.addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(@Nullable QuerySnapshot snapshot, @Nullable FirebaseFirestoreException e) {
                // A listener error is only logged and the callback is not called.
                if (e != null) {
                    NLogger.e("design listen failed.", e);
                    return;
                }

                ArrayList<MenuItemModel> menuItems = new ArrayList<>();
                ArrayList<DocumentSnapshot> documentChanges = new ArrayList<>();

                // A null snapshot is reported as an empty list.
                if (snapshot == null) {
                    if (firebaseCallBack != null) firebaseCallBack.onFirebaseMenuLoadResponse(menuItems);
                    return;
                }
                // Only ADDED changes are used. The first event lists every visible item as added,
                // but later events list only new items, so modified or removed items produce no
                // entries and the callback gets just the additions.
                for (DocumentChange dc : snapshot.getDocumentChanges()) {

                    switch (dc.getType()) {

                        case ADDED:
                            documentChanges.add(dc.getDocument());
                            break;
                    }

                }

                for (DocumentSnapshot doucmentSnapshot : documentChanges) {
                    MenuItemModel model = new MenuItemModel(doucmentSnapshot.getData());

                    //account 메뉴이동을 막는다.
                    if (!DataManagerHelper.getInstance().canCreateAccount()) {
                        // When accounts cannot be created, items of type account or order, in any
                        // letter case, are skipped.
                        if (model.type.toLowerCase().equals("account") || model.type.toLowerCase().equals("order")) continue;
                    }
                    menuItems.add(model);
                }

                NLogger.d("[STEP] 변화가 있어 뿌려질 ROW 개수: " + menuItems.size());
                // The callback is optional; a null one makes the listener run without effect.
                if (firebaseCallBack != null) firebaseCallBack.onFirebaseMenuLoadResponse(menuItems);
            }
        });

    }

    /**
     * ux collection내의 모든 블럭을 가져온다.
     * <details>로직 : read_ux_block_setting(shopURL)</details>
     * <br/> 1. 디자인 및 동적 구조를 가지고 있다.
     * @param shopUrl
     */
    public void read_ux_block_setting_as_sanpshot(final String shopUrl, final FirebaseCallBack firebaseCallBack) {

        //1. 콜렉션의 세트와 문서 명을 정한다.
        CollectionReference docRef = db.collection(shopUrl).document("ux").collection("block");
        // Live listener on the block collection. Each event clears the current-page blocks and
        // rebuilds them from the full snapshot. Only six block types are handled here; countdown
        // and slideshow documents are skipped.
        docRef.orderBy("order").addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(@Nullable QuerySnapshot snapshots, @Nullable FirebaseFirestoreException e) {
                if (e != null) {
                    NLogger.e("design listen failed.\n", e);
                    return;
                }

                //데이터 초기화
                DataManagerHelper.getInstance().clearBlock();

                // Iterating the snapshot visits every current document in order, not only the
                // changed ones.
                for (QueryDocumentSnapshot document : snapshots) {

                    BasicBlock basicBlock = new BasicBlock(document.getData());

                    //1. 컬렉션에 대한 블럭을 생성한다.
                    if (basicBlock.mType.equals("collection")) {

                        //블럭생성
                        CollectionBlock collectionBlock = new CollectionBlock(document.getData());

                        //데이터 저장
                        DataManagerHelper.getInstance().addBlock(collectionBlock);
                        // Collection ids gathered here add to whatever the unique set already
                        // holds, because only the blocks are cleared per event.
                        DataManagerHelper.getInstance().addCollectionIdAsUnique(collectionBlock.getId());

                    }
                    //2. 커스텀 배너에 대한 블럭을 생성한다.
                    else if (basicBlock.mType.equals("custom_banner")) {

                        //블럭생성
                        CustomBannerBlock bannerBlock = new CustomBannerBlock(document.getData());

                        //데이터 저장
                        DataManagerHelper.getInstance().addBlock(bannerBlock);
                    }
                    //3. 프로모셕에 대한 블럭을 생성한다.
                    else if (basicBlock.mType.equals("promocode")) {

                        //블럭생성
                        PromoCodeBlock promoCodeBlock = new PromoCodeBlock(document.getData());

                        //데이터 저장
                        DataManagerHelper.getInstance().addBlock(promoCodeBlock);

                    }
                    else if (basicBlock.mType.equals("collection_banner")) {

                        //블럭생성
                        CollectionBannerBlock collectionBannerBlock = new CollectionBannerBlock(document.getData());

                        //데이터 저장
                        DataManagerHelper.getInstance().addBlock(collectionBannerBlock);
                        // Collection banner and list ids use the plain unique set in this path.
                        DataManagerHelper.getInstance().addCollectionIdsAsUnique(collectionBannerBlock.getCollectionIds());


                    }
                    else if (basicBlock.mType.equals("collection_list")) {

                        //블럭생성
                        CollectionListBlock collectionListBlock = new CollectionListBlock(document.getData());

                        //데이터 저장
                        DataManagerHelper.getInstance().addBlock(collectionListBlock);
                        DataManagerHelper.getInstance().addCollectionIdsAsUnique(collectionListBlock.getCollectionIds());

                    }
                    else if (basicBlock.mType.equals("product")) {

                        //블럭생성
                        ProductBlock productBlock = new ProductBlock(document.getData());

                        //데이터 저장
                        DataManagerHelper.getInstance().addBlock(productBlock);

                        //유니크 상품ID에 저장
                        DataManagerHelper.getInstance().addProductIdAsUnique(productBlock.getProductId());

                    }

                }

                // collection가져오기 모두 실행됐을 때 callback줌
                firebaseCallBack.onFirebaseResponse(200);
            }
        });
    }

    /**
     * firebase에서 여기 action event가 추가될 때 마다 이벤트를 받는다.
     * <br/> 1. 색상과 앱 레벨 관련 동적 구조를 가지고 있다.
     * @param shopUrl
     */
    public void read_ux_design(String shopUrl) {


        //1. 콜렉션의 세트와 문서 명을 정한다.
        CollectionReference designRef = db.collection(shopUrl).document("ux").collection("design");

        //2. event: 스냅샷 리스너를 등록한다.
        designRef.addSnapshotListener(new EventListener<QuerySnapshot>() {
            // Each event walks every design document and applies the ones it recognizes, so
            // setters run again on every change.
            @Override
            public void onEvent(@Nullable QuerySnapshot snapshots, @Nullable FirebaseFirestoreException e) {
                if (e != null) {
                    // A listener error is only logged; existing colors and logo stay.
                    NLogger.e("design listen failed.", e);
                    return;
                }

                DataManagerHelper dataManagerHelper = DataManagerHelper.getInstance();

                // The document id picks the setting. accent_color and primary_color both call
                // setAppColor and are told apart by the boolean.
                for (QueryDocumentSnapshot doc : snapshots) {
                    //문서 아이디가 색상일경우 태그를 베이스로하여 색상의 값을 가져온다.

                    if (doc.getId().equals("accent_color")) {
                        String color_value = doc.getString("color_value");
                        // false marks the accent color; the primary color below passes true.
                        dataManagerHelper.setAppColor(color_value, false);
                    }
                    if (doc.getId().equals("button_color")) {
                        String color_value = doc.getString("color_value");
                        dataManagerHelper.setButtonColor(color_value);
                    }
                    if (doc.getId().equals("primary_color")) {
                        String color_value = doc.getString("color_value");
                        dataManagerHelper.setAppColor(color_value, true);
                    }
                    if (doc.getId().equals("cart_icon")) {
                        String icon_type = doc.getString("icon_type");
                        // The cart icon name is logged after it is stored.
                        dataManagerHelper.setCartIconName(icon_type);
                        NLogger.d("design cart_icon " + doc.getString("icon_type"));
                    }
                    if (doc.getId().equals("brand_logo")) {
                        String image_url = doc.getString("image_url");
                        // The logo url is stored as read; a missing field gives null.
                        dataManagerHelper.setShopLogoUrl(image_url);
                    }
                    doc.getId().equals("design_settings");



                }
            }
        });
    }

//endregion


// ----------------------------------------------------------------------------------------------//

//region 스토어 프리뷰 기능을 구현하기 위함

    public void find_preview_shop(final String uuid, final PreviewShopSearchCompleteListener previewShopSearchCompleteListener) {

        // With no listener there is nothing to report, so the method returns before any read.
        if (ObjectUtil.isNull(previewShopSearchCompleteListener)) return;

        // Two dependent reads: the user_list document gives the shop url, then that shop's shopify
        // document gives the storefront token. Every path ends in exactly one
        // PreviewShopSearchComplete call.
        DocumentReference docRef = db.collection("user_list").document(uuid);
        docRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(Task<DocumentSnapshot> task) {
                if (task.isSuccessful()) {
                    DocumentSnapshot document = task.getResult();
                    if (document != null && document.exists()) {
                        NLogger.d("DocumentSnapshot data: " + document.getData());
                        // The shop url is stored in the helper before the second read begins.
                        String shopUrl = document.getString("shopify_url");

                        //관리자입장에서 미리보기용 스토어 Url 변수에 쇼피 url을 저장해 놓는다.
                        DataManagerHelper.getInstance().setShopUrlForPreview(shopUrl);

                        // The shop url doubles as the top-level collection name, the same layout
                        // the settings and UX reads use.
                        DocumentReference shopifyRef = db.collection(shopUrl).document("shopify");

                        //2. 스냅샵의 쇼피파이 토큰값을 가져온다.(쇼피파이 접속 정보를 가져오기 위해)
                        shopifyRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                            @Override
                            public void onComplete(Task<DocumentSnapshot> shopifyTask) {
                                if (shopifyTask.isSuccessful()) {

                                    DocumentSnapshot shopifyDocument = shopifyTask.getResult();
                                    if (shopifyDocument != null && shopifyDocument.exists()) {
                                        //토큰이 포함된 문서이므로 데이터 내용은 로그에 남기지 않는다.
                                        NLogger.d("DocumentSnapshot loaded: " + shopifyDocument.getId());

                                        // The token is read without logging the document's data.
                                        String sfAccessToken = shopifyDocument.getString("sf_access_token");

                                        //관리자 입장에서 미리보기용 스토어 SFTOken 변수에 쇼피 sftoken 저장해 놓는다.
                                        DataManagerHelper.getInstance().setShopApiKeyForPreview(sfAccessToken);

                                        // Only a non-empty token counts as found. When the token
                                        // is missing, the url is still reported along with false.
                                        if (ObjectUtil.isNotEmpty(sfAccessToken)) {
                                            previewShopSearchCompleteListener.PreviewShopSearchComplete(true, shopUrl, sfAccessToken );
                                            return;
                                        } else {
                                            previewShopSearchCompleteListener.PreviewShopSearchComplete(false, shopUrl, null);
                                        }
                                    } else {
                                        NLogger.i("No such document");
                                        // A missing shopify document reports false with no url,
                                        // although the url was already stored in the helper.
                                        previewShopSearchCompleteListener.PreviewShopSearchComplete(false, null, null);
                                    }

                                } else {
                                    // A failed read is logged and reported as no shop found. The
                                    // same holds for the outer read below.
                                    NLogger.e("get failed with : ", shopifyTask.getException());
                                    // A failed inner read reports false with no url.
                                    previewShopSearchCompleteListener.PreviewShopSearchComplete(false, null, null);
                                }
                            }
                        });
                    } else {
                        NLogger.i("No such document");
                        // A missing user document reports false before any shop read.
                        previewShopSearchCompleteListener.PreviewShopSearchComplete(false, null, null);
                    }
                } else {
                    NLogger.e("get failed with : ", task.getException());
                    previewShopSearchCompleteListener.PreviewShopSearchComplete(false, null, null);
                }
            }
        });
    }


//endregion


//----------------------------------------------------------------------------------------------

    /**
     * 콜렉션에 대한 업데이트를 실행한다.
     * @param isLightNotifyMode 블럭 정보와 동기화할지 여부
     * @param ids 업데이트하고 싶은 collection id의 배열 값
     * @param callback 업데이트 후 callback 결과 값
     */
    public void load_collections(Boolean isLightNotifyMode, List<ID> ids, final BaseMultiCallback callback) {

        // Loads several collections by id in one request, fills the collection and product caches,
        // and optionally links the models to the current blocks.
        long startTime = System.currentTimeMillis();


        //1. ArrayList로 Client에 요청한다.
        mClientManager.getCollections(ids, new GraphQueryCallBack() {


            @Override
            public void onResponse( GraphResponse<Storefront.QueryRoot> response) {


                // With GraphQL errors the method ends without calling either callback method.
                if (!response.getHasErrors()) {

                    long finishTime = System.currentTimeMillis();
                    long apiTime = finishTime - startTime;
                    NLogger.w(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Firebase (collection) api Time: " + apiTime );

                    // Maps each collection id string to its model; the block bridge receives this
                    // map at the end.
                    HashMap<String, SingleCollectionModel> singleCollectionBlockDataMap = new HashMap<>();

                    List<Storefront.Node> nodes = response.getData().getNodes();

                    DataManagerHelper dataManagerHelper = DataManagerHelper.getInstance();

                    //2. 응답 값으로 들어온 여러개의 Collection 정규화 시작
                    for (Storefront.Node node : nodes) {

                        // The instanceof test skips nodes of other types and null nodes for ids
                        // that do not resolve.
                        if (node instanceof Storefront.Collection) {

                            String id = node.getId().toString();
                            NLogger.d("콜렉션 아이디: " +id);

                            //3. normalized 된 블럭 데이터를 생성.
                            SingleCollectionModel singleCollectionBlockData = new SingleCollectionModel((Storefront.Collection) node);
                            singleCollectionBlockDataMap.put(id, singleCollectionBlockData);
                            // Each collection is added to the helper's collection store and gets a
                            // product list filled from its preview products.
                            dataManagerHelper.addSingleCollectionModelIntoCollections(singleCollectionBlockData);


                            //콜렉션의 프로덕트 아이디 베이스 각각을 빌드해준다.
                            dataManagerHelper.createProductsListForCollectionId(singleCollectionBlockData.getID().toString());


                            //2.추출된 collection에 대한 products 정보를 가져와서 넣어준다.
                            for(ProductModel product : singleCollectionBlockData.getPreviewProducts()) {
                                dataManagerHelper.getProductsByCollectionID(singleCollectionBlockData.getID().toString()).add(product);

                                //3.상품에 대한 아이디값과 상품을 담는다. -> 관계를 가진다 상품에 대한 모델을.
                                dataManagerHelper.createProductsListByProductId(product.getID().toString(), product);
                            }
                        }
                    }

                    // With light-notify mode the fresh models are linked into the blocks;
                    // otherwise only the caches are filled.
                    if (isLightNotifyMode == true) {
                        //4. 정규화 하고 블럭과 연결해준다.
                        dataManagerHelper.bridgeCollectionInfosWithBlocks(singleCollectionBlockDataMap, true);

                    }

                    // Collection loads pass false as the second argument, while the product loads
                    // below pass true.
                    callback.onMultiRequestResponse(200, false);
                }
            }

            @Override
            public void onFailure(GraphError error) {
                callback.onMultiRequestFailure(error.getLocalizedMessage());
            }
        });

    }

    /**
     * 여러 상품 아이디로 상품 정보를 가져와 등록한다.
     * <br/> 1.추출된 상품은 정규화 해주고, 필요하면 상품 블럭과 연결한다.
     * @param productIds 여러개의 상품 아이디
     */

    public void load_products(List<ID> productIds, boolean isLightNotifyMode, final BaseMultiCallback callback) {


        // Loads several products by id in one request and registers each in the product-by-id map.
        long startTime = System.currentTimeMillis();


        //1. ArrayList로 Client에 요청한다.
        mClientManager.getProducts(productIds, new GraphQueryCallBack() {

            @Override
            public void onResponse(GraphResponse<Storefront.QueryRoot> response) {

                // With GraphQL errors neither callback method runs.
                if (!response.getHasErrors()) {

                    long finishTime = System.currentTimeMillis();
                    long apiTime = finishTime - startTime;
                    NLogger.w(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Firebase (product) api Time: " + apiTime );

                    // Maps product id strings to their models for the block bridge.
                    HashMap<String, SingleProductModel> singleProductBlockDataMap = new HashMap<>();

                    List<Storefront.Node> nodes = response.getData().getNodes();
                    DataManagerHelper dataManagerhelper = DataManagerHelper.getInstance();

                    //2. 응답 값으로 들어온 여러개의 Product 정규화 시작
                    for (Storefront.Node node : nodes) {

                        // Null and non-product nodes are skipped by the instanceof test.
                        if (node instanceof Storefront.Product) {

                            String id = node.getId().toString();
                            NLogger.i("콜렉션 아이디: " + id);

                            //3. normalized 된 블럭 데이터를 생성하고 데이터매니저에 상품 정보를 등록한다.
                            Storefront.Product product = (Storefront.Product) node;
                            SingleProductModel singleProductBlockData = new SingleProductModel(product);
                            singleProductBlockDataMap.put(id, singleProductBlockData);
                            // A separate ProductModel goes into the product-by-id map; the
                            // SingleProductModel is used only for the bridge map.
                            dataManagerhelper.createProductsListByProductId(node.getId().toString(), new ProductModel(product));

                        }
                    }

                    // Blocks are linked only in light-notify mode.
                    if (isLightNotifyMode == true) dataManagerhelper.bridgeProductInfosWithBlocks(singleProductBlockDataMap);

                    // Product loads report true as the second argument.
                    callback.onMultiRequestResponse(200, true);

                }

            }

            @Override
            public void onFailure(GraphError error) {
                callback.onMultiRequestFailure(error.getLocalizedMessage());
            }
        });


    }



    /**
     * 상품 아이디로 상품 정보를 가져와 데이터 매니저 헬퍼에 담는다.
     * @param productId
     */

    public void loadProduct(ID productId, BaseMultiCallback callback) {


        // Fetches one product and registers it by id. A null callback is allowed on every path.
        mClientManager.getProduct(productId, new GraphQueryCallBack() {
            @Override
            public void onResponse(GraphResponse<Storefront.QueryRoot> response) {
                boolean hasError = response.getHasErrors();
                NLogger.i("response has error: " + hasError);

                //response error인지 판별한다
                if (hasError) {
                    // The first GraphQL error message is passed on.
                    if (callback != null) callback.onMultiRequestFailure(response.getErrors().get(0).message());
                } else {
                    //스토어 프론트 qurey Node 데이터 형식으로 받는다.
                    Storefront.Node node = response.getData().getNode();

                    // A missing or non-product node still reports 200 with nothing stored.
                    if (node instanceof Storefront.Product) {

                        String id = node.getId().toString();
                        NLogger.i("Product IDs - 콜렉션 아이디는? " + id);

                        //콜렉션의 프로덕트 아이디 베이스 - 각각을 빌드해준다.
                        DataManagerHelper.getInstance().createProductsListByProductId(id, new ProductModel((Storefront.Product) node));

                    }

                    // Success is reported after the product, if any, is registered.
                    if (callback != null) callback.onMultiRequestResponse(200, true);
                }

            }
            @Override
            public void onFailure(GraphError error) {
                if (callback != null) {
                    callback.onMultiRequestFailure(error.getLocalizedMessage());
                }
            }


        });
    }


    /**
     * 최근 장바구니에 들어가 있던 상품 옵션들을 가져온다.
     * <br/> 1.productVariants은 장바구니에 담긴 상품 옵션의 아이디이다.
     */
    public void load_product_varaints_for_latest_cart(List<ID> productVariants, final OnQueryProductVariantsListener onQueryProductVariantsListener) {

        //0. 클라이언트 매니저 유효성 검사
        if (mClientManager == null) {
            // A null client ends the method without calling the listener.
            NLogger.e("client manager is null!!");
            return;
        }

        //1. 전송하고 Responses서버에 담겨온다.
        mClientManager.getProductVariantForLatestCart(productVariants, new GraphQueryCallBack() {

            @Override
            public void onResponse(GraphResponse<Storefront.QueryRoot> response) {
                // GraphQL errors end without a listener call. A transport failure calls onResponse
                // with null instead, so null marks failure and an empty list means no variants
                // were found.
                if (!response.getHasErrors()) {

                    ArrayList<Storefront.ProductVariant> variants = new ArrayList<>();

                    List<Storefront.Node> nodes = response.getData().getNodes();
                    for (Storefront.Node node : nodes) {
                        // Nodes that are not variants, or null, are skipped, so the result can be
                        // shorter than the id list.
                        if (node instanceof Storefront.ProductVariant) {
                            variants.add((Storefront.ProductVariant) node);
                        }
                    }

                    if (onQueryProductVariantsListener != null) {
                        onQueryProductVariantsListener.onResponse(variants);
                    }
                }

            }

            @Override
            public void onFailure(GraphError error) {

                if (onQueryProductVariantsListener != null) {
                    // null, not an empty list, signals a transport failure.
                    onQueryProductVariantsListener.onResponse(null);
                }
            }
        });

    }



//--------------------------------------------------------------------------------------------------

    /**
     * 상품을 검색한다.
     */
    public void searchProduct(String criteria, String cursor, final BaseCallback callback) {

        // Appends one page of search results to the helper's searched list and updates its
        // hasNextPage flag. The method itself does not clear earlier results.
        mClientManager.searchProducts(criteria, cursor, new GraphQueryCallBack() {
            @Override
            public void onResponse( GraphResponse<Storefront.QueryRoot> response) {
                // Errors are logged and passed to the callback.
                if (response.getHasErrors()) {
                    // The full formatted error text is logged; the caller gets only the first
                    // message.
                    NLogger.e(response.getFormattedErrorMessage());
                    if (callback != null) callback.onFailure(response.getErrors().get(0).message());
                    return;
                }

                //0. 검색 Shop 프라퍼티를 가져온다
                Storefront.Shop shop = response.getData().getShop();
                // Search results are read from the shop's product connection.
                List<Storefront.ProductEdge> edges = shop.getProducts().getEdges();
                DataManagerHelper dataManagerHelper = DataManagerHelper.getInstance();

                //1. 상품안에 쇼피파이 상품정보를 가져와서 상품 등록한다.
                for (Storefront.ProductEdge edge : edges) {
                    // The instanceof test drops null nodes.
                    if (edge.getNode() instanceof Storefront.Product) {
                        // Each model keeps its edge cursor, so a later call can pass the last one
                        // to fetch the next page.
                        ProductModel searchedProduct = new ProductModel(edge.getNode(), edge.getCursor());
                        dataManagerHelper.createSearchedProductList(searchedProduct);
                    }
                }

                //2. hasNextPage 정보를 업데이트 한다.
                dataManagerHelper.updateSearchedProductsHasNextPage(shop.getProducts().getPageInfo().getHasNextPage());

                // The callback is optional; results are cached either way.
                if (callback != null) {
                    callback.onResponse(200);
                }

            }

            @Override
            public void onFailure(GraphError error) {

                if (callback != null) callback.onFailure(error.getLocalizedMessage());

            }

            });
    }

    /**
     * 과거 구매 목록 리스트를 가져온다.
     * @param accessToken 유저 토큰, cursor는 더보기 옵션에 인자값으로 넣어주면 된다.
     */
    public void getCustomerOrders(String accessToken, String cursor, final boolean loadMore, final BaseCallback callback) {

        // A fresh load clears cached orders before the request, so the list is empty while it
        // runs. Load-more keeps the orders and appends.
        if (!loadMore) {
            DataManagerHelper.getInstance().clearCustomerOrders();
        }
        mClientManager.getCustomerOrders(accessToken, cursor, new GraphQueryCallBack() {

            @Override
            public void onResponse( GraphResponse<Storefront.QueryRoot> response) {

                // GraphQL errors and a null customer both still report 200 with nothing added.
                if (!response.getHasErrors()) {
                    Storefront.Customer customer = response.getData().getCustomer();

                    if (ObjectUtil.isNotNull(customer)) {

                        ArrayList<OrderModel> orderModels = new ArrayList<>();
                        // Each order edge becomes one OrderModel.
                        for (Storefront.OrderEdge edge : customer.getOrders().getEdges()) {
                            OrderModel orderModel = new OrderModel(edge);
                            orderModels.add(orderModel);
                        }
                        // The page's orders are added in one batch after the loop.
                        DataManagerHelper.getInstance().addCustomerOrders(orderModels);
                    }
                }

                // Reached on every onResponse outcome; only transport failures use onFailure.
                callback.onResponse(200);
            }

            @Override
            public void onFailure(GraphError error) {

                callback.onFailure(error.getLocalizedMessage());
            }


        });



    }

    // ----------------------------------------------!!!!!!!!!!!!!!-----------------------------------------------------------------------

    /**
     * For shopify menu display on launch. For shopify collection image.
     */
    public void getCollectionProductForMenu(List<ID> ids, final OnShopifyMenuCallback callback) {

        //storefront를 위해서 스토어 프론트 콜백
        mClientManager.getCollectionProductForMenu(ids, new GraphQueryCallBack() {
            @Override
            public void onResponse(GraphResponse<Storefront.QueryRoot> response) {

                // Maps collection id to image url. An empty or partial map is returned in every
                // non-transport case.
                HashMap<String, String> imageUrls = new HashMap<>();

                if (!response.getHasErrors()) {

                    List<Storefront.Node> nodes = response.getData().getNodes();

                    //2. 응답 값으로 들어온 여러개의 Collection 정규화 시작
                    for (Storefront.Node node : nodes) {

                        if (node instanceof Storefront.Collection) {

                            String id = node.getId().toString();
                            NLogger.d("콜렉션 아이디: " +id);

                            //3. normalized 된 블럭 데이터를 생성.
                            SingleCollectionModel singleCollectionBlockData = new SingleCollectionModel((Storefront.Collection) node);
                            String imgUrl = singleCollectionBlockData.getImage();

                            // Image choice: the collection's own image, else the first preview
                            // product's main image, else an empty string. A collection with no
                            // image and no preview products gets no entry.
                            if (ObjectUtil.isNotEmpty(imgUrl)) {
                                imageUrls.put(singleCollectionBlockData.getID().toString(), imgUrl);
                            } else  {

                                //콜랙션 자체에 이미지가 없으면 안쪽에 상품으로부터 가져오도록 한다.
                                if (ObjectUtil.isNotEmpty(singleCollectionBlockData.getPreviewProducts())) {
                                    ProductModel product = singleCollectionBlockData.getPreviewProducts().get(0);
                                    if (ObjectUtil.isNotNull(product)) {
                                        String productImgUrl = product.getMainImage();
                                        if (ObjectUtil.isNotEmpty(productImgUrl)) {
                                            imageUrls.put(singleCollectionBlockData.getID().toString(), productImgUrl);
                                        } else {
                                            imageUrls.put(singleCollectionBlockData.getID().toString(), "");
                                        }
                                    } else {
                                        imageUrls.put(singleCollectionBlockData.getID().toString(), "");
                                    }
                                }
                            }
                        }
                    }
                    // Called once after all nodes have been examined.
                    callback.onShopifyMenuCollectionLoadResponse(imageUrls);

                //실패시 이용한다.
                } else {

                    // 실패해도 빈 이미지 목록을 돌려준다.
                    callback.onShopifyMenuCollectionLoadResponse(imageUrls);

                }
            }

            @Override
            public void onFailure(GraphError error) {
                // A transport failure passes null instead of an empty map, so the callback must
                // check for null.
                callback.onShopifyMenuCollectionLoadResponse(null);
            }
        });

    }

    /**
     * 로그인 한 유저의 정보를 요청한다.
     * <br/> 1.로그인 정보를 요청하여 요청 값으로 들어온 유저의 Storefront.QueryRoot을 정규화 해준다
     * @param accessToken 토큰값임 .
     */
    public void getUserInformationForLoggedInUser(String accessToken, final BaseCallback callback) {

        // Fetches the customer for a token the caller already holds and hands it to CurrentUser on
        // success.
        mClientManager.getUserDetails(accessToken, new GraphQueryCallBack() {
            @Override
            public void onResponse(GraphResponse<Storefront.QueryRoot> response) {
                if (response.getHasErrors()) {
                    // GraphQL errors are reported with the full formatted message rather than only
                    // the first error.
                    if (callback != null) callOnFailure(callback, response.getFormattedErrorMessage());
                } else {
                    Storefront.QueryRoot responseData = response.getData();
                    if (responseData == null || responseData.getCustomer() == null) {
                        if (callback != null) callOnFailure(callback,  "Error retrieving user data");
                    } else {
                        CurrentUser.getInstance(responseData.getCustomer());
                        callOnResponse(callback, 200);
                    }
                }

            }

            @Override
            public void onFailure(GraphError error) {

                // Transport failures are logged as well as reported.
                if (callback != null) callOnFailure(callback,  error.getLocalizedMessage());
                NLogger.e(error);

            }
        });
    }


    /***
     * 콜렉션리스트 용 colleciton정보를 가져온다.
     * @param ids
     * @param callback
     */
    public void load_collections_in_collectionList(Boolean isLightNotifyMode, List<ID> ids, final BaseMultiCallback callback) {


        // The start time comes from CommonUtils so the matching measure call can log the response
        // time.
        long startTime = CommonUtils.startShopifyAPiCall();


        //1. 전송하고 Responses서버에 담겨온다.
        mClientManager.getCollectionsAsLight(ids, new GraphQueryCallBack() {

            @Override
            public void onResponse(GraphResponse<Storefront.QueryRoot> response) {
                // GraphQL errors are only logged; neither callback method runs.
                if (response.getHasErrors()) {
                    NLogger.e(response.getFormattedErrorMessage());
                    return;
                }
                HashMap<String, SingleCollectionModel> singleCollectionBlockDataMap = new HashMap<>();
                List<Storefront.Node> nodes = response.getData().getNodes();

                // The response time is measured only for responses without errors.
                CommonUtils.measureShopifyApiResponseTime(startTime, "load_collections_in_collectionList");
                DataManagerHelper dataManagerHelper = DataManagerHelper.getInstance();

                //2. 응답 값으로 들어온 여러개의 Collection 정규화 시작
                for (Storefront.Node node : nodes) {

                    if (node instanceof Storefront.Collection) {

                        String id = node.getId().toString();
                        NLogger.d("콜렉션 아이디: " +id);
                        //3. normalized 된 블럭 데이터를 생성.
                        SingleCollectionModel singleCollectionBlockData = new SingleCollectionModel((Storefront.Collection) node);
                        singleCollectionBlockDataMap.put(id, singleCollectionBlockData);
                        // As in load_collections, each collection is stored and its preview
                        // products are indexed by collection and by product id.
                        dataManagerHelper.addSingleCollectionModelIntoCollections(singleCollectionBlockData);

                        //콜렉션의 프로덕트 아이디 베이스 - 각각을 빌드해준다.
                        dataManagerHelper.createProductsListForCollectionId(singleCollectionBlockData.getID().toString());

                        //2.추출된 collection에 대한 products 정보를 가져와서 넣어준다.
                        for(ProductModel product : singleCollectionBlockData.getPreviewProducts()) {
                            dataManagerHelper.getProductsByCollectionID(singleCollectionBlockData.getID().toString()).add(product);

                            //3.상품에 대한 아이디값과 상품을 담는다. -> 관계를 가진다 상품에 대한 모델을.
                            dataManagerHelper.createProductsListByProductId(product.getID().toString(), product);
                        }
                    }
                }

                // In light-notify mode the models are linked through
                // bridgeCollectionInfosWithBlocksAsLight instead of the bridge used by
                // load_collections.
                if (isLightNotifyMode == true) {
                    //4. 정규화 하고 블럭과 연결해준다.
                    dataManagerHelper.bridgeCollectionInfosWithBlocksAsLight(singleCollectionBlockDataMap);
                }

                // The callback is optional here and receives false, like the other collection
                // loads.
                if (callback != null) callback.onMultiRequestResponse(200, false);

            }

            @Override
            public void onFailure(GraphError error) {
                if (callback != null) callback.onMultiRequestFailure(error.getLocalizedMessage());

            }


        });
    }



    /**
     * 유사상품을 추천받는다.
     * @param productId
     * @param callback
     */
    public void fetchProductRecommendation(ID productId, OnQueryProductsListener callback) {

        // Start time for the response-time log below.
        long startTime = System.currentTimeMillis();


        //1. ArrayList로 Client에 요청한다.
        mClientManager.fetchProductRecommendation(productId, new GraphQueryCallBack() {
            @Override
            public void onResponse( GraphResponse<Storefront.QueryRoot> response) {
                // GraphQL errors are only logged and the listener is not called.
                if (response.getHasErrors()) {
                    NLogger.e(response.getFormattedErrorMessage());
                    return;
                }

                long finishTime = System.currentTimeMillis();
                long apiTime = finishTime - startTime;
                NLogger.w(">>>>>>>>>>>>> Firebase (fetchProductRecommendation) api Time: " + apiTime );

                List<Storefront.Node> nodes = response.getData().getProductRecommendations();

                // Recommendations go to the listener only; nothing is cached in the helper.
                ArrayList<ProductModel> products = new ArrayList<>();
                for (Storefront.Node node: nodes) {
                    products.add(new ProductModel((Storefront.Product) node));
                }

                if (callback != null) callback.onResponse(200, products);

            }

            @Override
            public void onFailure(GraphError error) {

                if (callback != null) callback.onFailure(error.getLocalizedMessage());

            }

        });
    }



    /**
     * 상품에 대한 정보만 가벼운 쿼리로 가져온다.
     * @param productId
     * @param callback
     */
    public void load_product_as_light(ID productId, BaseMultiCallback callback) {


        // Fetches one product through the lighter query and registers it by id.
        mClientManager.getProductAsLight(productId, new GraphQueryCallBack() {
            @Override
            public void onResponse(GraphResponse<Storefront.QueryRoot> response) {

                // GraphQL errors are only logged; neither callback method runs.
                if (response.getHasErrors()) {
                    NLogger.e(response.getFormattedErrorMessage());
                    return;
                }

                //스토어 프론트 qurey Node 데이터 형식으로 받는다.
                Storefront.Node node = response.getData().getNode();
                DataManagerHelper dataManagerHelper = DataManagerHelper.getInstance();

                // A missing or non-product node stores nothing.
                if (node instanceof Storefront.Product) {

                    String id = node.getId().toString();
                    NLogger.i("콜렉션 아이디: " + id);

                    //3. 제품에 대한 정보 넣어주기
                    Storefront.Product product = (Storefront.Product) node;

                    //해당 쇼피파이 제품에 대한 데이터매니저에 상품에 대한 정보 등록
                    dataManagerHelper.createProductsListByProductId(node.getId().toString(), new ProductModel(product));
                }

                // 200 is reported whether or not a product node came back.
                callback.onMultiRequestResponse(200, true);

            }

            @Override
            public void onFailure(GraphError error) {
                if (callback != null) {
                    callback.onMultiRequestFailure(error.getLocalizedMessage());
                }
            }

        });
    }



    /**
     * 쇼피파이 그래프 아이디(Base64)로부터 상품 아이디만 얻는다.
     * <br/> 1.디코딩한 글로벌 아이디의 마지막 경로가 상품 아이디이다.
     * @return 상품 아이디, 실패시 입력값
     */

    public static String getShopifyProductIdByGraphId(String shopifyGraphId) {

        try {
            //1. 스토어 전용 아이디 > 글로벌 아이디 (디코딩)
            byte[] data = Base64.decode(shopifyGraphId, Base64.DEFAULT); //data - decoding
            // The bytes become text through the platform's default charset.
            String value = new String(data);

            //2. 파라미터 url 파싱
            Uri uri = Uri.parse(value);
            // Text with no path segments gives null.
            return  uri.getLastPathSegment();

        } catch (Exception e){
            NLogger.e(e);
            // Input that is not valid Base64 makes decode throw IllegalArgumentException. It is
            // logged here and the input is returned unchanged, so callers always get a string.
            return shopifyGraphId;
        }
    }

//---------------------------LIGHT Mode-----------------------------

    /**
     * Collection Query시 Limit 값
     * @return 24: collection query limit 값
     */
    public final int getCollectonQueryLimit() {
        return QUERY_LIMIT_COLLETION_COUNT;
    }

    /**
     * Image Query시 Limit 값
     * @param isLightMode light 모드인지
     * @return Light. 1     Full. 250
     */
    public final int getImageQueryLimit(boolean isLightMode) {

        // Light mode asks for 1 image instead of 250.
        if (isLightMode) return QUERY_LIMIT_IMAGE_LIGHT_MODE_COUNT;
        return QUERY_LIMIT_IMAGE_COUNT;

    }

    /**
     * PRODUCT Query시 Limit 값
     * @param isLightMode light 모드인지
     * @return Light. 6     Full. 24
     */
    public final int getProductQueryLimit(boolean isLightMode) {

        // Light mode asks for 6 products instead of 24.
        if (isLightMode) return QUERY_LIMIT_PRODUCT_LIGHT_MODE_COUNT;
        return QUERY_LIMIT_PRODUCT_COUNT;

    }
    /**
     * Search PRODUCT Query시 Limit 값
     * @return 24 : (light 모드 없음) search product
     */
    public final int getSearchProductQueryLimit() {
        return QUERY_LIMIT_SEARCH_PRODUCT_COUNT;
    }



    /**
     * Variant Query시 Limit 값
     * @param isLightMode light 모드인지
     * @return Light. 1     Full. 250
     */
    public final int getVariantQueryLimit(boolean isLightMode) {

        // Light mode asks for 1 variant instead of 250.
        if (isLightMode) return QUERY_LIMIT_VARIANT_LIGHT_MODE_COUNT;
        return QUERY_LIMIT_VARIANT_MAX_COUNT;
    }

//-----------------------------------------------------------------------

}
