/*
 * Checkout page for one in-game purchase. newInstance stores the SDKGameParams in the arguments,
 * and onCreateView shows the product name and price. The pay button opens the channel dialog, and
 * the clicked view's id is mapped to a channel number for createOrder. The server's order record
 * then drives analytics, the game's pay listener, and a jump to the order detail page, whether or
 * not payment succeeded.
 */
package com.sdk.game.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sdk.game.Ry;
import com.sdk.game.SDKManager;
import com.sdk.game.SDKService;
import com.sdk.game.TalkingDataSdkManager;
import com.sdk.game.bean.ConsumeRecordBean;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.bean.SDKGameParams;
import com.sdk.game.callback.SDKNetCallBack;
import com.sdk.game.listener.OnFragmentJumpListener;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.AccountValidatorUtil;
import com.sdk.game.utils.AppUtil;
import com.sdk.game.utils.Dialogs;

/**
 * 支付页面：选择支付方式后下单，结果回调给游戏并显示订单详情
 */
public class PayFragment extends BaseFragment {
    private SDKGameParams mGameParams;

    public PayFragment() {
    }

    public PayFragment(OnFragmentJumpListener onFragJumpListener) {
        super(onFragJumpListener);
    }

    public static PayFragment newInstance(OnFragmentJumpListener onFragJumpListener, SDKGameParams params) {
        PayFragment fragment = new PayFragment(onFragJumpListener);
        Bundle args = new Bundle();
        // Stored in the arguments rather than a field so onCreateView can read it back;
        // SDKGameParams is Serializable for this.
        args.putSerializable("param", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Ry.layout.sdk_fragment_pay, null);
        // The price line below divides fen by 100.0, so 1999 becomes 19.99 before showMoney
        // formats it.
        mGameParams = (SDKGameParams) getArguments().getSerializable("param");
        ((TextView) view.findViewById(Ry.id.sdkn_pay_page_product)).setText(mGameParams.getProductName());
        ((TextView) view.findViewById(Ry.id.sdkn_pay_page_money)).setText("¥" + AccountValidatorUtil.showMoney(mGameParams.getPrice() / 100.0));
        view.findViewById(Ry.id.sdkn_pay_page_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through back reports a failure to the game's pay listener before the
                // page closes.
                SDKManager.mOnPayListener.onPayFail("取消支付");
                onBack();
            }
        });
        view.findViewById(Ry.id.sdkn_pay_page_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialogs.showPayDialog(mActivity, mGameParams.getPrice(), SDKService.mInitParam.getPayTemplate(), new View.OnClickListener() {
                    @Override
                    public void onClick(View channel) {
                        // Only the sdkn_pay_alipay view maps to channel 1; every other clicked
                        // view maps to 2.
                        createOrder(channel.getId() == Ry.id.sdkn_pay_alipay ? 1 : 2);
                    }
                });
            }
        });
        return view;
    }

    /**
     * 下单：1 支付宝 2 微信
     */
    private void createOrder(int payChannel) {
        NetworkManager.getInstance(mActivity).createOrder(mGameParams, payChannel, new SDKNetCallBack() {
            @Override
            public <T> void onSuccess(JsonResult<T> obj) {
                // The success payload is cast to ConsumeRecordBean without a check.
                ConsumeRecordBean record = (ConsumeRecordBean) obj.getData();
                TalkingDataSdkManager.getInstance().onPlaceOrder(record.getOrderId(), record.getRealAmount(), "CNY");
                // Status 1 reports the order as paid and gives the game the order id. Any other
                // status reports failure with the server's message; the placed-order event above
                // is sent in both cases.
                if (record.getOrderStatus() == 1) {
                    TalkingDataSdkManager.getInstance().onOrderPaySucc(record.getOrderId(), record.getRealAmount(), "CNY", record.getPayChannelName());
                    SDKManager.mOnPayListener.onPaySuccess(record.getOrderId());
                } else {
                    SDKManager.mOnPayListener.onPayFail(obj.getMsg());
                }
                // Runs for both outcomes, so every successful request ends on the order detail
                // page.
                mOnFragmentJumpListener.onJumpToFragment(OrderDetailFragment.newInstance(mOnFragmentJumpListener, record));
            }

            @Override
            public void onFail(String jsonResult) {
                // When the request fails, the message is shown and also forwarded, and no detail
                // page opens.
                AppUtil.show(mActivity, jsonResult);
                SDKManager.mOnPayListener.onPayFail(jsonResult);
            }
        });
    }
}
