/*
 * onResume calls load, which asks DataManager.userAddresses to refresh CurrentUser's addresses.
 * updateUI then copies those addresses into the ArrayAdapter and shows the empty message when
 * there are none. Each row is drawn by AccountActivity.bindAddressCard. isDefault decides its
 * label by comparing ids with CurrentUser's default address. The set-as-default link calls
 * DataManager.updateDefaultAddress and then only redraws the rows, without fetching the list
 * again.
 */
package com.common.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.common.app.R;
import com.common.app.databinding.ActivityAddressesBinding;
import com.common.app.databinding.AddressCardLayoutBinding;
import com.common.app.managers.DataManager;
import com.common.app.managers.interfaces.BaseCallback;
import com.common.app.model.CurrentUser;
import com.common.app.utils.ToastFactory;
import com.shopify.buy3.Storefront;

import java.util.ArrayList;

/**
 * The customer's addresses on activity_addresses. Each row can be edited or made the default
 * address, and a new address can be added. The list is fetched again each time the screen shows.
 */
public class AddressesActivity extends BaseActivity {

    private ActivityAddressesBinding mViewBinding;
    /**
     * ArrayAdapter keeping its own list of MailingAddress entries, which updateUI refills from
     * CurrentUser.
     */
    private AddressAdapter mAdapter;

    public static Intent newIntent(Context context) {
        return new Intent(context, AddressesActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityAddressesBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        setCustomUpActionBar(mViewBinding.toolbar.getRoot(), getString(R.string.lbl_addresses));

        // The adapter is created once, so later loads change its contents instead of replacing it
        // on the ListView.
        mAdapter = new AddressAdapter(mContext);
        mViewBinding.accountDetailsAddressesContainer.setAdapter(mAdapter);
        // A null id opens the address form for a new address.
        mViewBinding.accountDetailsAddAddressButton.setOnClickListener(v ->
                startActivity(UpdateAddressActivity.newIntent(mContext, null)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume makes addresses added or edited in UpdateAddressActivity appear
        // on return.
        load();
    }

    private void load() {
        showLoadingView();
        DataManager.getInstance().userAddresses(new BaseCallback() {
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
        ArrayList<Storefront.MailingAddress> addresses = CurrentUser.getInstance().getAddresses();
        // Clearing before addAll replaces the rows, so repeated resumes do not append duplicates.
        mAdapter.clear();
        mAdapter.addAll(addresses);
        mViewBinding.accountDetailsNoAddressesMessage.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void setDefaultAddress(Storefront.MailingAddress address) {
        showLoadingView();
        DataManager.getInstance().updateDefaultAddress(address.getId().toString(), new BaseCallback() {
            @Override
            public void onResponse(int responseCode) {
                runOnUiThread(() -> {
                    hideLoadingView();
                    // Only a redraw: each visible row calls isDefault again against CurrentUser's
                    // default address to move the label and link.
                    mAdapter.notifyDataSetChanged();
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

    private static boolean isDefault(Storefront.MailingAddress address) {
        Storefront.MailingAddress defaultAddress = CurrentUser.getInstance().getDefaultAddress();
        // Ids are compared as strings, so two different MailingAddress objects for the same
        // address count as equal. With no default address set, no row is marked default.
        return defaultAddress != null && defaultAddress.getId().toString().equals(address.getId().toString());
    }

    class AddressAdapter extends ArrayAdapter<Storefront.MailingAddress> {

        AddressAdapter(Context context) {
            super(context, R.layout.address_card_layout);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // A recycled row view is rebound instead of inflated again; a new one is inflated only
            // when there is none to reuse.
            AddressCardLayoutBinding card = convertView == null
                    ? AddressCardLayoutBinding.inflate(getLayoutInflater(), parent, false)
                    : AddressCardLayoutBinding.bind(convertView);
            Storefront.MailingAddress address = getItem(position);
            AccountActivity.bindAddressCard(card, address, isDefault(address));
            // Listeners are set on each getView because a recycled view may still hold listeners
            // for another address.
            card.accountDetailsEditLink.setOnClickListener(v ->
                    startActivity(UpdateAddressActivity.newIntent(mContext, address.getId().toString())));
            card.setAsDefault.setOnClickListener(v -> setDefaultAddress(address));
            return card.getRoot();
        }
    }
}
