/*
 * Exercises AvalonUser against a local GameServer and the LeitingSDK log. setUp starts the server
 * on a free port, starts the game, inits AvalonUser and then calls initPlugin with the server URL,
 * so every login can be verified; tearDown stops the server. A login takes the LeitingSDK sign-in,
 * has the server verify it and reports to native as onUserResult with a code. Tests queue
 * LeitingSDK replies with setNextReply and read the calls it received from its log tag.
 */
package com.zenrezo.sdkbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.leiting.sdk.LeitingSDK;
import com.zenrezo.sdkbox.plugin.AvalonUser;
import com.zenrezo.stubs.GameServer;

import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class UserTest {
    private GameServer server;
    private ActivityController<AppActivity> game;
    private String url;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which the URL then reads back.
        server = GameServer.start(0);
        url = "http://127.0.0.1:" + server.getPort();
        game = Game.start();
        AvalonUser.getInstance().init();
        ShadowLooper.idleMainLooper();
        AvalonUser.getInstance().initPlugin(map("url", url, "versionAccount", "1"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Arguments alternate key and value, so map("a", "1", "b", "2") gives {a=1, b=2}.
     */
    private static HashMap<String, String> map(String... pairs) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void loginIsVerifiedByTheGameServerAndReachesNative() throws Exception {
        AvalonUser.getInstance().login();
        // Code 2 carries a JSON object built from the verified sign-in: an avalon_ nickname from
        // the player ID, a 64-character login token and a 32-character SDK token.
        JSONObject result = new JSONObject(Game.awaitNative("onUserResult", 2));
        String playerID = result.getString("playerID");
        assertFalse(playerID.isEmpty());
        assertEquals("1", result.getString("loginStatus"));
        assertEquals("avalon_" + playerID, result.getString("nickName"));
        assertEquals(64, result.getString("avalonLoginToken").length());
        assertEquals(32, result.getString("sdkToken").length());
        assertEquals("8", result.getString("channel"));
        assertEquals("5", result.getString("account"));
        assertEquals("true", result.getString("isLogined"));
        // The auth URL is the configured server URL with /authorizations/leiting appended.
        assertEquals(url + "/authorizations/leiting", AvalonUser.getInstance().getAuthURL());
    }

    @Test
    public void aRefusedSignInOrAnUnreachableServerGivesCode6() throws Exception {
        LeitingSDK.getInstance().setNextReply("{\"status\":0}");
        AvalonUser.getInstance().loginCustom(map("url", url));
        assertEquals("{}", Game.awaitNative("onUserResult", 6));

        // Clearing the log keeps the earlier code 6 line from satisfying the next wait. With the
        // server stopped, verification fails and code 6 carries an error field.
        ShadowLog.clear();
        server.stop();
        AvalonUser.getInstance().login();
        assertEquals("验证失败", new JSONObject(Game.awaitNative("onUserResult", 6)).getString("error"));
    }

    @Test
    public void logoutAnswersOncePerVerifiedLoginAndExitAnswers13() throws Exception {
        // A logout before any login sends no code 8, and only one of the two logouts after login
        // does, so the final count is 1.
        AvalonUser.getInstance().logout(false);
        AvalonUser.getInstance().login();
        Game.awaitNative("onUserResult", 2);
        AvalonUser.getInstance().logout(false);
        AvalonUser.getInstance().logout(false);
        AvalonUser.getInstance().exit();
        Game.awaitNative("onUserResult", 13);
        // Splitting the log on each code 8 line gives one more piece than there are such lines.
        assertEquals(1, Game.nativeLog().split("onUserResult \\S+ 8 ").length - 1);
    }

    @Test
    public void helperAndWebViewFollowTheLoginState() throws Exception {
        // Before login, the account center and help page are still shown, helper falls back to
        // helperUnLogin and the web view is not opened.
        assertTrue(AvalonUser.getInstance().showAccountCenter());
        AvalonUser.getInstance().showHelpPage();
        AvalonUser.getInstance().helper(map("roleLevel", "7", "roleName", "hero", "zoneName", "north"));
        AvalonUser.getInstance().showWebView(map("paramStr", "notice"));
        ShadowLooper.idleMainLooper();
        assertTrue(Game.logged("LeitingSDK", "accountCenter"));
        assertTrue(Game.logged("LeitingSDK", "showHelpPage"));
        assertTrue(Game.logged("LeitingSDK", "helperUnLogin"));
        assertFalse(Game.logged("LeitingSDK", "showWebView"));

        AvalonUser.getInstance().login();
        Game.awaitNative("onUserResult", 2);
        AvalonUser.getInstance().helper(map("roleLevel", "7", "roleName", "hero", "zoneName", "north"));
        AvalonUser.getInstance().showWebView(map("paramStr", "notice"));
        ShadowLooper.idleMainLooper();
        // After a verified login, helper passes the role fields and the web view receives
        // paramStr.
        assertTrue(Game.logged("LeitingSDK", "helper roleLevel=7 roleName=hero zoneName=north"));
        assertTrue(Game.logged("LeitingSDK", "showWebView notice"));
    }

    @Test
    public void antiAddictionAndGuestFollowTheSignInReply() {
        // Each pair is the adult value in the reply and the expected anti-addiction answer: 1
        // gives 0, 0 gives 1, and 2 or an empty value gives 2.
        String[][] cases = {{"1", "0"}, {"0", "1"}, {"2", "2"}, {"", "2"}};
        for (String[] adult : cases) {
            LeitingSDK.getInstance().setNextReply("{\"status\":1,\"userId\":\"u\",\"adult\":\"" + adult[0] + "\",\"isGuest\":\"1\"}");
            AvalonUser.getInstance().login();
            ShadowLooper.idleMainLooper();
            assertEquals(Integer.parseInt(adult[1]), AvalonUser.getInstance().queryAntiAddiction());
        }
        // The guest flag comes from isGuest 1 in the replies.
        assertTrue(AvalonUser.getInstance().isGuest());
    }

    @Test
    public void channelsComeFromTheChannelType() {
        // The channel is read from the channelType property on each call, so changing the property
        // changes the answer without another init: 130061 gives 43 and 110007 gives 99999.
        assertEquals(8, AvalonUser.getInstance().getChannel());
        assertEquals(110001, AvalonUser.getInstance().getSubChannel());
        assertEquals(2, AvalonUser.getInstance().getTargetVersion());
        LeitingSDK.getInstance().getProperties().setProperty("channelType", "130061");
        assertEquals(43, AvalonUser.getInstance().getChannel());
        LeitingSDK.getInstance().getProperties().setProperty("channelType", "110007");
        assertEquals(99999, AvalonUser.getInstance().getChannel());
    }

    @Test
    public void roleDataGoesToTheReportOfItsType() {
        String[] reports = {"createRoleReport", "loginReport", "levelUpReport"};
        // Types 0, 1 and 2 go to the create-role, login and level-up reports in that order, and
        // type 3 goes to none of them.
        for (int type = 0; type < 4; type++) {
            ShadowLog.clear();
            AvalonUser.getInstance().submitExtraData(map("type", String.valueOf(type), "roleId", "r" + type));
            for (int report = 0; report < 3; report++) {
                assertEquals(type == report, Game.logged("LeitingSDK", reports[report] + " {\"roleId\":\"r" + type));
            }
        }
    }

    @Test
    public void activityEventsReachTheSignInSdkWithoutRecordAudio() {
        // Driving the controller through pause, stop, restart, start and resume forwards each
        // callback to LeitingSDK.
        game.pause().stop().restart().start().resume();
        for (String event : new String[] {"onPause", "onStop", "onRestart", "onStart", "onResume"}) {
            assertTrue(event, Game.logged("LeitingSDK", event));
        }
        // RECORD_AUDIO and its result are removed before forwarding, so three permissions with
        // results 0, -1, 0 arrive as two with 0, 0.
        game.get().onRequestPermissionsResult(3, new String[] {"android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE"}, new int[] {0, -1, 0});
        assertTrue(Game.logged("LeitingSDK", "requestCode=3 permissions=[android.permission.CAMERA, "
                + "android.permission.READ_EXTERNAL_STORAGE] grantResults=[0, 0]"));
    }

    @Test
    public void appStoreLinkFallsBackToTheGivenUrl() {
        Application app = RuntimeEnvironment.getApplication();
        // With checkActivities on, starting an intent that no registered activity resolves throws,
        // so only the intents given a ResolveInfo below can start.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/app"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, resolveInfo("browser"));
        // No market handler for com.store is registered yet, so the given URL is opened, with its
        // trailing space trimmed.
        AvalonUser.getInstance().jumpToAppStore("https://example.com/app ", "com.store");
        assertEquals(web.getData(), shadowOf(app).getNextStartedActivity().getData());

        // Once com.store resolves a market details link for the app's own package, that link is
        // opened in com.store instead.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
        market.setPackage("com.store");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, resolveInfo("com.store"));
        AvalonUser.getInstance().jumpToAppStore("https://example.com/app", "com.store");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(market.getData(), started.getData());
        assertEquals("com.store", started.getPackage());
    }

    /**
     * Builds a minimal ResolveInfo naming a package and activity, which is enough for the shadow
     * package manager to treat an intent as resolvable.
     */
    private static ResolveInfo resolveInfo(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        return info;
    }
}
