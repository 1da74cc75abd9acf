/*
 * Binds the product-option layout, whose LinearLayout root holds three parallel groups numbered 1
 * to 3, each made of a LinearLayout container, a RecyclerView and a CustomCompatTextView title.
 * inflate reads the layout without attaching it, adds the root to the given parent only when
 * asked, then hands the root to bind. bind resolves all nine children by ID in a fixed order and
 * returns a binding that holds them together with the root. Each instance only keeps references
 * into one inflated view tree.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.priletor.common.views.CustomCompatTextView;

public final class FragmentProductOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three groups use separate, identically shaped fields rather than an array, so code that
   * handles one group has to name each index on its own; all nine fields are non-null once an
   * instance exists, because bind constructs only after every lookup succeeded.
   */
  @NonNull
  public final LinearLayout productOption1Container;

  @NonNull
  public final RecyclerView productOption1Recyclerview;

  @NonNull
  public final CustomCompatTextView productOption1Title;

  @NonNull
  public final LinearLayout productOption2Container;

  @NonNull
  public final RecyclerView productOption2Recyclerview;

  @NonNull
  public final CustomCompatTextView productOption2Title;

  @NonNull
  public final LinearLayout productOption3Container;

  @NonNull
  public final RecyclerView productOption3Recyclerview;

  @NonNull
  public final CustomCompatTextView productOption3Title;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentProductOptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout productOption1Container,
      @NonNull RecyclerView productOption1Recyclerview,
      @NonNull CustomCompatTextView productOption1Title,
      @NonNull LinearLayout productOption2Container,
      @NonNull RecyclerView productOption2Recyclerview,
      @NonNull CustomCompatTextView productOption2Title,
      @NonNull LinearLayout productOption3Container,
      @NonNull RecyclerView productOption3Recyclerview,
      @NonNull CustomCompatTextView productOption3Title) {
    this.rootView = rootView;
    this.productOption1Container = productOption1Container;
    this.productOption1Recyclerview = productOption1Recyclerview;
    this.productOption1Title = productOption1Title;
    this.productOption2Container = productOption2Container;
    this.productOption2Recyclerview = productOption2Recyclerview;
    this.productOption2Title = productOption2Title;
    this.productOption3Container = productOption3Container;
    this.productOption3Recyclerview = productOption3Recyclerview;
    this.productOption3Title = productOption3Title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for callers with no container: the root gets no parent layout params and is not
   * attached.
   */
  public static FragmentProductOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentProductOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the returned view is the layout root; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_product_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentProductOptionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: group 1 container, list and title, then group 2, then group 3. The
    // first null breaks out with id still set, so if both the group 2 title and the group 3
    // container were absent, the message would name only the group 2 title.
    missingId: {
      id = R.id.product_option_1_container;
      LinearLayout productOption1Container = (LinearLayout) rootView.findViewById(id);
      if (productOption1Container == null) {
        break missingId;
      }

      id = R.id.product_option_1_recyclerview;
      RecyclerView productOption1Recyclerview = (RecyclerView) rootView.findViewById(id);
      if (productOption1Recyclerview == null) {
        break missingId;
      }

      id = R.id.product_option_1_title;
      // findViewById returns a plain View; this cast throws ClassCastException if the view under
      // this ID has another type, which is a different failure from the NullPointerException
      // raised for an absent view.
      CustomCompatTextView productOption1Title = (CustomCompatTextView) rootView.findViewById(id);
      if (productOption1Title == null) {
        break missingId;
      }

      id = R.id.product_option_2_container;
      LinearLayout productOption2Container = (LinearLayout) rootView.findViewById(id);
      if (productOption2Container == null) {
        break missingId;
      }

      id = R.id.product_option_2_recyclerview;
      RecyclerView productOption2Recyclerview = (RecyclerView) rootView.findViewById(id);
      if (productOption2Recyclerview == null) {
        break missingId;
      }

      id = R.id.product_option_2_title;
      CustomCompatTextView productOption2Title = (CustomCompatTextView) rootView.findViewById(id);
      if (productOption2Title == null) {
        break missingId;
      }

      id = R.id.product_option_3_container;
      LinearLayout productOption3Container = (LinearLayout) rootView.findViewById(id);
      if (productOption3Container == null) {
        break missingId;
      }

      id = R.id.product_option_3_recyclerview;
      RecyclerView productOption3Recyclerview = (RecyclerView) rootView.findViewById(id);
      if (productOption3Recyclerview == null) {
        break missingId;
      }

      id = R.id.product_option_3_title;
      CustomCompatTextView productOption3Title = (CustomCompatTextView) rootView.findViewById(id);
      if (productOption3Title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all children were found, so a root of
      // another type fails at this point with ClassCastException.
      return new FragmentProductOptionBinding((LinearLayout) rootView, productOption1Container,
          productOption1Recyclerview, productOption1Title, productOption2Container,
          productOption2Recyclerview, productOption2Title, productOption3Container,
          productOption3Recyclerview, productOption3Title);
    }
    // id holds whichever lookup failed last, which is the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
