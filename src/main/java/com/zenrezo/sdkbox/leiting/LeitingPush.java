/*
 * Provides local notifications only, behind the push interface. The constructor keeps the activity
 * as a context and initialises NotificationUtil with it. scheduleNotification and
 * unscheduleAllNotifications pass straight through to NotificationUtil. The remote-push operations
 * (start, stop, tags and alias) only write a debug log, while initPlugin and showInAppPushMessage
 * do nothing.
 */
package com.zenrezo.sdkbox.leiting;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.zenrezo.sdkbox.IPush;
import com.zenrezo.utils.NotificationUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class LeitingPush implements IPush {

	private Context mContext;

	@Override
	public void initPlugin(HashMap<String, String> customData) {

	}

	public LeitingPush(Activity activity) {
		this.mContext = activity;
		NotificationUtil.init(this.mContext);
	}

	@Override
	public boolean isSupportMethod(String method) {
		// Returns false for every method name, whatever is passed.
		return false;
	}

	@Override
	public ArrayList<Integer> getSupportSdks() {
		return null;
	}

	@Override
	public void stopPush() {
		Log.d("LeitingPush", "not implemented, stopPush");
	}

	@Override
	public void startPush() {
		Log.d("LeitingPush", "not implemented, startPush");
	}

	@Override
	public void scheduleNotification(HashMap<String, String> params) {
		String title = params.get("title");
		String content = params.get("content");
		// Both delay and key must be present decimal integers. A missing entry or non-numeric text
		// makes Integer.parseInt throw NumberFormatException before anything is scheduled. The key
		// becomes the notification id.
		int delay = Integer.parseInt(params.get("delay"));
		int notificationId = Integer.parseInt(params.get("key"));
		NotificationUtil.scheduleNotification(title, content, delay,
				notificationId);
	}

	@Override
	public void unscheduleAllNotifications() {
		NotificationUtil.unscheduleAllLocalNotifications();
	}

	@Override
	public void showInAppPushMessage(String msg) {
		
	}

	@Override
	public void addTags(String... tags) {
		Log.d("LeitingPush", "not implemented, addTags");
	}

	@Override
	public void removeTags(String... tag) {
		Log.d("LeitingPush", "not implemented, removeTags");
	}

	@Override
	public void addAlias(String tag) {
		Log.d("LeitingPush", "not implemented, addAlias");
	}

	@Override
	public void removeAlias(String tag) {
		Log.d("LeitingPush", "not implemented, removeAlias");
	}


}
