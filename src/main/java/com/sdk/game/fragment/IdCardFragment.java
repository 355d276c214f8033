/*
 * Page wrapper that inflates the real-name layout and lets IdCardHolder run it. Both success
 * (onToSelectTurmep) and close (onCancel) simply go back through the jump listener.
 */
package com.sdk.game.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sdk.game.Ry;
import com.sdk.game.callback.UserCallBack;
import com.sdk.game.holder.IdCardHolder;
import com.sdk.game.listener.OnFragmentJumpListener;

/**
 * 实名认证页面，认证成功后关闭
 */
public class IdCardFragment extends BaseFragment {

    public IdCardFragment() {
    }

    public IdCardFragment(OnFragmentJumpListener onFragJumpListener) {
        super(onFragJumpListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Ry.layout.sdk_dialog_id_card, null);
        // The holder writes the verified id data onto the current user before it calls
        // onToSelectTurmep, so this page only has to navigate.
        new IdCardHolder(view, mActivity, new UserCallBack() {
            @Override
            public void onToSelectTurmep() {
                onBack();
            }

            @Override
            public void onCancel() {
                onBack();
            }
        });
        return view;
    }
}
