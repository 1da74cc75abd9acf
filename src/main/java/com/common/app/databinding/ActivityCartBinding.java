/*
 * Holds typed references to every view of the cart screen layout, so callers do not repeat id
 * lookups. Either inflate overload creates the layout and hands its root to bind. bind finds each
 * required child by id, wraps the included toolbar in its own binding and passes everything to the
 * private constructor. Every field is final and set once, so the object never changes after
 * construction. If any required view is absent, bind throws instead of returning a partial
 * binding, so any instance that exists has all of its views.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.priletor.common.views.CustomCompatTextView;

/**
 * Implements ViewBinding so code that knows only that interface can still reach the layout root
 * through getRoot; the public fields expose the children directly.
 */
public final class ActivityCartBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cartDiscountApplyCardview;

  @NonNull
  public final AppCompatEditText cartDiscountCodeEdittext;

  @NonNull
  public final ConstraintLayout cartDiscountContainer;

  @NonNull
  public final AppCompatImageView cartDiscountImageview;

  @NonNull
  public final AppCompatImageButton cartDiscountTagClearButton;

  @NonNull
  public final LinearLayout cartDiscountTagContainer;

  @NonNull
  public final CustomCompatTextView cartDiscountTagTextview;

  @NonNull
  public final AppCompatImageView cartNotesArrowView;

  @NonNull
  public final CardView cartNotesContainer;

  @NonNull
  public final AppCompatImageView cartNotesIcon;

  @NonNull
  public final CustomCompatTextView cartNotesTextview;

  /**
   * Typed as plain View, so callers get only View methods on it.
   */
  @NonNull
  public final View cartSeperator;

  @NonNull
  public final LinearLayout cartSummary;

  @NonNull
  public final CustomCompatTextView cartSummaryProductsDiscountedPrice;

  @NonNull
  public final CustomCompatTextView cartSummaryProductsNumber;

  @NonNull
  public final CustomCompatTextView cartSummaryProductsPrice;

  @NonNull
  public final CardView continueButtonCardview;

  /**
   * A ListView rather than the RecyclerView used by the other screens here, so it is fed through a
   * ListAdapter.
   */
  @NonNull
  public final ListView productList;

  /**
   * A nested binding for the included toolbar layout rather than a raw view, so the toolbar's own
   * children are reached through this object's fields.
   */
  @NonNull
  public final CmToolbarBinding toolbar;

  /**
   * Private so instances come only from bind, which finds every argument before construction; the
   * constructor only stores references and does no lookups.
   */
  private ActivityCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cartDiscountApplyCardview, @NonNull AppCompatEditText cartDiscountCodeEdittext,
      @NonNull ConstraintLayout cartDiscountContainer, @NonNull AppCompatImageView cartDiscountImageview,
      @NonNull AppCompatImageButton cartDiscountTagClearButton,
      @NonNull LinearLayout cartDiscountTagContainer,
      @NonNull CustomCompatTextView cartDiscountTagTextview,
      @NonNull AppCompatImageView cartNotesArrowView, @NonNull CardView cartNotesContainer,
      @NonNull AppCompatImageView cartNotesIcon, @NonNull CustomCompatTextView cartNotesTextview,
      @NonNull View cartSeperator, @NonNull LinearLayout cartSummary,
      @NonNull CustomCompatTextView cartSummaryProductsDiscountedPrice,
      @NonNull CustomCompatTextView cartSummaryProductsNumber,
      @NonNull CustomCompatTextView cartSummaryProductsPrice,
      @NonNull CardView continueButtonCardview, @NonNull ListView productList,
      @NonNull CmToolbarBinding toolbar) {
    this.rootView = rootView;
    this.cartDiscountApplyCardview = cartDiscountApplyCardview;
    this.cartDiscountCodeEdittext = cartDiscountCodeEdittext;
    this.cartDiscountContainer = cartDiscountContainer;
    this.cartDiscountImageview = cartDiscountImageview;
    this.cartDiscountTagClearButton = cartDiscountTagClearButton;
    this.cartDiscountTagContainer = cartDiscountTagContainer;
    this.cartDiscountTagTextview = cartDiscountTagTextview;
    this.cartNotesArrowView = cartNotesArrowView;
    this.cartNotesContainer = cartNotesContainer;
    this.cartNotesIcon = cartNotesIcon;
    this.cartNotesTextview = cartNotesTextview;
    this.cartSeperator = cartSeperator;
    this.cartSummary = cartSummary;
    this.cartSummaryProductsDiscountedPrice = cartSummaryProductsDiscountedPrice;
    this.cartSummaryProductsNumber = cartSummaryProductsNumber;
    this.cartSummaryProductsPrice = cartSummaryProductsPrice;
    this.continueButtonCardview = continueButtonCardview;
    this.productList = productList;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same root object that bind received, not a copy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent and is attached nowhere.
   */
  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it only supplies the root's layout params unless attachToParent is
   * true; true needs a non-null parent, because parent.addView is called on it directly.
   */
  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the inflater returns the layout root itself rather
    // than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    // The view is added to the parent before bind runs, so if bind then throws, the view stays
    // attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout holding all the listed ids, not only a
   * freshly inflated one. Lookups run in a fixed order, so when several views are missing only the
   * first in that order is reported.
   */
  @NonNull
  public static ActivityCartBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.cart_discount_apply_cardview;
      // findViewById searches rootView and its whole subtree, and the result is cast to the
      // declared type on assignment, so a view of another class under this id throws
      // ClassCastException here rather than yielding null.
      CardView cartDiscountApplyCardview = rootView.findViewById(id);
      if (cartDiscountApplyCardview == null) {
        break missingId;
      }

      id = R.id.cart_discount_code_edittext;
      AppCompatEditText cartDiscountCodeEdittext = rootView.findViewById(id);
      if (cartDiscountCodeEdittext == null) {
        break missingId;
      }

      id = R.id.cart_discount_container;
      ConstraintLayout cartDiscountContainer = rootView.findViewById(id);
      if (cartDiscountContainer == null) {
        break missingId;
      }

      id = R.id.cart_discount_imageview;
      AppCompatImageView cartDiscountImageview = rootView.findViewById(id);
      if (cartDiscountImageview == null) {
        break missingId;
      }

      id = R.id.cart_discount_tag_clear_button;
      AppCompatImageButton cartDiscountTagClearButton = rootView.findViewById(id);
      if (cartDiscountTagClearButton == null) {
        break missingId;
      }

      id = R.id.cart_discount_tag_container;
      LinearLayout cartDiscountTagContainer = rootView.findViewById(id);
      if (cartDiscountTagContainer == null) {
        break missingId;
      }

      id = R.id.cart_discount_tag_textview;
      CustomCompatTextView cartDiscountTagTextview = rootView.findViewById(id);
      if (cartDiscountTagTextview == null) {
        break missingId;
      }

      id = R.id.cart_notes_arrow_view;
      AppCompatImageView cartNotesArrowView = rootView.findViewById(id);
      if (cartNotesArrowView == null) {
        break missingId;
      }

      id = R.id.cart_notes_container;
      CardView cartNotesContainer = rootView.findViewById(id);
      if (cartNotesContainer == null) {
        break missingId;
      }

      id = R.id.cart_notes_icon;
      AppCompatImageView cartNotesIcon = rootView.findViewById(id);
      if (cartNotesIcon == null) {
        break missingId;
      }

      id = R.id.cart_notes_textview;
      CustomCompatTextView cartNotesTextview = rootView.findViewById(id);
      if (cartNotesTextview == null) {
        break missingId;
      }

      id = R.id.cart_seperator;
      View cartSeperator = rootView.findViewById(id);
      if (cartSeperator == null) {
        break missingId;
      }

      id = R.id.cart_summary;
      LinearLayout cartSummary = rootView.findViewById(id);
      if (cartSummary == null) {
        break missingId;
      }

      id = R.id.cart_summary_products_discounted_price;
      CustomCompatTextView cartSummaryProductsDiscountedPrice = rootView.findViewById(id);
      if (cartSummaryProductsDiscountedPrice == null) {
        break missingId;
      }

      id = R.id.cart_summary_products_number;
      CustomCompatTextView cartSummaryProductsNumber = rootView.findViewById(id);
      if (cartSummaryProductsNumber == null) {
        break missingId;
      }

      id = R.id.cart_summary_products_price;
      CustomCompatTextView cartSummaryProductsPrice = rootView.findViewById(id);
      if (cartSummaryProductsPrice == null) {
        break missingId;
      }

      id = R.id.continue_button_cardview;
      CardView continueButtonCardview = rootView.findViewById(id);
      if (continueButtonCardview == null) {
        break missingId;
      }

      id = R.id.productList;
      ListView productList = rootView.findViewById(id);
      if (productList == null) {
        break missingId;
      }

      // Found as a plain View because it is the root of an included layout; its children are
      // resolved by the nested binding below.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so any failure inside the toolbar binding's own bind
      // propagates out of this method unchanged.
      CmToolbarBinding binding_toolbar = CmToolbarBinding.bind(toolbar);

      // The cast needs rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException, which bypasses the missing-id message.
      return new ActivityCartBinding((ConstraintLayout) rootView, cartDiscountApplyCardview,
          cartDiscountCodeEdittext, cartDiscountContainer, cartDiscountImageview,
          cartDiscountTagClearButton, cartDiscountTagContainer, cartDiscountTagTextview,
          cartNotesArrowView, cartNotesContainer, cartNotesIcon, cartNotesTextview, cartSeperator,
          cartSummary, cartSummaryProductsDiscountedPrice, cartSummaryProductsNumber,
          cartSummaryProductsPrice, continueButtonCardview, productList, binding_toolbar);
    }
    // Reached only through a break, so id holds the id whose lookup returned null; getResourceName
    // turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull contract, so every binding that is
    // returned has all its fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
