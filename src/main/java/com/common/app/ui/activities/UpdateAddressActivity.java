/*
 * Add-or-edit form for a customer address; whether an address id came in the Intent picks the
 * mode. onCreate looks the id up among the current user's addresses, fills the fields from a match
 * and wires the buttons. save reads every field and sends either a create or an update through
 * DataManager. Its callback closes the screen on success or shows the error message, running that
 * view work on the UI thread. mAddressId is set once in onCreate and decides the title, the lookup
 * and which request is sent.
 */
package com.common.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.common.app.R;
import com.common.app.databinding.ActivityUpdateAddressBinding;
import com.common.app.managers.DataManager;
import com.common.app.managers.interfaces.BaseCallback;
import com.common.app.model.CurrentUser;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.ToastFactory;
import com.shopify.buy3.Storefront;

/**
 * Adds a customer address, or edits the one whose id comes under "address_id", on
 * activity_update_address. The screen closes once the shop has saved the address.
 */
public class UpdateAddressActivity extends BaseActivity {

    /**
     * Intent extra key, written by newIntent and read back in onCreate.
     */
    private static final String ADDRESS_ID = "address_id";
    private ActivityUpdateAddressBinding mViewBinding;
    private String mAddressId;

    /**
     * A null address id opens an empty form for a new address.
     */
    public static Intent newIntent(Context context, String addressId) {
        Intent intent = new Intent(context, UpdateAddressActivity.class);
        intent.putExtra(ADDRESS_ID, addressId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityUpdateAddressBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        // Null when started for a new address; save reads it again to choose between create and
        // update.
        mAddressId = getIntent().getStringExtra(ADDRESS_ID);
        setCustomUpActionBar(mViewBinding.toolbar.getRoot(),
                getString(mAddressId == null ? R.string.lbl_add_address : R.string.lbl_edit_address));

        // An id that matches no known address leaves the form empty, but save still sends an
        // update for that id.
        Storefront.MailingAddress address = findAddress(mAddressId);
        if (address != null) {
            mViewBinding.accountDetailsFirstNameValue.setText(address.getFirstName());
            mViewBinding.accountDetailsLastNameValue.setText(address.getLastName());
            mViewBinding.accountDetailsCompanyValue.setText(address.getCompany());
            mViewBinding.accountDetailsAddress1Value.setText(address.getAddress1());
            mViewBinding.accountDetailsAddress2Value.setText(address.getAddress2());
            mViewBinding.accountDetailsCityValue.setText(address.getCity());
            mViewBinding.accountDetailsProvinceValue.setText(address.getProvince());
            mViewBinding.accountDetailsCountryValue.setText(address.getCountry());
            mViewBinding.accountDetailsZipValue.setText(address.getZip());
            mViewBinding.accountDetailsPhoneValue.setText(address.getPhone());
        }

        mViewBinding.accountDetailsSaveButton.setBackgroundColor(CommonUtils.getButtonColor());
        mViewBinding.accountDetailsSaveButton.setOnClickListener(v -> save());
        mViewBinding.accountDetailsCancelButton.setOnClickListener(v -> finish());
    }

    /**
     * Searches the user's address list first and then the default address, comparing ids by their
     * string form. It returns null for a null id or when nothing matches. For example, an id that
     * is only the default address is still found once the list loop comes up empty.
     */
    private static Storefront.MailingAddress findAddress(String id) {
        if (id == null) {
            return null;
        }
        CurrentUser user = CurrentUser.getInstance();
        for (Storefront.MailingAddress address : user.getAddresses()) {
            if (id.equals(address.getId().toString())) {
                return address;
            }
        }
        Storefront.MailingAddress defaultAddress = user.getDefaultAddress();
        return defaultAddress != null && id.equals(defaultAddress.getId().toString()) ? defaultAddress : null;
    }

    /**
     * Reads the form exactly as typed, with no trimming or checks, so an empty field goes to the
     * request as an empty string.
     */
    private void save() {
        String firstName = mViewBinding.accountDetailsFirstNameValue.getText().toString();
        String lastName = mViewBinding.accountDetailsLastNameValue.getText().toString();
        String company = mViewBinding.accountDetailsCompanyValue.getText().toString();
        String address1 = mViewBinding.accountDetailsAddress1Value.getText().toString();
        String address2 = mViewBinding.accountDetailsAddress2Value.getText().toString();
        String city = mViewBinding.accountDetailsCityValue.getText().toString();
        String zip = mViewBinding.accountDetailsZipValue.getText().toString();
        String province = mViewBinding.accountDetailsProvinceValue.getText().toString();
        String country = mViewBinding.accountDetailsCountryValue.getText().toString();
        String phone = mViewBinding.accountDetailsPhoneValue.getText().toString();

        // One callback serves both the create and the update request.
        BaseCallback callback = new BaseCallback() {
            @Override
            public void onResponse(int responseCode) {
                // runOnUiThread keeps the view work and finish on the UI thread, whichever thread
                // the callback arrives on.
                runOnUiThread(() -> {
                    hideLoadingView();
                    finish();
                });
            }

            @Override
            public void onFailure(String message) {
                runOnUiThread(() -> {
                    hideLoadingView();
                    ToastFactory.error(mContext, message);
                });
            }
        };

        // The loading view is shown before the request, and both callback paths hide it, so every
        // request ends with it removed.
        showLoadingView();
        DataManager dataManager = DataManager.getInstance();
        if (mAddressId == null) {
            // A customer's first address becomes the default one.
            boolean setDefault = CurrentUser.getInstance().getDefaultAddress() == null;
            dataManager.createUserAddress(firstName, lastName, company, address1, address2, city, zip,
                    province, country, phone, setDefault, callback);
        } else {
            // The update passes false in the same position where the create passes setDefault.
            dataManager.updateUserDetails(mAddressId, firstName, lastName, company, address1, address2,
                    city, zip, province, country, phone, false, callback);
        }
    }
}
