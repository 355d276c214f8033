/*
 * Runs a payment from SDKManager.pay through the SDKActivity pay page and the channel dialog to
 * the order detail page. The SdkServer decides whether the order comes back paid. payPage logs in,
 * orders a product priced 1999 cents with cp order id cp-42 and opens the channel dialog, so every
 * test starts there.
 */
package com.sdk.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.sdk.game.bean.SDKGameParams;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class PayTest extends SdkTestBase {

    /**
     * Returns the pay page once its button has opened the channel dialog, which shows 1999 cents
     * as ¥19.99.
     */
    private Activity payPage() throws Exception {
        initSdk();
        registerOnServer("payer", "pw");
        login("payer", "pw");
        SDKGameParams params = new SDKGameParams();
        params.setProductId("gem_1");
        params.setProductName("钻石礼包");
        params.setPrice(1999);
        params.setCpOrderId("cp-42");
        SDKManager.getInstance().pay(game, params, this);
        Activity page = open(game, SDKActivity.class);
        assertEquals("钻石礼包", text(page, Ry.id.sdkn_pay_page_product));
        page.findViewById(Ry.id.sdkn_pay_page_btn).performClick();
        assertEquals("¥19.99", ((TextView) dialog().findViewById(Ry.id.sdkn_pay_money)).getText().toString());
        return page;
    }

    /**
     * Reads from an activity, unlike click and type, which work on the latest dialog.
     */
    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void unpaidOrderReachesOnPayFailAndTheDetailPage() throws Exception {
        Activity page = payPage();
        // The alipay button is sent as payChannel 1; an unpaid order reports onPayFail yet still
        // opens the detail page.
        click(Ry.id.sdkn_pay_alipay);
        waitFor(() -> page.findViewById(Ry.id.sdkn_order_detail_pay_money) != null);
        assertEquals("onPayFail:订单未支付", calls.get(calls.size() - 1));
        Map<String, String> order = server.requests("/sdk/order/create").get(0);
        assertEquals("1999", order.get("price"));
        assertEquals("1", order.get("payChannel"));
        assertEquals("cp-42", order.get("cpOrderId"));

        // The detail page shows the amount negated with two decimals, so 1999 becomes -19.99.
        assertEquals("-19.99", text(page, Ry.id.sdkn_order_detail_pay_money));
        assertEquals("钻石礼包", text(page, Ry.id.sdkn_order_detail_shopping_name));
        assertEquals("未支付", text(page, Ry.id.sdkn_order_detail_pay_status));
        assertEquals("支付宝", text(page, Ry.id.sdkn_order_detail_pay_change));
        assertEquals(View.VISIBLE, page.findViewById(Ry.id.sdkn_order_detail_game_rl).getVisibility());
        assertEquals("cp-42", text(page, Ry.id.sdkn_order_detail_game_order_number));
        // The SDK order number starts with SDK, and the create time has the yyyy-MM-dd HH:mm:ss
        // shape.
        assertTrue(text(page, Ry.id.sdkn_order_detail_shopping_order_number).startsWith("SDK"));
        assertTrue(text(page, Ry.id.sdkn_order_detail_cretae_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        page.findViewById(Ry.id.sdkn_order_detail_iv_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void paidOrderReachesOnPaySuccess() throws Exception {
        // payTemplate 2 hides the alipay option, while the wechat button stays clickable.
        server.initJson.addProperty("payTemplate", 2);
        Activity page = payPage();
        assertEquals(View.GONE, dialog().findViewById(Ry.id.sdkn_pay_alipay).getVisibility());
        // setPaid makes the order come back paid, so onPaySuccess receives the order number shown
        // on the detail page.
        server.setPaid(true);
        click(Ry.id.sdkn_pay_wechat);
        // Waits for either pay result, since both end the flow.
        waitFor(() -> calls.get(calls.size() - 1).startsWith("onPay"));
        String orderId = text(page, Ry.id.sdkn_order_detail_shopping_order_number);
        assertEquals("onPaySuccess:" + orderId, calls.get(calls.size() - 1));
        assertEquals("微信", text(page, Ry.id.sdkn_order_detail_pay_change));
    }

    @Test
    public void payWithoutLoginIsRefusedAndBackFails() throws Exception {
        // Without a login, pay only shows a toast; payPage then logs in within the same test.
        SDKManager.getInstance().pay(game, new SDKGameParams(), this);
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());

        Activity page = payPage();
        // Closing the dialog leaves the page open, and its back button then reports a cancelled
        // payment and finishes the page.
        dialog().findViewById(Ry.id.sdkn_pay_close).performClick();
        page.findViewById(Ry.id.sdkn_pay_page_back).performClick();
        assertEquals("onPayFail:取消支付", calls.get(calls.size() - 1));
        assertTrue(page.isFinishing());
    }
}
