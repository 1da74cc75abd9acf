/*
 * Process-wide singleton that holds the storefront state in memory: shop, collections, products,
 * search results, page blocks and customer orders. It also persists the cart, the user session and
 * the shop settings in SharedPreferences files. Fetch code fills the caches, then calls the bridge
 * methods to attach fetched collection and product details to the blocks in mBlockList. Cart
 * changes update the in-memory CartModel first and then rewrite the serialized cart, and the
 * constructor reloads that cart on first access. The end of the class holds fixed feature flags,
 * cache timing and locale strings.
 */
package com.common.app.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.common.app.PrileTorApp;
import com.common.app.model.CartModel;
import com.common.app.model.CollectionModel;
import com.common.app.model.OrderModel;
import com.common.app.model.ProductModel;
import com.common.app.model.ProductModel.ProductVariantModel;
import com.common.app.model.ShopModel;
import com.common.app.model.SingleCollectionModel;
import com.common.app.model.SingleProductModel;
import com.common.app.ui.block.model.BasicBlock;
import com.common.app.ui.block.model.CollectionBannerBlock;
import com.common.app.ui.block.model.CollectionBlock;
import com.common.app.ui.block.model.CollectionListBlock;
import com.common.app.ui.block.model.ProductBlock;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;
import com.luseen.logger.Logger;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.Nullable;

public class DataManagerHelper {

	//
	//============static properties================================================
	//
	private static final DataManagerHelper INSTANCE = new DataManagerHelper();
	/**
	 * Guards only mShopModel and its stored JSON in setShop and getShop; the cart persistence
	 * methods synchronize on the instance instead. It is assigned after INSTANCE, so it is still
	 * null while the constructor runs, and the constructor must not use it.
	 */
	private static final Lock mLock = new ReentrantLock();
	//
	//============static methods================================================
	//
	public static DataManagerHelper getInstance() {
		return INSTANCE;
	}
	//
	//================properties================================================
	//
	private ShopModel mShopModel = null;
	/**
	 * Keyed by the collection ID's string form. The first model stored for an id is kept; later
	 * adds with the same id are ignored.
	 */
	private HashMap<String, CollectionModel> mCollections = new HashMap<>();
	/**
	 * Appended in arrival order with no de-duplication. hasNextCollectionPage holds the flag
	 * passed with the most recent append.
	 */
	private ArrayList<CollectionModel> mSortedCollections = new ArrayList<>();
	/**
	 * Filled through createProductsListByProductId and read by getProductByID and getVariantByID.
	 * It is assigned in the constructor rather than here.
	 */
	private HashMap<String, ProductModel> mProductsByProductId;
	private CartModel mCart = new CartModel();
	private SharedPreferences mLocalCart;
	private SharedPreferences mLocalCurrentUser;
	private SharedPreferences mLocalShopSettings;
	private SharedPreferences mLocalAppSettings;
	private HashMap<String, SingleCollectionModel> mSingleCollections = new HashMap<>();
	/**
	 * createProductsListForCollectionId replaces any existing list for that id with an empty one.
	 */
	private HashMap<String, ArrayList<ProductModel>> mProductsByCollection = new HashMap<>();
	private boolean hasNextCollectionPage = false;
	/**
	 * The same searched products are held twice: this map gives lookup by id string, and
	 * mPureSearchedProducts keeps arrival order. clearSearchedProductList empties both together.
	 */
	private HashMap<String, ProductModel> mSearchedProducts = new HashMap<>();
	private ArrayList<ProductModel> mPureSearchedProducts = new ArrayList<>();
	private boolean hasNextSearchProductPage = false;
	/**
	 * Holds untyped blocks. The bridge methods dispatch on instanceof and skip any other type.
	 */
	private ArrayList<Object> mBlockList = new ArrayList<>();
	private ArrayList<BasicBlock> mBlockListInAllPage = new ArrayList<>();
	/**
	 * These ID lists keep insertion order and hold no duplicates, as long as entries are added
	 * through the add*AsUnique methods.
	 */
	private ArrayList<ID> mUniqueCollectionIds = new ArrayList<>();
	private ArrayList<ID> mUniqueProductIds = new ArrayList<>();
	private ArrayList<ID> mUniqueCollectionIdsInCollectionList = new ArrayList<>();
	private ArrayList<OrderModel> mCustomerOrders = new ArrayList<>();
	private ArrayList<String> mMultiPageTitles = new ArrayList<>();
	/**
	 * The TreeMap orders titles by sectionIndex, so every sectionIndex put here must be comparable
	 * with the others.
	 */
	private TreeMap<Object, String> mPageTitleInfos = new TreeMap<>();

