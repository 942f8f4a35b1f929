/*
 * Robolectric tests that drive the ads plugin through AvalonADS and check what reaches native code
 * in the Game helper's log. The first covers a load, cache, play and close cycle, then a second
 * play. The second covers a channel type that changes the ad app id, an empty code id, and a play
 * after the activity has finished.
 */
package com.zenrezo.sdkbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.leiting.sdk.LeitingSDK;
import com.zenrezo.sdkbox.plugin.AvalonADS;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The spaces on both sides make a search match only the whole class name as its own field, as
     * in "onPlayAdsResult com.zenrezo.sdkbox.leiting.LeiTingAds 12 ".
     */
    private static final String ADS = " com.zenrezo.sdkbox.leiting.LeiTingAds ";

    private static HashMap<String, String> ad(String codeId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("codeId", codeId);
        map.put("userId", "u1");
        map.put("extraParams", "x1");
        map.put("serPlace", "p1");
        return map;
    }

    private static int count(String line, int atLeast) throws Exception {
        int n;
        int i = 0;
        // Re-reads the log up to 25 times until at least atLeast matches appear; with atLeast 0 it
        // reads once.
        do {
            // split with limit -1 keeps trailing empty parts, so the piece count minus one is the
            // match count: "aXbX" split on X gives 3 pieces and 2 matches. line is a regex, so its
            // dots match any character.
            n = Game.nativeLog().split(line, -1).length - 1;
        } while (n < atLeast && ++i < 25);
        return n;
    }

    @Test
    public void loadedAdPlaysThroughAndLeavesTheCache() throws Exception {
        Game.start();
        AvalonADS.getInstance().init();
        // Runs runnables posted to the main looper, such as those queued through
        // AvalonSDK.runOnMainThread, before the asserts.
        ShadowLooper.idleMainLooper();
        assertTrue(Game.logged("TTAdSdk", "init appId=5016041 "));
        AvalonADS.getInstance().loadAds(ad("c1"));
        assertEquals("rewardVideoAd loaded", Game.awaitNative("onLoadAdsResult", 0));
        assertEquals("rewardVideoAd video cached", Game.awaitNative("onLoadAdsResult", 1));
        AvalonADS.getInstance().playAds(ad("c1"));
        assertEquals("rewardVideoAd show", Game.awaitNative("onPlayAdsResult", 10));
        assertEquals("rewardVideoAd complete", Game.awaitNative("onPlayAdsResult", 11));
        assertEquals("rewardVideoAd close", Game.awaitNative("onPlayAdsResult", 12));
        assertTrue(Game.logged("TTRewardVideoAd", "codeId=c1 user=u1 extra=x1"));
        // A second play of c1; the counts below expect a second close and a second loaded report,
        // but no second cached report and no code 13.
        AvalonADS.getInstance().playAds(ad("c1"));
        assertEquals(2, count("onPlayAdsResult" + ADS + "12 ", 2));
        assertEquals(2, count("onLoadAdsResult" + ADS + "0 ", 2));
        assertEquals(1, count("onLoadAdsResult" + ADS + "1 ", 1));
        // With atLeast 0, the log is read once and must contain no code 13 at all.
        assertEquals(0, count(ADS + "13 ", 0));
    }

    @Test
    public void channel43AppIdEmptyCodeIdAndPlayErrorReachNative() throws Exception {
        ActivityController<AppActivity> game = Game.start();
        assertEquals("unknown", AvalonADS.getInstance().getAdvertisingID());
        // Set before init, so the TTAdSdk init log shows a different appId than in the first test.
        LeitingSDK.getInstance().getProperties().setProperty("channelType", "130061");
        AvalonADS.getInstance().init();
        ShadowLooper.idleMainLooper();
        assertTrue(Game.logged("TTAdSdk", "init appId=5021669 "));
        assertEquals("", AvalonADS.getInstance().getAdvertisingID());
        assertFalse(AvalonADS.getInstance().isSupportMethod("loadAds"));
        AvalonADS.getInstance().loadAds(ad(""));
        assertEquals("code id is empty", Game.awaitNative("onLoadAdsResult", 2));
        // Finishes the game activity first; the play that follows is expected to report code 13.
        game.get().finish();
        AvalonADS.getInstance().playAds(ad("c2"));
        assertEquals("rewardVideoAd error", Game.awaitNative("onPlayAdsResult", 13));
        // Counts every play result, of any code, so exactly one must have reached native code.
        assertEquals(1, count("onPlayAdsResult", 1));
    }
}
