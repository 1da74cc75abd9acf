/*
 * Holds view helpers for product screens: price text, sold-out badges, image scale types, and
 * RecyclerView and WebView setup. The three public setPriceView overloads take the old and current
 * price from a product, block or variant. They share one renderer that shows a member-only notice,
 * a single price, or a discounted price beside a struck-out original, with amounts formatted by
 * MoneyFormatter. The wholesale and scale-type settings come from SettingIntegrationManager and
 * the login state from CurrentUser, all read at call time.
 */
package com.common.app.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.app.PrileTorApp;
import com.common.app.R;
import com.common.app.model.CurrentUser;
import com.common.app.model.ProductModel;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.ui.block.model.ProductBlock;
import com.priletor.common.utils.ObjectUtil;

import java.math.BigDecimal;

public class ViewUtil {

    /**
     * Text size of the struck-out original relative to the discounted price.
     */
    private static float ORIGINAL_PRICE_RATIO = 0.9f;

    // Image shown when a product has no image of its own
    private static final String PLACEHOLDER_IMAGE = "https://firebasestorage.googleapis.com/v0/b/sample-store.appspot.com/o/common%2Fplaceholder%2Fno_image.png?alt=media&token=YOUR_STORAGE_TOKEN";

    /**
     * Hides with INVISIBLE by default, so the badge keeps its layout space.
     */
    public static void setSoldOutView(View soldOutView, boolean isSoldOut) {
        setSoldOutView(soldOutView, isSoldOut, View.INVISIBLE);
    }

    /**
     * Pass View.GONE as hiddenState to give up that space as well.
     */
    public static void setSoldOutView(View soldOutView, boolean isSoldOut, int hiddenState) {
        if (isSoldOut) {
            soldOutView.setVisibility(View.VISIBLE);
        } else {
            soldOutView.setVisibility(hiddenState);
        }
    }

    public static void setPriceView(ProductModel product, TextView productPriceView) {
        // A null product or view leaves the view untouched.
        if (ObjectUtil.isAnyNull(product, productPriceView)) return;

        setPriceView(product.getOldPrice(), product.getPrice(), productPriceView);
    }

    public static void setPriceView(ProductBlock product, TextView productPriceView) {
        if (ObjectUtil.isAnyNull(product, productPriceView)) return;

        setPriceView(product.getProductOldPrice(), product.getProductPrice(), productPriceView);
    }

    public static void setPriceView(ProductModel.ProductVariantModel variant, TextView priceView) {
        if (ObjectUtil.isAnyNull(variant, priceView)) return;

        setPriceView(variant.getOldPrice(), variant.getPrice(), priceView);
    }