	/**
	 * Attaches fetched collection details to blocks by block id. An id missing from
	 * updatedCollections passes null to the block. When isGetCollectionDetailsCall is false, only
	 * CollectionBlocks are updated.
	 */
	public void bridgeCollectionInfosWithBlocks(HashMap<String, SingleCollectionModel> updatedCollections, boolean isGetCollectionDetailsCall) {
		if (ObjectUtil.isNull(mBlockList)) return;

		for (Object block : mBlockList) {

			if (isGetCollectionDetailsCall) {
				if (block instanceof CollectionBlock) {

					CollectionBlock detailBlock = (CollectionBlock) block;
					detailBlock.setCollectionInfo(updatedCollections.get(detailBlock.getId()));
				}
				// supportLightCollectionMode returns true in this class, so list and banner blocks
				// are not filled here; bridgeCollectionInfosWithBlocksAsLight fills them.
				if (this.supportLightCollectionMode()) continue;

				if (block instanceof CollectionListBlock) {

					CollectionListBlock collsBlock = (CollectionListBlock) block;
					for (String collId : collsBlock.getCollectionIds()) {

						collsBlock.addCollectionInfo(updatedCollections.get(collId));
					}
					continue;
				}

				if (block instanceof CollectionBannerBlock) {

					CollectionBannerBlock collsBlock = (CollectionBannerBlock) block;
					for (String collId : collsBlock.getCollectionIds()) {

						collsBlock.addCollectionInfo(updatedCollections.get(collId));
					}
				}
			}
			else {

				if (block instanceof CollectionBlock) {

					CollectionBlock detailBlock = (CollectionBlock) block;
					detailBlock.setCollectionInfo(updatedCollections.get(detailBlock.getId()));
				}
			}
		}
	}

	/**
	 * Fills list and banner blocks but skips any that already hold collection infos, so repeated
	 * calls do not append entries twice. For example, an empty block with ids [a, b] gets get(a)
	 * and get(b); on a second call its size is 2, so it is skipped.
	 */
	public void bridgeCollectionInfosWithBlocksAsLight(HashMap<String, SingleCollectionModel> updatedCollections) {
		if (ObjectUtil.isNull(mBlockList)) return;

		for (Object block : mBlockList) {

			boolean isCollectionListBlock = block instanceof CollectionListBlock;
			if (isCollectionListBlock) {

				CollectionListBlock collsBlock = (CollectionListBlock) block;
				if (collsBlock.getCollections().size() == 0) {

					for (String collId : collsBlock.getCollectionIds()) {

						collsBlock.addCollectionInfo(updatedCollections.get(collId));
					}
				}
				continue;
			}

			if (block instanceof CollectionBannerBlock) {

				CollectionBannerBlock collsBlock = (CollectionBannerBlock) block;
				if (collsBlock.getCollectionInfos().size() == 0) {

					for (String collId : collsBlock.getCollectionIds()) {

						collsBlock.addCollectionInfo(updatedCollections.get(collId));
					}
				}
			}
		}
	}

	/**
	 * Looks each product block up by its productId, and a missing id passes null to the block.
	 * Blocks of other types are left untouched.
	 */
	public void bridgeProductInfosWithBlocks(HashMap<String, SingleProductModel> updatedProducts) {
		if (ObjectUtil.isNull(mBlockList)) return;

		for (Object block : mBlockList) {

			if (!(block instanceof ProductBlock)) continue;


			ProductBlock productBlock = ( (ProductBlock) block );
			productBlock.setProductInfo(updatedProducts.get(productBlock.getProductId()));
		}
	}
	//====================================================== keep unique productid,collectionid list recently called

	public void addProductIdAsUnique(String productId) {

		ID item = new ID(productId);
		// contains compares IDs by equals and scans the list linearly, so each add costs time in
		// proportion to the number of ids held.
		if (mUniqueProductIds.contains(item)) return;

		mUniqueProductIds.add(item);
	}

