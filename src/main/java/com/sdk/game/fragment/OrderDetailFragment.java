/*
 * Shows the details of one purchase record. newInstance stores the record in the fragment's
 * arguments. onCreateView inflates the layout, and intView copies the record's fields into the
 * views. The back icon calls onBack, which is inherited from BaseFragment. The game row appears
 * only when the pay type is 0.
 */
package com.sdk.game.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.game.Ry;
import com.sdk.game.bean.ConsumeRecordBean;
import com.sdk.game.listener.OnFragmentJumpListener;
import com.sdk.game.utils.AccountValidatorUtil;
import com.sdk.game.utils.AppUtil;
import com.sdk.game.utils.BitmapCache;
import com.sdk.game.utils.DateUtil;

public class OrderDetailFragment extends BaseFragment {
    public static String TAG = OrderDetailFragment.class.getSimpleName();

    /**
     * The framework recreates fragments through a public no-argument constructor. This one passes
     * no listener to BaseFragment.
     */
    public OrderDetailFragment() {
    }

    public OrderDetailFragment(OnFragmentJumpListener onFragJumpListener) {
        super(onFragJumpListener);
    }

    public static OrderDetailFragment newInstance(OnFragmentJumpListener onFragJumpListener, ConsumeRecordBean actionparam) {
        Bundle args = new Bundle();
        OrderDetailFragment fragment = new OrderDetailFragment(onFragJumpListener);
        // The record is kept in the arguments under the key "param", where intView reads it back.
        // putSerializable requires ConsumeRecordBean to be Serializable.
        args.putSerializable("param", actionparam);
        fragment.setArguments(args);
        return fragment;
    }

    private ConsumeRecordBean recordBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With no parent, the layout root's own layout attributes are not applied against
        // container.
        View view = inflater.inflate(Ry.layout.sdk_fragment_order_detail, null);
        intView(view);
        return view;
    }

    private void intView(View view) {
        ImageView back = view.findViewById(Ry.id.sdkn_order_detail_iv_back);
        TextView shoppingName = view.findViewById(Ry.id.sdkn_order_detail_shopping_name);
        TextView payMoney = view.findViewById(Ry.id.sdkn_order_detail_pay_money);
        TextView payStatus = view.findViewById(Ry.id.sdkn_order_detail_pay_status);
        TextView payChange = view.findViewById(Ry.id.sdkn_order_detail_pay_change);
        TextView gameName = view.findViewById(Ry.id.sdkn_order_detail_game_name);
        LinearLayout gamell = view.findViewById(Ry.id.sdkn_order_detail_game_rl);
        TextView createTime = view.findViewById(Ry.id.sdkn_order_detail_cretae_time);
        TextView shopOrderNumber = view.findViewById(Ry.id.sdkn_order_detail_shopping_order_number);
        TextView gameOrderNumber = view.findViewById(Ry.id.sdkn_order_detail_game_order_number);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
        // intView depends on newInstance having set these arguments. If the stored record is null,
        // every view keeps its layout defaults.
        recordBean = (ConsumeRecordBean) getArguments().getSerializable("param");
        if (recordBean != null) {
            shoppingName.setText(recordBean.getGoodsName());
            // The amount is divided by 100.0 before formatting, so 1999 becomes 19.99 and is shown
            // as -19.99.
            payMoney.setText("-" + AccountValidatorUtil.showMoney(recordBean.getRealAmount() / 100.0));
            payStatus.setText(recordBean.getOrderStatusMsg());
            payStatus.setTextColor(BitmapCache.getMainTextColor());
            payChange.setText(recordBean.getPayChannelName());
            if (recordBean.getPayType() == 0) {
                gamell.setVisibility(View.VISIBLE);
                // TextUtils.isEmpty treats null and "" alike. In either case the label falls back
                // to the record's product name.
                if (TextUtils.isEmpty(AppUtil.getAppName(mActivity))) {
                    gameName.setText(recordBean.getProductName());
                } else {
                    gameName.setText(AppUtil.getAppName(mActivity));
                }
            } else {
                gamell.setVisibility(View.GONE);
            }
            // The time is treated as seconds. Multiplying by 1000L does the work in long
            // arithmetic, so 1700000000 becomes 1700000000000 ms without int overflow.
            createTime.setText(DateUtil.getStringByFormat(recordBean.getCreateTime() * 1000L, "yyyy-MM-dd HH:mm:ss"));
            shopOrderNumber.setText(recordBean.getOrderId());
            gameOrderNumber.setText(recordBean.getCpOrderId());
        }
    }
}
