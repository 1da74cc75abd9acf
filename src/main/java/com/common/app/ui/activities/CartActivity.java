/*
 * Runs the shopping cart screen: it lists the cart items, refreshes their variant data, shows the
 * item count and price, and handles an optional discount code and order note. It starts checkout
 * either in a web checkout page, as a signed-in customer or a guest, or through Google Pay. Each
 * onStart reloads variants through DataManager, and the results reach onResponse, which rebuilds
 * the adapter in updateUI. updateUI then calls dataSetChanged, which re-checks any stored discount
 * code through checkDiscountCode. A successful code leaves mDiscountedCheckout set, and the
 * checkout paths reuse it instead of creating a new checkout.
 */
package com.common.app.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.common.app.R;
import com.common.app.analytics.AnalyticsHelper;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.managers.PaymentManager;
import com.common.app.managers.interfaces.BaseCallback;
import com.common.app.managers.interfaces.CheckOutCallback;
import com.common.app.managers.interfaces.OnQueryProductVariantsListener;
import com.common.app.model.CartModel;
import com.common.app.model.CurrentUser;
import com.common.app.model.ProductModel.ProductVariantModel;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.ui.adapters.CartListAdapter;
import com.common.app.ui.block.callback.BaseMultiCallback;
import com.common.app.ui.fragments.OrderNotesFragment;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.DialogUtil;
import com.common.app.utils.MoneyFormatter;
import com.common.app.utils.ToastFactory;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentData;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;
import com.shopify.buy3.Storefront.Checkout;
import com.shopify.buy3.Storefront.ProductVariant;
import com.shopify.graphql.support.ID;

import java.util.ArrayList;

public class CartActivity extends BaseActivity implements CartListAdapter.OnCartItemsChangeListener, View.OnClickListener, BaseMultiCallback, OnQueryProductVariantsListener {

    /**
     * Result code a login screen can return for LOGIN_REQUEST_FOR_CHECKOUT to ask for guest
     * checkout; its value sits apart from the request codes 1024 to 1026 so onActivityResult can
     * tell them apart.
     */
    public static final int WILL_GO_TO_GUEST_CHECKOUT = 1027;
    /**
     * Checkout returned once a discount code is accepted; non-null means a discount is in effect.
     * It is cleared by the tag clear button, by a rejected code and by a failed checkout creation
     * during a code check.
     */
    Checkout mDiscountedCheckout;
    /**
     * Checkout created just before a code is applied; its id is what applyDiscountCode works on.
     */
    Checkout mCheckOut;
    /**
     * Refilled from DataManagerHelper after each variant response and in each updateUI.
     */
    private ArrayList<CartModel.CartItemWrapper> mCartItems;
    private CartListAdapter mCartItemAdapter;
    private ListView mItemsListView;
    private View mOrderNoteContainerView;
    private TextView mOrderNoteTextView;

    private TextView mSummaryProductsCountView;
    private TextView mSummaryProductsPriceView;
    private CardView mCheckoutButton;
    private TextView mSummaryProductsDiscountedPriceView;

    private View mTagContainerView;
    private TextView mTagCodeView;
    private ImageButton mTagClearButton;

    private EditText mCodeEditText;
    private CardView mCodeApplyButton;

    private Button mGooglePayBtn;
    private PaymentManager mPaymentManager;

    private ArrayList<CartModel.CartItemWrapper> mCombinedCartItems = new ArrayList<>();

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    protected final int LOGIN_REQUEST_FOR_CHECKOUT = 1024;
    protected final int CREATE_CHECKOUT_REQUEST_TO_SHOPIFY = 1025;
    protected final int CHECKOUT_COMPLETED_ON_SHOPIFY = 1026;
    /**
     * Read once in initDiscountCodeViews. When false, the discount views are never looked up and
     * stay null, so dataSetChanged returns before it touches them.
     */
    private boolean isSupportDiscountCode = false;

    public CartActivity() {
    }

