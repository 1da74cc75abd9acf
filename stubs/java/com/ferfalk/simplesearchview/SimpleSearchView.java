// Stand-in for the unserved library com.ferfalk:simplesearchview: a search field with a close
// button; it reports showing and closing to the listener set on it, and the typed query to the
// query listener.
package com.ferfalk.simplesearchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class SimpleSearchView extends LinearLayout {

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();

        void onSearchViewShownAnimation();

        void onSearchViewClosedAnimation();
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    private final EditText mSearchEditText;
    private SearchViewListener mSearchViewListener;
    private OnQueryTextListener mOnQueryTextListener;
    private boolean mOpen;

    public SimpleSearchView(Context context) {
        this(context, null);
    }

    public SimpleSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setVisibility(GONE);

        mSearchEditText = new EditText(context);
        mSearchEditText.setSingleLine(true);
        mSearchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (mOnQueryTextListener != null) {
                mOnQueryTextListener.onQueryTextSubmit(mSearchEditText.getText().toString());
            }
            return true;
        });
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mOnQueryTextListener != null) {
                    mOnQueryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        addView(mSearchEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        ImageButton closeButton = new ImageButton(context);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setContentDescription("Close");
        closeButton.setOnClickListener(v -> closeSearch());
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        mSearchViewListener = listener;
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        mOnQueryTextListener = listener;
    }

    public boolean isSearchOpen() {
        return mOpen;
    }

    public void showSearch() {
        if (mOpen) return;
        mOpen = true;
        setVisibility(VISIBLE);
        mSearchEditText.requestFocus();
        if (mSearchViewListener != null) {
            mSearchViewListener.onSearchViewShown();
            // No animation runs here, so the animation callback comes in the same call, right
            // after onSearchViewShown; the library animates the reveal and reports the end of that
            // animation later.
            mSearchViewListener.onSearchViewShownAnimation();
        }
    }

    public void closeSearch() {
        if (!mOpen) return;
        mOpen = false;
        mSearchEditText.setText("");
        setVisibility(GONE);
        if (mSearchViewListener != null) {
            mSearchViewListener.onSearchViewClosed();
            mSearchViewListener.onSearchViewClosedAnimation();
        }
    }
}