    private static void setPriceView(BigDecimal originalPrice,
                                     BigDecimal price, TextView productPriceView) {

        Context context = productPriceView.getContext();
        // A missing old price counts as equal to the price, which picks the single-price branch
        // below.
        originalPrice = ObjectUtil.isNull(originalPrice) ? price : originalPrice;

        int priceColor = ContextCompat.getColor(context, R.color.primary_price_color);
        int originalPriceColor = ContextCompat.getColor(context, R.color.primary_price_origin_color);

        // Wholesale shops hide prices from signed-out users: the text becomes the member-only
        // string, and a tap asks for login.
        if (SettingIntegrationManager.newInstance().isSupportWholesale() && !CurrentUser.getInstance().isAuthenticated()) {
            String text = context.getString(R.string.member_only_price);
            productPriceView.setText(new Spanny(text,
                    new ForegroundColorSpan(priceColor),
                    new StyleSpan(Typeface.BOLD)));

            // A tap posts NEEDLOGIN through NotificationCenter to its login observers.
            productPriceView.setOnClickListener(v -> NotificationCenter.postNeedLoginNotification(PrileTorApp.getAppContext()));

        } else {

            // Forces left-to-right text so the pieces keep their left-to-right order inside a
            // right-to-left layout.
            productPriceView.setTextDirection(View.TEXT_DIRECTION_LTR);

            // Compared as doubles: a current price equal to or above the old one shows one bold
            // black amount with its currency symbol, e.g. price 100, old 100.
            if (price.doubleValue() >= originalPrice.doubleValue()) {
                String priceString = MoneyFormatter.getFormattedMoneyValue(price.doubleValue());
                Spanny productPrice = new Spanny(
                        priceString,
                        new ForegroundColorSpan(ContextCompat.getColor(PrileTorApp.getAppContext(), R.color.black)),
                        new StyleSpan(Typeface.BOLD));
                productPriceView.setText(productPrice);

            } else {
                // Only the discounted price carries the currency symbol, e.g. price 80 with old
                // 100 gives the current price in bold and "100.00" struck through at 90% size.
                String originalPriceString = MoneyFormatter.getFormattedMoneyValueWithNoCurrencySymbol(originalPrice.doubleValue());
                String discountedPriceString = MoneyFormatter.getFormattedMoneyValue(price.doubleValue());

                Spanny textView = new Spanny();

                // Appends in reverse order for right-to-left layouts; with the forced
                // left-to-right direction, the struck-out original then appears first, on the
                // left.
                if (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    textView.append(originalPriceString, new StyleSpan(Typeface.NORMAL), new ForegroundColorSpan(originalPriceColor), new RelativeSizeSpan(ORIGINAL_PRICE_RATIO), new StrikethroughSpan());
                    textView.append("  ");
                    textView.append(discountedPriceString, new ForegroundColorSpan(priceColor), new StyleSpan(Typeface.BOLD));
                    productPriceView.setText(textView);
                } else {
                    textView.append(discountedPriceString, new ForegroundColorSpan(priceColor), new StyleSpan(Typeface.BOLD));
                    textView.append("  ");
                    textView.append(originalPriceString, new StyleSpan(Typeface.NORMAL), new ForegroundColorSpan(originalPriceColor), new RelativeSizeSpan(ORIGINAL_PRICE_RATIO), new StrikethroughSpan());
                    productPriceView.setText(textView);
                }
            }
        }
    }

    public static void setImageScaleType(ImageView view, String imageUrl) {
        if (view == null)
            return;

        // The placeholder is shown whole with CENTER_INSIDE, which scales down to fit but never
        // up; other images use the scale type from the settings.
        if (PLACEHOLDER_IMAGE.equals(imageUrl))
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        else
            view.setScaleType(SettingIntegrationManager.newInstance().getImageScaleType());
    }

    public static void setImageScaleType(ImageView view, String imageUrl, ImageView.ScaleType defaultType) {
       if (view == null)
            return;

        // Same placeholder rule, but other images take the caller's defaultType.
        if (PLACEHOLDER_IMAGE.equals(imageUrl))
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
       else
           view.setScaleType(defaultType);
    }

    /****************************************************************
     * RecyclerView
     ***************************************************************/

    /**
     * Create default / basic divider for recyclerView
     */
    public static DividerItemDecoration createDividerItemDecoration(Context context, int drawableId) {
        // Vertical orientation, so the drawable is drawn between the rows of a vertical list.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context,
                LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(DrawableUtil.drawable(context, drawableId));
        return dividerItemDecoration;
    }

    public static void initRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        // Passes no custom animator, so the four-argument form installs a DefaultItemAnimator.
        initRecyclerView(recyclerView, layoutManager, null,
                createDividerItemDecoration(recyclerView.getContext(), R.drawable.item_divider));
    }

    public static void initRecyclerView(RecyclerView recyclerView,
                                        RecyclerView.LayoutManager layoutManager,
                                        RecyclerView.ItemAnimator itemAnimator,
                                        RecyclerView.ItemDecoration itemDecoration) {

        if (ObjectUtil.isNull(recyclerView)) return;

        // Lets RecyclerView skip measuring itself again when adapter contents change, so the
        // view's size must not depend on its items.
        recyclerView.setHasFixedSize(true);

        // A null layout manager keeps whatever the view already has.
        if (ObjectUtil.isNotNull(layoutManager))
            recyclerView.setLayoutManager(layoutManager);

        if (ObjectUtil.isNotNull(itemAnimator))
            recyclerView.setItemAnimator(itemAnimator);
        else
            recyclerView.setItemAnimator(new DefaultItemAnimator());

        // addItemDecoration stacks, so calling this twice on one view adds the divider twice.
        if (ObjectUtil.isNotNull(itemDecoration))
            recyclerView.addItemDecoration(itemDecoration);
    }

    public static void initWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are on, the wide viewport follows the page's viewport meta
        // tag, zoom is supported and network images load.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBlockNetworkImage(false);
    }

}
