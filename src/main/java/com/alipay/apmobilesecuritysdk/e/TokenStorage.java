package com.alipay.apmobilesecuritysdk.e;

import android.content.Context;

import com.alipay.security.mobile.module.a.a_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Process-wide token state held in static fields, so every caller in the process sees the same
 * values. Reads and the bulk setters lock on the class.
 */
public final class TokenStorage
{
  private static Map<String, String> tokenCache = new HashMap();

  private static String timestamp = "";

  private static String apdid = "";

  private static String hash = "";

  private static String utdid = "";

  private static String tid = "";

  public static synchronized void a()
  {
    new StringBuilder("apdid = ").append(apdid);
    new StringBuilder("hash = ").append(hash);
    new StringBuilder("timestamp = ").append(timestamp);
    new StringBuilder("tid = ").append(tid);
    new StringBuilder("utdid = ").append(utdid);
    Iterator localIterator = tokenCache.keySet().iterator();
    while (true)
    {
      if (!localIterator.hasNext())
        return;
      String str = (String)localIterator.next();
      new StringBuilder().append(str).append(" = ").append((String)tokenCache.get(str));
    }
  }

  public static synchronized String getApdid()
  {
    return apdid;
  }

  public static synchronized String getHash()
  {
    return hash;
  }

  public static synchronized String getTimestamp()
  {
    return timestamp;
  }

  public static synchronized c getTokenInfo()
  {
    return new c(apdid, hash, timestamp, tid, utdid);
  }

  public static synchronized String getToken(String paramString) {
    // Keys carry the "apdidTokenCache" prefix, and putToken builds them the same way. For example,
    // id "x" is stored as "apdidTokenCachex".
    String str = "apdidTokenCache" + paramString;
    // Returns "" when nothing is stored for the id or when a_2.b returns false for the stored
    // value.
    if ((tokenCache.containsKey(str)) && (a_2.b((String)tokenCache.get(str)))) {
      return (String)tokenCache.get(str);
    }
    return "";
  }

  /**
   * The window comes from h.a. If it is negative or h.a throws, the window falls back to 86400000
   * ms, which is 24 hours. Any failure while comparing gives false.
   */
  public static synchronized boolean isTokenValid(Context paramContext, String paramString) {
    long l;
    try
    {
      l = h.a(paramContext);
      if (l < 0L)
      {
        // fall back to one day
        l = 86400000L;
      }
    }
    catch (Throwable localThrowable1)
    {
      l = 86400000L;
    }
    try {
      long l1 = System.currentTimeMillis();

      long l2 = h.h(paramContext, paramString);

      new StringBuilder("TokenStorage::isTokenValid time   diff  = ").append(l1 - l2);

      // Math.abs makes a stored time in the future count as well. With the one-day window, 23 h
      // off either way passes and 25 h fails.
      if (Math.abs(l1 - l2) < l)
      {
        return true;
      }
    }
    catch (Throwable localThrowable2) {
      com.alipay.apmobilesecuritysdk.c.a.a(localThrowable2);
    }
    return false;
  }

  public static synchronized void putToken(String paramString1, String paramString2)
  {
    String str = "apdidTokenCache" + paramString1;
    // A second put for the same id replaces the earlier token.
    if (tokenCache.containsKey(str))
      tokenCache.remove(str);
    tokenCache.put(str, paramString2);
  }

  public static synchronized void setBaseInfo(b paramb)
  {
    // A null argument changes nothing, and tid and utdid always keep their current values.
    if (paramb != null)
    {
      apdid = paramb.a();
      hash = paramb.b();
      timestamp = paramb.c();
    }
  }

  public static synchronized void setFullInfo(c paramc)
  {
    // A null argument leaves all five fields unchanged.
    if (paramc != null)
    {
      apdid = paramc.a();
      hash = paramc.b();
      timestamp = paramc.c();
      tid = paramc.d();
      utdid = paramc.e();
    }
  }

  /**
   * Afterwards every getter returns "" until the fields are set again.
   */
  public static synchronized void clear()
  {
    tokenCache.clear();
    apdid = "";
    hash = "";
    timestamp = "";
    tid = "";
    utdid = "";
  }

  public static synchronized String getUtdid()
  {
    return utdid;
  }

  public static synchronized String getTid()
  {
    return tid;
  }

  public static void setApdid(String paramString)
  {
    apdid = paramString;
  }

  public static void setHash(String paramString)
  {
    hash = paramString;
  }

  public static void setTid(String paramString)
  {
    tid = paramString;
  }

  public static void setTimestamp(String paramString)
  {
    timestamp = paramString;
  }

  public static void setUtdid(String paramString)
  {
    utdid = paramString;
  }
}