	public void addCollectionIdAsUnique(String collectionId) {

		ID item = new ID(collectionId);
		if (mUniqueCollectionIds.contains(item)) return;

		mUniqueCollectionIds.add(item);
	}

	public void addProductIdsAsUnique(ArrayList<String> productIds) {
		// A null or empty list does nothing.
		if (ObjectUtil.isEmpty(productIds)) return;

		for (String id : productIds) {

			addProductIdAsUnique(id);
		}
	}

	public void addCollectionIdsAsUnique(ArrayList<String> collectionIds) {
		if (ObjectUtil.isEmpty(collectionIds)) return;

		for (String id : collectionIds) {

			addCollectionIdAsUnique(id);
		}
	}

	public void addCollectionIdsAsUniqueInCollectionListAsArray(ArrayList<String> collectionIdsInCollectionList) {
		if (ObjectUtil.isEmpty(collectionIdsInCollectionList)) return;

		for (String id : collectionIdsInCollectionList) {

			addCollectionIdAsUniqueInCollectionList(id);
		}
	}

	public void addCollectionIdAsUniqueInCollectionList(String collectionId) {

		ID item = new ID(collectionId);
		if (mUniqueCollectionIdsInCollectionList.contains(item)) return;

		mUniqueCollectionIdsInCollectionList.add(item);
	}

	public ArrayList<ID> getUniqueCollectionIdsInCollectionList() {
		return mUniqueCollectionIdsInCollectionList;
	}

	public ArrayList<ID> getUniqueCollectionIds() {
		return mUniqueCollectionIds;
	}

	public ArrayList<ID> getUniqueProductIds() {
		return mUniqueProductIds;
	}
	//====================================================== multi-page

	public void addPageTitleInfo(BasicBlock basicBlock) {

		// Putting the same sectionIndex again replaces its title, so each index keeps one title.
		// For example, indexes added as 2, 0, 1 come back from getMultiPageTitles in the order 0,
		// 1, 2.
		mPageTitleInfos.put(basicBlock.sectionIndex, basicBlock.sectionTitle);
	}

	public Collection<String> getMultiPageTitles() {
		// Returns a view backed by the TreeMap, so later puts and clears show through it.
		return mPageTitleInfos.values();
	}

	public void clearBlockInAllPage() {
		if (ObjectUtil.isNotEmpty(mBlockListInAllPage)) {
			mBlockListInAllPage.clear();
		}
	}

	public void addBlockInAllPage(BasicBlock block) {
		mBlockListInAllPage.add(block);
	}

	public ArrayList<BasicBlock> getBlocksInAllPage() {
		return mBlockListInAllPage;
	}
	//------------------------------------------------------

	public void clearUniqueCollectionAndProductIds() {
		if (ObjectUtil.isNotEmpty(mUniqueCollectionIds)) {

			mUniqueCollectionIds.clear();
		}
		if (ObjectUtil.isNotEmpty(mUniqueProductIds)) {

			mUniqueProductIds.clear();
		}
	}

	public void clearUniqueCollectionsInCollectionList() {
		if (ObjectUtil.isNotEmpty(mUniqueCollectionIdsInCollectionList)) {

			mUniqueCollectionIdsInCollectionList.clear();
		}
	}

	public void clearBlock() {
		if (ObjectUtil.isNotEmpty(mBlockList)) {

			mBlockList.clear();
		}
	}

	public void addBlock(Object block) {
		mBlockList.add(block);
	}

	public ArrayList<Object> getBlocks() {
		return mBlockList;
	}

	public void setShop(Storefront.Shop shop) {
		mLock.lock();
		try {

			// The model is cached before the JSON write, so getShop in the same process returns
			// this object. The JSON serves later launches.
			mShopModel = new ShopModel(shop);

			String jsonValue = (new Gson()).toJson(mShopModel);
			// apply writes to disk asynchronously.
			mLocalShopSettings.edit().putString("shop_model", jsonValue).apply();
		}
		finally { mLock.unlock(); }
	}

