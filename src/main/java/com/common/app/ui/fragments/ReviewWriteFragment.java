/*
 * Shows a bottom-sheet dialog that collects a star rating, name, email, title and message for one
 * product and submits them as a review. newInstance puts the product id and name into the
 * arguments, and onCreate reads them back into fields. onCreateView gives each text field its own
 * focus listener and text watcher, which mark the field when it is empty or, for email, badly
 * formed. The submit button checks the fields in a fixed order, sends the review through
 * ReviewAppManager, logs analytics and shows the host's loading view. OnReviewCreatedListenerImpl
 * reports the result and calls dismiss, which hides that loading view and the keyboard.
 */
package com.common.app.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.common.app.R;
import com.common.app.analytics.AnalyticsHelper;
import com.common.app.managers.DataManager;
import com.common.app.ui.activities.BaseActivity;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.ToastFactory;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.priletor.common.rating.RatingStarView;
import com.priletor.common.utils.KeyboardUtil;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;
import com.priletor.extensions.review.ReviewAppManager;
import com.priletor.extensions.review.listeners.OnReviewCreatedListener;

public class ReviewWriteFragment extends BottomSheetDialogFragment {

    private String mProductId;
    private String mProductName;

    private RatingStarView mRatingStarView;
    private EditText mNameEditView;
    private EditText mEmailEditView;
    private TextInputLayout mEmailTextInputLayout;
    private EditText mTitleEditView;
    private EditText mMessageEditView;
    private CardView mWriteButton;

