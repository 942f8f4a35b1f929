/* Stand-in for the Alipay security SDK's base token info b (the real SDK is not served by a
 * registry): holds apdid, hash and timestamp. */
package com.alipay.apmobilesecuritysdk.e;

public class b {
    private final String apdid;
    private final String hash;
    private final String timestamp;

    public b(String apdid, String hash, String timestamp) {
        this.apdid = apdid;
        this.hash = hash;
        this.timestamp = timestamp;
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
}
