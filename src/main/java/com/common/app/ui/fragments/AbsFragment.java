package com.common.app.ui.fragments;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.common.app.repository.SettingIntegrationManager;

/**
 * Base of the product fragments: the hosting activity as mContext (from onAttach) and the shop's
 * integration settings.
 */
public abstract class AbsFragment extends Fragment {
    protected Context mContext;
    protected SettingIntegrationManager mIntegrationManager = SettingIntegrationManager.newInstance();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }
}
