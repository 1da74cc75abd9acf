/*
 * Shows a shop's featured home screen: a vertical list of content blocks, optional tabs for
 * several pages, a side drawer and an Intercom chat launcher. Block data lives in the
 * DataManagerHelper singleton. DataManager loads pass this activity as their callback, and
 * onFirebaseResponse and onMultiRequestResponse chain further loads of collections and products
 * until refreshPage redraws the list from DataManagerHelper's blocks. The flag
 * isFetchedLightCollectionListInCollectionList is shared across that chain so collection-list
 * collections are requested once per page load in light mode. When wholesale is supported,
 * broadcast receivers refresh prices on login and logout changes and open the login screen.
 */
package com.common.app.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.app.R;
import com.common.app.activities.LauncherActivity;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.managers.GraphClientManager;
import com.common.app.managers.interfaces.BaseCallback;
import com.common.app.model.CurrentUser;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.ui.block.adapter.FeaturedBlockItemAdapter;
import com.common.app.ui.block.callback.BaseMultiCallback;
import com.common.app.ui.block.callback.FirebaseCallBack;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.GlideUtil;
import com.common.app.utils.NotificationCenter;
import com.common.app.utils.ToastFactory;
import com.common.app.utils.ViewUtil;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.priletor.common.errors.ErrorCodes;
import com.priletor.common.errors.ErrorUtil;
import com.priletor.common.utils.ActionBarUtil;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;

import java.util.ArrayList;

/**
 * Implements three callback interfaces so each DataManager load can report back here; the
 * BaseCallback success method does nothing, while each failure method shows a toast.
 */
public class FeaturedActivity extends BaseMenuActivity implements FirebaseCallBack, BaseMultiCallback, BaseCallback {

    FeaturedBlockItemAdapter mFeaturedBlockListAdapter;
    LinearLayoutManager mFeaturedBlockLayoutManager;
    private TabLayout mMultiPageLayout;
    /**
     * Bundle key for the selected tab index, written in onSaveInstanceState and read back in
     * onCreate.
     */
    public static final String MULTI_PAGE_POSITION = "multi_page_position";
    /**
     * These equal Android's Activity.RESULT_CANCELED and RESULT_OK values.
     */
    public static final int RESULT_CANCELLED = 0;
    public static final int RESULT_OK = -1;
    /**
     * Index of the selected multi-page tab and the page index passed to the page loads; 0 until a
     * tab is chosen or a saved value is restored.
     */
    private int mCurrentPageIndex = 0;
    /**
     * All three stay null unless wholesale is supported when onCreate runs.
     */
    private BroadcastReceiver loginHandler, priceRefreshHandler, logoutPriceRefreshHandler;
    private RecyclerView mRecyclerView;
    private final DataManager dataManager = DataManager.getInstance();
    private final DataManagerHelper dataManagerHelper = DataManagerHelper.getInstance();

    public static void open(Context context) {
        context.startActivity(newIntent(context));
    }

    /**
     * Carries no extras, since the screen takes its content from the DataManagerHelper singleton.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, FeaturedActivity.class);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets a recreated activity reselect the same tab.
        outState.putInt(MULTI_PAGE_POSITION, mCurrentPageIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_featured);
        if (savedInstanceState != null) {
            // Must run before setupMultiPageControllerIfNecessary, which selects the tab at this
            // index.
            mCurrentPageIndex = savedInstanceState.getInt(MULTI_PAGE_POSITION, 0);
        }
        this.mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        setActionbarColor();
        GlideUtil.load(mContext,
                CommonUtils.getLogoImage(),
                findViewById(R.id.shop_logo_image),
                ImageView.ScaleType.CENTER_INSIDE,
                R.color.transparent);
        // Blank title, leaving the toolbar to the logo image loaded above.
        ActionBarUtil.setActionBarTitle(getSupportActionBar(), "", false);
        // The tab listener is attached before selectTab, so a restored nonzero index fires
        // onTabSelected and reloads that page through changedPage.
        setupMultiPageControllerIfNecessary();
        addWholeSaleObserverIfNecessaryOnCreate();
        this.initNavigation();
        mRecyclerView = findViewById(R.id.featured_recycle);
        mFeaturedBlockLayoutManager = new LinearLayoutManager(this);
        ViewUtil.initRecyclerView(mRecyclerView, mFeaturedBlockLayoutManager);
        // The first and last branches make the same call, so the result is: bind blocks
        // DataManagerHelper already holds, else read the block setting for SHOP_DOMAIN with this
        // activity as callback.
        ArrayList<Object> blocks = DataManagerHelper.getInstance().getBlocks();
        if (ObjectUtil.isNotNull(savedInstanceState) && ObjectUtil.isEmpty(blocks)) {
            dataManager.read_ux_block_setting(GraphClientManager.SHOP_DOMAIN, this);
        } else if (ObjectUtil.isNotEmpty(blocks)) {
            this.bindBlocks(blocks);
        } else {
            dataManager.read_ux_block_setting(GraphClientManager.SHOP_DOMAIN, this);
        }
        this.loadInterComModule();
    }

    /**
     * Creates a new adapter each call; refreshPage later reuses it instead of replacing it.
     */
    private void bindBlocks(ArrayList<Object> blocks) {
        this.mFeaturedBlockListAdapter = new FeaturedBlockItemAdapter(this, blocks);
        mRecyclerView.setAdapter(mFeaturedBlockListAdapter);
    }

