/*
 * Wraps a Storefront collection with its ID, title, image, update time and a preview list of
 * ProductModels built from its product edges. buildCollection makes a second instance with the
 * same ID, title and time but a caller-supplied preview list; it copies no image.
 */
package com.common.app.model;

import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class SingleCollectionModel implements Modelable {
    private ArrayList<ProductModel> mPreviewProducts = new ArrayList<>();
    private ID mID;
    private String mTitle;
    private Storefront.Image mImage;
    private DateTime mUpdatedAt;

    public SingleCollectionModel(Storefront.Collection collection) {
        mID = collection.getId();
        // The title is read through the generic get under the key title__collection rather than
        // through a typed getter.
        mTitle = (String) collection.get("title__collection");
        mImage = collection.getImage();
        mUpdatedAt = collection.getUpdatedAt();
        Storefront.ProductConnection productConnection = collection.getProducts();
        for (Storefront.ProductEdge productEdge : productConnection.getEdges()) {
            // Every preview product gets this collection's ID string and the same hasNextPage flag
            // taken from the connection's page info.
            ProductModel product = new ProductModel(productEdge, mID.toString(), productConnection.getPageInfo().getHasNextPage());
            mPreviewProducts.add(product);
        }
    }

    private SingleCollectionModel(ID ID, String title, DateTime updatedAt) {
        mID = ID;
        mTitle = title;
        mUpdatedAt = updatedAt;
        mPreviewProducts = new ArrayList<>();
    }


    public ID getID() {
        return this.mID;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public String getImage(){
        if(mImage != null){
            return mImage.getTransformedSrc();
        } else {
            return null;
        }
    }
    public Storefront.Image getImageObject(){
        if(mImage != null){
            return mImage;
        } else {
            return null;
        }
    }

    public DateTime getUpdatedAt(){
        return this.mUpdatedAt;
    }

    public ArrayList<ProductModel> getPreviewProducts(){
        return this.mPreviewProducts;
    }

    private void setPreview(ArrayList<ProductModel> previews){
        this.mPreviewProducts = previews;
    }
    public static SingleCollectionModel buildCollection(SingleCollectionModel collection, ArrayList<ProductModel> previews){
        // mImage is not copied, so getImage and getImageObject on the result return null.
        SingleCollectionModel model =  new SingleCollectionModel(collection.getID(), collection.getTitle(), collection.getUpdatedAt());
        model.setPreview(previews);
        return model;
    }
}
