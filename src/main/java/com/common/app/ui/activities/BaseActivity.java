/*
 * Abstract base for the app's screens, providing shared setup, navigation, cart badge and theming.
 * attachBaseContext optionally wraps the context with ViewPump. onCreate creates the per-screen
 * loading view and initialises the shared client manager if needed. Subclasses build menus through
 * createOptionMenuItems, which stores the menu so updateCartMenuItem() can refresh the cart badge
 * later. Toolbar setup through setCustomUpActionBar installs the toolbar, then the title, then the
 * primary colour and white-icon overrides. Subclasses must call super.onCreate before using
 * mContext or the loading view; until then mContext is null and show/hide do nothing.
 */
package com.common.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;

import com.common.app.R;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.ToastFactory;
import com.common.app.views.LoadingView;
import com.priletor.common.utils.KeyboardUtil;
import com.priletor.common.utils.ObjectUtil;
import com.mikepenz.actionitembadge.library.ActionItemBadge;
import com.mikepenz.actionitembadge.library.utils.BadgeStyle;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected Menu mMenu;
    private LoadingView mLoadingView;

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so the ViewPump wrap applies to every view this
        // activity inflates, but only when isSupportPortrait() is true.
        if (SettingIntegrationManager.newInstance().isSupportPortrait()) {
            super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    private void setLightStatusBarColor() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = getWindow().getDecorView();
        if (SettingIntegrationManager.newInstance().isWhiteIconMode()) {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mLoadingView = new LoadingView(mContext);
        // Each screen using this base enters with a slide-in from the right while the previous one
        // slides out to the left.
        super.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // The shared client manager is initialised only once, by whichever screen is created
        // first; later screens reuse it.
        if (!DataManager.getInstance().isGraphClientManagerInitialized()) {
            DataManager.getInstance().setClientManager(mContext);
        }

    }

    protected void createOptionMenuItems(int menuId, Menu menu) {
        getMenuInflater().inflate(menuId, menu);
        mMenu = menu;
        // The badge refresh and white tinting run after inflation, because they look up and
        // recolour the inflated items.
        updateCartMenuItem();
        makeWhiteModeIfNecessary(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home opens FeaturedActivity when this screen is the task root, since there is nothing to
        // go back to; otherwise it acts like back. It does not return early, so it falls through
        // to the checks below.
        if (item.getItemId() == android.R.id.home) {
            if (isTaskRoot()) {
                FeaturedActivity.open(mContext);
            } else {
                onBackPressed();
            }
        }
        if (id == R.id.item_search) {
            startActivity(SearchActivity.newIntent(mContext));
            return true;
        }
        if (id == R.id.item_cart) {
            int tally = DataManagerHelper.getInstance().getCartBadgeNumber();
            // A cart count of zero shows an empty-cart warning instead of opening a cart with
            // nothing in it.
            if (tally == 0) {
                ToastFactory.warn(mContext, R.string.msg_empty_cart);
            } else {
                CartActivity.open(mContext);
            }
        }

        // true is returned for every item, including ids not handled above.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyboardUtil.hideSoftInput(this);
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open soft keyboard; the next one navigates back.
        if (KeyboardUtil.isSoftInputVisible(this)) {
            KeyboardUtil.hideSoftInput(this);
        } else {
            super.onBackPressed();
        }
    }


    public void updateCartMenuItem() {
        // Does nothing until createOptionMenuItems has stored a menu.
        if (mMenu != null) {
            updateCartMenuItem(mMenu);
        }
    }

    private void updateCartMenuItem(Menu menu) {
        if (ObjectUtil.isEmpty(menu)) {
            return;
        }
        Drawable cartIcon = CommonUtils.getCartIcon();

        if (SettingIntegrationManager.newInstance().isWhiteIconMode()) {
            // In white-icon mode the cart icon is tinted white with SRC_ATOP so it stays visible
            // on a dark toolbar.
            cartIcon.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        }

        int tally = DataManagerHelper.getInstance().getCartBadgeNumber();
        // The badge fill and border use the accent colour, and its count text uses whichever of
        // white or black contrasts enough with that accent.
        BadgeStyle badgeStyle = new BadgeStyle(BadgeStyle.Style.DEFAULT, R.layout.menu_action_item_badge,
                CommonUtils.getAccentColor(), CommonUtils.getAccentColor(), getContrastTextColor());
        ActionItemBadge.update(this, menu.findItem(R.id.item_cart), cartIcon, badgeStyle, tally);
    }

    private int getContrastTextColor() {
        // White text is used when the accent's contrast ratio against white exceeds 1.5. For
        // example, a white accent gives 1.0, so the text is black. A black accent gives 21, so the
        // text is white.
        double value = ColorUtils.calculateContrast(CommonUtils.getAccentColor(), Color.WHITE);
        if (value > 1.5) {
            return Color.WHITE;
        } else {
            return Color.BLACK;
        }
    }

    /**
     * The toolbar id must exist in the current layout, since the view found by it becomes the
     * support action bar.
     */
    public void setCustomUpActionBar(@IdRes int id, String title) {
        super.setSupportActionBar(findViewById(id));
        setCustomUpActionbarTitle(title);
        setActionbarColor();
    }

    /**
     * Same setup as the id overload, for callers that already hold the toolbar.
     */
    public void setCustomUpActionBar(Toolbar toolbar, String title) {
        super.setSupportActionBar(toolbar);
        setCustomUpActionbarTitle(title);
        setActionbarColor();
    }

    private void setCustomUpActionbarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (ObjectUtil.isNull(actionBar)) {
            return;
        }
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back_24dp);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The default title is hidden and the text goes into the layout's toolbar_title_tv
        // instead. If the layout has no such view, no title is shown.
        actionBar.setDisplayShowTitleEnabled(false);
        TextView titleTv = findViewById(R.id.toolbar_title_tv);
        if (ObjectUtil.isNotNull(titleTv)) {
            titleTv.setText(title);
        }
    }

    public void setActionbarColor() {
        ActionBar actionBar = getSupportActionBar();
        if (ObjectUtil.isNull(actionBar)) {
            return;
        }
        int primaryColor = CommonUtils.getPrimaryColor();
        // The status bar and the action bar both take the primary colour so they match.
        getWindow().setStatusBarColor(primaryColor);
        actionBar.setBackgroundDrawable(new ColorDrawable(primaryColor));

        if (SettingIntegrationManager.newInstance().isWhiteIconMode()) {
            // This white arrow replaces the one set in setCustomUpActionbarTitle, so this method
            // has to run after the title setup, as both setCustomUpActionBar overloads do.
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_white_24dp);

            TextView titleTv = findViewById(R.id.toolbar_title_tv);
            if (ObjectUtil.isNotNull(titleTv)) {
                titleTv.setTextColor(Color.WHITE);
            }
        }

    }

    public String getTitle(String key, int defaultTitle) {
        Intent data = getIntent();
        // The title comes from the launching intent's extra under key when present; otherwise the
        // string resource defaultTitle is used.
        if (data != null && data.hasExtra(key)) {
            return data.getStringExtra(key);
        } else {
            return getString(defaultTitle);
        }
    }

    public void showLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.show();
        }
    }

    protected void showLoadingViewAsync() {
        // The Async variants post to the UI thread so that code running on background threads can
        // toggle the loading view.
        runOnUiThread(() -> showLoadingView());
    }

    public void hideLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.hide();
        }
    }

    protected void hideLoadingViewAsync() {
        runOnUiThread(() -> hideLoadingView());
    }


    private void makeWhiteModeIfNecessary(Menu menu) {
        if (SettingIntegrationManager.newInstance().isWhiteIconMode()) {
            for (int i = 0; i < menu.size(); i++) {
                Drawable drawable = menu.getItem(i).getIcon();
                if (drawable != null) {
                    // mutate() gives this icon its own state, so the white tint does not spread to
                    // other uses of the same drawable resource.
                    drawable.mutate();
                    drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                }
            }
        }

    }

    protected void showToastError(String msg) {
        // Shows msg as an error toast bound to this activity.
        ToastFactory.error(this, msg);
    }
}
