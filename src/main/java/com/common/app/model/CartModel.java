/*
 * Keeps a cart as a flat list of variant models in the order they were added, one entry per unit,
 * so the same variant can appear several times. Each view is rebuilt from that list on every call:
 * one wrapper per entry, wrappers combined by variant ID with a counted quantity, or lists of
 * unique product or variant IDs. Most views are reversed so the newest addition comes first. List
 * changes and views are synchronized on the instance; the 200-row check works on a fresh ID list
 * taken from one of those synchronized views.
 */
package com.common.app.model;

import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;
import com.shopify.graphql.support.ID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class CartModel implements Modelable {
    private ArrayList<ProductModel.ProductVariantModel> mCartVariantList = null;

    public CartModel(){
        mCartVariantList = new ArrayList<ProductModel.ProductVariantModel>();
    }

    public synchronized ArrayList<CartItemWrapper> getCartProducts() {
        ArrayList<CartItemWrapper> cartList = new ArrayList<>();

        for(ProductModel.ProductVariantModel model : mCartVariantList){
            cartList.add(new CartItemWrapper(model));
        }

        // Reversed so the most recently added entry comes first.
        Collections.reverse(cartList);

        return cartList;
    }
    /**
     * Groups entries by variant ID and counts repeats in qty, keeping the wrapper made for the
     * first occurrence. Example: entries A, B, A give A (qty 2) and B (qty 1), returned as B, A
     * after the reversal.
     */
    public synchronized ArrayList<CartItemWrapper> getCombinedCartProducts(){
        ArrayList<CartItemWrapper> cartList = new ArrayList<>();

        for(ProductModel.ProductVariantModel model : mCartVariantList){
            boolean isContained = false;

            for(CartItemWrapper item : cartList){
                if(item.getProductVariant().getID().equals(model.getID())) {
                    item.qty++;
                    isContained = true;
                }
            }

            if(!isContained) cartList.add(new CartItemWrapper(model));

        }

        Collections.reverse(cartList);

        return cartList;
    }

    /**
     * Uses the product ID, not the variant ID, so two variants of one product give a single entry.
     * Example: entries of products P1, P2, P1 give P1, P2, returned as P2, P1.
     */
    public synchronized ArrayList<ID> getCartProductIds() {
        ArrayList<ID> cartList = new ArrayList<ID>();

        for(ProductModel.ProductVariantModel model : mCartVariantList){
            ID id = new ID(model.getProductID());

            if(!cartList.contains(id)) cartList.add(id);
        }

        Collections.reverse(cartList);

        return cartList;
    }

    /**
     * Unlike getCartProductIds, the result is not reversed, so IDs stay in the order they were
     * first added.
     */
    public synchronized ArrayList<ID> getCartItemVaraintIds() {
        ArrayList<ID> cartList = new ArrayList<ID>();

        for(ProductModel.ProductVariantModel model : mCartVariantList){
            ID id = model.getID();

            if(!cartList.contains(id)) cartList.add(id);
        }

        return cartList;
    }

    /**
     * Removes the last matching entry, which is the most recently added unit of that variant. The
     * variant must be in the cart: otherwise the index is -1 and remove throws
     * IndexOutOfBoundsException.
     */
    public synchronized void removeVariant(ProductModel.ProductVariantModel variantModel){
        int idx = mCartVariantList.lastIndexOf(variantModel);
        mCartVariantList.remove(idx);
    }

    public synchronized void addVariant(ProductModel.ProductVariantModel variantModel){
        mCartVariantList.add(variantModel);
    }

    // 모든 variant list 를 가지고 가장 최신의 정보로 업데이트 한다.
    public synchronized void updateCurrentCartVariantWithLatest(ArrayList<ProductModel.ProductVariantModel> variantList) {
        // Replaces each cart entry with the first variant in variantList that has the same ID,
        // keeping cart order and duplicates. Entries with no match are dropped. Example: a cart of
        // A, B, A with variantList [A'] becomes A', A'.
        ArrayList<ProductModel.ProductVariantModel> tmpVariantList = new ArrayList<ProductModel.ProductVariantModel>();

        for(ProductModel.ProductVariantModel currVairant : mCartVariantList){
            for(ProductModel.ProductVariantModel vairant : variantList){
                if(currVairant.getID().equals(vairant.getID())){
                    tmpVariantList.add(vairant);

                    break;
                }
            }
        }

        mCartVariantList = tmpVariantList;
    }

    public synchronized void clear(){
        mCartVariantList.clear();
    }

    // 현재 장바구니에 모든 item 에 필요한 아이템 수를 제한한다.
    // 200 을 넘지 않아야 한다.
    public boolean canOrderAtOnceWithMaxItemCheck(ProductModel.ProductVariantModel productVariantModel) {

        // Counts distinct variant IDs (cart rows), adds the candidate's ID when it is not null,
        // and allows the order only if at most 200 rows result. Example: 200 rows plus a new
        // variant gives 201 and false, while adding a variant already in the cart stays at 200 and
        // gives true.
        ArrayList<ID> idList = getCartItemVaraintIds();
        NLogger.d("CART 현재 row ="+idList.size());
        if(ObjectUtil.isNotNull(productVariantModel)){
            idList.add(productVariantModel.getID());
            NLogger.d("CART 새 Row를 구성한다.");
        }

        // The ID list is already unique, so this only collapses a candidate ID that is already in
        // the cart.
        ArrayList<ID> newIDArray = makeUniqueArray(idList);

        NLogger.d("CART 새로담길경우 예상 row ="+newIDArray.size());
        return (newIDArray.size() <= 200);
    }

    /**
     * Removes duplicates in place, keeping first-occurrence order, and returns the same list
     * object it was given.
     */
    public <T> ArrayList<T> makeUniqueArray(ArrayList<T> al) {

        Set<T> hs = new LinkedHashSet<>();

        hs.addAll(al);
        al.clear();
        al.addAll(hs);

        return al;
    }
    /**
     * Pairs a variant with a display quantity. qty starts at 1 and only getCombinedCartProducts
     * raises it.
     */
    public class CartItemWrapper {
        private ProductModel.ProductVariantModel mVariant = null;
        public int qty = 1;

        CartItemWrapper(ProductModel.ProductVariantModel model){
            mVariant = model;
        }
        public ProductModel.ProductVariantModel getProductVariant(){
            return  mVariant;
        }
    }
}
