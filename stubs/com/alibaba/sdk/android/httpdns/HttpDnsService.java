/* Stand-in for Alibaba Cloud HTTPDNS SDK's HttpDnsService (the real SDK is not served by a
 * registry): resolves hosts with the system resolver on background threads and caches
 * host -> IP for TTL_MS; probed hosts prefer an address that accepts TCP on the probe port. */
package com.alibaba.sdk.android.httpdns;

import android.util.Log;

import com.alibaba.sdk.android.httpdns.probe.IPProbeItem;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class HttpDnsService {
    private static final String TAG = "HttpDnsService";
    /**
     * Every entry lives a fixed 60 s in this stub, whereas the real service takes each record's
     * TTL from the HTTPDNS answer.
     */
    private static final long TTL_MS = 60_000L;
    private static final int PROBE_TIMEOUT_MS = 1_000;

    private static final class Entry {
        final String ip;
        final long expiresAt;

        Entry(String ip, long expiresAt) {
            this.ip = ip;
            this.expiresAt = expiresAt;
        }
    }

    private final String accountId;
    private final Map<String, Entry> cache = new ConcurrentHashMap<>();
    private final Set<String> inFlight = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    private volatile Map<String, Integer> probePorts = Collections.emptyMap();
    private volatile boolean expiredIpEnabled;
    private final ExecutorService worker = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "HttpDnsService-lookup");
            t.setDaemon(true);
            return t;
        }
    });

    HttpDnsService(String accountId) {
        this.accountId = accountId;
    }

    public void setExpiredIPEnabled(boolean enabled) {
        expiredIpEnabled = enabled;
    }

    public void setPreResolveHosts(ArrayList<String> hosts) {
        if (hosts == null) {
            return;
        }
        for (String host : hosts) {
            lookupLater(host);
        }
    }

    /** Sets the probe ports; hosts already cached are looked up again so the probe applies. */
    public void setIPProbeList(List<IPProbeItem> items) {
        Map<String, Integer> ports = new HashMap<>();
        if (items != null) {
            for (IPProbeItem item : items) {
                if (item != null && item.getHostName() != null) {
                    ports.put(item.getHostName(), item.getPort());
                }
            }
        }
        probePorts = ports;
        for (String host : ports.keySet()) {
            if (cache.containsKey(host)) {
                lookupLater(host);
            }
        }
    }

    /** Cached IP (expired only if enabled) or null; starts a lookup when missing or expired. */
    public String getIpByHostAsync(String host) {
        if (host == null || host.isEmpty()) {
            return null;
        }
        Entry e = cache.get(host);
        boolean expired = e == null || System.currentTimeMillis() >= e.expiresAt;
        if (expired) {
            lookupLater(host);
        }
        if (e == null || (expired && !expiredIpEnabled)) {
            return null;
        }
        return e.ip;
    }

    private void lookupLater(final String host) {
        if (host == null || host.isEmpty() || !inFlight.add(host)) {
            return;
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    lookup(host);
                } finally {
                    inFlight.remove(host);
                }
            }
        });
    }

    /**
     * Resolves through InetAddress, the device's ordinary DNS, unlike the real HTTPDNS service,
     * which asks Alibaba Cloud's HTTPDNS servers over HTTP.
     */
    private void lookup(String host) {
        InetAddress[] addresses;
        try {
            addresses = InetAddress.getAllByName(host);
        } catch (Exception e) {
            Log.w(TAG, "[" + accountId + "] cannot resolve " + host + ": " + e);
            return;
        }
        if (addresses == null || addresses.length == 0) {
            return;
        }
        InetAddress chosen = addresses[0];
        Integer port = probePorts.get(host);
        if (port != null && addresses.length > 1) {
            for (InetAddress a : addresses) {
                if (accepts(a, port)) {
                    chosen = a;
                    break;
                }
            }
        }
        String ip = chosen.getHostAddress();
        cache.put(host, new Entry(ip, System.currentTimeMillis() + TTL_MS));
        Log.d(TAG, "[" + accountId + "] " + host + " -> " + ip);
    }

    private static boolean accepts(InetAddress address, int port) {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(address, port), PROBE_TIMEOUT_MS);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            try {
                socket.close();
            } catch (Exception ignored) {
                // nothing to do
            }
        }
    }
}
