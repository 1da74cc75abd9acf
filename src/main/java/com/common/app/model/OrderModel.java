/*
 * Copies a Storefront order edge into a flat model once, in the constructor, and exposes it
 * through getters and display helpers. Line items are wrapped as OrderLineItemModel, which reads
 * only the title, quantity and image from each node. The title and main-image helpers use the
 * first line item, so they need an order with at least one item. getOrderDate formats the
 * processed time.
 */
package com.common.app.model;

import com.priletor.common.utils.ObjectUtil;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class OrderModel implements Modelable {
    private ID mID;
    private Storefront.CurrencyCode mCurrencyCode;
    private String mPhone;
    private int mOrderNumber;
    private BigDecimal mTotalPrice;
    private BigDecimal mSubtotalPrice;
    private BigDecimal mTotalRefunded;
    private BigDecimal mTotalShippingPrice;
    private BigDecimal mTotalTax;
    private Storefront.MailingAddress mShippingAddresses;
    private DateTime mProcessedAt;
    private String mCustomerUrl;
    /**
     * Filled by the constructor in line-item edge order; index 0 stands for the whole order in the
     * title and image helpers.
     */
    private ArrayList<OrderLineItemModel> mLineItems = new ArrayList<>();
    private String mOrderStatusUrl;


    /**
     * Every value is read once from the edge's node; the shipping address is kept as the
     * Storefront object itself and read again by the address getters.
     */
    public OrderModel(Storefront.OrderEdge orderEdge) {
        Storefront.Order order = orderEdge.getNode();
        mID = order.getId();
        mCurrencyCode = order.getCurrencyCode();
        mPhone = order.getPhone();
        mOrderNumber = order.getOrderNumber();
        mTotalPrice = order.getTotalPrice() ;
        mSubtotalPrice = order.getSubtotalPrice();
        mTotalRefunded = order.getTotalRefunded();
        mTotalShippingPrice = order.getTotalShippingPrice();
        mTotalTax = order.getTotalTax();
        mShippingAddresses = order.getShippingAddress();
        mProcessedAt = order.getProcessedAt();
        mCustomerUrl = order.getCustomerUrl();

        for(Storefront.OrderLineItemEdge edge : order.getLineItems().getEdges()) {
            edge.getNode();
            mLineItems.add(new OrderLineItemModel(edge, mID.toString()));
        }

        mOrderStatusUrl = order.getStatusUrl();
    }

    public String getPhone() {
        return mPhone;
    }

    public BigDecimal getTotalPrice(){
        return mTotalPrice;
    }

    public BigDecimal getSubtotalPrice(){
        return mSubtotalPrice;
    }

    public BigDecimal getTotalRefunded(){
        return mTotalRefunded;
    }

    public BigDecimal getTotalShippingPrice(){
        return mTotalShippingPrice;
    }

    public BigDecimal getTotalTax(){
        return mTotalTax;
    }

    public int getOrderNumber() {
        return mOrderNumber;
    }

    /**
     * Example: three items whose first title is "Shirt" give "Shirt +2", and a single item gives
     * just its title. An empty order throws from get(0).
     */
    public String getOrderTitle(){
        if(mLineItems.size() > 1){
            return mLineItems.get(0).getTitle()+" +"+Integer.toString(mLineItems.size()-1);
        }else{
            return mLineItems.get(0).getTitle();
        }
    }
    public String getCustomerUrl() {
        return mCustomerUrl;
    }
    public String getOrderStatusUrl(){
        return mOrderStatusUrl;
    }

    /**
     * Needs a shipping address; getCombinedAddress handles a missing address instead.
     */
    public String getAddressName() {
        return mShippingAddresses.getName();
    }

    public boolean IsTaxInCluded(){
        if((mSubtotalPrice.doubleValue()+mTotalShippingPrice.doubleValue()+mTotalTax.doubleValue()) == mTotalPrice.doubleValue()){

        }

        // Grand total 확인 하기
        return false;
    }

    /**
     * Layout is "address1 address2", a newline, then "city country". A missing address2 is left
     * out.
     */
    public String getCombinedAddress(){
        // An order without a shipping address gives an empty string instead of an exception.
        if(ObjectUtil.isNotNull(mShippingAddresses)){
            return mShippingAddresses.getAddress1()+(mShippingAddresses.getAddress2() == null ? "" : " "+ mShippingAddresses.getAddress2())+"\n"
                    +mShippingAddresses.getCity()+" " + mShippingAddresses.getCountry();
        }else{
            return "";
        }
    }

    // 사진 String
    public String getMainImage() {
        // Null when the first item has no variant or its variant has no image.
        return mLineItems.get(0).getImage();
    }

    public String getOrderDate(){
        // Shows only the date, as year-month-day, in the DateTime's own time zone.
        DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd");
        return mProcessedAt.toString(fmt);
    }


    /**
     * Built from one line-item edge; only title, quantity and image are read from the node.
     */
    public class OrderLineItemModel {
        private ID mID;
        private BigDecimal mIndividualPrice;
        private Double mTotalPrice;
        private String mTitle;
        private String mImage;
        private int mQuantity;
        private String mProductID;
        private Storefront.SelectedOption[] mSelectedOption;
        HashMap<String,String> mSelectedOptions = new HashMap<String,String>();

        public ID getID() {
            return mID;
        }

        OrderLineItemModel(Storefront.OrderLineItemEdge edge, String orderID) {
            Storefront.OrderLineItem node = edge.getNode();
            this.mTitle = node.getTitle();
            this.mQuantity = node.getQuantity();

            // The image stays null unless the item has a variant and that variant has an image;
            // the transformed source URL is stored.
            if (ObjectUtil.isNotNull(node.getVariant()) && ObjectUtil.isNotNull(node.getVariant().getImage())) mImage = node.getVariant().getImage().getTransformedSrc();
        }

        public String getTitle() {
            return mTitle;
        }

        public String  getImage() {
            return mImage;
        }

        /**
         * Returns the map itself, so changes made by callers show up in this item.
         */
        public HashMap<String,String> getSelectedOptions() {
            return mSelectedOptions;
        }
    }



}
