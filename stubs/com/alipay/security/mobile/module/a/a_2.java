/* Stand-in for the Alipay security SDK's string helper a_2 (the real SDK is not served by a
 * registry): b(s) tells whether a string is not blank. */
package com.alipay.security.mobile.module.a;

public class a_2 {
    private a_2() {
    }

    /** True when s is non-null and holds something other than whitespace. */
    public static boolean b(String s) {
        return s != null && !s.trim().isEmpty();
    }
}
