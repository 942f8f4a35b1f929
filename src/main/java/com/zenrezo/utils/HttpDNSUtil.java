/*
 * Resolves host names to IP addresses through an HTTPDNS service, falls back to the system
 * resolver, and hands the address to native code on the GL thread. initDns must run first, because
 * init and beginQuery both use the service it stores. init registers hosts for pre-resolution and
 * for IP probing on PORT. beginQuery queues each lookup on one background thread and ends in
 * callBack, which posts onHttpDnsResult. The singleton holds the shared service, and the account
 * ID is static.
 */
package com.zenrezo.utils;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.alibaba.sdk.android.httpdns.probe.IPProbeItem;
import com.zenrezo.sdkbox.AvalonSDK;
import com.zenrezo.sdkbox.SDKTools;
import com.zenrezo.sdkbox.plugin.AvalonUser;

import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpDNSUtil {

    public static final String HOST_PREFIX = "http://";
    public static final int PORT = 10002;


    private static final HttpDNSUtil ourInstance = new HttpDNSUtil();
    private HttpDnsService httpdns = null;
    /**
     * A single-thread executor runs queued lookups one at a time, in submission order, off the
     * caller's thread.
     */
    private static ExecutorService pool = Executors.newSingleThreadExecutor();

    private static String accountID = "HTTPDNS_ACCOUNT_ID_B";

    public static HttpDNSUtil getInstance() {
        return ourInstance;
    }

    private HttpDNSUtil() {

    }

    public void initDns(Context context) {

        int target = AvalonUser.getInstance().getTargetVersion();

        // Target versions 0 and 1, and any value other than 2, select account A; only 2 selects
        // account B.
        switch (target) {
            case 0:
                accountID = "HTTPDNS_ACCOUNT_ID_A";
                break;

            case 1:
                accountID = "HTTPDNS_ACCOUNT_ID_A";
                break;

            case 2:
                accountID = "HTTPDNS_ACCOUNT_ID_B";
                break;

            default:
                accountID = "HTTPDNS_ACCOUNT_ID_A";
        }

        httpdns = HttpDns.getService(context, accountID);
        // Allows the service to hand back a cached address whose lifetime has passed instead of
        // nothing.
        httpdns.setExpiredIPEnabled(true);

    }

    public void init(final ArrayList<String> dnsList) {
        SDKTools.logD("HttpDNSUtil", "预解析开始  " + dnsList);

        // httpdns stays null until initDns runs, so calling this earlier throws.
        httpdns.setPreResolveHosts(dnsList);
        List<IPProbeItem> prob = new ArrayList<IPProbeItem>();
        // One probe item per host, all on the same port, e.g. ["a.com","b.com"] gives
        // (a.com,10002) and (b.com,10002).
        for (int i = 0; i < dnsList.size(); i++) {
            prob.add(new IPProbeItem(dnsList.get(i), PORT));
        }
        httpdns.setIPProbeList(prob);
    }

    /**
     * Posts the result to the GL thread so the native callback never runs on the pool thread.
     */
    private void callBack(final String url) {
        AvalonSDK.getInstance().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                onHttpDnsResult(url);
            }
        });
    }


    public void beginQuery(final String aurl) {
        SDKTools.logD("HttpDNSUtil", "beginQuery  url = " + aurl);

        pool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String originalUrl = aurl;
                    if (!originalUrl.startsWith(HttpDNSUtil.HOST_PREFIX) && !originalUrl.startsWith("https://")) {
                        originalUrl = HttpDNSUtil.HOST_PREFIX + originalUrl;
                    }
                    SDKTools.logD("HttpDNSUtil", "beginQuery  originalUrl = " + aurl);
                    URL url = new URL(originalUrl);
                    // Non-blocking lookup that yields null when the service has no address ready
                    // for the host.
                    String ip = httpdns.getIpByHostAsync(url.getHost());
                    if (ip != null) {
                        SDKTools.logD("HttpDNSUtil", "Get IP: " + ip + " for host: " + url.getHost()
                                + " from HTTPDNS successfully!");
                    } else {
                        // fall back to the system resolver
                        ip = getIPWithHostName(url.getHost());
                    }
                    // ip can still be null here if the system lookup also failed, and the native
                    // callback then receives null.
                    callBack(ip);
                } catch (Throwable throwable) {
                    // A malformed URL or any other throwable is only logged, and no callback is
                    // posted for that query.
                    SDKTools.logD("HttpDNSUtil", "normal request failed." + throwable.toString());
                }
            }
        });
    }

    /**
     * 通过域名获取ip地址
     *
     * @param hostName 需要解析的域名
     */
    public String getIPWithHostName(String hostName) {
        // InetAddress.getByName may block on a network lookup; null is returned when the host
        // cannot be resolved.
        String ip = null;
        try {
            InetAddress address = InetAddress.getByName(hostName);
            ip = address.getHostAddress();

            SDKTools.logD("HttpDNSUtil", "本地解析地址为：" + ip);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            SDKTools.logD("HttpDNSUtil", "域名解析出错");
        }
        return ip;
    }

    // 使用http dns 回调ip
    private static native void onHttpDnsResult(String result);
}
