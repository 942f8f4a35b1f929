/*
 * Checks that a purchase by a signed-in user reaches LeitingSDK with the right order, and that its
 * answer reaches native as onPayResult. setUp starts the game, inits user and pay, then logs in
 * with a queued reply carrying userId u42, so each test begins signed in. setNextReply queues what
 * LeitingSDK answers to its next call.
 */
package com.zenrezo.sdkbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.leiting.sdk.LeitingSDK;
import com.zenrezo.sdkbox.plugin.AvalonPay;
import com.zenrezo.sdkbox.plugin.AvalonUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    @Before
    public void setUp() throws Exception {
        Game.start();
        AvalonUser.getInstance().init();
        AvalonPay.getInstance().init();
        ShadowLooper.idleMainLooper();
        LeitingSDK.getInstance().setNextReply("{\"status\":1,\"userId\":\"u42\"}");
        AvalonUser.getInstance().login();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Price 6 times count 3 is sent as money 18, and the notify URI gets /notify_for_leiting
     * appended.
     */
    private static void purchase() {
        HashMap<String, String> order = new HashMap<>();
        order.put("productPrice", "6");
        order.put("productCount", "3");
        order.put("notifyUri", "http://game.test/pay");
        order.put("orderId", "o1");
        order.put("productId", "gems");
        AvalonPay.getInstance().purchase(order);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void purchaseReachesTheChannelAndNativeAsUnpaid() throws Exception {
        purchase();
        assertTrue(Game.logged("LeitingSDK", "\"userId\":\"u42\""));
        assertTrue(Game.logged("LeitingSDK", "\"money\":\"18\""));
        assertTrue(Game.logged("LeitingSDK", "\"notifyUri\":\"http://game.test/pay/notify_for_leiting\""));
        // With no queued reply naming a leitingNo, the result is kPayFail with transaction
        // identifier 0.
        assertEquals("{\"transactionIdentifier\":\"0\"}", Game.awaitNative("onPayResult", AvalonPay.kPayFail));
    }

    @Test
    public void aPaidAnswerReachesNativeWithTheLeitingNumber() throws Exception {
        LeitingSDK.getInstance().setNextReply("{\"status\":1,\"leitingNo\":\"LT7\"}");
        purchase();
        assertEquals("{\"transactionIdentifier\":\"LT7\"}", Game.awaitNative("onPayResult", AvalonPay.kPaySuccess));
    }
}
