/*
 * Base for SDK pages that caches the host Activity in onAttach and forwards back navigation to an
 * optional jump listener.
 */
package com.sdk.game.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import com.sdk.game.listener.OnFragmentJumpListener;

/**
 * SDK页面基类
 */
public class BaseFragment extends Fragment {
    protected Activity mActivity;
    protected OnFragmentJumpListener mOnFragmentJumpListener;

    public BaseFragment() {
    }

    public BaseFragment(OnFragmentJumpListener onFragJumpListener) {
        mOnFragmentJumpListener = onFragJumpListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity stays null until the fragment is attached.
        mActivity = (Activity) context;
    }

    public void onBack() {
        // With the no-arg constructor the listener is null, so onBack does nothing.
        if (mOnFragmentJumpListener != null) {
            mOnFragmentJumpListener.onBack();
        }
    }
}