    /**
     * The values travel in the arguments Bundle, so they come back when the fragment is recreated;
     * onCreate reads them under the same two keys.
     */
    public static ReviewWriteFragment newInstance(String productId, String productName) {
        ReviewWriteFragment f = new ReviewWriteFragment();
        Bundle args = new Bundle();
        args.putString("productId", productId);
        args.putString("productName", productName);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so that it is in place before onCreateDialog builds the
        // dialog.
        super.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
        // A fragment created without newInstance has no arguments, so mProductId stays null and is
        // passed as null to getShopifyProductIdByGraphId on submit.
        if (getArguments() != null) {
            mProductId = getArguments().getString("productId");
            mProductName = getArguments().getString("productName");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The sheet is configured in the show listener so that design_bottom_sheet is already in
        // the dialog. Expanded, skipCollapsed and not hideable together make the sheet open at
        // full height and keep it from being dragged down to a collapsed or hidden state.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.setSkipCollapsed(true);
            bottomSheetBehavior.setHideable(false);
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_review_write, container, false);

        mRatingStarView = v.findViewById(R.id.review_write_rating_star_view);

        // name
        TextInputLayout nameTextInputLayout = v.findViewById(R.id.review_write_name_input_layout);
        mNameEditView = v.findViewById(R.id.review_write_name_edit_view);
        // Every field gets its own listener pair bound to its own layout. The email field is
        // singled out inside the listeners only by comparing view ids.
        mNameEditView.setOnFocusChangeListener(new FocusChangeListenerImpl(nameTextInputLayout, mNameEditView));
        mNameEditView.addTextChangedListener(new TextWatcherImpl(nameTextInputLayout, mNameEditView));

        // email
        mEmailTextInputLayout = v.findViewById(R.id.review_write_email_input_layout);
        mEmailEditView = v.findViewById(R.id.review_write_email_edit_view);
        mEmailEditView.setOnFocusChangeListener(new FocusChangeListenerImpl(mEmailTextInputLayout, mEmailEditView));
        mEmailEditView.addTextChangedListener(new TextWatcherImpl(mEmailTextInputLayout, mEmailEditView));

        // title
        TextInputLayout titleTextInputLayout = v.findViewById(R.id.review_write_title_input_layout);
        mTitleEditView = v.findViewById(R.id.review_write_title_edit_view);
        mTitleEditView.setOnFocusChangeListener(new FocusChangeListenerImpl(titleTextInputLayout, mTitleEditView));
        mTitleEditView.addTextChangedListener(new TextWatcherImpl(titleTextInputLayout, mTitleEditView));

        // message
        TextInputLayout messageTextInputLayout = v.findViewById(R.id.review_write_message_input_layout);
        mMessageEditView = v.findViewById(R.id.review_write_message_edit_view);

        // Blocking parent interception on every touch stops the sheet from taking vertical drags
        // that start in this field. ACTION_SCROLL re-allows interception and consumes the event;
        // every other action returns false so the EditText still handles it.
        mMessageEditView.setOnTouchListener((v1, event) -> {
            // Keeps touch scrolling inside the message field instead of the parent
            v1.getParent().requestDisallowInterceptTouchEvent(true);
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            if (action == MotionEvent.ACTION_SCROLL) {
                v1.getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            }
            return false;
        });

        mMessageEditView.setOnFocusChangeListener(new FocusChangeListenerImpl(messageTextInputLayout, mMessageEditView));
        mMessageEditView.addTextChangedListener(new TextWatcherImpl(messageTextInputLayout, mMessageEditView));

        View closeButton = v.findViewById(R.id.order_notes_back_imageview);
        closeButton.setOnClickListener(view -> dismiss());

        // write
        mWriteButton = v.findViewById(R.id.review_write_submit_button);
        mWriteButton.setCardBackgroundColor(CommonUtils.getButtonColor());
        mWriteButton.setOnClickListener(view -> {
            // getRating is cast to int, which truncates, so a rating of 3.5 is sent and logged as
            // 3.
            int rating = (int) mRatingStarView.getRating();
            String name = mNameEditView.getText().toString();
            String email = mEmailEditView.getText().toString();
            String title = mTitleEditView.getText().toString();
            String message = mMessageEditView.getText().toString();

            // This toast does not return. The checks below then stop at the first empty field, in
            // the order name, email, title, message, so one toast appears and focus lands on the
            // first gap.
            if (ObjectUtil.isAnyEmpty(name, email, title, message)) {
                ToastFactory.error(getContext(), getString(R.string.lbl_write_field_all));
            }

            if (ObjectUtil.isEmpty(name)) {
                moveFocus(mNameEditView);
                return;
            }

            if (ObjectUtil.isEmpty(email)) {
                moveFocus(mEmailEditView);
                return;
            }

            // The format is checked only after the email is known to be non-empty; a malformed
            // address gets its own toast and gets focus.
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                ToastFactory.error(getContext(), getString(R.string.lbl_email_format_error));
                moveFocus(mEmailEditView);
                return;
            }

            if (ObjectUtil.isEmpty(title)) {
                moveFocus(mTitleEditView);
                return;
            }

            if (ObjectUtil.isEmpty(message)) {
                moveFocus(mMessageEditView);
                return;
            }

            // The stored product id is converted before sending; the display name mProductName is
            // sent and logged unconverted.
            String productId = DataManager.getShopifyProductIdByGraphId(mProductId);

            // The request is tied to the view lifecycle owner. Its result arrives in
            // OnReviewCreatedListenerImpl, which always ends by calling dismiss.
            ReviewAppManager.getInstance().createReview(getViewLifecycleOwner(), productId, rating, name, email, title, message, mProductName, new OnReviewCreatedListenerImpl());

            AnalyticsHelper.logWriteReview(getContext(), mProductName, rating);

            // The loading view is shown only when the host is a BaseActivity, and dismiss hides it
            // under the same check.
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).showLoadingView();
            }
        });

        return v;
    }

    private void moveFocus(EditText editText) {
        // Setting the selection to the current selection start collapses any highlighted range to
        // a caret before focus moves to the field.
        Selection.setSelection(editText.getText(), editText.getSelectionStart());
        editText.requestFocus();
    }

    @Override
    public void dismiss() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideLoadingView();
            KeyboardUtil.hideSoftInput(activity);
        }

        super.dismiss();
    }

    class TextWatcherImpl implements TextWatcher {
        private EditText mEditText;
        private TextInputLayout mTextInputLayout;

        public TextWatcherImpl(TextInputLayout textInputLayout, EditText editText) {
            mTextInputLayout = textInputLayout;
            mEditText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The full text is read from the field itself rather than from s, so the result
            // depends only on what the field now holds.
            String text = mEditText.getText().toString();

            // An empty field turns on the error state with a one-space message, which marks the
            // layout without readable text. The child at index 1 is hidden only when the layout
            // has exactly two children.
            if (text.isEmpty()) {
                mTextInputLayout.setErrorEnabled(true);
                mTextInputLayout.setError(" ");

                if (mTextInputLayout.getChildCount() == 2) {
                    mTextInputLayout.getChildAt(1).setVisibility(View.GONE);
                }
            } else {
                mTextInputLayout.setErrorEnabled(false);

                if (mEditText.getId() == R.id.review_write_email_edit_view) {
                    if (!Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
                        mTextInputLayout.setErrorEnabled(true);
                        mTextInputLayout.setError(getString(R.string.lbl_email_format_error));
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    class FocusChangeListenerImpl implements View.OnFocusChangeListener {
        private EditText mEditText;
        private TextInputLayout mTextInputLayout;

        public FocusChangeListenerImpl(TextInputLayout textInputLayout, EditText editText) {
            mTextInputLayout = textInputLayout;
            mEditText = editText;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The hasFocus flag is ignored, so the same empty or format check runs both when the
            // field gains focus and when it loses it. An untouched empty field is therefore marked
            // as soon as it is entered.
            if (mEditText.getText().toString().isEmpty()) {
                mTextInputLayout.setErrorEnabled(true);
                mTextInputLayout.setError(" ");

                if (mTextInputLayout.getChildCount() == 2) {
                    mTextInputLayout.getChildAt(1).setVisibility(View.GONE);
                }
            } else {
                mTextInputLayout.setErrorEnabled(false);

                if (mEditText.getId() == R.id.review_write_email_edit_view) {
                    if (!Patterns.EMAIL_ADDRESS.matcher(mEditText.getText()).matches()) {
                        mTextInputLayout.setErrorEnabled(true);
                        mTextInputLayout.setError(getString(R.string.lbl_email_format_error));
                    }
                }
            }

        }
    }

    class OnReviewCreatedListenerImpl implements OnReviewCreatedListener {
        @Override
        public void onReviewCreated(boolean isSuccess) {
            NLogger.i("onReviewCreated : " + isSuccess);

            // Success and failure differ only in the toast; the sheet is dismissed either way, so
            // a failed submit also closes the form.
            if (isSuccess) {
                ToastFactory.success(getContext(), getString(R.string.msg_review_write_success));
            } else {
                ToastFactory.error(getContext(), getString(R.string.msg_review_write_error));
            }

            dismiss();
        }
    }
}
