/*
 * Answers questions about the device's current network using ConnectivityManager and WifiManager,
 * which init stores in static fields from a Context. Until init runs, the Wi-Fi and mobile checks
 * return false and the status is 0. getIPAddress uses the manager without a null check, so it
 * needs init first. The reachability check makes its own HTTP requests and needs no init.
 */
package com.zenrezo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.Enumeration;

public class NetworkUtil
 {


	 static ConnectivityManager mConnManager = null;
	 static WifiManager wifiManager = null;
	 /**
	  * Filled in the same init call as mConnManager, so the null test on mConnManager in the
	  * checks below also covers this field.
	  */
	 static ConnectivityManager connectManager =null;

	 public static void init(Context context) {
		 mConnManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		 wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		 connectManager = (ConnectivityManager) context .getSystemService(Context.CONNECTIVITY_SERVICE);
	 }
	 
	  /**
	  * wifi为当前的网络吗？
	  */
	  public static boolean isLocalWiFiAvailable ()
	  {
	  // Only the active network's reported type name is compared, so each check can be true only
	  // while its network type is the active one.
	  if (mConnManager == null )
	  return false ;
	  else
	  {
	  NetworkInfo mNetworkInfo = connectManager.getActiveNetworkInfo();
	  if (mNetworkInfo != null)
	  return "WIFI".equals(mNetworkInfo.getTypeName());
	  else
	  return false ;
	  }
	  }
	  
	  /**
	  * 移动网络为当前的网络吗？
	  */
	  public static boolean isInternetConnectionAvailable()
	  {
	  if (mConnManager == null )
	  return false ;
	  else
	  {
		  NetworkInfo mNetworkInfo = connectManager.getActiveNetworkInfo();
	  if (mNetworkInfo != null )
	  return "MOBILE".equals(mNetworkInfo.getTypeName());
	  else
	  return false ;
	  }
	  }
	  
	  /**
	  * Host是否可到达
	  * @param strDomain
	  */
	  public static boolean isHostNameReachable(String strDomain)
	  {
		  // strDomain must be a full URL with a scheme; a bare host name throws on every attempt,
		  // and the result is false after three tries.
		  if (strDomain != null && strDomain.length() > 0){

			  int counts = 0;
			  // Up to three attempts, each with 5-second connect and read timeouts. Only
			  // exceptions such as timeouts or I/O errors lead to a retry, while any HTTP response
			  // decides at once.
			  while (counts < 3){
				  HttpURLConnection urlConn = null;
				  try {
					  URL url = new URL(strDomain);
					  urlConn = (HttpURLConnection) url.openConnection();
					  urlConn.setConnectTimeout(5000);
					  urlConn.setReadTimeout(5000);
					  // Only 200 counts as reachable; a reply such as 301 or 404 returns false
					  // without retrying.
					  int code = urlConn.getResponseCode();
					  if ( code == HttpURLConnection.HTTP_OK ){
						  return true;
					  }else{
						  return false;
					  }

				  } catch (Exception e) {
					  counts++;
					  continue;
				  } finally {
					  // Runs on the return paths too, so each attempt's connection is released.
					  if (urlConn != null) {
						  urlConn.disconnect();
					  }
				  }
			  }
			  return false;
		  }
		  else
		  {
		  return false ;
		  }
	  }
	  
	  /**
	  * 获得网络连接状态 : 0 没有有网络连接, 1 wifi, 2 手机网络
	  */
	  public static int getInternetConnectionStatus()
	  {
	  // Wi-Fi is tested first, so an active Wi-Fi network gives 1 and mobile is only considered
	  // otherwise.
	  if (NetworkUtil.isLocalWiFiAvailable())
	  {
	  return 1 ;
	  }
	  else
	  {
	  
	  if (NetworkUtil.isInternetConnectionAvailable())
	  {
	  return 2 ;
	  }
	  else
	  {
	  return 0 ;
	  }
	  }
	  }
	  
	  
	  /**
	  * 将ip的整数形式转换成ip形式
	  */
	 public static String intIP2StringIP(int ipInt) {
			// The low byte comes first: 0x0100A8C0 gives 192.168.0.1. Masking with 0xFF after each
			// shift drops the sign bits that >> copies in when the top byte is 128 or more.
			return (ipInt & 0xFF) + "." + ((ipInt >> 8) & 0xFF) + "."
					+ ((ipInt >> 16) & 0xFF) + "." + (ipInt >> 24 & 0xFF);
		}
	 
	 /**
	  * 获取当前ip地址
	  */
	 public static String getIPAddress() {
			// Needs init to have run; only the currently active network is examined.
			NetworkInfo info = mConnManager.getActiveNetworkInfo();
			if (info != null && info.isConnected()) {
				if (info.getType() == ConnectivityManager.TYPE_MOBILE) {// 当前使用2G/3G/4G网络
					try {
						for (Enumeration<NetworkInterface> en = NetworkInterface
								.getNetworkInterfaces(); en.hasMoreElements();) {
							NetworkInterface intf = en.nextElement();
							for (Enumeration<InetAddress> enumIpAddr = intf
									.getInetAddresses(); enumIpAddr
									.hasMoreElements();) {
								InetAddress inetAddress = enumIpAddr.nextElement();
								// Returns the first non-loopback IPv4 address across all
								// interfaces, in the order the system enumerates them.
								if (!inetAddress.isLoopbackAddress()
										&& inetAddress instanceof Inet4Address) {
									return inetAddress.getHostAddress();
								}
							}
						}
					} catch (SocketException e) {
						e.printStackTrace();
					}
					
				} else if (info.getType() == ConnectivityManager.TYPE_WIFI) {// 当前使用无线网络
					WifiInfo wifiInfo = wifiManager.getConnectionInfo();
					String ipAddress = intIP2StringIP(wifiInfo.getIpAddress());// 得到IPV4地址
					return ipAddress;
				}
			} else {
				// 当前无网络连接,请在设置中打开网络
				return null;
			}
			// Reached when a mobile network has no IPv4 address or enumeration fails, or when the
			// connected type is neither mobile nor Wi-Fi.
			return null;
	}
}
