/*
 * Page that binds a phone number to the logged-in account. The send button requests an SMS code
 * through HolderUtil.sendCode. The confirm button checks both fields, calls bindPhone, and on
 * success updates the in-memory user and goes back. Failures only show the server message, because
 * no UserCallBack is passed.
 */
package com.sdk.game.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sdk.game.Ry;
import com.sdk.game.SDKService;
import com.sdk.game.holder.HolderUtil;
import com.sdk.game.listener.OnFragmentJumpListener;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.AppUtil;

/**
 * 绑定手机号页面
 */
public class BindPhoneFragment extends BaseFragment {

    public BindPhoneFragment() {
    }

    public BindPhoneFragment(OnFragmentJumpListener onFragJumpListener) {
        super(onFragJumpListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Ry.layout.sdk_fragment_bind_phone, null);
        final EditText etPhone = view.findViewById(Ry.id.sdkn_bind_phone_phone);
        final EditText etCode = view.findViewById(Ry.id.sdkn_bind_phone_code);
        view.findViewById(Ry.id.sdkn_bind_phone_back).setOnClickListener(v -> onBack());
        // A null callback means failures to send the code are shown directly rather than routed to
        // a handler.
        HolderUtil.sendCode(mActivity, view.findViewById(Ry.id.sdkn_bind_phone_send), etPhone, null);
        view.findViewById(Ry.id.sdkn_bind_phone_btn).setOnClickListener(v -> {
            final String phone = HolderUtil.input(mActivity, etPhone, "请输入手机号");
            if (phone == null) return;
            String code = HolderUtil.input(mActivity, etCode, "请输入验证码");
            if (code == null) return;
            NetworkManager.getInstance(mActivity).bindPhone(phone, code, HolderUtil.net(mActivity, null, obj -> {
                AppUtil.show(mActivity, "绑定成功");
                // Only the in-memory SDKService user changes here; the saved LitePal row is not
                // touched.
                SDKService.mUserInfoBean.setUserPhone(phone);
                onBack();
            }));
        });
        return view;
    }
}
