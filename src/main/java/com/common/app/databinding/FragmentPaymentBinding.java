/*
 * Gives typed, non-null access to fourteen views of the fragment_payment layout, whose root is a
 * NestedScrollView: card number, owner, date and CVV inputs as plain EditTexts, the selected
 * billing and shipping address text views with their edit links, and several labels and
 * containers. inflate turns the layout into views and passes the root to bind; bind looks up each
 * view by id in a fixed order and builds the binding only when all are found. The first missing id
 * ends in a NullPointerException carrying its resource name, so callers never get a partly filled
 * binding.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

public final class FragmentPaymentBinding implements ViewBinding {
  /**
   * Held as NestedScrollView, matching the cast in bind; getRoot returns it with that type so
   * scrolling methods need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final TextView paymentBillingAddressSelected;

  /**
   * Plain EditText; this class sets no input handling on the card fields and only holds the
   * references.
   */
  @NonNull
  public final EditText paymentCardCvvInput;

  @NonNull
  public final EditText paymentCardDateInput;

  @NonNull
  public final TextView paymentCardLabel;

  @NonNull
  public final EditText paymentCardNoInput;

  @NonNull
  public final EditText paymentCardOwnerInput;

  @NonNull
  public final TextView paymentEditBillingLink;

  @NonNull
  public final TextView paymentEditShippingLink;

  @NonNull
  public final TextView paymentLabel;

  @NonNull
  public final TextView paymentShippingAddressSelected;

  /**
   * textView2 and textView6 keep the names of their ids, as constraintLayout and linearLayout7 do;
   * bind finds them by those same ids.
   */
  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView6;

  /**
   * Private; the only caller is bind, which has already checked every argument for null.
   */
  private FragmentPaymentBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout linearLayout7,
      @NonNull TextView paymentBillingAddressSelected, @NonNull EditText paymentCardCvvInput,
      @NonNull EditText paymentCardDateInput, @NonNull TextView paymentCardLabel,
      @NonNull EditText paymentCardNoInput, @NonNull EditText paymentCardOwnerInput,
      @NonNull TextView paymentEditBillingLink, @NonNull TextView paymentEditShippingLink,
      @NonNull TextView paymentLabel, @NonNull TextView paymentShippingAddressSelected,
      @NonNull TextView textView2, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.linearLayout7 = linearLayout7;
    this.paymentBillingAddressSelected = paymentBillingAddressSelected;
    this.paymentCardCvvInput = paymentCardCvvInput;
    this.paymentCardDateInput = paymentCardDateInput;
    this.paymentCardLabel = paymentCardLabel;
    this.paymentCardNoInput = paymentCardNoInput;
    this.paymentCardOwnerInput = paymentCardOwnerInput;
    this.paymentEditBillingLink = paymentEditBillingLink;
    this.paymentEditShippingLink = paymentEditShippingLink;
    this.paymentLabel = paymentLabel;
    this.paymentShippingAddressSelected = paymentShippingAddressSelected;
    this.textView2 = textView2;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so the returned view is the NestedScrollView itself;
    // parent, when non-null, only supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    // parent must be non-null when this is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Reached only after any attaching, so a failed bind leaves the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported.
    int id;
    missingId: {
      // Lookups include the root itself, so an id on rootView would also be found; the order below
      // decides which id is reported when several are missing.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = rootView.findViewById(id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.payment_billing_address_selected;
      TextView paymentBillingAddressSelected = rootView.findViewById(id);
      if (paymentBillingAddressSelected == null) {
        break missingId;
      }

      id = R.id.payment_card_cvv_input;
      EditText paymentCardCvvInput = rootView.findViewById(id);
      if (paymentCardCvvInput == null) {
        break missingId;
      }

      id = R.id.payment_card_date_input;
      EditText paymentCardDateInput = rootView.findViewById(id);
      if (paymentCardDateInput == null) {
        break missingId;
      }

      id = R.id.payment_card_label;
      TextView paymentCardLabel = rootView.findViewById(id);
      if (paymentCardLabel == null) {
        break missingId;
      }

      id = R.id.payment_card_no_input;
      EditText paymentCardNoInput = rootView.findViewById(id);
      if (paymentCardNoInput == null) {
        break missingId;
      }

      id = R.id.payment_card_owner_input;
      EditText paymentCardOwnerInput = rootView.findViewById(id);
      if (paymentCardOwnerInput == null) {
        break missingId;
      }

      id = R.id.payment_edit_billing_link;
      TextView paymentEditBillingLink = rootView.findViewById(id);
      if (paymentEditBillingLink == null) {
        break missingId;
      }

      id = R.id.payment_edit_shipping_link;
      TextView paymentEditShippingLink = rootView.findViewById(id);
      if (paymentEditShippingLink == null) {
        break missingId;
      }

      id = R.id.payment_label;
      TextView paymentLabel = rootView.findViewById(id);
      if (paymentLabel == null) {
        break missingId;
      }

      id = R.id.payment_shipping_address_selected;
      TextView paymentShippingAddressSelected = rootView.findViewById(id);
      if (paymentShippingAddressSelected == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      // All fourteen lookups have passed; the cast still throws ClassCastException if the root is
      // not a NestedScrollView.
      return new FragmentPaymentBinding((NestedScrollView) rootView, constraintLayout, linearLayout7,
          paymentBillingAddressSelected, paymentCardCvvInput, paymentCardDateInput,
          paymentCardLabel, paymentCardNoInput, paymentCardOwnerInput, paymentEditBillingLink,
          paymentEditShippingLink, paymentLabel, paymentShippingAddressSelected, textView2,
          textView6);
    }
    // Example: if only textView6 is absent, the thirteen lookups before it succeed, id holds
    // R.id.textView6, and the message ends with its full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
