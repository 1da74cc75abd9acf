/*
 * Application entry point that sets up shared libraries and app services once per process, before
 * any activity runs. It publishes itself as a static application Context. It then initializes
 * logging, error handling, image loading, Joda time zone data and the data manager, turns on crash
 * reporting, and starts Intercom and custom fonts when settings enable them. It also registers a
 * process-wide lifecycle observer and supplies WorkManager's configuration.
 */
package com.common.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.Configuration;

import com.common.app.R;
import com.common.app.lifecycle.AppLifecycleObserver;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.ui.block.utility.GlideImageLoadingService;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.priletor.common.CommonConstants;
import com.priletor.common.errors.ErrorUtil;
import com.priletor.common.utils.NLogger;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.intercom.android.sdk.Intercom;

import java.util.concurrent.Executors;

import net.danlew.android.joda.JodaTimeAndroid;

import ss.com.bannerslider.Slider;

public class PrileTorApp extends Application implements Configuration.Provider {

    static Context mAppContext;


    public static Context getAppContext() {
        return mAppContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that code run by the following initializers that calls getAppContext
        // sees a non-null Context.
        mAppContext = this;

        CommonConstants.init(this);
        // Logging is configured from DEBUG, which is false in this release build.
        NLogger.init("PRILETOR", BuildConfig.DEBUG);

        ErrorUtil.init(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        Slider.init(new GlideImageLoadingService(this));

        JodaTimeAndroid.init(this);
        DataManager.getInstance().setClientManager(this);

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        DataManagerHelper dm = DataManagerHelper.getInstance();
        // Intercom starts only when enabled, using the API key and client id from the data
        // manager.
        if (dm.isSupportIntercom()) {
            Intercom.initialize(this, dm.getIntercomAPIKey(), dm.getIntercomClientId());
        }

        if (SettingIntegrationManager.newInstance().isSupportPortrait()) {
            ViewPump.init(ViewPump.builder()
                    .addInterceptor(new CalligraphyInterceptor(
                            new CalligraphyConfig.Builder()
                                    .setDefaultFontPath("fonts/avenir_normal.otf")
                                    .setFontAttrId(R.attr.fontPath)
                                    .build()))
                    .build());
        }

        DataManagerHelper.getInstance().isAdminMode();

        // The observer receives app-wide foreground and background events rather than per-activity
        // ones.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver(this));
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // WorkManager runs its work on a fixed pool of four threads; a new pool is created each
        // time this is called.
        return new Configuration.Builder()
                .setExecutor(Executors.newFixedThreadPool(4))
                .build();
    }
}
