/*
 * Shared glue for the dialog holders. input trims text and rejects empty values. net turns a
 * one-line success lambda into an SDKNetCallBack with a common failure rule. sendCode combines the
 * two for SMS buttons, and NameAdapter backs the simple name lists such as saved accounts.
 */
package com.sdk.game.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.sdk.game.Ry;
import com.sdk.game.bean.JsonResult;
import com.sdk.game.callback.SDKNetCallBack;
import com.sdk.game.callback.UserCallBack;
import com.sdk.game.network.NetworkManager;
import com.sdk.game.utils.AppUtil;

import java.util.List;

/**
 * 各弹窗共用：取输入、请求回调、发送验证码、名称列表
 */
public final class HolderUtil {
    /**
     * Success hook that receives the raw result, so each lambda casts getData itself.
     */
    public interface Ok {
        void run(JsonResult obj);
    }

    private HolderUtil() {
    }

    // 取去空格的输入，为空时提示 tip 并返回 null
    public static String input(Context c, EditText e, String tip) {
        String s = e.getText().toString().trim();
        // Whitespace-only input counts as empty: a field of spaces trims to nothing, the tip is
        // shown, and null is returned.
        if (s.isEmpty()) {
            AppUtil.show(c, tip);
            return null;
        }
        return s;
    }

    // 请求回调：成功交给 ok，失败通知 cb（由它提示），cb 为空时提示服务器消息
    public static SDKNetCallBack net(final Context c, final UserCallBack cb, final Ok ok) {
        return new SDKNetCallBack() {
            @Override
            public <T> void onSuccess(JsonResult<T> obj) {
                ok.run(obj);
            }

            @Override
            public void onFail(String msg) {
                // Exactly one of the two runs: a non-null cb is left to show the message itself.
                if (cb != null) cb.onUserFail(msg);
                else AppUtil.show(c, msg);
            }
        };
    }

    // 发送验证码按钮
    public static void sendCode(final Context c, View send, final EditText phone, final UserCallBack cb) {
        send.setOnClickListener(v -> {
            String p = input(c, phone, "请输入手机号");
            // Only the phone field is checked; the SMS request is sent on every click, with no
            // countdown or disabling here.
            if (p != null) NetworkManager.getInstance(c).sendSmsCode(p, net(c, cb, obj -> AppUtil.show(c, "验证码已发送")));
        });
    }

    /**
     * 名称列表（条目布局 sdk_item_list），点击条目交给 pick
     */
    abstract static class NameAdapter<T> extends BaseAdapter {
        private final Context c;
        private List<T> list;

        NameAdapter(Context c, List<T> list) {
            this.c = c;
            this.list = list;
        }

        abstract String name(T t);

        abstract void pick(T t);

        /**
         * Replacing the list must notify the adapter so the list view redraws.
         */
        void setList(List<T> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the adapter can be built before any data
            // arrives.
            return list == null ? 0 : list.size();
        }

        @Override
        public T getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            // Recycled rows are reused, and the click listener is reset each time so it always
            // points at the current item.
            if (view == null) view = LayoutInflater.from(c).inflate(Ry.layout.sdk_item_list, parent, false);
            final T t = list.get(i);
            ((TextView) view.findViewById(Ry.id.sdkn_item_name)).setText(name(t));
            view.setOnClickListener(v -> pick(t));
            return view;
        }
    }
}
