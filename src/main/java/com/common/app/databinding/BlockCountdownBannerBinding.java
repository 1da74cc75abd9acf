/*
 * Gives typed access to the countdown banner layout: an image, two text views, a CountdownView and
 * a LinearLayout. inflate builds the layout and passes its root to bind. bind finds each child by
 * id in declaration order, and the first missing one stops the search with a NullPointerException
 * naming it. The binding only holds the views and sets no content on them.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.common.app.utils.COUNTDOWN.CountdownView;
import com.priletor.common.views.CustomCompatTextView;

public final class BlockCountdownBannerBinding implements ViewBinding {
  /**
   * Set from the cast in bind, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView countdownBlockImage;

  @NonNull
  public final CustomCompatTextView countdownPromotionShopNow;

  @NonNull
  public final CustomCompatTextView countdownPromotionTitle;

  @NonNull
  public final CountdownView countdownTimeLabel;

  @NonNull
  public final LinearLayout timerLabel;

  /**
   * Reached only from bind, once all five lookups have returned non-null views.
   */
  private BlockCountdownBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView countdownBlockImage,
      @NonNull CustomCompatTextView countdownPromotionShopNow,
      @NonNull CustomCompatTextView countdownPromotionTitle,
      @NonNull CountdownView countdownTimeLabel, @NonNull LinearLayout timerLabel) {
    this.rootView = rootView;
    this.countdownBlockImage = countdownBlockImage;
    this.countdownPromotionShopNow = countdownPromotionShopNow;
    this.countdownPromotionTitle = countdownPromotionTitle;
    this.countdownTimeLabel = countdownTimeLabel;
    this.timerLabel = timerLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockCountdownBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller attaches it later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockCountdownBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the inflater attaching the root. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.block_countdown_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockCountdownBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if countdown_time_label is missing, id is left at that value and timer_label is
    // never looked up, even if it is missing too.
    missingId: {
      id = R.id.countdown_block_image;
      ImageView countdownBlockImage = rootView.findViewById(id);
      if (countdownBlockImage == null) {
        break missingId;
      }

      id = R.id.countdown_promotion_shop_now;
      CustomCompatTextView countdownPromotionShopNow = rootView.findViewById(id);
      if (countdownPromotionShopNow == null) {
        break missingId;
      }

      id = R.id.countdown_promotion_title;
      CustomCompatTextView countdownPromotionTitle = rootView.findViewById(id);
      if (countdownPromotionTitle == null) {
        break missingId;
      }

      id = R.id.countdown_time_label;
      CountdownView countdownTimeLabel = rootView.findViewById(id);
      if (countdownTimeLabel == null) {
        break missingId;
      }

      id = R.id.timer_label;
      LinearLayout timerLabel = rootView.findViewById(id);
      if (timerLabel == null) {
        break missingId;
      }

      return new BlockCountdownBannerBinding((ConstraintLayout) rootView, countdownBlockImage,
          countdownPromotionShopNow, countdownPromotionTitle, countdownTimeLabel, timerLabel);
    }
    // Converts the failing id to its resource name so the exception message identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
