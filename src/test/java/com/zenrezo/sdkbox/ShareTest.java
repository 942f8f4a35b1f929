/*
 * Drives AvalonShare through its channels and checks the intent each channel sends and how each
 * answer reaches native as onShareResult. Channels 2 and 3 go to com.tencent.mm, 5 to
 * com.tencent.mobileqq and 7 to com.sina.weibo. Answers come back through WXEntryActivity, through
 * activity results of the game, or through new intents of the game. Each test starts the game and
 * inits AvalonShare first, and an app counts as installed only after install registers its
 * package.
 */
package com.zenrezo.sdkbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.zenrezo.caveonline.cn.leiting.wxapi.WXEntryActivity;
import com.zenrezo.sdkbox.plugin.AvalonShare;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private ActivityController<AppActivity> game;

    /**
     * Registers a bare package with the shadow package manager, which is enough for the share code
     * to see the app as installed.
     */
    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(game.get().getPackageManager()).installPackage(info);
    }

    /**
     * Writes a 300 by 200 PNG into the game's files directory and returns its path, for shares
     * that need a real image.
     */
    private String image() throws Exception {
        File file = new File(game.get().getFilesDir(), "share.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Every share carries the same text, link and title. thumb names a file that is not created
     * here, and image may be empty to take the no-image path.
     */
    private static void share(String channel, String type, String image) {
        HashMap<String, String> map = new HashMap<>();
        map.put("channel", channel);
        map.put("type", type);
        map.put("content", "Come ");
        map.put("link", "https://localhost/g");
        map.put("title", "Cave");
        map.put("image", image);
        map.put("thumb", "none.png");
        AvalonShare.getInstance().share(map);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Starts WXEntryActivity with an error code, as the app does when it answers, and returns the
     * activity so the caller can check that it finishes itself.
     */
    private static Activity answerWX(int errCode) {
        Intent answer = new Intent().putExtra("wx_resp_err_code", errCode);
        return Robolectric.buildActivity(WXEntryActivity.class, answer).create().get();
    }

    /**
     * Each nativeLog call waits 200 ms, so this retries for about five seconds. The plugin name is
     * stripped, leaving lines of code and message, and the expected text must list every
     * cocos2dlua message in order.
     */
    private static void assertShares(String expected) throws Exception {
        String got = "";
        for (int i = 0; i < 25 && !expected.equals(got); i++) {
            got = Game.nativeLog().replace("onShareResult com.zenrezo.sdkbox.leiting.LeiTingShare ", "");
        }
        assertEquals(expected, got);
    }

    private Intent sent() {
        return shadowOf(game.get()).getNextStartedActivity();
    }

    @Test
    public void weChatWebPageShareIsAnsweredThroughWXEntryActivity() throws Exception {
        game = Game.start();
        AvalonShare.getInstance().init();
        ShadowLooper.idleMainLooper();
        install("com.tencent.mm");
        share("2", "1", image());
        Intent sent = sent();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals(1, sent.getIntExtra("wx_scene", -1));
        assertEquals("https://localhost/g", sent.getStringExtra("wx_webpage_url"));
        // The thumbnail is scaled from the 300 by 200 image down to 100 pixels wide and must fit
        // in 32768 bytes.
        byte[] thumb = sent.getByteArrayExtra("wx_thumb_data");
        assertTrue(thumb.length <= 32768);
        assertEquals(100, BitmapFactory.decodeByteArray(thumb, 0, thumb.length).getWidth());
        // Answer 0 finishes the entry activity and gives native code 0 with the message success.
        assertTrue(answerWX(0).isFinishing());
        assertEquals("success", Game.awaitNative("onShareResult", 0));
    }

    @Test
    public void weChatFailsEarlyAndMapsEachAnswer() throws Exception {
        game = Game.start();
        AvalonShare.getInstance().init();
        ShadowLooper.idleMainLooper();
        // A missing image is reported as code 1 before the app is looked for; once an image
        // exists, the missing app gives code 2.
        share("3", "0", "");
        assertEquals("Bitmap is null", Game.awaitNative("onShareResult", 1));
        share("3", "0", image());
        assertEquals("please install weixin first", Game.awaitNative("onShareResult", 2));
        // An unknown channel only logs under LeiTingShare and starts no activity.
        share("9", "0", image());
        assertTrue(Game.logged("LeiTingShare", "---> 9"));
        assertNull(sent());
        install("com.tencent.mm");
        share("3", "0", image());
        Intent sent = sent();
        // Type 0 sends the content as plain text on scene 0, whereas type 1 in the other test sent
        // a web page on scene 1.
        assertEquals(0, sent.getIntExtra("wx_scene", -1));
        assertEquals("Come ", sent.getStringExtra("wx_text"));
        // Each error answer is mapped to a code and message, and the answer -3 is also checked to
        // finish the entry activity.
        answerWX(-2);
        answerWX(-4);
        assertTrue(answerWX(-3).isFinishing());
        answerWX(-5);
        assertShares("1 Bitmap is null\n2 please install weixin first\n4 cancel\n1 deny\n1 unsupported\n");
    }

    @Test
    public void qqAndQzoneAnswersComeBackThroughTheGameActivity() throws Exception {
        game = Game.start();
        AvalonShare.getInstance().init();
        ShadowLooper.idleMainLooper();
        share("5", "1", image());
        assertEquals("please install QQ first", Game.awaitNative("onShareResult", 2));
        install("com.tencent.mobileqq");
        share("5", "1", image());
        // Channel 5 shares are started for a result, and the image is passed as a local file
        // ending in qqShare.png that must exist when the intent is read.
        IntentForResult friend = shadowOf(game.get()).getNextStartedActivityForResult();
        assertEquals(10103, friend.requestCode);
        Bundle params = friend.intent.getExtras();
        assertEquals("com.tencent.mobileqq", friend.intent.getPackage());
        assertTrue(params.getString("imageLocalUrl").endsWith("qqShare.png"));
        assertTrue(new File(params.getString("imageLocalUrl")).isFile());
        assertEquals("https://localhost/g", params.getString("targetUrl"));
        // A result code of 0 gives native code 0 with an empty message.
        shadowOf(game.get()).receiveResult(friend.intent, Activity.RESULT_OK, new Intent().putExtra("qq_result_code", 0));
        assertEquals("", Game.awaitNative("onShareResult", 0));
        // Channel 4 with no image starts with request 10104 and leaves out the image URL.
        share("4", "0", "");
        IntentForResult qzone = shadowOf(game.get()).getNextStartedActivityForResult();
        assertEquals(10104, qzone.requestCode);
        assertFalse(qzone.intent.hasExtra("imageUrl"));
        // A cancelled result gives code 4.
        shadowOf(game.get()).receiveResult(qzone.intent, Activity.RESULT_CANCELED, null);
        Game.awaitNative("onShareResult", 4);
        // An OK result with code 7 gives native code 1, whose message is the detail followed by
        // the message, so d and m give dm.
        shadowOf(game.get()).receiveResult(qzone.intent, Activity.RESULT_OK, new Intent()
                .putExtra("qq_result_code", 7).putExtra("qq_result_msg", "m").putExtra("qq_result_detail", "d"));
        assertEquals("dm", Game.awaitNative("onShareResult", 1));
    }

    @Test
    public void weiboAnswersComeBackAsNewIntentsOfTheGameActivity() throws Exception {
        game = Game.start();
        AvalonShare.getInstance().init();
        ShadowLooper.idleMainLooper();
        // Without the app installed the share still starts an intent, and delivering that intent
        // back as a new intent of the game gives code 1.
        share("7", "0", "");
        game.newIntent(sent());
        Game.awaitNative("onShareResult", 1);
        install("com.sina.weibo");
        share("7", "0", "");
        Intent sent = sent();
        assertEquals("com.sina.weibo", sent.getPackage());
        // wb_text is the content followed directly by the link, and the content's trailing space
        // separates the two.
        assertEquals("Come https://localhost/g", sent.getStringExtra("wb_text"));
        // Results come back as new intents carrying wb_share_result. Together with the first
        // intent, these steps leave exactly the three lines below, in order.
        game.newIntent(new Intent().putExtra("wb_share_result", 0));
        game.newIntent(new Intent().putExtra("wb_share_result", 1));
        game.newIntent(new Intent());
        assertShares("1 \n0 \n4 \n");
    }
}
