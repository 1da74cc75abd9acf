/*
 * Shows one product's description, with the product identified by an id passed in the fragment
 * arguments. onCreateView first looks the product up in DataManager and falls back to the searched
 * products in DataManagerHelper. It then renders the description as HTML in a WebView, or hides
 * the view when there is nothing to show.
 */
package com.common.app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.common.app.databinding.FragmentProductDescriptionBinding;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.model.ProductModel;
import com.priletor.common.utils.ObjectUtil;

/**
 * Shows the product's HTML description in a web view. A product without a description hides the
 * section.
 */
public class ProductDescriptionFragment extends AbsFragment {

    /**
     * Read from the arguments in onCreate; it stays null when the fragment has no arguments.
     */
    private String mProductId;

    public static Fragment newInstance(String productId) {
        Fragment fragment = new ProductDescriptionFragment();
        Bundle args = new Bundle();
        // The same "productId" key is read back in onCreate.
        args.putString("productId", productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mProductId = getArguments().getString("productId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentProductDescriptionBinding binding =
                FragmentProductDescriptionBinding.inflate(inflater, container, false);
        ProductModel product = DataManager.getInstance().getProductByID(mProductId);
        if (product == null) {
            // Falls back to the products kept from search when the main lookup finds nothing.
            product = DataManagerHelper.getInstance().getSearchedProductById(mProductId);
        }
        if (product == null || ObjectUtil.isEmpty(product.getDescription())) {
            // The root is still returned, only hidden, because onCreateView must give back a view.
            binding.getRoot().setVisibility(View.GONE);
            return binding.getRoot();
        }
        // With a null base URL, relative links or images in the description have no base to
        // resolve against.
        binding.productDescriptionWebview.loadDataWithBaseURL(null, product.getDescription(),
                "text/html", "UTF-8", null);
        return binding.getRoot();
    }
}
