/*
 * Turns a GraphQL Storefront product into a model for a single product view, copying fields, tags,
 * image URLs and one variant model per variant edge. Unlike ProductModel it is not serializable
 * and keeps no cursor, availability or paging data. Its variants are inner, non-static instances,
 * each tied to the enclosing product and stamped with that product's ID string. Option matching
 * and variant lookup by ID work the same way as in ProductModel.
 */
package com.common.app.model;

import com.priletor.common.utils.ObjectUtil;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;

public class SingleProductModel implements Modelable {
    /**
     * Null only when the tag list itself is null; an empty list gives an empty array.
     */
    private String[] mTags = null;
    private ID mID;
    private String mTitle;
    private String mDescription;
    private DateTime mPublishedAt;
    private DateTime mUpdatedAt;
    private String[] mImages;
    private String mOnlineStoreUrl="";
    private ArrayList<ProductVariantModel> mVariants = new ArrayList<>();
    private String mCollectionID;
    public SingleProductModel(Storefront.Product product) {
        mID = product.getId();
        mTitle = product.getTitle();
        mDescription = product.getDescriptionHtml();
        mPublishedAt = product.getPublishedAt();
        mUpdatedAt = product.getUpdatedAt();
        List<String> tags = product.getTags();
        if (tags != null){
            // Sized to the list and filled by index in list order.
            mTags = new String[product.getTags().size()];
            int i = 0;
            for(String tag : product.getTags()){
                mTags[i] = tag;
                i ++;
            }
        }
        // Image URLs are kept in edge order; null when the connection or its edges are absent.
        if (product.getImages() != null && product.getImages().getEdges() != null) {
            mImages = new String[product.getImages().getEdges().size()];
            int i = 0;
            for (Storefront.ImageEdge imageEdge : product.getImages().getEdges()) {
                mImages[i] = imageEdge.getNode().getTransformedSrc();
                i++;
            }
        }

        // Variant edges are read without a null check, so the query has to include variants.
        for (Storefront.ProductVariantEdge variant : product.getVariants().getEdges()){
            mVariants.add(convertToVariantModel(variant));
        }
        mOnlineStoreUrl = product.getOnlineStoreUrl();
    }

    public ID getID() {
        return this.mID;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public String getDescription() {
        return this.mDescription;
    }

    public DateTime getPublishedAt() {
        return this.mPublishedAt;
    }

    public DateTime getUpdatedAt() {
        return this.mUpdatedAt;
    }

    public String getOnlineStoreUrl(){
        return mOnlineStoreUrl;
    }
    public String[] getImages() {
        // When ObjectUtil reports no images, a one-element array with a fixed placeholder URL is
        // returned.
        if (ObjectUtil.isEmpty(mImages)) {
            return new String[]{"https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/common%2Fplaceholder%2Fno_image.png?alt=media&token=YOUR_DOWNLOAD_TOKEN"};
        } else {
            return mImages;
        }
    }


    public String[] getTags(){
        return this.mTags;
    }


    public ArrayList<ProductVariantModel> getVariants(){
        return this.mVariants;
    }


    /**
     * An empty option name never matches, and an empty value matches everything. Otherwise some
     * variant must have that option set to that value.
     */
    public boolean containsSelectedOption(String selectedOption, String value){
        if(selectedOption.isEmpty()){
            return false;
        } else if(value.isEmpty()){
            return true;
        }
        boolean result=false;
        for (ProductVariantModel variant : this.mVariants){
            // A missing option gives a null lookup, which never equals value, so that variant is
            // skipped.
            if(value.equals(variant.getSelectedOptions().get(selectedOption))){
                result = true;
                break;
            }
        }
        return result;
    }

    public BigDecimal getPrice(){
        // Only the first variant's price is used; null when the list is null or empty.
        if(mVariants == null || mVariants.size()==0) return null;

        return mVariants.get(0).getPrice();
    }

    public ProductVariantModel getVariantByID(String id){
        for(ProductVariantModel variant : mVariants){
            // The first variant whose ID equals the wrapped string is returned, or null when none
            // matches.
            if(ID.equals(new ID(id), variant.getID())){
                return variant;
            }
        }
        return null;
    }

    private ProductVariantModel convertToVariantModel(Storefront.ProductVariantEdge productVariantEdge){
        // Relies on mID, which the constructor sets before building variants.
        return new ProductVariantModel(productVariantEdge,this.mID.toString());
    }

    /**
     * Both bounds are inclusive: between(1, 1, 5) is true, between(0.9, 1, 5) is false.
     */
    public boolean between(double i, double minValueInclusive, double maxValueInclusive) {
        return i >= minValueInclusive && i <= maxValueInclusive;
    }

    /**
     * Being an inner class, an instance can only be created through an enclosing
     * SingleProductModel.
     */
    public class ProductVariantModel {

        /**
         * A HashMap, so iterating it does not follow the order in which the options were returned.
         */
        HashMap<String, String> mSelectedOptions = new HashMap<>();

        private ID mID;
        private String mTitle;
        private BigDecimal mOldPrice;
        private BigDecimal mPrice;
        private String mSku;
        private Double mWeight;
        private String mWeightUnit;
        private boolean mAvailableForSale;
        private String mProductID;

        ProductVariantModel(Storefront.ProductVariantEdge productVariant, String productID) {
            Storefront.ProductVariant productVar = productVariant.getNode();
            mID = productVar.getId();
            mTitle = productVar.getTitle();
            // Price 80 with compare-at 100 stores 100 as the old price; compare-at 80 or lower
            // stores null.
            if(productVar.getCompareAtPrice() != null && productVar.getCompareAtPrice().compareTo((productVar.getPrice()))>0){
                mOldPrice = productVar.getCompareAtPrice();
                mPrice = productVar.getPrice();
            } else {
                mOldPrice = null;
                mPrice = productVar.getPrice();
            }
            mSku = productVar.getSku();
            mWeight = productVar.getWeight();
            mWeightUnit = productVar.getWeightUnit().toString();
            mAvailableForSale = productVar.getAvailableForSale();
            mProductID = productID;
            for(Storefront.SelectedOption option : productVar.getSelectedOptions()){
                mSelectedOptions.put(option.getName(), option.getValue());
            }
        }
        public ID getID() { return this.mID; }
        public String getTitle() {
            return this.mTitle;
        }
        public boolean isAvailableForSale() {
            return mAvailableForSale;
        }
        public BigDecimal getPrice(){
            // Falls back to the old price when no price was stored.
            return mPrice == null ? mOldPrice : mPrice;
        }
        public BigDecimal getOldPrice() {  return mOldPrice; }
        public String getSku() {
            return this.mSku;
        }
        public Double getWeight() {
            return this.mWeight;
        }
        public String getWeightUnit() { return this.mWeightUnit; }
        public String getProductID() { return this.mProductID; }
        public HashMap<String, String> getSelectedOptions() { return this.mSelectedOptions; }
    }
}