	@Nullable
	public ShopModel getShop() {
		mLock.lock();
		try {

			if ( ObjectUtil.isNotNull(mShopModel) ) {

				return mShopModel;
			}

			// The decoded model is not stored into mShopModel, so while that field is null each
			// call parses the JSON again. The method returns null if nothing was ever saved.
			String jsonValue = mLocalShopSettings.getString("shop_model", null);
			if ( ObjectUtil.isNull(jsonValue) ) return null;

			return (new Gson()).fromJson(jsonValue, ShopModel.class);

		}
		finally { mLock.unlock(); }
	}

	public HashMap<String, CollectionModel> getCollections() {
		return mCollections;
	}

	public ArrayList<CollectionModel> getSortedCollections() {
		return mSortedCollections;
	}

	public boolean hasSortedCollectionNextPage() {
		return hasNextCollectionPage;
	}

	public HashMap<String, SingleCollectionModel> getSingleCollections() {
		return mSingleCollections;
	}

	public ArrayList<ProductModel> getProductsByCollectionID(String id) {
		// Returns null until createProductsListForCollectionId has run for this id.
		return mProductsByCollection.get(id);
	}

	public void createProductsListForCollectionId(String id) {
		mProductsByCollection.put(id, new ArrayList<>());
	}

	public void createProductsListByProductId(String id, ProductModel model) {
		mProductsByProductId.put(id, model);
	}
	//------------------------------------------------------

	public boolean isHasNextSearchProductPage() {
		return hasNextSearchProductPage;
	}

	public void createSearchedProductList(ProductModel product) {

		mPureSearchedProducts.add(product);
		// The key is the ID's string form, which is what getSearchedProductById expects. Adding
		// the same id twice leaves two list entries, while the map keeps the later one.
		mSearchedProducts.put(product.getID().toString(), product);
	}

	public void updateSearchedProductsHasNextPage(boolean hasNextPage) {
		hasNextSearchProductPage = hasNextPage;
	}

	public ProductModel getSearchedProductById(String productIdString) {
		return mSearchedProducts.get(productIdString);
	}

	public void clearSearchedProductList() {
		mSearchedProducts.clear();
		mPureSearchedProducts.clear();
		hasNextSearchProductPage = false;
	}

	public ArrayList<ProductModel> getSearchedProductList() {
		return mPureSearchedProducts;
	}
	//------------------------------------------------------

	public ProductModel getProductByID(String productID) {
		return mProductsByProductId.get(productID);
	}

	public ProductVariantModel getVariantByID(String variantID) {

		// Scans every cached product and each of its variants and returns the first match. It
		// returns null if there is no match or the map is empty.
		for (Map.Entry<String, ProductModel> entry : mProductsByProductId.entrySet()) {

			for (ProductVariantModel variant : entry.getValue().getVariants()) {

				if ( !ID.equals(variant.getID(), new ID(variantID)) ) continue;

				return variant;
			}
		}
		return null;
	}

	public boolean hasCartSoldoutItems() {

		// Returns true at the first variant that is not available for sale, and false for an empty
		// cart.
		for (CartModel.CartItemWrapper item : this.getCartProducts()) {

			ProductVariantModel variant = item.getProductVariant();
			if ( variant.isAvailableForSale() ) continue;

			return true;
		}
		return false;
	}

	/**
	 * With true, the whole mCart is serialized under "cart". With false, the stored cart is loaded
	 * and replaces mCart, and the current cart stays when nothing is stored.
	 */
	public synchronized void syncWithLocalCart(boolean saveLocalCart) {

		Gson jsonConverter = new Gson();

		if (saveLocalCart) {

			String jsonValue = jsonConverter.toJson(mCart);
			SharedPreferences.Editor editor = mLocalCart.edit();
			editor.putString("cart", jsonValue);
			editor.apply();
		}
		else {

			String jsonValue = mLocalCart.getString("cart", "");
			if ( ObjectUtil.isEmpty(jsonValue) ) return;

			// The Gson result replaces the instance, so references to the old CartModel held
			// elsewhere no longer track the cart.
			mCart = jsonConverter.fromJson(jsonValue, CartModel.class);
		}
	}

	public synchronized void clearLocalCart() {

		SharedPreferences.Editor editor = mLocalCart.edit();
		// Removes only the "cart" key; the order note and discount code in the same file remain.
		editor.remove("cart");
		editor.apply();
	}

