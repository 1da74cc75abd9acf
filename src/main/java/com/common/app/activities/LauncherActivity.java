/*
 * Startup screen that optionally runs a forced in-app update, then loads shop data through a chain
 * of callbacks before opening the first real screen. onCreate stores an optional target type and
 * id from the intent and calls checkVersionNStart, which either calls startApp directly or asks
 * AppUpdateHelper and then InAppUpdateManager; the error and exception paths of the update flow
 * fall back to startApp. startApp either opens the target at once or calls loadShop, whose
 * LoadShopCallbackImpl reads shop settings and reports to onFirebaseResponse. That starts the
 * collection requests, and onMultiRequestResponse moves through collection-list and product stages
 * until openNextActivity runs.
 */
package com.common.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.common.app.R;
import com.common.app.lifecycle.AppUpdateHelper;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.managers.GraphClientManager;
import com.common.app.managers.interfaces.BaseCallback;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.repository.SettingManager;
import com.common.app.ui.activities.BaseActivity;
import com.common.app.ui.activities.FeaturedActivity;
import com.common.app.ui.activities.OpenViewHelper;
import com.common.app.ui.block.callback.BaseMultiCallback;
import com.common.app.ui.block.callback.FirebaseCallBack;
import com.common.app.utils.ToastFactory;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.priletor.common.errors.ErrorCodes;
import com.priletor.common.errors.ErrorUtil;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;

import eu.dkaratzas.android.inapp.update.Constants;
import eu.dkaratzas.android.inapp.update.InAppUpdateManager;
import eu.dkaratzas.android.inapp.update.InAppUpdateStatus;

