/* Stand-in for Alibaba Cloud HTTPDNS SDK's IPProbeItem (the real SDK is not served by a registry):
 * a host whose resolved addresses are probed by TCP connect on the given port. */
package com.alibaba.sdk.android.httpdns.probe;

public class IPProbeItem {
    private final String hostName;
    private final int port;

    public IPProbeItem(String hostName, int port) {
        this.hostName = hostName;
        this.port = port;
    }

    public String getHostName() {
        return hostName;
    }

    public int getPort() {
        return port;
    }
}
