/*
 * Turns a GraphQL Storefront product into a flat, serializable snapshot that can be stored or
 * passed around without the live query objects. The main constructor copies scalar fields, tag and
 * image lists, and builds one nested variant model per variant edge, each stamped with this
 * product's ID string. The edge constructor delegates to it and then adds the page flag and
 * collection ID, which stay null otherwise. Price getters read only the first variant, and image
 * getters substitute a fixed placeholder URL when no images were loaded.
 */
package com.common.app.model;

import com.priletor.common.utils.ObjectUtil;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.joda.time.DateTime;

public class ProductModel implements Modelable, Serializable {
    /**
     * Stays null when the product has no tags, so getTags returns null rather than an empty array.
     */
    private String[] mTags = null;
    private ID mID;
    private String mTitle;
    private String mDescription;
    private DateTime mPublishedAt;
    private DateTime mUpdatedAt;
    private Boolean mAvailableForSale;
    /**
     * Transformed image source URLs in edge order; null when the image connection or its edges are
     * absent.
     */
    private String[] mImages;
    /**
     * Cursor of the edge this product was read from; null when built from a bare product.
     */
    private String mLastCursor;
    private String mOnlineStoreUrl = "";
    private ArrayList<ProductVariantModel> mVariants = new ArrayList<>();
    private Boolean mHasNextProductPage;
    private String mCollectionID;

    public ProductModel(Storefront.Product product, String cursor) {
        mID = product.getId();
        mTitle = product.getTitle();
        mDescription = product.getDescriptionHtml();
        mPublishedAt = product.getPublishedAt();
        mUpdatedAt = product.getUpdatedAt();
        mAvailableForSale = product.getAvailableForSale();
        List<String> tags = product.getTags();
        if (ObjectUtil.isNotEmpty(tags)) {
            // toArray yields Object[], so Arrays.copyOf with String[].class is what produces a
            // typed String[] of the same length.
            mTags = Arrays.copyOf(tags.toArray(), tags.size(), String[].class);
        }
        if (product.getImages() != null && product.getImages().getEdges() != null) {
            mImages = new String[product.getImages().getEdges().size()];
            int i = 0;
            for (Storefront.ImageEdge imageEdge : product.getImages().getEdges()) {
                mImages[i] = imageEdge.getNode().getTransformedSrc();
                i++;
            }
        }
        // Variant edges are read without a null check, so the product query has to include
        // variants.
        for (Storefront.ProductVariantEdge variant : product.getVariants().getEdges()) {
            mVariants.add(createProductVariantModel(variant));
        }
        mLastCursor = cursor;
        mOnlineStoreUrl = product.getOnlineStoreUrl();
    }

    /**
     * After this call getPublishedAt and getUpdatedAt return null.
     */
    public void resetTimes() {
        this.mPublishedAt = null;
        this.mUpdatedAt = null;
    }

    public ProductModel(Storefront.Product product) {
        this(product, null);
    }

