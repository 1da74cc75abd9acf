/*
 * Listens to a SimpleSearchView and finishes the held activity when the search view closes. Show
 * and animation events do nothing, and a null activity makes the close event a no-op.
 */
package com.common.app.ui.listeners;

import android.app.Activity;

import com.ferfalk.simplesearchview.SimpleSearchView;

public class SearchViewListenerImpl implements SimpleSearchView.SearchViewListener {

    private Activity mActivity = null;

    public SearchViewListenerImpl(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onSearchViewShown() {

    }

    @Override
    public void onSearchViewClosed() {
        if (mActivity == null) return;
        mActivity.finish();
    }

    @Override
    public void onSearchViewShownAnimation() {

    }

    @Override
    public void onSearchViewClosedAnimation() {

    }
}
