/*
 * Shows up to three rows of option values for one product, each a title and a horizontal list, and
 * reports the chosen variant to a listener. onCreateView loads the product by id and picks a
 * starting variant. When the product has real options, it maps each option key to its distinct
 * values, builds one ProductOptionAdapter per key, then narrows each row's selectable values
 * through VariantOptionsHelper. Every tap goes through OptionSelectListerImpl, which updates
 * mSelectedOptionMap and re-runs the narrowing; once every key has a value, it looks for the
 * variant whose options equal the selection. mSelectedOptionMap, mAdapterMap and
 * selectableOptionMap are shared by all these steps and are keyed by option name.
 */
package com.common.app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.app.R;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.model.ProductModel;
import com.common.app.ui.adapters.ProductOptionAdapter;
import com.common.app.ui.fragments.options.VariantOptionsHelper;
import com.common.app.utils.StartSnapHelper;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Renders the available options of product to the user via the @see ProductOptionAdapter
 */

public class ProductOptionFragment extends AbsFragment {

    /**
     * keys that are used for varaint option matching
     */
    private ArrayList<String> selectableOptionKeys = new ArrayList<>();

    /**
     * Hash maps that stores the selected key and its selected value in a map.
     */
    private HashMap<String, String> mSelectedOptionMap = new HashMap<>();

    /**
     * Built from productVariants and initialised in setVariantOptionsOnCreate, then queried with
     * key+value strings; it stays null for products that show no option rows.
     */
    private VariantOptionsHelper mVariantOptionsHelper;

    /**
     * Each option key and the distinct values it takes across all variants.
     */
    private Map<String, LinkedHashSet<String>> selectableOptionMap = new HashMap<>();

    /**
     * One adapter per option key, filled by setOptionViewOnCreate; its size (one to three) decides
     * which narrowing branch updateChangedOption takes.
     */
    private HashMap<String, ProductOptionAdapter> mAdapterMap = new HashMap<>();

    /**
     * Set by newInstance or, failing that, taken from the parent in checkOptionChangeListener; it
     * must be non-null before onCreateView reports the first variant.
     */
    private OnProductVariantChangedListener mOnProductVariantChangedListener;

    /**
     * The three option rows are fixed; a key's index in selectableOptionKeys (0, 1 or 2) picks its
     * row, so keys past the third get no row.
     */
    private LinearLayout mFirstOptionLayout;
    private LinearLayout mSecondOptionLayout;
    private LinearLayout mThirdOptionLayout;
    private TextView mFirstOptionName;
    private TextView mSecondOptionName;
    private TextView mThirdOptionName;

    private RecyclerView mFirstRecyclerView;
    private RecyclerView mSecondRecyclerView;
    private RecyclerView mThirdRecyclerView;

    private String mProductId;
    private ProductModel product;

    /**
     * Variants of the loaded product; the selection logic and the final matching both walk this
     * list.
     */
    private ArrayList<ProductModel.ProductVariantModel> productVariants;

    /**
     * The variant last reported as chosen: first the first variant available for sale, later
     * replaced whenever a full selection matches a variant.
     */
    private ProductModel.ProductVariantModel selectedVariant = null;