    /**
     * Finishes every activity in the task, starts LauncherActivity, then ends the process so
     * static singletons start empty in the new one.
     */
    private void restartApp() {
        this.finishAffinity();
        startActivity(new Intent(this, LauncherActivity.class));
        System.exit(0);
    }

    /**
     * Does nothing when Intercom is unsupported. Admin mode skips user registration but still
     * applies the launcher visibility rules at the end.
     */
    private void loadInterComModule() {
        if (!dataManagerHelper.isSupportIntercom()) {
            return;
        }
        if (!DataManagerHelper.getInstance().isAdminMode()) {
            CurrentUser currentUser = CurrentUser.getInstance();
            if (currentUser.isAuthenticated()) {
                // With no display name yet, the user's profile is fetched first so Intercom gets a
                // name and email.
                if (ObjectUtil.isEmpty(currentUser.getDisplayName())) {
                    dataManager.getUserInformationForLoggedInUser(currentUser.getAccessToken(), new BaseCallback() {
                        // responseCode is not checked; Intercom is updated from whatever
                        // CurrentUser holds after the call.
                        @Override
                        public void onResponse(int responseCode) {
                            UserAttributes userAttributes = new UserAttributes.Builder()
                                    .withName(CurrentUser.getInstance().getDisplayName())
                                    .withEmail(CurrentUser.getInstance().getEmail())
                                    .build();
                            Intercom.client().updateUser(userAttributes);
                        }

                        @Override
                        public void onFailure(String errors) {
                            NLogger.e("failed to load intercom module\n" + errors);
                        }
                    });
                } else {
                    UserAttributes userAttributes = new UserAttributes.Builder()
                            .withName(CurrentUser.getInstance().getDisplayName())
                            .withEmail(CurrentUser.getInstance().getEmail())
                            .build();
                    Intercom.client().updateUser(userAttributes);
                }
            } else {
                // Signed-out users are registered without identity.
                Intercom.client().registerUnidentifiedUser();
            }
        }
        // The launcher is only ever made visible here: always, or only when there is at least one
        // unread conversation; otherwise its visibility is left unchanged.
        if (dataManagerHelper.shouldShowIntercomInMain()) {
            if (dataManagerHelper.shouldShowIntercomInMainAlways()) {
                Intercom.client().setLauncherVisibility(Intercom.Visibility.VISIBLE);
            } else {
                if (Intercom.client().getUnreadConversationCount() > 0) {
                    Intercom.client().setLauncherVisibility(Intercom.Visibility.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; otherwise finishAffinity also finishes the activities
        // beneath this one in the task, so back leaves the app.
        if (mDrawer.isDrawerOpen(GravityCompat.START)) {
            mDrawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
            finishAffinity();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cart menu item each time the screen comes back to the front.
        super.updateCartMenuItem();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.createOptionMenuItems(R.menu.search_cart_menu, menu);
        // Returning true makes the menu display.
        return true;
    }

    @Override
    protected void initDrawer() {
        this.mDrawer = this.findViewById(R.id.drawer_layout);
        NavigationView sideNavigation = this.mDrawer.findViewById(R.id.drawer_options_container);
        // Runs before initMenuOptions; updateUI posts its work to the UI thread, so the header
        // setup may finish after the menu options are built.
        updateUI();
        this.initMenuOptions(sideNavigation.getMenu());
    }

    /**
     * Posts to the UI thread because it is also called from the login callback. Looks up the
     * drawer itself when mDrawer is still null.
     */
    private void updateUI() {
        runOnUiThread(() -> {
            if (this.mDrawer == null) {
                this.mDrawer = this.findViewById(R.id.drawer_layout);
            }
            NavigationView sideNavigation = this.mDrawer.findViewById(R.id.drawer_options_container);
            View headerView = sideNavigation.getHeaderView(0);
            headerView.setBackgroundColor(CommonUtils.getPrimaryColor());
            TextView emailTextView = headerView.findViewById(R.id.sidemenu_email);
            Button loginBtn = sideNavigation.findViewById(R.id.logInOut);
            ImageView notificationImageView = headerView.findViewById(R.id.sidemenu_notification);

            if (notificationImageView != null) {
                // The notification icon opens NotificationsActivity only when the notification
                // center is supported, and is removed from layout otherwise.
                if (SettingIntegrationManager.newInstance().isSupportNotificationCenter()) {
                    notificationImageView.setOnClickListener(v -> {
                        startActivity(NotificationsActivity.newIntent(mContext));
                    });

                } else {
                    notificationImageView.setVisibility(View.GONE);
                }
            }

            // The login button appears only in admin mode with a Firebase user, labelled "End
            // Preview"; the email is filled in but kept hidden in every case.
            if (DataManagerHelper.getInstance().isAdminMode()) {
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                if (ObjectUtil.isNotNull(user)) {
                    loginBtn.setText("End Preview");
                    loginBtn.setVisibility(View.VISIBLE);
                    emailTextView.setVisibility(View.GONE);
                    emailTextView.setText(CurrentUser.getInstance().getEmail());
                } else {
                    loginBtn.setVisibility(View.GONE);
                    emailTextView.setVisibility(View.GONE);
                    loginBtn.setText(R.string.lbl_login);
                }
                loginBtn.setOnClickListener(view -> {
                    FirebaseUser fbUser = FirebaseAuth.getInstance().getCurrentUser();
                    // Rechecks the Firebase user at click time, since sign-in state can change
                    // after the button was set up.
                    if (ObjectUtil.isNotNull(fbUser)) {
                        DataManagerHelper.getInstance().resetShopPreview();
                        this.finish();
                    }
                });
            } else {
                emailTextView.setVisibility(View.GONE);
                loginBtn.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 200 is a custom result code whose intent carries userEmail and userPass extras; any
        // other result goes straight to super.
        if (resultCode == 200) {
            // Logs in with those credentials only if no user is signed in yet; otherwise the
            // drawer is just redrawn.
            if (!CurrentUser.getInstance().isAuthenticated()) {
                String userEmail = data.getStringExtra("userEmail");
                String userPass = data.getStringExtra("userPass");
                dataManager.login(userEmail, userPass, new BaseCallback() {
                    @Override
                    public void onResponse(int responseCode) {
                        // updateUI already posts to the UI thread, so this outer post only changes
                        // when the work is queued.
                        FeaturedActivity.this.runOnUiThread(() -> {
                            updateUI();
                        });
                    }

                    @Override
                    public void onFailure(String errors) {
                        ToastFactory.error(mContext, errors);
                    }
                }, this);
            } else {
                this.updateUI();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Adds one tab per page title from DataManagerHelper and shows the tab row only when
     * multi-page is supported.
     */
    public void setupMultiPageControllerIfNecessary() {
        this.mMultiPageLayout = this.findViewById(R.id.main_multipage_tablayout);
        if (SettingIntegrationManager.newInstance().isSupportMultiPage()) {
            mMultiPageLayout.setVisibility(View.VISIBLE);
            ArrayList<CharSequence> uxPageTitles = new ArrayList<>(DataManagerHelper.getInstance().getMultiPageTitles());
            for (int i = 0; i < uxPageTitles.size(); i++) {
                this.mMultiPageLayout.addTab(this.mMultiPageLayout.newTab().setText(uxPageTitles.get(i)));
            }

            this.mMultiPageLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Stores the index before changedPage, which reads it to pick the page to
                    // load.
                    mCurrentPageIndex = tab.getPosition();
                    changedPage();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

            TabLayout.Tab tab = this.mMultiPageLayout.getTabAt(this.mCurrentPageIndex);
            this.mMultiPageLayout.selectTab(tab);
        } else {
            this.mMultiPageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * BaseCallback success takes no action on this screen; its failures go to onFailure below.
     */
    @Override
    public void onResponse(int responseCode) {

    }

    /**
     * Shows the loading view, which refreshPage hides at the end of the load chain. In light mode
     * the flag is reset so the new page's collection-list collections are requested again.
     */
    public void changedPage() {
        this.showLoadingViewAsync();
        if (dataManagerHelper.supportLightCollectionMode()) {
            isFetchedLightCollectionListInCollectionList = false;
            dataManager.loadUXBlockDataOnThisPageAsLight(mCurrentPageIndex, this);
        } else {
            dataManager.loadUXBlockDataOnThisPage(mCurrentPageIndex, this);
        }
    }

    public void refreshPage() {
        ArrayList<Object> pageBlocks = DataManagerHelper.getInstance().getBlocks();
        // The first call creates the adapter; later calls validate the new blocks into the
        // existing adapter, redraw it and scroll back to the first block so a new page starts at
        // its top.
        if (this.mFeaturedBlockListAdapter == null) {
            this.mFeaturedBlockListAdapter = new FeaturedBlockItemAdapter(mContext, pageBlocks);
            mRecyclerView.setAdapter(this.mFeaturedBlockListAdapter);
        } else {
            this.mFeaturedBlockListAdapter.checkValidBlock(pageBlocks);
            this.mFeaturedBlockListAdapter.notifyDataSetChanged();
            mFeaturedBlockLayoutManager.scrollToPositionWithOffset(0,0);
        }
        this.hideLoadingViewAsync();
    }

    @Override
    public void onFailure(String errors) {
        ToastFactory.error(this.mContext, errors);
    }


    @Override
    public void onFirebaseResponse(int responseCode) {
        // Any code other than RESULT_OK is reported as a Firebase error through onFailure, which
        // only shows a toast.
        if (responseCode == FirebaseCallBack.RESULT_OK) {
            DataManager dataManager = DataManager.getInstance();
            DataManagerHelper dataManagerHelper = DataManagerHelper.getInstance();
            if (dataManagerHelper.supportLightCollectionMode()) {
                // In light mode, with no plain collections to load, the chain jumps straight to
                // collection-list collections and sets the flag so the next response moves on to
                // products.
                if (dataManagerHelper.getUniqueCollectionIds().size() > 0) {
                    dataManager.load_collections(true, dataManagerHelper.getUniqueCollectionIds(), this);
                } else {
                    dataManager.load_collections_in_collectionList(true, dataManagerHelper.getUniqueCollectionIdsInCollectionList(), this);
                    isFetchedLightCollectionListInCollectionList = true;
                }
            } else {
                dataManager.load_collections(true, dataManagerHelper.getUniqueCollectionIds(), this);
            }
        } else {
            this.onFailure(ErrorUtil.getErrorString(ErrorCodes.ERR_FIREBASE));
        }
    }

    @Override
    public void onFirebaseFailure(String errors) {
        ToastFactory.error(this.mContext, errors);
    }


    /**
     * True once collection-list collections have been requested in the current chain; changedPage
     * sets it back to false.
     */
    private boolean isFetchedLightCollectionListInCollectionList = false;

    @Override
    public void onMultiRequestResponse(int responseCode, boolean finishedWithFirebaseOnly) {
        // Only 200 continues the chain: collection-list collections (light mode), then products,
        // then refreshPage. Any other code ends the chain as a failure does.
        if (responseCode == BaseMultiCallback.RESULT_OK) {
            // When this flag is set, the chain skips further loads and redraws directly.
            if (finishedWithFirebaseOnly) {
                this.runOnUiThread(this::refreshPage);
            } else {
                DataManager dataManager = DataManager.getInstance();
                DataManagerHelper dataManagerHelper = DataManagerHelper.getInstance();
                if (dataManagerHelper.supportLightCollectionMode()) {
                    // Example in light mode with collection ids [A], collection-list ids [B] and
                    // product ids [P]: onFirebaseResponse loads A; that response finds B not yet
                    // fetched, loads B and sets the flag; the next response passes this check and
                    // loads P.
                    if (dataManagerHelper.getUniqueCollectionIdsInCollectionList().size() > 0 && !isFetchedLightCollectionListInCollectionList) {
                        dataManager.load_collections_in_collectionList(true, dataManagerHelper.getUniqueCollectionIdsInCollectionList(), this);
                        isFetchedLightCollectionListInCollectionList = true;
                    } else {
                        if (dataManagerHelper.getUniqueProductIds().size() > 0) {
                            dataManager.load_products(dataManagerHelper.getUniqueProductIds(), true, this);
                        } else {
                            this.runOnUiThread(this::refreshPage);
                        }
                    }
                } else {
                    if (dataManagerHelper.getUniqueProductIds().size() > 0) {
                        dataManager.load_products(dataManagerHelper.getUniqueProductIds(), true, this);
                    } else {
                        this.runOnUiThread(this::refreshPage);
                    }
                }
            }
        } else {
            // Whatever the failing step, the message reported is the Firebase error string.
            this.onMultiRequestFailure(ErrorUtil.getErrorString(ErrorCodes.ERR_FIREBASE));
        }
    }

    /**
     * The page shows what has loaded, and refreshPage hides the loading view.
     */
    @Override
    public void onMultiRequestFailure(String errors) {
        NLogger.e("error: " + errors);
        ToastFactory.error(this.mContext, errors);
        // refreshPage sets the adapter and hides the loading view, so it is posted to the UI
        // thread.
        this.runOnUiThread(this::refreshPage);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The login observer is paired with onStart and onStop, so a login broadcast opens
        // LoginActivity only while this screen is visible.
        this.addWholeSaleObserverIfNecessaryOnStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (ObjectUtil.isNotNull(mDrawer)) {
            // Closes the drawer so the screen returns with it shut.
            mDrawer.closeDrawer(GravityCompat.START);
        }


        this.removeWholeSaleObserverIfNecessaryOnStop();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receivers before the activity is torn down by super.onDestroy.
        this.removeWholeSaleObserverIfNecessaryOnDestroy();
        super.onDestroy();
    }

    /**
     * The price and logout receivers live from onCreate to onDestroy, so prices refresh even while
     * this screen is hidden. All handlers stay null when wholesale is unsupported. Later adds and
     * every remove check the handler, not the setting, so register and unregister stay paired.
     */
    private void addWholeSaleObserverIfNecessaryOnCreate() {
        if (SettingIntegrationManager.newInstance().isSupportWholesale()) {

            // Opens the login screen on each login broadcast received.
            loginHandler = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Intent loginIntent = new Intent(FeaturedActivity.this, LoginActivity.class);
                    startActivity(loginIntent);
                }
            };

            priceRefreshHandler = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                   // A broadcast before blocks are bound finds no adapter and has nothing to redraw.
                   if (mRecyclerView.getAdapter() != null) {
                       mRecyclerView.getAdapter().notifyDataSetChanged();
                   }
                }
            };

            // Redraws the list when a logout broadcast arrives, the same way the price refresher
            // does.
            logoutPriceRefreshHandler = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (mRecyclerView.getAdapter() != null) {
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
            };

            NotificationCenter.addPriceRefresher(mContext, priceRefreshHandler);
            NotificationCenter.addLogoutObserver(mContext, logoutPriceRefreshHandler);
        }
    }

    private void addWholeSaleObserverIfNecessaryOnStart() {
        if (loginHandler != null) {
            NotificationCenter.addLoginObserver(mContext, loginHandler);
        }
    }

    private void removeWholeSaleObserverIfNecessaryOnStop() {
        if (loginHandler != null) {
            NotificationCenter.removeLoginObserver(mContext, loginHandler);
        }
    }

    private void removeWholeSaleObserverIfNecessaryOnDestroy() {
        // The logout receiver is removed under the price handler's check because both are created
        // and registered together in onCreate.
        if (priceRefreshHandler != null) {
            NotificationCenter.removePriceRefresherObserver(mContext, priceRefreshHandler);
            NotificationCenter.removeLogoutObserver(mContext, logoutPriceRefreshHandler);
        }
    }

}
