package com.common.app.model;

import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;

import java.util.ArrayList;

/**
 * A collection of the catalogue page, with the cursor of its edge (for the next page) and its
 * first products as previews.
 */
public class CollectionModel implements Modelable {
    private ArrayList<ProductModel> mPreviewProducts = new ArrayList<>();
    private ID mID;
    private String mTitle;
    private String mImage;
    private String mCollectionCursor;

    public CollectionModel(Storefront.CollectionEdge collectionEdge) {
        Storefront.Collection collection = collectionEdge.getNode();
        mID = collection.getId();
        mTitle = collection.getTitle();
        if (collection.getImage() != null) {
            mImage = collection.getImage().getTransformedSrc();
        }
        mCollectionCursor = collectionEdge.getCursor();
        Storefront.ProductConnection productConnection = collection.getProducts();
        if (productConnection != null) {
            for (Storefront.ProductEdge productEdge : productConnection.getEdges()) {
                mPreviewProducts.add(new ProductModel(productEdge, mID.toString(), productConnection.getPageInfo().getHasNextPage()));
            }
        }
    }

    private CollectionModel(ID id, String title, String image, String cursor, ArrayList<ProductModel> previews) {
        mID = id;
        mTitle = title;
        mImage = image;
        mCollectionCursor = cursor;
        mPreviewProducts = previews;
    }

    public ID getID() {
        return this.mID;
    }

    public String getTitle() {
        return this.mTitle;
    }

    /**
     * The image URL, or null when the collection has no image.
     */
    public String getImage() {
        return this.mImage;
    }

    public String getCollectionCursor() {
        return this.mCollectionCursor;
    }

    public ArrayList<ProductModel> getPreviewProducts() {
        return this.mPreviewProducts;
    }

    /**
     * A copy of the collection that holds the given products as its previews.
     */
    public static CollectionModel buildCollection(CollectionModel collection, ArrayList<ProductModel> previews) {
        return new CollectionModel(collection.getID(), collection.getTitle(), collection.getImage(), collection.getCollectionCursor(), previews);
    }

    /**
     * A collection built from a home block's collection; it has no catalogue cursor.
     */
    public static CollectionModel buildFromSingleCollection(SingleCollectionModel collection, ArrayList<ProductModel> previews) {
        return new CollectionModel(collection.getID(), collection.getTitle(), collection.getImage(), null, previews);
    }
}
