/*
 * Covers the utility classes the game uses: HttpDNSUtil queries whose answers reach native as
 * onHttpDnsResult, NetworkUtil's connection status, IP address and reachability checks,
 * TokenStorage, the AvalonExpansion facade and Arrays.contain. Most tests start the game first,
 * because Game.start resets the static fields of these utilities. Answers arrive from other
 * threads, so waiting is done by polling logs.
 */
package com.zenrezo.utils;

import static com.alipay.apmobilesecuritysdk.e.TokenStorage.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.alipay.apmobilesecuritysdk.e.b;
import com.alipay.apmobilesecuritysdk.e.c;
import com.alipay.apmobilesecuritysdk.e.TokenStorage;
import com.alipay.apmobilesecuritysdk.e.h;
import com.sun.net.httpserver.HttpServer;
import com.zenrezo.sdkbox.Game;
import com.zenrezo.sdkbox.IExpansion;
import com.zenrezo.sdkbox.expansionDownloadUtil.ExpansionDownloadUtil;
import com.zenrezo.sdkbox.plugin.AvalonExpansion;
import com.zenrezo.sdkbox.plugin.AvalonUser;
import com.zenrezo.sdkbox.utils.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    /**
     * Works like Game.awaitNative but for any tag and substring: about ten seconds of polling,
     * then an assertion that names the missing text.
     */
    private static void await(String tag, String part) throws InterruptedException {
        for (int i = 0; i < 500 && !Game.logged(tag, part); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(part, Game.logged(tag, part));
    }

    /**
     * Pre-resolves localhost and waits until the HttpDnsService log shows it resolved under the
     * given account ID suffix, so the caller also checks which account was chosen.
     */
    private static void preResolveLocalhost(String account) throws InterruptedException {
        var hosts = new ArrayList<String>();
        hosts.add("localhost");
        HttpDNSUtil.getInstance().init(hosts);
        await("HttpDnsService", "[HTTPDNS_ACCOUNT_ID_" + account + "] localhost -> 127.0.0.1");
    }

    @Test
    public void httpDnsQueryOfTheStartedGameHandsTheIpToNativeOnAccountB() throws Exception {
        Game.start();
        preResolveLocalhost("B");
        // A bare host and a URL give the same answer, so the host is taken out of a URL before the
        // lookup.
        HttpDNSUtil.getInstance().beginQuery("localhost");
        await("cocos2dlua", "onHttpDnsResult 127.0.0.1");
        // Clearing the log means the second wait needs a new line rather than the first answer.
        ShadowLog.clear();
        HttpDNSUtil.getInstance().beginQuery("https://localhost/login");
        await("cocos2dlua", "onHttpDnsResult 127.0.0.1");
    }

    @Test
    public void httpDnsTakesAccountAWithoutTarget2AndPassesNullForUnknownHost() throws Exception {
        Activity game = Game.start().get();
        // With no AvalonUser instance, initDns chooses account A, whereas the started game in the
        // other test chose B.
        ReflectionHelpers.setStaticField(AvalonUser.class, "instance", null);
        HttpDNSUtil.getInstance().initDns(game);
        preResolveLocalhost("A");
        // A host that cannot be resolved is still answered, with the text null.
        HttpDNSUtil.getInstance().beginQuery("no-such-host.invalid");
        await("cocos2dlua", "onHttpDnsResult null");
    }

    /**
     * Sets a connected network of the given type as active, with its type name filled in; a
     * negative type means no active network.
     */
    private static void network(int type) {
        var info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(info, "mTypeName", ConnectivityManager.getNetworkTypeName(type));
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(type < 0 ? null : info);
    }

    @Test
    public void connectionStatusOfTheStartedGameAndWifiIpFollowTheActiveNetwork() throws Exception {
        // The network is set before the game starts, and later changes to the same shadow
        // ConnectivityManager are read on each call.
        network(ConnectivityManager.TYPE_WIFI);
        Activity game = Game.start().get();
        // Wi-Fi gives 1, mobile gives 2, and ethernet or no network gives 0.
        assertEquals(1, NetworkUtil.getInternetConnectionStatus());
        var wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf((WifiManager) game.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        assertEquals("192.168.1.23", NetworkUtil.getIPAddress());
        network(ConnectivityManager.TYPE_MOBILE);
        assertEquals(2, NetworkUtil.getInternetConnectionStatus());
        network(ConnectivityManager.TYPE_ETHERNET);
        assertEquals(0, NetworkUtil.getInternetConnectionStatus());
        network(-1);
        assertEquals(0, NetworkUtil.getInternetConnectionStatus());
        // With no active network the IP address is null, even though the Wi-Fi info still holds an
        // address.
        assertNull(NetworkUtil.getIPAddress());
    }

    @Test
    public void hostIsReachableOnlyWhenItAnswers200() throws Exception {
        Game.start().get();
        var server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers 200 on /ok and 404 on every other path, with no body.
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/ok") ? 200 : 404, -1);
            ex.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            assertTrue(NetworkUtil.isHostNameReachable(base + "/ok"));
            assertFalse(NetworkUtil.isHostNameReachable(base + "/missing"));
        } finally {
            server.stop(0);
        }
        // Once the server has stopped the same URL is unreachable, and an empty URL is unreachable
        // too.
        assertFalse(NetworkUtil.isHostNameReachable(base + "/ok"));
        assertFalse(NetworkUtil.isHostNameReachable(""));
        // This socket accepts connections into its backlog but never answers. The check runs on
        // another thread so that, if the call never returns, the 60-second bound fails the test
        // instead of hanging it.
        try (var silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            String url = "http://127.0.0.1:" + silent.getLocalPort() + "/ok";
            assertFalse(Executors.newSingleThreadExecutor().submit(() -> NetworkUtil.isHostNameReachable(url)).get(60, TimeUnit.SECONDS));
        }
    }

    /**
     * Joins the five parts of the stored token info with commas.
     */
    private static String info() {
        var i = getTokenInfo();
        return i.a() + "," + i.b() + "," + i.c() + "," + i.d() + "," + i.e();
    }

    @Test
    public void tokenStoreKeepsTokensAndInfoAndChecksTheWindow() throws Exception {
        Activity game = Game.start().get();
        // clear empties the store first, so the checks start from nothing.
        clear();
        putToken("x", "t1");
        // A second put for the same key replaces the first; a blank token and a missing key both
        // read back as an empty string.
        putToken("x", "t2");
        putToken("y", "  ");
        assertEquals("t2", getToken("x"));
        assertEquals("", getToken("y"));
        assertEquals("", getToken("z"));

        long now = System.currentTimeMillis(), hour = 3600000L;
        var prefs = game.getSharedPreferences(h.PREFS_NAME, Context.MODE_PRIVATE).edit();
        // Update times 23 and 25 hours ago fall on either side of the default window, as the first
        // pair of checks shows.
        prefs.putLong(h.KEY_UPDATE_TIME_PREFIX + "x", now - 23 * hour).putLong(h.KEY_UPDATE_TIME_PREFIX + "y", now - 25 * hour).commit();
        assertTrue(isTokenValid(game, "x"));
        assertFalse(isTokenValid(game, "y"));
        // A negative window changes nothing, so x stays valid and y does not. A 26-hour window
        // then covers y, and a one-hour window excludes x.
        prefs.putLong(h.KEY_TOKEN_VALIDITY_MS, -5).commit();
        assertTrue(isTokenValid(game, "x"));
        assertFalse(isTokenValid(game, "y"));
        prefs.putLong(h.KEY_TOKEN_VALIDITY_MS, 26 * hour).commit();
        assertTrue(isTokenValid(game, "y"));
        prefs.putLong(h.KEY_TOKEN_VALIDITY_MS, hour).commit();
        assertFalse(isTokenValid(game, "x"));

        // Full info sets all five parts, then base info replaces only the first three, and null
        // arguments leave both unchanged, giving a2,h2,2,t,u.
        setFullInfo(new c("a", "h", "1", "t", "u"));
        setBaseInfo(new b("a2", "h2", "2"));
        setBaseInfo(null);
        setFullInfo(null);
        assertEquals("a2,h2,2,t,u", info());
        putToken("x", "t3");
        // The test holds the TokenStorage class lock, so clear on the other thread blocks, and
        // after the 200 ms join the info and token x are unchanged.
        var clearing = new Thread(TokenStorage::clear);
        synchronized (TokenStorage.class) {
            clearing.start();
            clearing.join(200);
            assertEquals("a2,h2,2,t,ut3", info() + getToken("x"));
        }
        // Once the lock is released, clear finishes and every part and the token read as empty
        // strings.
        clearing.join();
        assertEquals(",,,,", info() + getToken("x"));
    }

    @Test
    public void expansionFacadeDrivesThePluginFromTheFactory() throws Exception {
        Game.start().get();
        var ex = AvalonExpansion.getInstance();
        ex.init();
        // The plugin sits in a private field, which is read and replaced by reflection.
        var f = AvalonExpansion.class.getDeclaredField("expansionPlugin");
        f.setAccessible(true);
        assertTrue(f.get(ex) instanceof ExpansionDownloadUtil);
        assertTrue(ex.checkLocalExpansionExists());

        var calls = new ArrayList<String>();
        // calls.add always returns true, so the handler returns null for methods without a boolean
        // result and false for methods with one, which makes checkLocalExpansionExists answer
        // false.
        f.set(ex, Proxy.newProxyInstance(IExpansion.class.getClassLoader(), new Class<?>[]{IExpansion.class},
                (p, m, a) -> calls.add(m.getName()) && m.getReturnType() != boolean.class ? null : false));
        assertFalse(ex.checkLocalExpansionExists());
        ex.downloadExpansion();
        ex.enableDownloadOverCellular();
        ex.setCallback(null);
        ex.onCreate();
        ex.onStart();
        ex.onResume();
        ex.onPause();
        ex.onStop();
        // Each facade method forwards to the plugin exactly once, in call order.
        assertEquals("[checkLocalExpansionExists, downloadExpansion, enableDownloadOverCellular, setCallback, "
                + "onCreate, onStart, onResume, onPause, onStop]", calls.toString());
    }

    @Test
    public void arraysContainFindsOnlyPresentElements() {
        String[] a = {"a", "b"};
        assertTrue(Arrays.contain(a, "b"));
        // An absent element, a null array and an empty array all give false.
        assertFalse(Arrays.contain(a, "c") || Arrays.contain(null, "a") || Arrays.contain(new String[0], "a"));
    }
}
