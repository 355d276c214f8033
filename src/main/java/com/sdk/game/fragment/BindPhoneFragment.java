package com.sdk.game.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sdk.game.Ry;
import com.sdk.game.SDKService;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.callback.SDKNetCallBack;
import com.sdk.game.listener.OnFragmentJumpListener;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.AppUtil;

/**
 * 绑定手机号页面
 */
public class BindPhoneFragment extends BaseFragment {
    private EditText mPhone;
    private EditText mCode;

    public BindPhoneFragment() {
    }

    public BindPhoneFragment(OnFragmentJumpListener onFragJumpListener) {
        super(onFragJumpListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Ry.layout.sdk_fragment_bind_phone, null);
        mPhone = view.findViewById(Ry.id.sdkn_bind_phone_phone);
        mCode = view.findViewById(Ry.id.sdkn_bind_phone_code);
        view.findViewById(Ry.id.sdkn_bind_phone_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
        view.findViewById(Ry.id.sdkn_bind_phone_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    AppUtil.show(mActivity, "请输入手机号");
                    return;
                }
                NetworkManager.getInstance(mActivity).sendSmsCode(phone, new ToastCallBack("验证码已发送"));
            }
        });
        view.findViewById(Ry.id.sdkn_bind_phone_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = mPhone.getText().toString().trim();
                String code = mCode.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                    AppUtil.show(mActivity, TextUtils.isEmpty(phone) ? "请输入手机号" : "请输入验证码");
                    return;
                }
                NetworkManager.getInstance(mActivity).bindPhone(phone, code, new ToastCallBack("绑定成功") {
                    @Override
                    public <T> void onSuccess(JsonResult<T> obj) {
                        super.onSuccess(obj);
                        SDKService.mUserInfoBean.setUserPhone(phone);
                        onBack();
                    }
                });
            }
        });
        return view;
    }

    /**
     * 成功时提示 text，失败时提示服务器消息
     */
    private class ToastCallBack implements SDKNetCallBack {
        private final String text;

        ToastCallBack(String text) {
            this.text = text;
        }

        @Override
        public <T> void onSuccess(JsonResult<T> obj) {
            AppUtil.show(mActivity, text);
        }

        @Override
        public void onFail(String jsonResult) {
            AppUtil.show(mActivity, jsonResult);
        }
    }
}