    /**
     * Delegates with the edge's node and cursor first, then records the caller's page flag and
     * collection ID.
     */
    public ProductModel(Storefront.ProductEdge productEdge, String collectionID, Boolean hasNextProductPage) {
        this(productEdge.getNode(), productEdge.getCursor());
        this.mHasNextProductPage = hasNextProductPage;
        this.mCollectionID = collectionID;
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

    public String[] getImages() {
        // When ObjectUtil reports no images, a one-element array with a fixed placeholder URL is
        // returned, so callers can still read index 0.
        if (ObjectUtil.isEmpty(mImages)) {
            return new String[]{"https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/common%2Fplaceholder%2Fno_image.png?alt=media&token=YOUR_DOWNLOAD_TOKEN"};
        } else {
            return mImages;
        }
    }

    /**
     * First image URL, or the same placeholder used by getImages.
     */
    public String getMainImage() {
        if (!ObjectUtil.isEmpty(mImages)) {
            return mImages[0];
        }
        return "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/common%2Fplaceholder%2Fno_image.png?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    }

    public boolean getHasNextPage() {
        return this.mHasNextProductPage;
    }

    public String[] getTags() {
        return this.mTags;
    }

    public ArrayList<ProductVariantModel> getVariants() {
        return this.mVariants;
    }

    public String getCollectionID() {
        return this.mCollectionID;
    }

    /**
     * An empty option name never matches, and an empty value matches everything. Both arguments
     * must be non-null. Otherwise some variant must have that option set to that value.
     */
    public boolean containsSelectedOption(String selectedOption, String value) {
        if (selectedOption.isEmpty()) {
            return false;
        } else if (value.isEmpty()) {
            return true;
        }
        boolean result = false;
        for (ProductVariantModel variant : this.mVariants) {
            // A variant without this option gives a null lookup, and value.equals(null) is false,
            // so it is skipped; the loop stops at the first hit, e.g. ("Size", "M") is true once
            // any variant maps Size to M.
            if (value.equals(variant.getSelectableOptions().get(selectedOption))) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Only the first variant's price is used; null when there are no variants.
     */
    public BigDecimal getPrice() {
        if (ObjectUtil.isEmpty(mVariants)) return null;

        return mVariants.get(0).getPrice();
    }

    public BigDecimal getOldPrice() {
        if (ObjectUtil.isEmpty(mVariants)) return null;

        return mVariants.get(0).getOldPrice();
    }

    public  String getPriceText(){
        // Needs at least one variant; with price 80.00 and old price 100.00 the text is "80.00
        // 100.00", and with no old price it is just "80.00".
        if(ObjectUtil.isNotNull(mVariants.get(0).getOldPrice())){
            return mVariants.get(0).getPrice().toString() + " " + mVariants.get(0).getOldPrice().toString();
        }
        return mVariants.get(0).getPrice().toString();
    }

    public ProductVariantModel getVariantByID(String id) {
        for (ProductVariantModel variant : mVariants) {
            // The string is wrapped in an ID and compared with the static ID.equals; the first
            // matching variant is returned, or null when none matches.
            if (ID.equals(new ID(id), variant.getID())) {
                return variant;
            }
        }
        return null;
    }

    public String getLastCursor() {
        return this.mLastCursor;
    }

    public String hasNextPage() {
        return this.mLastCursor;
    }

    public String getOnlineStoreUrl() {
        return this.mOnlineStoreUrl;
    }

    public boolean isAvailableForSale() {
        return this.mAvailableForSale;
    }

    private ProductVariantModel createProductVariantModel(Storefront.ProductVariantEdge productVariantEdge) {
        // Relies on mID being set, which the constructor does before the variant loop.
        return new ProductVariantModel(productVariantEdge, this.mID.toString());
    }

    /**
     * Both bounds are inclusive: between(5, 1, 5) is true, between(5.1, 1, 5) is false.
     */
    public boolean between(double i, double minValueInclusive, double maxValueInclusive) {
        return i >= minValueInclusive && i <= maxValueInclusive;
    }

    public static class ProductVariantModel implements Serializable {

        /**
         * Option name to value, kept in the order the options were returned.
         */
        LinkedHashMap<String, String> mSelectabledOptions = new LinkedHashMap<>();
        private ID mID;
        private String mTitle;
        private BigDecimal mOldPrice;
        private BigDecimal mPrice;
        private String mSku;
        private Double mWeight;
        private String mWeightUnit;
        private boolean mAvailableForSale;
        private String mImage;
        private String mProductID;
        private boolean mCurrentlyNotInStock;

        private String mProductTitle;

        /**
         * Used by createProductVariantModel; mProductTitle is left null here.
         */
        ProductVariantModel(Storefront.ProductVariantEdge productVariant, String productID) {
            Storefront.ProductVariant productVar = productVariant.getNode();
            mID = productVar.getId();
            mTitle = productVar.getTitle();
            // The compare-at price becomes the old price only when strictly above the price: price
            // 80 with compare-at 100 keeps 100, while compare-at 80 or 70 leaves the old price
            // null.
            if (productVar.getCompareAtPrice() != null && productVar.getCompareAtPrice().compareTo((productVar.getPrice())) > 0) {
                mOldPrice = productVar.getCompareAtPrice();
                mPrice = productVar.getPrice();
            } else {
                mOldPrice = null;
                mPrice = productVar.getPrice();
            }
            mSku = productVar.getSku();
            mWeight = productVar.getWeight();
            // The weight unit is read without a null check and stored as its string form.
            mWeightUnit = productVar.getWeightUnit().toString();
            mAvailableForSale = productVar.getAvailableForSale();
            if (ObjectUtil.isNotNull(productVar.getImage())) {
                mImage = productVar.getImage().getTransformedSrc();
            }
            mProductID = productID;
            for (Storefront.SelectedOption option : productVar.getSelectedOptions()) {
                mSelectabledOptions.put(option.getName(), option.getValue());
            }
            // A missing stock flag is read as false.
            if (ObjectUtil.isNotNull(productVar.getCurrentlyNotInStock())) {
                mCurrentlyNotInStock = productVar.getCurrentlyNotInStock();
            } else {
                mCurrentlyNotInStock = false;
            }
        }

        /**
         * Takes the product ID and title directly with a bare variant; mCurrentlyNotInStock is not
         * set here, so it keeps its default false.
         */
        public ProductVariantModel(String productID, String productTitle, Storefront.ProductVariant productVar) {
            mID = productVar.getId();
            mTitle = productVar.getTitle();
            if (productVar.getCompareAtPrice() != null && productVar.getCompareAtPrice().compareTo((productVar.getPrice())) > 0) {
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
            if (ObjectUtil.isNotNull(productVar.getImage())) {
                mImage = productVar.getImage().getTransformedSrc();
            }
            mProductID = productID;
            mProductTitle = productTitle;
            for (Storefront.SelectedOption option : productVar.getSelectedOptions()) {
                mSelectabledOptions.put(option.getName(), option.getValue());
            }
        }

        public ID getID() {
            return mID;
        }

        public String getTitle() {
            return mTitle;
        }

        public boolean isAvailableForSale() {
            return mAvailableForSale;
        }

        public BigDecimal getPrice() {
            // Falls back to the old price when no price was stored.
            return mPrice == null ? mOldPrice : mPrice;
        }

        public BigDecimal getOldPrice() {
            return mOldPrice;
        }

        public String getSku() {
            return mSku;
        }

        public Double getWeight() {
            return mWeight;
        }

        public String getWeightUnit() {
            return mWeightUnit;
        }

        public String getProductID() {
            return mProductID;
        }

        public String getProductTitle() {
            return mProductTitle;
        }

        public LinkedHashMap<String, String> getSelectableOptions() {
            return mSelectabledOptions;
        }

        public String getImage() {
            return mImage;
        }

        public boolean isCurrentlyNotInStock() {
            return mCurrentlyNotInStock;
        }
    }

}
