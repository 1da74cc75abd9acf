/*
 * onCreate wires the buttons and hides the address card. For a guest it also opens LoginActivity
 * for a result, and onActivityResult closes this screen if the user is still not authenticated.
 * onResume calls load only for an authenticated user. load asks DataManager.userDetails to refresh
 * CurrentUser, and then updateUI reads CurrentUser on the UI thread. The static bindAddressCard
 * also draws each row of AddressesActivity, so both screens share one card layout.
 */
package com.common.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.common.app.R;
import com.common.app.databinding.ActivityAccountDetailsBinding;
import com.common.app.databinding.AddressCardLayoutBinding;
import com.common.app.managers.DataManager;
import com.common.app.managers.interfaces.BaseCallback;
import com.common.app.model.CurrentUser;
import com.common.app.utils.ToastFactory;
import com.priletor.common.utils.ObjectUtil;
import com.shopify.buy3.Storefront;

/**
 * The signed-in customer's details and default address, with the ways to the address list and to
 * a new address. The details are fetched again each time the screen shows.
 */
public class AccountActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches to know the result came from the login screen
     * opened in onCreate.
     */
    private static final int LOGIN_REQUEST_FOR_ACCOUNT = 1030;
    private ActivityAccountDetailsBinding mViewBinding;

    public static Intent newIntent(Context context) {
        return new Intent(context, AccountActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityAccountDetailsBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        setCustomUpActionBar(mViewBinding.toolbar.getRoot(), getTitle("title", R.string.lbl_my_account));

        mViewBinding.accountDetailsViewAddressesButton.setOnClickListener(v ->
                startActivity(AddressesActivity.newIntent(mContext)));
        mViewBinding.addNewAddress.setOnClickListener(v ->
                startActivity(UpdateAddressActivity.newIntent(mContext, null)));
        // The card stays hidden until updateUI finds a default address, so no empty card shows
        // while loading or for a guest.
        mViewBinding.defaultAddressContainer.setVisibility(View.GONE);

        // Without authentication the login screen opens and loading waits for its result.
        if (!CurrentUser.getInstance().isAuthenticated()) {
            Intent intent = LoginActivity.newIntent(mContext);
            intent.putExtra("SOURCE", true);
            startActivityForResult(intent, LOGIN_REQUEST_FOR_ACCOUNT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after login returns, because onActivityResult comes first. A
        // successful sign-in is therefore loaded here, and returning from an address screen shows
        // the edited details.
        if (CurrentUser.getInstance().isAuthenticated()) {
            load();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of login leaves nothing to show.
        if (requestCode == LOGIN_REQUEST_FOR_ACCOUNT && !CurrentUser.getInstance().isAuthenticated()) {
            finish();
        }
    }

    private void load() {
        showLoadingView();
        // Both callbacks switch to the UI thread before touching views or the loading indicator.
        DataManager.getInstance().userDetails(new BaseCallback() {
            @Override
            public void onResponse(int responseCode) {
                runOnUiThread(() -> {
                    hideLoadingView();
                    updateUI();
                });
            }

            @Override
            public void onFailure(String message) {
                runOnUiThread(() -> {
                    hideLoadingView();
                    ToastFactory.error(mContext, message);
                });
            }
        });
    }

    private void updateUI() {
        CurrentUser user = CurrentUser.getInstance();
        String details = user.getDisplayName();
        if (ObjectUtil.isNotEmpty(user.getEmail()) && !user.getEmail().equals(details)) {
            details = ObjectUtil.isEmpty(details) ? user.getEmail() : details + "\n" + user.getEmail();
        }
        mViewBinding.accountDetailsLabel.setText(details);

        Storefront.MailingAddress address = user.getDefaultAddress();
        // A user without a default address sees no card; the earlier state is cleared here too.
        if (address == null) {
            mViewBinding.defaultAddressContainer.setVisibility(View.GONE);
            return;
        }
        mViewBinding.defaultAddressContainer.setVisibility(View.VISIBLE);
        AddressCardLayoutBinding card = mViewBinding.accountDetailsInformationLayout;
        // True because this card only ever shows the default address, so the set-as-default link
        // is hidden.
        bindAddressCard(card, address, true);
        // The edit link passes the address id, so UpdateAddressActivity edits this address instead
        // of creating one.
        card.accountDetailsEditLink.setOnClickListener(v ->
                startActivity(UpdateAddressActivity.newIntent(mContext, address.getId().toString())));
    }

    /**
     * Shows an address on address_card_layout. The default label and the set-as-default link
     * exclude each other.
     */
    static void bindAddressCard(AddressCardLayoutBinding card, Storefront.MailingAddress address, boolean isDefault) {
        // Each value goes through setValue, so every field is filled and made read-only. Null
        // address parts show as empty text, because TextView treats null as empty.
        setValue(card.accountDetailsFirstNameValue, address.getFirstName());
        setValue(card.accountDetailsLastNameValue, address.getLastName());
        setValue(card.accountDetailsCompanyValue, address.getCompany());
        setValue(card.accountDetailsAddress1Value, address.getAddress1());
        setValue(card.accountDetailsAddress2Value, address.getAddress2());
        setValue(card.accountDetailsCityValue, address.getCity());
        setValue(card.accountDetailsProvinceValue, address.getProvince());
        setValue(card.accountDetailsCountryValue, address.getCountry());
        setValue(card.accountDetailsZipValue, address.getZip());
        setValue(card.accountDetailsPhoneValue, address.getPhone());
        card.accountDetailsDefaultLabel.setVisibility(isDefault ? View.VISIBLE : View.GONE);
        card.setAsDefault.setVisibility(isDefault ? View.GONE : View.VISIBLE);
    }

    // The card's values are for reading only.
    private static void setValue(EditText valueView, String value) {
        valueView.setText(value);
        // Without focus the field cannot be edited and raises no keyboard, even though it is an
        // EditText.
        valueView.setFocusable(false);
    }
}
