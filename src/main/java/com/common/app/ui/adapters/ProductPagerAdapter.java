/*
 * Pager adapter over fragments added in order through addFragment. Titles are kept in a parallel
 * list, so index n titles fragment n. Only the current page is resumed
 * (BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT). setPrimaryItem reports each change of current fragment
 * to the listener, once per change.
 */
package com.common.app.ui.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The pages of the product screen, each a fragment with a tab title. The listener hears which
 * fragment becomes the current page.
 */
public class ProductPagerAdapter extends FragmentPagerAdapter {

    public interface OnFragmentChangedToggleFloatingActionButton {
        void onFragmentChanged(Fragment fragment);
    }

    /**
     * mFragments and mTitles grow together, and addFragment is their only writer, so their sizes
     * always match and getPageTitle can use the same position as getItem.
     */
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    private final ArrayList<String> mTitles = new ArrayList<>();
    private final OnFragmentChangedToggleFloatingActionButton mListener;
    private Fragment mCurrentFragment;

    public ProductPagerAdapter(FragmentManager fragmentManager,
                               OnFragmentChangedToggleFloatingActionButton listener) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mListener = listener;
    }

    public void addFragment(Fragment fragment, String title) {
        mFragments.add(fragment);
        mTitles.add(title);
        // Tells the pager that the count changed, so the new page can appear.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager can call setPrimaryItem again for the page that is already current. Comparing
        // with the last fragment keeps the listener to one call per actual change.
        if (object != mCurrentFragment) {
            mCurrentFragment = (Fragment) object;
            if (mListener != null) {
                mListener.onFragmentChanged(mCurrentFragment);
            }
        }
    }
}
