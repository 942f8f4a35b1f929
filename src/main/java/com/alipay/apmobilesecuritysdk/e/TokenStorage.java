/*
 * Keeps a process-wide static store of identity strings (apdid, hash, timestamp, tid, utdid) and a
 * map of tokens keyed by id. Callers fill the fields in bulk through setBaseInfo or setFullInfo,
 * or one at a time through the setters. They read the fields back singly or as one c object, and
 * clear resets everything. isTokenValid checks whether the value h.h gives for an id lies within a
 * time window of the current clock.
 */
package com.alipay.apmobilesecuritysdk.e;

import android.content.Context;

import com.alipay.security.mobile.module.a.a_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class TokenStorage
{
  /**
   * Every key is "apdidTokenCache" followed by the caller's id, built the same way in getToken and
   * putToken, so the two must keep the same prefix.
   */
  private static Map<String, String> tokenCache = new HashMap<>();

  private static String timestamp = "";

  private static String apdid = "";

  private static String hash = "";

  private static String utdid = "";

  private static String tid = "";

  public static synchronized void dump()
  {
    new StringBuilder("apdid = ").append(apdid);
    new StringBuilder("hash = ").append(hash);
    new StringBuilder("timestamp = ").append(timestamp);
    new StringBuilder("tid = ").append(tid);
    new StringBuilder("utdid = ").append(utdid);
    Iterator<String> iterator = tokenCache.keySet().iterator();
    while (true)
    {
      if (!iterator.hasNext())
        return;
      String key = iterator.next();
      new StringBuilder().append(key).append(" = ").append(tokenCache.get(key));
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

  /**
   * The object is built under the class lock, so all five values come from one state; the argument
   * order is apdid, hash, timestamp, tid, utdid.
   */
  public static synchronized c getTokenInfo()
  {
    return new c(apdid, hash, timestamp, tid, utdid);
  }

  /**
   * Returns "" both when no entry exists and when a_2.b rejects the stored value, so callers
   * cannot tell the two cases apart.
   */
  public static synchronized String getToken(String id) {
    String key = "apdidTokenCache" + id;
    if ((tokenCache.containsKey(key)) && (a_2.b(tokenCache.get(key)))) {
      return tokenCache.get(key);
    }
    return "";
  }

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

      // Example: with the one-day window of 86400000 ms, a difference of 3600000 ms passes;
      // because of abs, a value up to a day ahead of the clock also passes.
      if (Math.abs(l1 - l2) < l)
      {
        return true;
      }
    }
    catch (Throwable localThrowable2) {
      // Any throw while reading the value or comparing is passed to c.a.a, and the method then
      // returns false.
      com.alipay.apmobilesecuritysdk.c.a.a(localThrowable2);
    }
    return false;
  }

  public static synchronized void putToken(String id, String token)
  {
    String key = "apdidTokenCache" + id;
    if (tokenCache.containsKey(key))
      tokenCache.remove(key);
    tokenCache.put(key, token);
  }

  /**
   * Only apdid, hash and timestamp change; tid and utdid keep their earlier values, and a null
   * argument changes nothing.
   */
  public static synchronized void setBaseInfo(b info)
  {
    if (info != null)
    {
      apdid = info.a();
      hash = info.b();
      timestamp = info.c();
    }
  }

  public static synchronized void setFullInfo(c info)
  {
    if (info != null)
    {
      apdid = info.a();
      hash = info.b();
      timestamp = info.c();
      tid = info.d();
      utdid = info.e();
    }
  }

  /**
   * Returns every field to its initial empty string and drops all cached tokens.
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

  public static void setApdid(String value)
  {
    apdid = value;
  }

  public static void setHash(String value)
  {
    hash = value;
  }

  public static void setTid(String value)
  {
    tid = value;
  }

  public static void setTimestamp(String value)
  {
    timestamp = value;
  }

  public static void setUtdid(String value)
  {
    utdid = value;
  }
}