	public void addToCart(ProductVariantModel variant) {

		// Each change is followed by a full rewrite of the stored cart, so the cart survives a
		// restart.
		mCart.addVariant(variant);
		this.syncWithLocalCart(true);
	}

	public void removeFromCart(ProductVariantModel variant) {

		mCart.removeVariant(variant);
		this.syncWithLocalCart(true);
	}

	public void clearCart() {

		mCart.clear();
		this.clearLocalCart();
	}

	public ArrayList<CartModel.CartItemWrapper> getCartProducts() {
		return mCart.getCombinedCartProducts();
	}

	public int getCartBadgeNumber() {

		int cnt = 0;
		// Sums qty over the combined items. For example, wrappers with qty 2 and 3 give a badge of
		// 5.
		for (CartModel.CartItemWrapper wrapper : this.getCartProducts()) {

			cnt += wrapper.qty;
		}
		return cnt;
	}

	public ArrayList<ID> getCartProductIds() {
		return mCart.getCartProductIds();
	}

	public ArrayList<ID> getCartItemVariantIds() {
		return mCart.getCartItemVaraintIds();
	}

	public ArrayList<ProductVariantModel> getItemVariantsInCart() {

		ArrayList<ProductVariantModel> result = new ArrayList<>();

		// Reads mCart.getCartProducts rather than the combined list that this class's
		// getCartProducts returns.
		for (CartModel.CartItemWrapper item : mCart.getCartProducts()) {

			result.add(item.getProductVariant());
		}
		return result;
	}

	double getProductsPrice() {

		BigDecimal price = new BigDecimal("0");

		// Adds each item's variant price once, with no multiplication by qty, as a BigDecimal,
		// then converts the sum to a double. For example, 10000.00 and 25000.50 give 35000.5.
		for (CartModel.CartItemWrapper item : mCart.getCartProducts()) {

			price = price.add(item.getProductVariant().getPrice());
		}
		return price.doubleValue();
	}

	void resetCart() {

		// Replaces the cart in memory only. The stored JSON is untouched, so a later
		// syncWithLocalCart(false) would load it back.
		mCart = new CartModel();
	}
	//------------------------------------------------------

	public void updateCartItem(ArrayList<ProductVariantModel> updatedVarianModels) {

		mCart.updateCurrentCartVariantWithLatest(updatedVarianModels);
		this.syncWithLocalCart(true);
	}


	public boolean canOrderAtOnceWithMaxItemCheck(ProductVariantModel variantModel) {
		return mCart.canOrderAtOnceWithMaxItemCheck(variantModel);
	}

	//order note management
	public void setOrderNote(String note) {

		SharedPreferences.Editor editor = mLocalCart.edit();
		// A null value removes the key, as SharedPreferences treats a null string that way;
		// clearOrderNote relies on this, and getOrderNote then returns null.
		editor.putString("order_note", note).apply();
	}

	public String getOrderNote() {
		return mLocalCart.getString("order_note", null);
	}

	public void clearOrderNote() {
		this.setOrderNote(null);
	}

	//discount code management
	public void setDiscountCode(String value) {

		SharedPreferences.Editor editor = mLocalCart.edit();
		// Stored under "discount_note"; clearDiscountCode passes null, which removes the key.
		editor.putString("discount_note", value).apply();
	}

	public String getDiscountCode() {
		return mLocalCart.getString("discount_note", null);
	}

	public void clearDiscountCode() {
		this.setDiscountCode(null);
	}

	//------------------------------------------------------

	public void addSingleCollectionModelIntoCollections(SingleCollectionModel singleCollection) {

		// The first write for an id wins. Otherwise a CollectionModel is built from the single
		// collection plus its preview products.
		String id = singleCollection.getID().toString();
		if ( mCollections.containsKey(id) ) return;


		CollectionModel pureCollection = CollectionModel.buildFromSingleCollection(singleCollection, singleCollection.getPreviewProducts());
		mCollections.put(id, pureCollection);
	}

	public void addCollectionModelIntoCollections(CollectionModel collection) {

		String id = collection.getID().toString();
		if (mCollections.containsKey(id)) return;


		mCollections.put(id, collection);
	}

