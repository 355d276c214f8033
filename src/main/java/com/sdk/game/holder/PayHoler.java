/*
 * Payment-channel picker. It shows the amount converted from fen, hides channels according to the
 * template, and sends every click to one listener, with close passed as null.
 */
package com.sdk.game.holder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.sdk.game.Ry;
import com.sdk.game.utils.AccountValidatorUtil;

/**
 * 支付方式：金额（分），点击渠道时 l 收到该渠道的 View，关闭时收到 null
 */
public class PayHoler {
    public PayHoler(View root, Activity activity, int money, int templateCode, final View.OnClickListener l) {
        ((TextView) root.findViewById(Ry.id.sdkn_pay_money)).setText("¥" + AccountValidatorUtil.showMoney(money / 100.0));
        View alipay = root.findViewById(Ry.id.sdkn_pay_alipay);
        View wechat = root.findViewById(Ry.id.sdkn_pay_wechat);
        // 模板 1 仅支付宝，2 仅微信，其余都显示
        alipay.setVisibility(templateCode == 2 ? View.GONE : View.VISIBLE);
        wechat.setVisibility(templateCode == 1 ? View.GONE : View.VISIBLE);
        alipay.setOnClickListener(l);
        wechat.setOnClickListener(l);
        root.findViewById(Ry.id.sdkn_pay_close).setOnClickListener(v -> l.onClick(null));
    }
}