    public static Fragment newInstance(String productId,
                                       OnProductVariantChangedListener
                                               listener) {
        Fragment fragment = new ProductOptionFragment();
        Bundle args = new Bundle();
        args.putString("productId", productId);
        fragment.setArguments(args);
        ((ProductOptionFragment) fragment).mOnProductVariantChangedListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mProductId stays null.
        if (getArguments() != null) {
            mProductId = getArguments().getString("productId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_option, container, false);
        mFirstOptionLayout = rootView.findViewById(R.id.product_option_1_container);
        mSecondOptionLayout = rootView.findViewById(R.id.product_option_2_container);
        mThirdOptionLayout = rootView.findViewById(R.id.product_option_3_container);

        mFirstOptionName = rootView.findViewById(R.id.product_option_1_title);
        mSecondOptionName = rootView.findViewById(R.id.product_option_2_title);
        mThirdOptionName = rootView.findViewById(R.id.product_option_3_title);

        mFirstRecyclerView = rootView.findViewById(R.id.product_option_1_recyclerview);
        mSecondRecyclerView = rootView.findViewById(R.id.product_option_2_recyclerview);
        mThirdRecyclerView = rootView.findViewById(R.id.product_option_3_recyclerview);

        // Looks in the main product store first and falls back to searched products; a product
        // must be found, since its variants are read right after.
        product = DataManager.getInstance().getProductByID(mProductId);
        if (product == null) {
            product = DataManagerHelper.getInstance().getSearchedProductById(mProductId);
        }

        productVariants = product.getVariants();

        // Resolved before any branch below, because setSelectedVariantOnCreate calls the listener.
        checkOptionChangeListener();
        if (ObjectUtil.isEmpty(productVariants)) {
            mFirstOptionLayout.setVisibility(View.GONE);
            mSecondOptionLayout.setVisibility(View.GONE);
            mThirdOptionLayout.setVisibility(View.GONE);
        } else {
            // A single variant titled "Default Title" is treated as a product with no real
            // options: the rows stay hidden, but the variant is still reported so the parent has
            // one to show.
            if (productVariants.size() == 1 && productVariants.get(0).getTitle().equalsIgnoreCase("Default Title")) {
                mFirstOptionLayout.setVisibility(View.GONE);
                mSecondOptionLayout.setVisibility(View.GONE);
                mThirdOptionLayout.setVisibility(View.GONE);
                setSelectedVariantOnCreate();

            } else {
                // The variant is picked before the options are built, because
                // setVariantOptionsOnCreate reads its keys and values to preselect each row.
                setSelectedVariantOnCreate();
                setVariantOptionsOnCreate();
            }

        }
        return rootView;
    }

    /**
     * Picks the first variant available for sale, else the first variant; for example [sold-out A,
     * available B] gives B, and [sold-out A, sold-out B] gives A. productVariants must be
     * non-empty.
     */
    private void setSelectedVariantOnCreate() {
        for (ProductModel.ProductVariantModel variant : productVariants) {
            boolean available = variant.isAvailableForSale();
            if (available) {
                selectedVariant = variant;
                break;
            }
        }

        if (selectedVariant == null) {
            selectedVariant = productVariants.get(0);
        }

        // In every call in this class the flag is true whenever a concrete variant is passed, and
        // false only together with null.
        mOnProductVariantChangedListener.onProductVariantChangedNotifiedToProdutFragment(selectedVariant, true);

    }

    /**
     * Fills the listener only when none was given and the parent fragment is a ProductFragment;
     * otherwise the field is left as it is.
     */
    private void checkOptionChangeListener() {
        Fragment fragment = getParentFragment();
        if (mOnProductVariantChangedListener == null && fragment instanceof ProductFragment) {
            mOnProductVariantChangedListener = ((ProductFragment) fragment).getProductVariantChangeImpl();
        }
    }

    void setVariantOptionsOnCreate() {
        // Key order comes from the selected variant's LinkedHashMap, which fixes which row each
        // key lands in.
        selectableOptionKeys = new ArrayList<>(selectedVariant.getSelectableOptions().keySet());

        mVariantOptionsHelper = new VariantOptionsHelper(productVariants);
        mVariantOptionsHelper.init();


        // Each variant adds its value for each key to that key's LinkedHashSet, so duplicates
        // collapse and first-seen order is kept; {Size:S,Color:Red}, {Size:M,Color:Red},
        // {Size:S,Color:Blue} give Size→[S,M] and Color→[Red,Blue].
        for (ProductModel.ProductVariantModel variantModel : productVariants) {
            LinkedHashMap<String, String> singleOption = variantModel.getSelectableOptions();
            for (String key : singleOption.keySet()) {
                if (selectableOptionMap.containsKey(key)) {
                    LinkedHashSet<String> currentVariantData = selectableOptionMap.get(key);
                    currentVariantData.add(singleOption.get(key));
                } else {
                    LinkedHashSet<String> variantData = new LinkedHashSet<>();
                    variantData.add(singleOption.get(key));
                    selectableOptionMap.put(key, variantData);
                }
            }
        }

        // Row visibility is settled first, then rows are filled by index, and only then is
        // narrowing run, because it needs every adapter in mAdapterMap.
        setOptionScaffoldLayoutOnCreate();
        for (int i = 0; i < selectableOptionKeys.size(); i++) {
            String optionName = selectableOptionKeys.get(i);
            setOptionDataOnLayoutOnCreate(i, optionName);
        }
        setOptionCombinationOnCreate();
    }

    private void setOptionCombinationOnCreate() {
        // With one key there is nothing to narrow against. Each adapter's preselected value is fed
        // in as if just changed, so the other rows are limited to values compatible with it; the
        // order follows HashMap iteration, not row order.
        if (selectableOptionKeys.size() > 1) {
            ArrayList<ProductOptionAdapter> adapterList = new ArrayList<>(mAdapterMap.values());
            for (ProductOptionAdapter adapter : adapterList) {
                updateChangedOption(adapter.getSelectedOptionKey(), adapter.getSelectedOptionValue(), OptionKeySelectionLockMode.CHECK_OPTION_COMBINATION);
            }
        }
    }

    private void setOptionScaffoldLayoutOnCreate() {
        mFirstOptionLayout.setVisibility(View.VISIBLE);
        mSecondOptionLayout.setVisibility(View.VISIBLE);
        mThirdOptionLayout.setVisibility(View.VISIBLE);

        // All three rows are shown first and the surplus hidden: no keys hides all, one key keeps
        // row one, two keys keep rows one and two, three or more keep all.
        if (ObjectUtil.isEmpty(selectableOptionKeys)) {
            mFirstOptionLayout.setVisibility(View.GONE);
            mSecondOptionLayout.setVisibility(View.GONE);
            mThirdOptionLayout.setVisibility(View.GONE);
        } else {
            if (selectableOptionKeys.size() == 1) {
                mSecondOptionLayout.setVisibility(View.GONE);
                mThirdOptionLayout.setVisibility(View.GONE);
            } else if (selectableOptionKeys.size() == 2) {
                mThirdOptionLayout.setVisibility(View.GONE);
            }
        }
    }

    void setOptionDataOnLayoutOnCreate(int index, String key) {


        // An index above 2 is ignored, so such a key gets no row or adapter.
        if (index == 0) {
            setOptionViewOnCreate(key, mFirstOptionName, mFirstRecyclerView);

        } else if (index == 1) {
            setOptionViewOnCreate(key, mSecondOptionName, mSecondRecyclerView);

        } else if (index == 2) {
            setOptionViewOnCreate(key, mThirdOptionName, mThirdRecyclerView);

        }


    }

    private void setOptionViewOnCreate(String key, TextView optionNameView, RecyclerView optionRecyclerView) {
        // Values keep the first-seen order from selectableOptionMap; selectedPosition is the index
        // of the preselected value, or 0 if it is absent. For [S,M,L] with the variant on M, the
        // list scrolls to 1.
        ArrayList<String> values = new ArrayList<>(selectableOptionMap.get(key));
        String settingThisValueToActiveOption = selectedVariant.getSelectableOptions().get(key);
        int selectedPosition = 0;

        for (int i = 0; i < values.size(); i++) {
            if (settingThisValueToActiveOption.equals(values.get(i))) {
                selectedPosition = i;
                break;
            }
        }

        // Seeds the selection with the preselected value, so every row starts selected and a later
        // change can complete a full selection at once.
        mSelectedOptionMap.put(key, settingThisValueToActiveOption);

        optionNameView.setText(key);
        // Each adapter gets its own listener object, but all of them write to this fragment's
        // shared maps.
        ProductOptionAdapter adapter = new ProductOptionAdapter(mContext, key, values, settingThisValueToActiveOption, new OptionSelectListerImpl());

        mAdapterMap.put(key, adapter);
        StartSnapHelper helper = new StartSnapHelper();
        helper.attachToRecyclerView(optionRecyclerView);
        optionRecyclerView.setHasFixedSize(true);
        optionRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        optionRecyclerView.setAdapter(adapter);
        // Scrolls so the preselected value is in view on first display.
        optionRecyclerView.scrollToPosition(selectedPosition);


    }

    /**
     * Method which takes the changed option and restricts the selectable values
     * of the remaining options' adapters accordingly.
     */
    private void updateChangedOption(String changedOptionKey, String changedOptionValue, OptionKeySelectionLockMode mode) {

        // Combination mode narrows the other rows using the helper; FULL_FREE further down
        // restores every row to all of its values.
        if (mode == OptionKeySelectionLockMode.CHECK_OPTION_COMBINATION) {
            NLogger.d("[OPTION] full locked 모드");
            // Two-key case: the lookup string is key and value joined, for example "Size"+"M"
            // gives "SizeM", and after a deselect it is the key alone. The helper returns other
            // keys mapped to their allowed values; on null, the other key gets all its values
            // back.
            if (mAdapterMap.values().size() == 2) {
                String changedPair = changedOptionKey + changedOptionValue;
                NLogger.d("[OPTION-D2] --------------------------------------------------------------");
                NLogger.d("[OPTION-D2] 변동 " + changedOptionKey + " 에 변화가 생김 > " + changedOptionValue + "<");

                ArrayList<ProductOptionAdapter> adapterList = new ArrayList<>(mAdapterMap.values());
                for (ProductOptionAdapter adapter : adapterList) {
                     if (adapter.getSelectedOptionKey() != changedOptionKey) {
                        HashMap<String, Set<String>> appliable = mVariantOptionsHelper.getOptions(changedPair);
                        if (ObjectUtil.isNull(appliable)) {
                            // 적용할 변경 조건을 찾지 못한 경우
                            String restictedKey = getTargetOptionKey(changedOptionKey);
                            NLogger.d("[OPTION-D2] ====>" + restictedKey + " 는 제약 조건을 찾지 못해 free로 한다.");
                            mAdapterMap.get(restictedKey).setAvailableOptionValues(selectableOptionMap.get(restictedKey), true);
                        } else {
                            for (String restictedKey : appliable.keySet()) {
                                // 조건을 알게 된경우.
                                NLogger.d("[OPTION-D2] ====>" + restictedKey + " 는 제약 조건이 있다.");

                                NLogger.d("[OPTION-D2] " + restictedKey + "의 제약조건은 => " + appliable.get(restictedKey));
                                NLogger.d("[OPTION-D2] 판단기준 >" + changedOptionKey + ": " + changedOptionValue);
                                mAdapterMap.get(restictedKey).setAvailableOptionValues(appliable.get(restictedKey), true);

                            }
                        }
                    }
                }
            }

            // Three-key case: for each of the two other adapters, the lookup pairs the changed
            // key+value with that adapter's own current key+value, e.g. "SizeM" and "ColorRed".
            // Each returned key is restricted; on null, the third key (neither changed nor target)
            // is reset to all its values.
            if (mAdapterMap.values().size() == 3) {
                String changedPair = changedOptionKey + changedOptionValue;
                NLogger.d("[OPTION-D3] --------------------------------------------------------------");
                NLogger.d("[OPTION-D3] 변동 " + changedOptionKey + " 에 변화가 생김 > " + changedOptionValue + "<");
                ArrayList<ProductOptionAdapter> adapterList = new ArrayList<>(mAdapterMap.values());
                for (ProductOptionAdapter targetAdapter : adapterList) {
                    if (targetAdapter.getSelectedOptionKey() != changedOptionKey) {

                        String targetKey = targetAdapter.getSelectedOptionKey();
                        String targetValue = targetAdapter.getSelectedOptionValue();


                        String targetPair = targetKey + targetValue;
                        HashMap<String, Set<String>> appliable = mVariantOptionsHelper.getOptions(changedPair, targetPair);

                        NLogger.d("[OPTION-D3] 키체크 " + changedOptionKey + " & " + targetKey);
                        if (ObjectUtil.isNull(appliable)) {
                            // 적용할 변경 조건을 찾지 못한 경우
                            String restictedKey = getTargetOptionKey(changedOptionKey, targetKey);
                            NLogger.d("[OPTION-D3] ====>" + restictedKey + " 는 제약 조건을 찾지 못해 free로 한다.");
                            mAdapterMap.get(restictedKey).setAvailableOptionValues(selectableOptionMap.get(restictedKey), true);
                        } else {
                            for (String restictedKey : appliable.keySet()) {
                                // 조건을 알게 된경우.
                                NLogger.d("[OPTION-D3] ====>" + restictedKey + " 는 제약 조건이 있다.");
                                NLogger.d("[OPTION-D3] " + restictedKey + "의 제약조건은 => " + appliable.get(restictedKey));
                                NLogger.d("[OPTION-D3] 판단기준 >" + changedOptionKey + ": " + changedOptionValue + " & " + targetKey + ": " + targetValue);
                                mAdapterMap.get(restictedKey).setAvailableOptionValues(appliable.get(restictedKey), true);

                            }

                        }

                    }

                }

            }

        } else if (mode == OptionKeySelectionLockMode.FULL_FREE) {
            NLogger.d("[OPTION] full free모드");
            // Resets every adapter to every distinct value of its key; it is chosen when nothing
            // at all is selected.
            if (mAdapterMap.values().size() > 1) {

                // 만약 모든 조합을 "Free" 시킬때
                ArrayList<ProductOptionAdapter> adapterList = new ArrayList<>(mAdapterMap.values());
                for (ProductOptionAdapter adapter : adapterList) {
                    String key = adapter.getSelectedOptionKey();
                    NLogger.d("[OPTION] full free로 업데이트할 adpater key 는 :" + key);
                    NLogger.d("[OPTION] "+key+" 에서 full free 선택가능한건" + selectableOptionMap.get(key));
                    mAdapterMap.get(key).setAvailableOptionValues(selectableOptionMap.get(key), true);
                }

            }
        }

    }

    /**
     * Returns the last key that matches neither argument, or "" if none; with keys
     * [Size,Color,Material], changed Size and target Color, it gives Material.
     */
    private String getTargetOptionKey(String changedOptionKey, String targetKey) {
        String restictedKey = "";
        for (String key : selectableOptionKeys) {
            if (!key.equals(changedOptionKey) && !key.equals(targetKey)) {
                restictedKey = key;
            }
        }
        return restictedKey;
    }

    /**
     * Returns the last key other than the changed one, or "" if none; with two keys this is simply
     * the other key.
     */
    private String getTargetOptionKey(String changedOptionKey) {
        String restictedKey = "";
        for (String key : selectableOptionKeys) {
            if (!key.equals(changedOptionKey)) {
                restictedKey = key;
            }
        }
        return restictedKey;
    }

    /**
     * True when both maps have the same size and every key of the first maps to an equal value in
     * the second, ignoring order; {Size:M,Color:Red} matches {Color:Red,Size:M}.
     */
    private boolean equalMaps(Map<String, String> selectedOptionMap, Map<String, String> selectableOptions) {
        if (selectedOptionMap.size() != selectableOptions.size()) {
            return false;
        }
        for (String key : selectedOptionMap.keySet()) {
            if (!selectedOptionMap.get(key).equals(selectableOptions.get(key))) {
                return false;
            }
        }
        return true;
    }

    enum OptionKeySelectionLockMode {
        CHECK_OPTION_COMBINATION,
        FULL_FREE
    }

    /**
     * Receives the chosen variant, or null when the selection is incomplete or matches no variant.
     */
    public interface OnProductVariantChangedListener {
        void onProductVariantChangedNotifiedToProdutFragment(ProductModel.ProductVariantModel variant, boolean soldOut);
    }

    class OptionSelectListerImpl implements ProductOptionAdapter.OnOptionSelectedListener {

        @Override
        public void onOptionSelected(String optionKey, String optionValue, boolean selected) {
            boolean allSelected = false;
            NLogger.d("[OPTION] 버튼이 변경됐어요 Key: " + optionKey + "동작은 :" + optionValue + (selected ? "선택" : "해제"));
            OptionKeySelectionLockMode updateMode = OptionKeySelectionLockMode.CHECK_OPTION_COMBINATION;
            // A deselect removes the key and blanks the value, so the helper lookup in
            // updateChangedOption uses the key alone.
            if (selected) {
                mSelectedOptionMap.put(optionKey, optionValue);
            } else {
                mSelectedOptionMap.remove(optionKey);
                optionValue = "";
            }


            // With more than one key, an empty selection switches to FULL_FREE; any other count
            // keeps the default combination check.
            if (selectableOptionKeys.size() > 1) {
                switch (mSelectedOptionMap.size()) {
                    case 0:
                        updateMode = OptionKeySelectionLockMode.FULL_FREE;
                        break;
                    case 1:
                        updateMode = OptionKeySelectionLockMode.CHECK_OPTION_COMBINATION;
                        break;
                    case 2:
                        updateMode = OptionKeySelectionLockMode.CHECK_OPTION_COMBINATION;
                        break;
                }
            }

            // The selection is full when every option key has a value, e.g. three keys and three
            // entries.
            if (mSelectedOptionMap.size() == selectableOptionKeys.size()) {
                allSelected = true;
            } else {
                allSelected = false;
            }

            // Narrowing needs at least two rows; with a single row the tap only updates the
            // selection.
            if (mAdapterMap.values().size() > 1) {
                NLogger.d("[OPTION] [select] > " + selected + " 총옵션 : " + selectableOptionKeys.size() + " vs 현재 선택된 옵션:" + mSelectedOptionMap.size() + " lockMode > " + updateMode);
                updateChangedOption(optionKey, optionValue, updateMode);
            }

            if (allSelected) {
                NLogger.d("[OPTION] >>>>>> produdtFragment도 업데이트");
                // 레쓰고 오키오키 준비 되었다고 알려준다.
                boolean hasMatched = false;
                ProductModel.ProductVariantModel matchingModel = null;

                // The first variant whose options equal the selection wins.
                for (ProductModel.ProductVariantModel model : productVariants) {
                    LinkedHashMap<String, String> selectableOptions = model.getSelectableOptions();
                    if (equalMaps(mSelectedOptionMap, selectableOptions)) {
                        hasMatched = true;
                        matchingModel = model;
                        break;
                    }
                }

                // A match becomes selectedVariant and is reported; no match reports null and
                // leaves selectedVariant unchanged.
                if (hasMatched) {
                    selectedVariant = matchingModel;
                    mOnProductVariantChangedListener.onProductVariantChangedNotifiedToProdutFragment(selectedVariant, true);
                } else {
                    mOnProductVariantChangedListener.onProductVariantChangedNotifiedToProdutFragment(null, false);
                }

            } else {
                // Any partial selection clears the reported variant by sending null.
                mOnProductVariantChangedListener.onProductVariantChangedNotifiedToProdutFragment(null, false);
            }
        }
    }
}
