/*
 * Callback pair for opening another BaseFragment or going back one page.
 */
package com.sdk.game.listener;

import com.sdk.game.fragment.BaseFragment;

/**
 * 页面跳转回调
 */
public interface OnFragmentJumpListener {
    void onJumpToFragment(BaseFragment fragment);

    void onBack();
}
