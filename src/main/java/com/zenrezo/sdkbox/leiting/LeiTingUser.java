/*
 * Implements the user adapter for this channel by delegating login, logout, account, help,
 * anti-addiction and exit calls to the LeiTingWrapper singleton. Only the Activity constructor
 * sets the context and the self-reference and posts wrapper initialization to the main thread; the
 * no-argument constructor leaves both null and skips initialization. Results reach native code
 * through actionUserResult, which forwards them with this adapter to NativeInvoker.onUserResult.
 */
package com.zenrezo.sdkbox.leiting;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.zenrezo.sdkbox.AvalonSDK;
import com.zenrezo.sdkbox.AvalonUserAdapter;
import com.zenrezo.sdkbox.NativeInvoker;
import com.zenrezo.sdkbox.SDKParams;
import com.zenrezo.sdkbox.SDKTools;

import java.util.ArrayList;
import java.util.HashMap;

public class LeiTingUser extends AvalonUserAdapter {
	
	private static String TAG = "LeiTingUser";
	/**
	 * Null until the Activity constructor runs; passed to the wrapper and to NativeInvoker as the
	 * callback target.
	 */
	private LeiTingUser mAdapter = null;
	private Activity mContext;
	/**
	 * Relative path returned by getAuthURL.
	 */
	private static final String mUrl = "/authorizations/leiting";

	public LeiTingUser() {
	}

	public LeiTingUser(Activity activity) {

		mAdapter = this;
		mContext = activity;
		configDeveloperInfo();
	}

	@Override
	public void login() {
		LeiTingWrapper.getInstance().login();
	}

	@Override
	public void loginCustom(HashMap<String, String> map) {
		// The map is ignored, so a custom login behaves the same as login.
		LeiTingWrapper.getInstance().login();
	}

	@Override
	public void submitExtraData(HashMap<String, String> map) {
		LeiTingWrapper.getInstance().submitExtraData(map);
	}
	
	
	@Override
	public void showHelpPage() {
		LeiTingWrapper.getInstance().showHelpPage();
		
	}

	@Override
	public void helper(HashMap<String, String> map) {
		LeiTingWrapper.getInstance().helper(map);
	}

	@Override
	public void showWebView(HashMap<String, String> map) {
		LeiTingWrapper.getInstance().showWebView(map);
	}
	
	@Override
	public boolean isSupportMethod(String methodName){
		// Returns false for every method name.
		return false;
	}
	

	@Override
	public boolean isCanOpenReview() {
		return LeiTingWrapper.getInstance().isCanOpenReview();
	}

	@Override
	public void jumpToAppStore(String appUrl, String storePackageName) {
		//跳转应用商店，失败时改为直接打开传入的链接
		String marketUrl = appUrl.trim(); 
		// appUrl is trimmed before the try, so a null appUrl throws here instead of reaching the
		// fallback.
		String pkg = mContext.getPackageName();
		try { 
			// Targets the store page for this app's own package, not one taken from appUrl, and
			// restricts the intent to storePackageName.
			Uri uri = Uri.parse("market://details?id=" + pkg);            
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage(storePackageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);  
		} catch (ActivityNotFoundException anfe) { 
			try{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
				mContext.startActivity(intent);
			}catch(Exception e){
				Log.e(TAG, "url is erroe");
			}
		} catch (Exception e) {
			try{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));  
				mContext.startActivity(intent);  
			}catch(Exception e2){
				Log.e( "TAG", "url is erroe");
			} 
		} 
	}
	

	@Override
	public ArrayList<Integer> getSupportSdks() {
		// Lists only channel code 5.
		ArrayList<Integer> array = new ArrayList<Integer>();
		array.add(5);
		return array;
	}

	@Override
	public void logout(boolean isStartLoginActivityDirectly) {
		// The flag is ignored.
		LeiTingWrapper.getInstance().logout();
	}

	@Override
	public void exit() {
		LeiTingWrapper.getInstance().exit();
	}

	@Override
	public int getChannel() {
		return LeiTingWrapper.getInstance().getChannel();
	}

	@Override
	public int getSubChannel() {
		return LeiTingWrapper.getInstance().getSubChannel();
	}
	@Override
	public int getTargetVersion() {
		// Fixed value 2, independent of the wrapper.
		return 2;
	}

	
	@Override
	public String getAuthURL() {
		return mUrl;
	}

	/**
	 * Same main-thread init as the share adapter, but a false return is reported through this
	 * class's own actionUserResult with code 1.
	 */
	private void configDeveloperInfo() {
		final SDKParams params = AvalonSDK.getInstance().getSDKParams();
		AvalonSDK.getInstance().runOnMainThread(
				new Runnable() {

					@Override
					public void run() {

						// 初始化SDK
						boolean ret = LeiTingWrapper.getInstance().initSDK(mContext, params, mAdapter);
						if (ret == false) {
							HashMap<String, String> hashMap = new HashMap<String, String>();
							hashMap.put("error", "初始化LeiTingUser SDK失败");
							actionUserResult(1, hashMap);
						}
					}
				});
	}

	@Override
	public boolean showAccountCenter() {
		LeiTingWrapper.getInstance().showAccountCenter();
		// Returns true whatever the wrapper does.
		return true;
	}

	public void actionUserResult(int code, HashMap<String, String> map) {
		SDKTools.LogD("LeiTingUser", "actionResult( " + code + ", " + map + ") invoked!");
		NativeInvoker.onUserResult(mAdapter, code, map);
	}

	@Override
	public int queryAntiAddiction(){
		return LeiTingWrapper.getInstance().queryAntiAddiction();
	}
	
	
	@Override
	public boolean isGuest(){
		return LeiTingWrapper.getInstance().isGuest();
	}
	
	
	@Override
	public void realNameRegister(){
		 LeiTingWrapper.getInstance().realNameRegister();
	}

}