	public void addCollectionModelIntoSortedCollections(CollectionModel collection, boolean hasNextPage) {

		NLogger.d("카탈로그 콜렉션: " + collection.getTitle());

		mSortedCollections.add(collection);
		hasNextCollectionPage = hasNextPage;
	}

	//------------------------------------------------------


	public void saveLocalUserInfo(String key, Object value) {

		SharedPreferences.Editor editor = mLocalCurrentUser.edit();

		// The key "expiration", in any letter case, is stored as a long and must be a Long. Any
		// other key must hold a String or null. A wrong type throws ClassCastException, and a null
		// expiration throws NullPointerException when it is unboxed.
		if (key.equalsIgnoreCase("expiration")) {

			editor.putLong(key, (Long)value);
		}
		else {

			editor.putString(key, (String)value);
		}

		editor.apply();
	}

	//token, user_name, user_email
	public String getUserLocalEmail() {
		return mLocalCurrentUser.getString("user_email", null);
	}

	public String getUserLocalAccessToken() {

		// When the token has expired, it is removed and "" is returned. When it is still valid but
		// no token is stored, null is returned.
		if (isLocalTokenValid() == true) {
			return mLocalCurrentUser.getString("token", null);
		}
		else {
			saveLocalUserInfo("token", null);
		}

		return "";
	}

	public String getUserLocalName() {
		return mLocalCurrentUser.getString("user_name", null);
	}

	//--------------------------------------------------------------

	public void setShopUrlForPreview(String shopDomain) {

		SharedPreferences.Editor editor = mLocalShopSettings.edit();
		editor.putString("shop_url", shopDomain);
		editor.apply();
	}

	@Nullable
	public String getShopUrlForPreview() {
		return mLocalShopSettings.getString("shop_url", null);
	}

	public void setShopApiKeyForPreview(String shopApiKey) {

		SharedPreferences.Editor editor = mLocalShopSettings.edit();
		editor.putString("api_key", shopApiKey);
		editor.apply();
	}

	@Nullable
	public String getShopApiKeyForPreview() {
		return mLocalShopSettings.getString("api_key", null);
	}

	public void setUserAccountSetting(String userAccountSetting) {

		SharedPreferences.Editor editor = mLocalShopSettings.edit();
		editor.putString("user_account", userAccountSetting);
		editor.apply();
	}

	public String getUserAccountSetting() {
		// Returns "optional" when the setting was never saved.
		return mLocalShopSettings.getString("user_account", "optional");
	}

	public void setMenuEditableSetting(Boolean isEditable) {

		SharedPreferences.Editor editor = mLocalShopSettings.edit();
		editor.putBoolean("menu_editable", isEditable);
		editor.apply();
	}

	public Boolean getMenuEditableSetting() {
		return mLocalShopSettings.getBoolean("menu_editable", true);
	}

	public boolean isAccountRequired() {
		// True for any value other than "disabled", the default included; canCreateAccount applies
		// the same test.
		return !( this.getUserAccountSetting().equals("disabled") );
	}

	public boolean isAccountOptional() {
		// True only for the exact string "optional", since equals is case sensitive.
		return ( this.getUserAccountSetting().equals("optional") );
	}

	public boolean canCreateAccount() {
		return !( this.getUserAccountSetting().equals("disabled") );
	}

	public void setAppColor(String color, boolean isPrimaryColor) {

		SharedPreferences.Editor editor = mLocalShopSettings.edit();

		if (isPrimaryColor) {
			editor.putString("primary_color", color);
		}
		else {
			editor.putString("accent_color", color);
		}
		editor.apply();
	}

	public int getAppColor(boolean isPrimaryColor) {

		String colorString = "#FFFFFF";
		// The primary color is read first and replaced by the accent color when isPrimaryColor is
		// false; both default to white.
		colorString = mLocalShopSettings.getString("primary_color", colorString);

		if ( !isPrimaryColor ) {
			colorString = mLocalShopSettings.getString("accent_color", "#FFFFFF");
		}
		try {

			// parseColor throws IllegalArgumentException for an unrecognized string, which falls
			// back to white here.
			return Color.parseColor(colorString);
		}
		catch (Exception e) {

			NLogger.e(e);
			return Color.parseColor("#FFFFFF");
		}
	}

