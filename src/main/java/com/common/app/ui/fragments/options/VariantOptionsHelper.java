/*
 * Builds lookups that answer which values of the other options appear together with a chosen
 * option value across a product's variants. init must run before getOptions; until then, and for
 * unseen keys, getOptions returns null. Only variants with exactly two or exactly three selectable
 * options are indexed.
 */
package com.common.app.ui.fragments.options;

import com.common.app.model.ProductModel.ProductVariantModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class VariantOptionsHelper {
    /**
     * A key is an option name followed directly by its value, such as "Color" + "Red" =
     * "ColorRed". For three options it is two such strings joined by "_". Each value maps the
     * remaining option's name to the set of values seen with the key.
     */
    private HashMap<String, HashMap<String, Set<String>>> valuesMap = new HashMap<>();
    private ArrayList<ProductVariantModel> mProductVariants;

    public VariantOptionsHelper(ArrayList<ProductVariantModel> productVariants) {
        mProductVariants = productVariants;
    }

    public void init() {
        if (mProductVariants == null) return;
        for (ProductVariantModel variant: mProductVariants) {
            HashMap<String, String> selectableOptions = variant.getSelectableOptions();
            // Key order follows HashMap iteration, so which option becomes key1 is not fixed;
            // every pairing is stored in both directions to make that order irrelevant.
            ArrayList<String> optionKeys = new ArrayList<>(selectableOptions.keySet());

            // Example: variants {Color:Red, Size:S} and {Color:Red, Size:M} give "ColorRed" ->
            // {Size:[S, M]}, "SizeS" -> {Color:[Red]} and "SizeM" -> {Color:[Red]}.
            if (optionKeys.size() == 2) {
                String key1 = optionKeys.get(0);
                String key2 = optionKeys.get(1);
                String pair1 = key1 + selectableOptions.get(key1);
                String pair2 = key2 + selectableOptions.get(key2);

                if (!valuesMap.containsKey(pair1)) {
                    HashMap<String, Set<String>> subOptionsMap = createSubSet(key2, selectableOptions.get(key2));
                    valuesMap.put(pair1, subOptionsMap);
                } else {
                    String value = selectableOptions.get(key2);
                    // A repeated value is dropped by the Set, so duplicate variants do not change
                    // the result.
                    valuesMap.get(pair1).get(key2).add(value);
                }

                if (!valuesMap.containsKey(pair2)) {
                    HashMap<String, Set<String>> subOptionsMap = createSubSet(key1, selectableOptions.get(key1));
                    valuesMap.put(pair2, subOptionsMap);
                } else {
                    String value = selectableOptions.get(key1);
                    valuesMap.get(pair2).get(key1).add(value);
                }
            } else if (optionKeys.size() == 3) {
                String key1 = optionKeys.get(0);
                String key2 = optionKeys.get(1);
                String key3 = optionKeys.get(2);
                String pair1 = key1 + selectableOptions.get(key1);
                String pair2 = key2 + selectableOptions.get(key2);
                String pair3 = key3 + selectableOptions.get(key3);

                // The same sub-map is stored under both join orders, so an add made through one
                // key in the else branch also shows through the reversed key.
                if (!valuesMap.containsKey(pair1 + "_" + pair2)) {
                    HashMap<String, Set<String>> subOptionsMap = createSubSet(key3, selectableOptions.get(key3));
                    valuesMap.put(pair1 + "_" + pair2, subOptionsMap);
                    valuesMap.put(pair2 + "_" + pair1, subOptionsMap);
                } else {
                    String value = selectableOptions.get(key3);
                    valuesMap.get(pair1 + "_" + pair2).get(key3).add(value);
                }

                if (!valuesMap.containsKey(pair2 + "_" + pair3)) {
                    HashMap<String, Set<String>> subOptionsMap = createSubSet(key1, selectableOptions.get(key1));
                    valuesMap.put(pair2 + "_" + pair3, subOptionsMap);
                    valuesMap.put(pair3 + "_" + pair2, subOptionsMap);
                } else {
                    String value = selectableOptions.get(key1);
                    valuesMap.get(pair2 + "_" + pair3).get(key1).add(value);
                }

                if (!valuesMap.containsKey(pair1 + "_" + pair3)) {
                    HashMap<String, Set<String>> subOptionsMap = createSubSet(key2, selectableOptions.get(key2));
                    valuesMap.put(pair1 + "_" + pair3, subOptionsMap);
                    valuesMap.put(pair3 + "_" + pair1, subOptionsMap);
                } else {
                    String value = selectableOptions.get(key2);
                    valuesMap.get(pair1 + "_" + pair3).get(key2).add(value);
                }
            }
        }
    }

    private HashMap<String, Set<String>> createSubSet(String key, String value) {
        HashMap<String, Set<String>> subOptionsMap = new HashMap<>();
        Set<String> set = new HashSet<>();
        set.add(value);
        subOptionsMap.put(key, set);
        return subOptionsMap;
    }

    /**
     * Meant for two-option products; selectedKey must be the name+value string, such as
     * "ColorRed".
     */
    public HashMap<String, Set<String>> getOptions(String selectedKey) {
        return valuesMap.get(selectedKey);
    }

    public HashMap<String, Set<String>> getOptions(String selectedKey1, String selectedKey2) {
        // The caller must join the two name+value strings in the same "_" form that init used;
        // either order works.
        String key = selectedKey1 + "_" + selectedKey2;
        return valuesMap.get(key);
    }
}