    public static void open(Context context) {
        Intent i = new Intent(context, CartActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initDiscountCodeViews and the findViewById calls below, or
        // every lookup returns null.
        super.setContentView(R.layout.activity_cart);
        super.setCustomUpActionBar(R.id.toolbar, getString(R.string.lbl_cart));

        initDiscountCodeViews();

        mItemsListView = findViewById(R.id.productList);
        // Placeholder adapter with an empty list and no click listener, so isCheckoutAvailable and
        // dataSetChanged have a non-null adapter until updateUI replaces it.
        mCartItemAdapter = new CartListAdapter(this, R.layout.cart_list_item_layout, new ArrayList<>(), null, this);

        // Init Order note views.
        mOrderNoteContainerView = findViewById(R.id.cart_notes_container);
        mOrderNoteTextView = findViewById(R.id.cart_notes_textview);
        // When order notes are not supported the container is hidden, and updateOrderNote also
        // returns early, so the note text view is never filled.
        if (SettingIntegrationManager.newInstance().isSupportOrderNote()) {
            mOrderNoteContainerView.setOnClickListener((v) -> {
                OrderNotesFragment dialogFragment = new OrderNotesFragment();
                dialogFragment.show(getSupportFragmentManager(), "order_notes");
            });
        } else {
            mOrderNoteContainerView.setVisibility(View.GONE);
        }

        mSummaryProductsCountView = findViewById(R.id.cart_summary_products_number);
        mSummaryProductsPriceView = findViewById(R.id.cart_summary_products_price);
        mSummaryProductsDiscountedPriceView = findViewById(R.id.cart_summary_products_discounted_price);
        mCheckoutButton = findViewById(R.id.continue_button_cardview);
        mCheckoutButton.setCardBackgroundColor(CommonUtils.getButtonColor());

        mGooglePayBtn = findViewById(R.id.google_pay_button);
        mGooglePayBtn.setOnClickListener(this);
        // Held for the activity's lifetime and closed in onDestroy.
        mPaymentManager = new PaymentManager(this);
    }

    /**
     * Hides the whole discount section when the setting is off. Otherwise it binds the code field,
     * the apply button and the tag row that shows an accepted code, and starts the apply button
     * grey because the field is empty.
     */
    private void initDiscountCodeViews() {
        isSupportDiscountCode = SettingIntegrationManager.newInstance().isSupportDiscountCode();
        if (!isSupportDiscountCode) {
            findViewById(R.id.cart_discount_container).setVisibility(View.GONE);
            return;
        }

        mCodeEditText = findViewById(R.id.cart_discount_code_edittext);
        mCodeApplyButton = findViewById(R.id.cart_discount_apply_cardview);
        mTagContainerView = findViewById(R.id.cart_discount_tag_container);
        mTagCodeView = findViewById(R.id.cart_discount_tag_textview);
        mTagClearButton = findViewById(R.id.cart_discount_tag_clear_button);

        String hint = SettingIntegrationManager.newInstance().getDiscountCodeHint();
        if (ObjectUtil.isNotEmpty(hint)) {
            mCodeEditText.setHint(hint);
        }

        mTagContainerView.setVisibility(View.GONE);

        mCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The apply button is enabled only while the field has text. This listener also
                // fires on the setText calls in showTagView, which is why that method sets the
                // button state again after changing the text.
                if (s.length() > 0) {
                    mCodeApplyButton.setEnabled(true);
                    mCodeApplyButton.setCardBackgroundColor(CommonUtils.getButtonColor());
                } else {
                    mCodeApplyButton.setEnabled(false);
                    mCodeApplyButton.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_400));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Removing an accepted code clears both the stored code and the discounted checkout, so
        // the next dataSetChanged has nothing to re-apply.
        mTagClearButton.setOnClickListener((v) -> {
            DataManagerHelper.getInstance().clearDiscountCode();
            mDiscountedCheckout = null;
            showTagView(false, null);
        });

        mCodeApplyButton.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_400));
        mCodeApplyButton.setOnClickListener((v) -> {
            String code = mCodeEditText.getText().toString();
            // An empty field is ignored here, which matters because clearing the tag re-enables
            // the button while the field is empty.
            if (ObjectUtil.isEmpty(code)) {
                return;
            }

            checkDiscountCode(code);
        });
    }

    /**
     * Shows or hides the accepted-code tag and the discounted total. With isShow true,
     * mDiscountedCheckout must be set, since its total is read. The discounted total is formatted
     * and compared as text with the shown price. If both read the same, nothing is struck through;
     * otherwise the shown price is struck out and the discounted one is shown beside it.
     */
    final void showTagView(boolean isShow, String tag) {
        if (isShow) {
            mTagContainerView.setVisibility(View.VISIBLE);
            mTagCodeView.setText(tag);

            // Disable edit box
            mCodeEditText.setText(" ");
            // setText(" ") above has length 1, so the watcher has just enabled the button; these
            // lines disable it again, and their order must stay after setText.
            mCodeEditText.setEnabled(false);
            mCodeApplyButton.setEnabled(false);
            mCodeApplyButton.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_400));

            String discountedPrice = MoneyFormatter.getFormattedMoneyValue(mDiscountedCheckout.getTotalPrice().doubleValue());
            String originalPrice = mSummaryProductsPriceView.getText().toString();

            if (originalPrice.equals(discountedPrice)) {
                // Do nothing.
                return;
            }

            // Show summary price
            mSummaryProductsPriceView.setPaintFlags(mSummaryProductsPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mSummaryProductsDiscountedPriceView.setVisibility(View.VISIBLE);
            mSummaryProductsDiscountedPriceView.setText(discountedPrice);
        } else {
            mTagContainerView.setVisibility(View.GONE);

            // Enable edit box
            mCodeEditText.setEnabled(true);
            mCodeEditText.setText("");
            // setText("") just made the watcher disable and grey the button; these lines turn it
            // back on after that.
            mCodeApplyButton.setEnabled(true);
            mCodeApplyButton.setCardBackgroundColor(CommonUtils.getButtonColor());

            // Show summary price
            mSummaryProductsPriceView.setPaintFlags(mSummaryProductsPriceView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            mSummaryProductsDiscountedPriceView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        // Runs each time the screen becomes visible, including on return from login or the
        // checkout page, so stock and prices are re-read.
        super.onStart();

        // Show loading to check item status.
        updateCartProductVariants();
    }

    @Override
    public void onResume() {
        // Re-reads the stored note on each resume.
        super.onResume();

        // Update order note if needed
        updateOrderNote();
    }

    /**
     * Re-validates the stored code against the current cart. Because dataSetChanged calls this
     * whenever the cart has items, each cart change creates a new checkout and applies the code
     * again.
     */
    private void applyDiscountCode() {
        String code = DataManagerHelper.getInstance().getDiscountCode();
        if (ObjectUtil.isNotEmpty(code)) {
            mCodeEditText.setText(code);
            checkDiscountCode(code);
        }
    }

    private void updateCartProductVariants() {
        ArrayList<ID> variantIds = DataManagerHelper.getInstance().getCartItemVariantIds();
        // With no stored variant ids nothing is loaded and updateUI is not called here.
        if (ObjectUtil.isEmpty(variantIds)) return;
        // A cart over the item limit is listed as it is, so that items can be removed.
        if (!DataManagerHelper.getInstance().canOrderAtOnceWithMaxItemCheck(null)) {
            DialogUtil.showDialog(mContext, R.string.lbl_cart_is_full, R.string.msg_cart_max, R.string.lbl_ok);
            updateUI();
            return;
        }

        // Hidden again in onResponse, whose finally block also rebuilds the list.
        showLoadingView();
        DataManager.getInstance().load_product_varaints_for_latest_cart(variantIds, this);
    }

    private void updateOrderNote() {
        if (!SettingIntegrationManager.newInstance().isSupportOrderNote()) return;

        String orderNote = DataManagerHelper.getInstance().getOrderNote();

        if (ObjectUtil.isNotEmpty(orderNote)) {
            mOrderNoteTextView.setText(orderNote);
        } else {
            mOrderNoteTextView.setText("");
        }
    }

    /**
     * Two chained network steps: create a checkout from the cart, then apply the code to that
     * checkout's id. Each callback hops to the UI thread before touching views. Nothing runs when
     * isCheckoutAvailable fails, so an empty, sold-out, under-minimum or over-limit cart is never
     * checked against a code.
     */
    public void checkDiscountCode(String discountCode) {
        if (!isCheckoutAvailable()) return;

        showLoadingView();
        final DataManager dataManager = DataManager.getInstance();

        dataManager.createCheckout(new BaseCallback() {
            @Override
            public void onResponse(int statusCode) {
                runOnUiThread(() -> {
                    // The created checkout is read back from DataManager, not from the callback.
                    mCheckOut = dataManager.getCheckout();

                    dataManager.applyDiscountCode(mCheckOut.getId().toString(), discountCode,
                            new CheckOutCallback() {
                                @Override
                                public void onResponse(Checkout checkout) {
                                    runOnUiThread(() -> {
                                        // Show discounted price
                                        hideLoadingView();

                                        // Set before showTagView, which reads this checkout's
                                        // total.
                                        mDiscountedCheckout = checkout;

                                        // Show valid code
                                        showTagView(true, discountCode);
                                        // Stored only after success, so later calls to
                                        // dataSetChanged re-apply only a code that has been
                                        // accepted once.
                                        DataManagerHelper.getInstance().setDiscountCode(discountCode);
                                    });
                                }

                                @Override
                                public void onFailure() {
                                    runOnUiThread(() -> {
                                        hideLoadingView();

                                        DialogUtil.showWarn(
                                                CartActivity.this,
                                                R.string.lbl_discount_invalid_code,
                                                R.string.lbl_discount_invalid_code_desc
                                        );
                                        showTagView(false, null);

                                        // A rejected code is removed from storage, so
                                        // dataSetChanged will not apply it again, and an earlier
                                        // discounted checkout is dropped.
                                        DataManagerHelper.getInstance().clearDiscountCode();
                                        mDiscountedCheckout = null;
                                    });
                                }
                            });
                });
            }

            @Override
            public void onFailure(String message) {
                runOnUiThread(() -> {
                    hideLoadingView();
                    ToastFactory.error(CartActivity.this.mContext, message);
                    // A code applied before may no longer match the cart, so its discounted
                    // checkout is dropped. The stored code is tried again at the next refresh.
                    if (mDiscountedCheckout != null) {
                        mDiscountedCheckout = null;
                        showTagView(false, null);
                    }
                });
            }
        });
    }

    /**
     * Runs the checks in order and stops at the first failure, showing its message: the adapter
     * must allow checkout, there must be no sold-out items, the minimum price must be met, and the
     * item limit must hold.
     */
    private boolean isCheckoutAvailable() {
        if (!mCartItemAdapter.canCheckout()) {
            ToastFactory.warn(mContext, R.string.msg_empty_cart);
            return false;
        }

        // Check cart's status.
        DataManagerHelper dmh = DataManagerHelper.getInstance();
        if (dmh.hasCartSoldoutItems()) {
            ToastFactory.warn(mContext, R.string.msg_please_delete_soldout_item);
            return false;
        }

        // Check minimum order price
        int minimumPrice = SettingIntegrationManager.newInstance().getMinimumOrderPrice();
        // A minimum of 0 or less turns this check off. For example, a minimum of 50 with products
        // priced 30.0 shows the alert and blocks checkout, while 50 against 50.0 passes.
        if (minimumPrice > 0 && minimumPrice > DataManager.getInstance().getProductsPrice()) {
            DialogUtil.showDialog(mContext,
                    dmh.getMinimumOrderAlertTitle(),
                    dmh.getMinimumOrderAlertDescription(),
                    getString(R.string.lbl_ok));
            return false;
        }

        // Check item limits.
        if (!dmh.canOrderAtOnceWithMaxItemCheck(null)) {
            DialogUtil.showDialog(mContext, R.string.lbl_cart_is_full, R.string.msg_cart_max, R.string.lbl_ok);
            return false;
        }
        return true;
    }

    /**
     * Chooses among three routes. Where an account is required and the user is signed in, it uses
     * the discounted checkout if there is one or creates a new checkout. Where an account is
     * required and the user is not signed in, it opens login for a result. Where no account is
     * required, it always creates a new checkout.
     */
    public void startCheckoutByCustomer() {
        if (!isCheckoutAvailable()) return;

        DataManagerHelper dataHelper = DataManagerHelper.getInstance();

        // Check if customer login status.
        if (dataHelper.isAccountRequired()) {
            if (CurrentUser.getInstance().isAuthenticated()) {
                // Reusing the discounted checkout carries the accepted code into the checkout
                // page.
                if (mDiscountedCheckout == null) {
                    showLoadingView();
                    DataManager dataManager = DataManager.getInstance();
                    dataManager.createCheckout(new BaseCallback() {
                        @Override
                        public void onResponse(int statusCode) {
                            runOnUiThread(() -> {
                                hideLoadingView();
                                moveToShopifyCheckoutWeb(dataManager.getCheckout());
                            });

                        }

                        @Override
                        public void onFailure(String message) {
                            hideLoadingViewAsync();
                            ToastFactory.error(CartActivity.this.mContext, message);
                        }
                    });
                } else {
                    moveToShopifyCheckoutWeb(mDiscountedCheckout);
                }
            } else {
                // The login result comes back in onActivityResult. RESULT_OK re-enters this method
                // as a signed-in user, and WILL_GO_TO_GUEST_CHECKOUT goes to startCheckoutByGuest.
                // CHECKOUTMODE is added only when an account is optional.
                Intent loginIntent = LoginActivity.newIntent(this);
                loginIntent.putExtra("SOURCE", true);
                if (dataHelper.isAccountOptional()) {
                    loginIntent.putExtra("CHECKOUTMODE", true);
                }
                startActivityForResult(loginIntent, LOGIN_REQUEST_FOR_CHECKOUT);
            }
        } else {
            showLoadingView();
            DataManager dataManager = DataManager.getInstance();
            dataManager.createCheckout(new BaseCallback() {
                @Override
                public void onResponse(int statusCode) {
                    runOnUiThread(() -> {
                        hideLoadingView();
                        moveToShopifyCheckoutWeb(dataManager.getCheckout());
                    });
                }

                @Override
                public void onFailure(String message) {
                    hideLoadingViewAsync();
                    ToastFactory.error(CartActivity.this.mContext, message);
                }
            });
        }
    }

    /**
     * Runs the same sold-out, empty-cart and item-limit checks as isCheckoutAvailable, in a
     * different order, without the minimum order price check. It then reuses the discounted
     * checkout or creates a new one.
     */
    public void startCheckoutByGuest() {
        DataManagerHelper dataManagerHelper = DataManagerHelper.getInstance();
        if (dataManagerHelper.hasCartSoldoutItems()) {
            ToastFactory.warn(mContext, R.string.msg_please_delete_soldout_item);
            return;
        } else if (!mCartItemAdapter.canCheckout()) {
            ToastFactory.warn(mContext, R.string.msg_empty_cart);
            return;
        } else if (!dataManagerHelper.canOrderAtOnceWithMaxItemCheck(null)) {
            DialogUtil.showDialog(mContext, R.string.lbl_cart_is_full, R.string.msg_cart_max, R.string.lbl_ok);
            return;
        }

        if (mDiscountedCheckout == null) {
            showLoadingView();
            DataManager dataManager = DataManager.getInstance();
            dataManager.createCheckout(new BaseCallback() {
                @Override
                public void onResponse(int statusCode) {
                    runOnUiThread(() -> {
                        hideLoadingView();
                        moveToShopifyCheckoutWeb(dataManager.getCheckout());
                    });
                }

                @Override
                public void onFailure(String message) {
                    runOnUiThread(() -> {
                        hideLoadingView();
                        ToastFactory.error(CartActivity.this.mContext, message);
                    });
                }
            });
        } else {
            moveToShopifyCheckoutWeb(mDiscountedCheckout);
        }
    }

    /**
     * Records the start of checkout in analytics, then opens the checkout's web URL together with
     * the current user's access token. A RESULT_OK from that screen closes the cart in
     * onActivityResult.
     */
    public void moveToShopifyCheckoutWeb(Checkout checkout) {
        AnalyticsHelper.logBeginCheckout(mContext);

        Intent intent = ShopifyWebActivity.newIntent(mContext);
        intent.putExtra("url", checkout.getWebUrl());
        intent.putExtra("title", "Checkout");
        intent.putExtra("customer_checkout_token", CurrentUser.getInstance().getAccessToken());
        startActivityForResult(intent, CHECKOUT_COMPLETED_ON_SHOPIFY);
    }

    public void dataSetChanged() {
        // Guards against calls that arrive before onCreate has built the adapter.
        if (ObjectUtil.isNull(mCartItemAdapter)) {
            return;
        }

        mCartItemAdapter.notifyDataSetChanged();

        int numberOfProducts = DataManagerHelper.getInstance().getCartBadgeNumber();
        // Picks the plural suffix for the format string: a count of 1 gives "", and 0 or 3 give
        // "s".
        String itemStringKey = (numberOfProducts == 1) ? "" : "s";
        String itemsStr = String.format(getString(R.string.lbl_total_items_with_format), numberOfProducts, itemStringKey);
        mSummaryProductsCountView.setText(itemsStr);

        mSummaryProductsPriceView = findViewById(R.id.cart_summary_products_price);

        // For wholesale shops, signed-out users see a member-only label instead of a price.
        // showTagView later compares this label text with the discounted total.
        if (SettingIntegrationManager.newInstance().isSupportWholesale() && !CurrentUser.getInstance().isAuthenticated()) {
            mSummaryProductsPriceView.setText(R.string.member_only_price);
        } else {
            double productsPrice = DataManager.getInstance().getProductsPrice();
            String productsPriceStr = MoneyFormatter.getFormattedMoneyValue(productsPrice);
            mSummaryProductsPriceView.setText(productsPriceStr);
        }

        if (!isSupportDiscountCode) return;

        // With an empty cart the tag is hidden first. showTagView(false) re-enables the field and
        // button, so the next lines disable them again and must come after it.
        if (numberOfProducts == 0) {
            showTagView(false, null);

            mCodeEditText.setEnabled(false);
            mCodeApplyButton.setEnabled(false);
            mCodeApplyButton.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_400));
        } else {
            applyDiscountCode();
        }
    }

    @Override
    public void onCartItemsChanged() {
        runOnUiThread(this::dataSetChanged);
    }

    /**
     * Only the Google Pay button uses this listener. It is made unclickable to block repeated taps
     * and becomes clickable again only when checkout creation fails in handlePaymentSuccess.
     */
    @Override
    public void onClick(View v) {
        v.setClickable(false);
        v.setFocusable(false);

        // Placing Google Pay payment.
        if (mPaymentManager != null) {
            mPaymentManager.createPaymentDataRequest().placePayment(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            // value passed in AutoResolveHelper
            case PaymentManager.LOAD_PAYMENT_DATA_REQUEST_CODE:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        PaymentData paymentData = PaymentData.getFromIntent(data);
                        // A payment result without a token is treated as an error.
                        if (paymentData != null && paymentData.getPaymentMethodToken() != null) {
                            handlePaymentSuccess(paymentData);
                        } else {
                            ToastFactory.error(mContext, "An error has occurred");
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        // The user cancelled the payment attempt
                        NLogger.i("onActivityResult: CANCELLED");
                        break;
                    case AutoResolveHelper.RESULT_ERROR:
                        Status status = AutoResolveHelper.getStatusFromIntent(data);
                        NLogger.e("onActivityResult: ERROR: " + status.getStatusMessage());
                        break;
                }
                break;

            case LOGIN_REQUEST_FOR_CHECKOUT:
                if (resultCode == Activity.RESULT_OK) {
                    // The user is now signed in, so the second call takes the signed-in branch.
                    startCheckoutByCustomer();
                } else if (resultCode == WILL_GO_TO_GUEST_CHECKOUT) {
                    startCheckoutByGuest();
                }
                break;

            case CHECKOUT_COMPLETED_ON_SHOPIFY:
                // A completed web checkout closes the cart screen; any other result leaves it
                // open.
                if (resultCode == Activity.RESULT_OK) {
                    mCartItemAdapter.notifyDataSetInvalidated();
                    finish();
                }
                break;

            default:
        }

        // super runs for every request code, after the cases above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Creates a checkout from the Google Pay data. On success the activity finishes. On failure an
     * error is shown and the Google Pay button is made clickable again on the UI thread.
     */
    private void handlePaymentSuccess(PaymentData paymentData) {
        if (paymentData.getPaymentMethodToken() != null) {
            DataManager.getInstance().createCheckout(paymentData, new BaseCallback() {
                @Override
                public void onResponse(int statusCode) {
                    CartActivity.this.finish();
                }

                @Override
                public void onFailure(String message) {
                    NLogger.e("onFailure: " + message);
                    ToastFactory.error(CartActivity.this.mContext, "An unknown error has occurred");
                    runOnUiThread(() -> {
                        mGooglePayBtn.setClickable(true);
                        mGooglePayBtn.setFocusable(true);
                    });
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the payment connection before the base teardown.
        if (mPaymentManager != null) {
            mPaymentManager.closeConnection();
        }
        super.onDestroy();

    }

    @Override
    public void onMultiRequestResponse(int statusCode, boolean loggedIn) {
        runOnUiThread(() -> {
            hideLoadingView();

            if (statusCode == BaseMultiCallback.RESULT_OK) {
                DataManagerHelper.getInstance().syncWithLocalCart(true);
            }
            updateUI();
        });
    }

    @Override
    public void onMultiRequestFailure(String message) {
        // Unlike a response, a failure keeps the current adapter and only refreshes its data and
        // the summary.
        runOnUiThread(() -> {
            ToastFactory.error(mContext, "Failed to get shopping cart info");
            onCartItemsChanged();
        });
    }

    /**
     * Replaces the adapter with one built on the current cart products, and attaches the checkout
     * button's click listener, which is set nowhere else. It ends with dataSetChanged, so the
     * summary and the discount re-check follow each rebuild.
     */
    public void updateUI() {
        mCartItems =
                DataManagerHelper.getInstance().getCartProducts();
        mCartItemAdapter = new CartListAdapter(this,
                R.layout.cart_list_item_layout,
                mCartItems,
                new CartListAdapter.OnCartItemClickListener() {
                    @Override
                    public void onItemClicked(int position) {
                        CartModel.CartItemWrapper cartItem =
                                mCartItemAdapter.getItem(position);

                        // getItem can return null here, so a missing item shows an error instead
                        // of opening a product.
                        if (cartItem == null) {
                            ToastFactory.error(mContext, "Error navigating to product");
                            return;
                        }

                        String productID = cartItem.getProductVariant().getProductID();
                        OpenViewHelper.openProduct(mContext, productID);
                    }
                },
                this
        );
        mItemsListView.setAdapter(mCartItemAdapter);

        mCheckoutButton.setOnClickListener((view) -> startCheckoutByCustomer());

        dataSetChanged();
    }

    @Override
    public void onResponse(ArrayList<ProductVariant> variants) {
        try {
            if (ObjectUtil.isEmpty(variants)) return;

            ArrayList<ProductVariantModel> updateVariantList = new ArrayList<>();
            for (ProductVariant product : variants) {
                updateVariantList.add(new ProductVariantModel(product.getProduct().getId().toString(), product.getProduct().getTitle(), product));
            }

            DataManagerHelper dataHelper = DataManagerHelper.getInstance();
            dataHelper.updateCartItem(updateVariantList);
            mCartItems = dataHelper.getCartProducts();
        } finally {
            runOnUiThread(() -> {
                hideLoadingView();
                updateUI();
            });
        }
    }
}