	public int getButtonAppColor() {

		String colorString = "#D20459";
		// The same default is used when nothing is stored and when the stored string cannot be
		// parsed.
		colorString = mLocalShopSettings.getString("button_color", colorString);
		try {

			return Color.parseColor(colorString);
		}
		catch (Exception e) {

			NLogger.e(e);
			return Color.parseColor("#D20459");
		}
	}

	public void setButtonColor(String colorString) {

		SharedPreferences.Editor editor = mLocalShopSettings.edit();
		editor.putString("button_color", colorString);
		editor.apply();
	}

	public void setShopLogoUrl(String url) {

		SharedPreferences.Editor editor = mLocalShopSettings.edit();
		editor.putString("brand_logo", url);
		editor.apply();
	}

	@Nullable
	public String getShopLogoUrl() {
		return mLocalShopSettings.getString("brand_logo", null);
	}

	public void setCartIconName(String name) {

		SharedPreferences.Editor editor = mLocalShopSettings.edit();
		editor.putString("cart_icon", name);
		editor.apply();
	}

	@Nullable
	public String getCartIconName() {
		return mLocalShopSettings.getString("cart_icon", "bag");
	}

	//--------------------------------------------------------------

	public void resetShopPreview() {

		// The unsubscribe must come before the settings are cleared. The topic is
		// GraphClientManager.SHOP_DOMAIN, not the stored shop_url.
		this.unSubscribeFCMTopic(GraphClientManager.SHOP_DOMAIN);

		//to sign out
		FirebaseAuth.getInstance().signOut();

		// Clears in this order: memory caches, shop settings, user info, then the in-memory cart
		// and the stored cart key.
		this.clearDataDataManager();
		this.resetShopLocalSetting();
		this.resetUserLocalInfo();
		this.clearCart();
	}

	public void clearDataDataManager() {

		// The shop model, sorted collections, the search lists, all-page blocks, page titles and
		// the next-page flags are cleared too.
		mShopModel = null;
		// The cart and the stored preferences are not touched here; resetShopPreview and clearCart
		// handle them.
		mCollections.clear();
		mSortedCollections.clear();
		hasNextCollectionPage = false;
		mSingleCollections.clear();
		mProductsByProductId.clear();
		mProductsByCollection.clear();
		mBlockList.clear();
		mBlockListInAllPage.clear();
		mPageTitleInfos.clear();
		mUniqueCollectionIds.clear();
		mUniqueCollectionIdsInCollectionList.clear();
		mUniqueProductIds.clear();
		mSearchedProducts.clear();
		mPureSearchedProducts.clear();
		hasNextSearchProductPage = false;
		mCustomerOrders.clear();
	}

	public boolean isLocalTokenValid() {
		// A missing expiration reads as 0, so with no stored expiration the token counts as
		// invalid.
		return System.currentTimeMillis() < mLocalCurrentUser.getLong("expiration", 0);
	}

	public synchronized void resetUserLocalInfo() {

		SharedPreferences.Editor editor = mLocalCurrentUser.edit();
		// clear removes every key in the user_info file, token and expiration included.
		editor.clear();
		editor.apply();
	}

	public synchronized void resetShopLocalSetting() {

		SharedPreferences.Editor editor = mLocalShopSettings.edit();
		editor.clear();
		editor.apply();
	}
	//------------------------------------------------------

	private DataManagerHelper() {

		// Runs during static initialization on first use of the class, so the application context
		// must be available before anything touches DataManagerHelper.
		Context appContext = PrileTorApp.getAppContext();
		// Mode 0 is Context.MODE_PRIVATE.
		mLocalCart = appContext.getSharedPreferences("cart_list", 0);
		mLocalCurrentUser = appContext.getSharedPreferences("user_info", 0);
		mLocalShopSettings = appContext.getSharedPreferences("shop_setting", 0);
		mLocalAppSettings = appContext.getSharedPreferences("app_settings", 0);
		// Assigned before syncWithLocalCart so the product map exists before anything can read it.
		mProductsByProductId = new HashMap<>();

		// Loads the saved cart so the in-memory cart starts from the last stored state.
		this.syncWithLocalCart(false);
	}

	////========================customer orders

	public ArrayList<OrderModel> getCustomerOrders() {
		return mCustomerOrders;
	}

