/* Stand-in for the Alipay security SDK's full token info c (the real SDK is not served by a
 * registry): holds apdid, hash, timestamp, tid and utdid. */
package com.alipay.apmobilesecuritysdk.e;

public class c {
    private final String apdid;
    private final String hash;
    private final String timestamp;
    private final String tid;
    private final String utdid;

    public c(String apdid, String hash, String timestamp, String tid, String utdid) {
        this.apdid = apdid;
        this.hash = hash;
        this.timestamp = timestamp;
        this.tid = tid;
        this.utdid = utdid;
    }

    public String a() {
        return apdid;
    }

    public String b() {
        return hash;
    }

    public String c() {
        return timestamp;
    }

    public String d() {
        return tid;
    }

    public String e() {
        return utdid;
    }
}
