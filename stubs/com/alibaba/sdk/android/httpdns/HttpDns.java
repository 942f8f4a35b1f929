/* Stand-in for Alibaba Cloud HTTPDNS SDK's HttpDns (the real SDK is not served by a registry):
 * hands out one HttpDnsService per account id. */
package com.alibaba.sdk.android.httpdns;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class HttpDns {
    private static final String TAG = "HttpDns";
    private static final Map<String, HttpDnsService> SERVICES = new HashMap<>();

    private HttpDns() {
    }

    public static synchronized HttpDnsService getService(Context context, String accountId) {
        HttpDnsService service = SERVICES.get(accountId);
        if (service == null) {
            Log.i(TAG, "new service for account " + accountId);
            service = new HttpDnsService(accountId);
            SERVICES.put(accountId, service);
        }
        return service;
    }
}