	public void addCustomerOrders(ArrayList<OrderModel> list) {
		// Appends with no de-duplication, so callers clear the list before reloading it.
		mCustomerOrders.addAll(list);
	}

	public void clearCustomerOrders(ArrayList<OrderModel> list) {
		mCustomerOrders.clear();
	}

	public void clearCustomerOrders() {
		mCustomerOrders.clear();
	}

	//==============FCM 
	public void subscribeFCMTopic(String shopUrl) {

		// Subscribes asynchronously. The callback only logs the topic and runs whether the Task
		// succeeded or failed.
		FirebaseMessaging.getInstance().subscribeToTopic(shopUrl)
				.addOnCompleteListener(new OnCompleteListener<Void>() {

					@Override
					public void onComplete(Task<Void> task) {

						NLogger.d("FCM Subscribe 성공 : " + shopUrl);
					}
				});
	}

	public void unSubscribeFCMTopic(String shopUrl) {

		FirebaseMessaging.getInstance().unsubscribeFromTopic(shopUrl)
				.addOnCompleteListener(new OnCompleteListener<Void>() {

					@Override
					public void onComplete(Task<Void> task) {

						Logger.d("FCM UnSubscribe 성공 : " + shopUrl);
					}
				});
	}

	public boolean isCustomMenuMode() {
		// Returns the stored menu_editable flag, which defaults to true when never saved.
		return this.getMenuEditableSetting();
	}

	public void setLastFirebaseCallTime(long timeInMS) {

		SharedPreferences.Editor editor = mLocalShopSettings.edit();
		editor.putLong("firebase_last_call_time_in_priletor", timeInMS);
		editor.apply();
	}

	public boolean needFireStoreServerCall() {

		int minToCache = this.getFirebaseCachedAsMin();
		// A missing value reads as 0, so the first check after install or a settings reset returns
		// true.
		long lastCallTime = mLocalShopSettings.getLong("firebase_last_call_time_in_priletor", 0L);

		long timeDiff = System.currentTimeMillis() - lastCallTime;
		// With 10 minutes the threshold is 600000 ms. If the last call was at T, then at T+300000
		// the result is false and at T+600001 it is true; the comparison is strict, so exactly
		// 600000 gives false.
		return timeDiff > (minToCache * 60 * 1000);
	}
	//=================diff



	public boolean fullyCustomPriceFormat() {
		return true;
	}

	public boolean isSupportLightImageMode() {
		return false;
	}

	public boolean supportFirebaseCacheMode() {
		return true;
	}

	public int getFirebaseCachedAsMin() { //10 min
		// needFireStoreServerCall reads this as the cache lifetime in minutes.
		return 10;
	}

	public boolean supportLightCollectionMode() {
		// bridgeCollectionInfosWithBlocks reads this to decide whether list and banner blocks are
		// filled there.
		return true;
	}

	public String getCusomCurrencySymbol() {
		return "Rp ";
	}

	public String getCusomCurrencyLocalContry() { //country    : 국가 이름 (ISO 3166), 예: KR, en, ID, ka, id
		return "ID";
	}

	public String getCusomCurrencyLocalLanguage() { //language   : language (ISO 639-1),  예: ko, en, in, ka
		return "in";
	}

	public boolean shouldShowIntercomInMain() {
		return false;
	}

	public boolean shouldShowIntercomInMainAlways() {
		return false;
	}

	public boolean needToConnectMainDb() {
		return true;
	}

	public boolean isAdminMode() {
		return true;
	}

	public boolean isAnalyticsSupported() {
		return true;
	}

	public boolean isSupportCustomCurrencySymbol() {
		return false;
	}

	public boolean isSupportItemListAsFit() {
		return true;
	}

	public boolean isFixedLangauge() {
		return false;
	}

	public boolean isSupportAppKillInBackground() {
		return false;
	}

	public String getIntercomAPIKey() {
		return "YOUR_INTERCOM_API_KEY";
	}

	public boolean isSupportIntercom() {
		return false;
	}

	public String getIntercomClientId() {
		return "YOUR_INTERCOM_APP_ID";
	}

	public String getMinimumOrderAlertDescription() {
		return "Jumlah total belanja kurang dari Rp 300000,00";
	}

	public String getMinimumOrderAlertTitle() {
		return "Tidak dapat melanjutkan pembelian.";
	}
}
