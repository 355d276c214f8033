/*
 * Single host activity for SDK pages, chosen by the int type extra: 1 pay with an SDKGameParams
 * extra, 2 web with a url extra, 3 identity card, 4 bind phone. Each factory sets the extras its
 * type needs, and onCreate turns the type into one fragment placed over the content view.
 * Fragments navigate through the OnFragmentJumpListener methods, which replace the shown fragment
 * or finish the activity, and a CloseAllEvent on the default EventBus finishes it too.
 */
package com.sdk.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sdk.game.bean.SDKGameParams;
import com.sdk.game.event.CloseAllEvent;
import com.sdk.game.fragment.BaseFragment;
import com.sdk.game.fragment.BindPhoneFragment;
import com.sdk.game.fragment.IdCardFragment;
import com.sdk.game.fragment.PayFragment;
import com.sdk.game.fragment.WebFragment;
import com.sdk.game.listener.OnFragmentJumpListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * SDK页面：1 支付，2 网页，3 实名认证，4 绑定手机号
 */
public class SDKActivity extends Activity implements OnFragmentJumpListener {

    public static void newInstance(Activity activity, SDKGameParams params) {
        // The pay factory always uses type 1; params travels as a Serializable extra and is read
        // back with getSerializableExtra.
        activity.startActivity(new Intent(activity, SDKActivity.class).putExtra("type", 1).putExtra("params", params));
    }

    public static void newInstance(Activity activity, int type) {
        activity.startActivity(new Intent(activity, SDKActivity.class).putExtra("type", type));
    }

    public static void newInstance(Activity activity, int type, String url) {
        activity.startActivity(new Intent(activity, SDKActivity.class).putExtra("type", type).putExtra("url", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // A missing or unknown type falls back to 0 and finishes straight away without showing
        // anything.
        switch (intent.getIntExtra("type", 0)) {
            case 1:
                onJumpToFragment(PayFragment.newInstance(this, (SDKGameParams) intent.getSerializableExtra("params")));
                break;
            case 2:
                onJumpToFragment(WebFragment.newInstance(this, intent.getStringExtra("url")));
                break;
            case 3:
                onJumpToFragment(new IdCardFragment(this));
                break;
            case 4:
                onJumpToFragment(new BindPhoneFragment(this));
                break;
            default:
                finish();
        }
    }

    @Override
    public void onJumpToFragment(BaseFragment fragment) {
        // replace rather than add keeps at most one SDK fragment in the content view; the
        // transaction is not put on the back stack.
        getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    public void onBack() {
        finish();
    }

    @Subscribe
    public void onCloseAllEvent(CloseAllEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