public class LauncherActivity extends BaseActivity implements
        FirebaseCallBack, BaseMultiCallback {

    /**
     * Created only inside updateApp, so it stays null when no update is attempted; onDestroy
     * checks for that.
     */
    private InAppUpdateManager mInAppUpdateManager;
    /**
     * Filled from the "target_type" and "target_id" extras, and null when the launching intent has
     * no "target_type" extra; openNextActivity uses them to choose the destination.
     */
    private String targetType;
    private String targetId;

    /**
     * The intent carries no target extras, so a launch through it ends on FeaturedActivity once
     * loading finishes.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, LauncherActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);

        Intent intent = getIntent();
        // Only the type extra is tested, so targetId can still be null when a type is present.
        if (intent.hasExtra("target_type")) {
            targetType = intent.getStringExtra("target_type");
            targetId = intent.getStringExtra("target_id");
            NLogger.i("target type:" + targetType + ", id:" + targetId);
        }

        checkVersionNStart();
    }

    @Override
    protected void onDestroy() {
        if (mInAppUpdateManager != null) {
            mInAppUpdateManager.onDestroy();
        }
        super.onDestroy();
    }

    private void checkVersionNStart() {
        // When the settings do not demand a forced update, the update check is skipped entirely
        // and launch goes straight on.
        boolean shouldUpdate = SettingManager.newInstance().shouldForceUpdate();
        if (!shouldUpdate) {
            startApp();
            NLogger.i("no update needed");
            return;
        }

        NLogger.i("update needed");

        final OnSuccessListener<Boolean> onUpdateChecked = new OnSuccessListener<Boolean>() {
            @Override
            public void onSuccess(Boolean canUpdate) {
                // A null result counts as "no update available", so launch continues instead of
                // stopping on the screen.
                if (canUpdate == null || !canUpdate) {
                    startApp();
                    return;
                }

                // Any exception while starting the update is logged and launch continues, so a
                // broken update flow does not leave the user stuck here.
                try {
                    updateApp();

                } catch (Exception exception) {
                    NLogger.e(exception);
                    startApp();
                }
            }
        };

        // The listener above decides between updating and a normal start.
        AppUpdateHelper.checkUpdate(mContext, onUpdateChecked);
    }

    private final int UPDATE_REQUEST_CODE = 2020;

    private void updateApp() {
        try {
            // IMMEDIATE mode with resumeUpdates(true); only onInAppUpdateError calls startApp,
            // while status changes are just logged.
            mInAppUpdateManager = InAppUpdateManager
                    .Builder(this, UPDATE_REQUEST_CODE)
                    .resumeUpdates(true)
                    .mode(Constants.UpdateMode.IMMEDIATE)
                    .handler(new InAppUpdateManager.InAppUpdateHandler() {
                        @Override
                        public void onInAppUpdateError(int code, Throwable error) {
                            NLogger.e("code: " + code, error);
                            startApp();
                        }

                        @Override
                        public void onInAppUpdateStatus(InAppUpdateStatus status) {
                            NLogger.i("InAppUpdateStatus: " + status);
                        }
                    });

            mInAppUpdateManager.checkForAppUpdate();
        } catch (Exception exception) {
            NLogger.e(exception);
            startApp();
        }
    }

    /**
     * Three paths: a target is set and other activities sit below this one in the task, so the
     * target opens at once without reloading data; admin mode loads the shop without registering a
     * client manager; otherwise DataManager gets this activity as its client manager before
     * loading.
     */
    private void startApp() {
        if (ObjectUtil.isNotEmpty(targetType) && !isTaskRoot()) {
            openNextActivity();

        } else if (DataManagerHelper.getInstance().isAdminMode()) {
            loadShop();
        } else {
            DataManager dataManager = DataManager.getInstance();
            dataManager.setClientManager(this);
            loadShop();
        }
    }

    /**
     * Entry point of the collection stage, reached through the settings read in
     * LoadShopCallbackImpl. A non-200 code shows a generic error and ends the chain.
     */
    @Override
    public void onFirebaseResponse(int responseCode) {
        if (responseCode != 200) {
            showToastError(ErrorUtil.getErrorString(ErrorCodes.ERR_UNKNOWN));
            return;
        }

        DataManager dataManager = DataManager.getInstance();
        DataManagerHelper dataManagerHelper = DataManagerHelper.getInstance();

        if (dataManagerHelper.supportLightCollectionMode()) {

            // With no plain collection ids, the collection-list stage runs first instead, and the
            // flag below stops onMultiRequestResponse from requesting it a second time.
            if (dataManagerHelper.getUniqueCollectionIds().size() > 0) {
                dataManager.load_collections(true,
                        dataManagerHelper.getUniqueCollectionIds(), this);
            } else {
                dataManager.load_collections_in_collectionList(true,
                        dataManagerHelper.getUniqueCollectionIdsInCollectionList(), this);
                isFetchedLightCollectionListInCollections = true;
            }
        } else {
            // Outside light mode the collection request goes out even when the id list is empty.
            dataManager.load_collections(true,
                    dataManagerHelper.getUniqueCollectionIds(), this);
        }

    }

    @Override
    public void onFirebaseFailure(String message) {
        showToastError(message);
    }

    /**
     * Records that the collection-list stage has already been requested, so each loading pass asks
     * for it at most once.
     */
    private boolean isFetchedLightCollectionListInCollections = false;

    /**
     * Called after each collection or product request. A non-200 code returns silently, with no
     * toast, and the screen stays as it is.
     */
    @Override
    public void onMultiRequestResponse(int responseCode, boolean allSucceed) {

        if (responseCode != 200) {
            return;
        }

        // DataManager passes true only from the product stage (the collection stages pass false),
        // so the chain is done and the next screen opens.
        if (allSucceed) {
            openNextActivity();
            return;
        }

        DataManager dataManager = DataManager.getInstance();
        DataManagerHelper dataManagerHelper = DataManagerHelper.getInstance();

        // Example in light mode with collection ids {A}, list ids {B} and product ids {P}:
        // onFirebaseResponse loads A; the false reply loads B and sets the flag; the next false
        // reply loads P; the true reply opens the next screen.
        if (dataManagerHelper.supportLightCollectionMode()) {

            if (dataManagerHelper.getUniqueCollectionIdsInCollectionList().size() > 0 &&
                    !isFetchedLightCollectionListInCollections) {
                dataManager.load_collections_in_collectionList(true,
                        dataManagerHelper.getUniqueCollectionIdsInCollectionList(), this);
                isFetchedLightCollectionListInCollections = true;
            } else {
                // When there are no product ids, the product stage is skipped and the next screen
                // opens directly.
                if (dataManagerHelper.getUniqueProductIds().size() > 0) {
                    dataManager.load_products(dataManagerHelper.getUniqueProductIds(), true, this);
                } else {
                    openNextActivity();
                }
            }

        } else {
            if (dataManagerHelper.getUniqueProductIds().size() > 0) {
                dataManager.load_products(dataManagerHelper.getUniqueProductIds(), true, this);
            } else {
                openNextActivity();
            }
        }

    }

    /**
     * Comparing against the literals keeps a null targetType safe; a null or unknown type opens
     * FeaturedActivity.
     */
    private void openNextActivity() {

        if ("collection".equals(targetType)) {
            OpenViewHelper.openCollection(mContext, targetId, false, true);
        } else if ("product".equals(targetType)) {
            OpenViewHelper.openProduct(mContext, targetId, true);
        } else {
            Intent intent = FeaturedActivity.newIntent(mContext);
            startActivity(intent);
        }

    }

    @Override
    public void onMultiRequestFailure(String message) {
        showToastError(message);
    }

    /**
     * The DB instance is set before the shop request, keeping that order; the result is handled by
     * LoadShopCallbackImpl with this activity as the FirebaseCallBack.
     */
    public void loadShop() {
        DataManager dataManager = DataManager.getInstance();
        dataManager.setDBInstance();

        dataManager.requestShop(new LoadShopCallbackImpl(mContext, this));
    }

    /**
     * Handles the shop request result. On 200 it subscribes to the shop's FCM topic and starts
     * several setting reads, but only the UX block read receives the FirebaseCallBack, so that
     * read is the one that drives onFirebaseResponse.
     */
    static class LoadShopCallbackImpl implements BaseCallback {

        private Context mContext;
        private FirebaseCallBack mFirebaseCallBack;

        public LoadShopCallbackImpl(Context context, FirebaseCallBack firebaseCallBack) {
            mContext = context;
            mFirebaseCallBack = firebaseCallBack;
        }

        @Override
        public void onResponse(int responseCode) {

            // A failed code goes to onFailure, so the user sees a generic error toast.
            if (responseCode != 200) {
                onFailure(ErrorUtil.getErrorString(ErrorCodes.ERR_UNKNOWN));
                return;
            }

            DataManager dataManager = DataManager.getInstance();

            DataManagerHelper dataManagerHelper = DataManagerHelper.getInstance();
            dataManagerHelper.subscribeFCMTopic(GraphClientManager.SHOP_DOMAIN);

            dataManager.read_shopify_setting(GraphClientManager.SHOP_DOMAIN);

            // The multi-page setting picks which UX block read runs; both report to the same
            // callback.
            if (SettingIntegrationManager.newInstance().isSupportMultiPage()) {
                dataManager.read_ux_block_setting_as_multi_page(GraphClientManager.SHOP_DOMAIN,
                        mFirebaseCallBack);
            } else {
                dataManager.read_ux_block_setting(GraphClientManager.SHOP_DOMAIN,
                        mFirebaseCallBack);
            }

            dataManager.read_ux_design(GraphClientManager.SHOP_DOMAIN);
        }

        @Override
        public void onFailure(String message) {
            ToastFactory.error(mContext, message);
        }
    }

    /**
     * Opens FeaturedActivity from the stored context when a request succeeds with 200, and shows
     * the error toast otherwise.
     */
    static class RequestCollectionCallBackImpl implements BaseCallback {

        private Context mContext;

        public RequestCollectionCallBackImpl(Context context) {
            mContext = context;
        }

        @Override
        public void onResponse(int responseCode) {

            if (responseCode != 200) {
                onFailure(ErrorUtil.getErrorString(ErrorCodes.ERR_UNKNOWN));
                return;
            }

            Intent intent = FeaturedActivity.newIntent(mContext);
            mContext.startActivity(intent);
        }

        @Override
        public void onFailure(String message) {
            ToastFactory.error(mContext, message);
        }
    }

}
