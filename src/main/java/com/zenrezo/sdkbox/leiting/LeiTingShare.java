/*
 * Routes share requests to WeChat, QQ/Qzone or Weibo by turning a string map into each platform's
 * message object and handing it to the LeiTingWrapper singleton. The constructor posts wrapper
 * initialization to the main thread and passes this instance, so the wrapper can report back
 * through actionShareResult. share parses the "channel" key and dispatches to one of three
 * builders. Each builder parses "type" (0 text, 1 webpage, 2 image) and takes its image from the
 * "image" resource path or, when that is empty, from the "thumb" asset. Results reach native code
 * through NativeInvoker.onShareResult.
 */
package com.zenrezo.sdkbox.leiting;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.zenrezo.sdkbox.AvalonSDK;
import com.zenrezo.sdkbox.IShare;
import com.zenrezo.sdkbox.NativeInvoker;
import com.zenrezo.sdkbox.SDKParams;
import com.zenrezo.sdkbox.SDKTools;
import com.zenrezo.utils.CommonUtil;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LeiTingShare implements IShare{
	private Context mContext;
	/**
	 * Self-reference handed to the wrapper at init and to NativeInvoker, so callbacks are tied to
	 * this adapter.
	 */
	private LeiTingShare mAdapter = this;
	
	public LeiTingShare(Activity activity) {

		mContext = activity;
		// Initialization is handed to runOnMainThread rather than run inline.
		configDeveloperInfo();
	}

	
	public void initPlugin(HashMap<String, String> map) {
		
	}

	/**
	 * Returns false for every method name.
	 */
	public boolean isSupportMethod(String methodName){
		return false;
	}

	@Override
	public ArrayList<Integer> getSupportSdks() {
		// Lists exactly the channel codes that share handles; any other code only logs a warning.
		ArrayList<Integer> array = new ArrayList<Integer>();
		array.add(2);
		array.add(3);
		array.add(4);
		array.add(5);
		array.add(7);
		return array;
	}

	@Override
	public void share(HashMap<String, String> map) {
		
		String channelStr = map.get("channel");
		// A missing or non-numeric "channel" makes parseInt throw NumberFormatException before any
		// share starts.
		int channel = Integer.parseInt(channelStr);
		switch (channel) {
			case 2:{
				// The second argument becomes the WeChat request scene: 1 here, 0 for channel 3.
				shareToWX(map, 1);
				break;
			}
			case 3:{
				shareToWX(map, 0);
				break;
			}
			case 4:{
				// In shareToQQ, type 1 takes the friend path; any other value, such as 2 here,
				// takes the Qzone path.
				shareToQQ(map, 2);
				break;
			}
			case 5:{
				shareToQQ(map, 1);
				break;
			}
			case 7:{
				shareToWB(map);
				break;
			}
			default:
				Log.w("LeiTingShare", "不支持的分享渠道---> " + channel);
				break;
		}
		
	}
	
	private void shareToWX(HashMap<String, String> map, int type) {
		String shareType = map.get("type");
		final String content = map.get("content");
		final String link = map.get("link");
		final String title = map.get("title");
		String path = map.get("image");
		String thumb = map.get("thumb");
		
		// Same parsing rule as for the channel: a missing "type" throws before any image is
		// loaded.
		int Shartype = Integer.parseInt(shareType);
		
		Bitmap image = null;
		
		// An empty "image" path falls back to the "thumb" asset, so every WeChat type needs a
		// bitmap, even plain text.
		if(path != null && !path.equals("")){
			image = CommonUtil.getBitmapFromRes(path);
		}else{
			image = CommonUtil.getBitmapFromAsserts(thumb, mContext);
		}
		
		// Without a bitmap the share fails at once with code 1 through actionShareResult, and
		// nothing is sent to WeChat.
		if (image == null) {
			actionShareResult(1, "Bitmap is null");
			return;
		}

		SendMessageToWX.Req req = null;

		switch (Shartype) {
		case 0:
			WXTextObject textObj = new WXTextObject();
			textObj.text = content;

			// 用textObj初始化一个WXMediaMessage对象，填写描述
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = textObj;
			msg.description = content;

			// 构造一个Req
			req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("text"); // transaction唯一标识一个请求
			req.message = msg;
			break;

		case 1:
			// 以网页初始化一个WXWebpageObject，填写url
			WXWebpageObject webObj = new WXWebpageObject();
			webObj.webpageUrl = link;

			// 用webObj初始化一个WXMediaMessage对象，填写标题、描述，设置缩略图
			msg = new WXMediaMessage(webObj);
			msg.title = title;
			msg.description = content;

			// The thumbnail is a 100x100 copy that is re-encoded at quality 98, 96 and so on until
			// it fits in 32768 bytes; for example, a 40000-byte first encoding forces at least one
			// retry at 98.
			Bitmap thumbWX = Bitmap.createScaledBitmap(image, 100, 100, true);
			msg.thumbData = CommonUtil.bmpToByteArray(thumbWX, true);
			int quality = 100;
			while (msg.thumbData.length > 32768) {
				quality -= 2;
				msg.thumbData = CommonUtil.bmpToByteArray(thumbWX, true, quality);
			}
			

			req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("webpage");
			req.message = msg;

			break;

		case 2:

			req = new SendMessageToWX.Req();

			WXImageObject imageObj = new WXImageObject(image);
			msg = new WXMediaMessage();
			msg.mediaObject = imageObj;
			
			// Uses the same 100x100, 32768-byte thumbnail reduction as the webpage case, while the
			// full bitmap goes into the WXImageObject.
			Bitmap thumbBmp = Bitmap.createScaledBitmap(image, 100, 100, true);
			msg.thumbData = CommonUtil.bmpToByteArray(thumbBmp, true);
			int imgquality = 100;
			while (msg.thumbData.length > 32768) {
				imgquality -= 2;
				msg.thumbData = CommonUtil.bmpToByteArray(thumbBmp, true, imgquality);
			}
			
			req.transaction = buildTransaction("img");
			req.message = msg;

			break;
		default:
			break;
		}

		// An unknown type leaves req null, so nothing is sent and no result is reported.
		if (req != null) {
			req.scene = type;
			LeiTingWrapper.getInstance().shareToWX(req);
		}

	}

	
	/**
	 * Builds a Bundle of QQ share parameters; the image is written to a local file and referenced
	 * by the path that file gets.
	 */
	private void shareToQQ(HashMap<String, String> map, int type) {
		
		String shareType = map.get("type");
		final String content = map.get("content");
		final String link = map.get("link");
		final String title = map.get("title");
		String path = map.get("image");
		String thumb = map.get("thumb");

		int Shartype = Integer.parseInt(shareType);
		
		String imageUrl = "";
		
		// imageUrl stays empty when no bitmap is found; the text and webpage branches then omit
		// the image key, while the image branches put the empty string.
		if(path != null && !path.equals("")){
			Bitmap bitmap = CommonUtil.getBitmapFromRes(path);
			if(bitmap != null){
				imageUrl = CommonUtil.saveBitmap(bitmap, "qqShare.png", mContext);
			}
		}else{
			Bitmap bitmap = CommonUtil.getBitmapFromAsserts(thumb, mContext);
			if(bitmap != null){
				imageUrl = CommonUtil.saveBitmap(bitmap, "qqShare.png", mContext);
			}
		}
		
		final Bundle params = new Bundle();
		//内联区分是否推送到空间
		boolean isQzone = false;
		// Type 1 shares to a friend and calls the wrapper on the caller's thread; every other type
		// goes through the Qzone branch below, which posts the call to the main thread.
		if ( type == 1 ) {
			isQzone = false;
			//好友
			switch (Shartype) {
				case 0:
				case 1:
					
					params.putInt("req_type", 1);
					if(!"" .equals(imageUrl))
					params.putString("imageLocalUrl", imageUrl);
					params.putString("title", title);
					params.putString("summary", content);
					params.putString("targetUrl", link);
					params.putString("appName", CommonUtil.getAppName(mContext));
					params.putInt("cflag", 2);
					break;
				case 2:
					
					params.putString("imageLocalUrl", imageUrl);
					params.putString("appName", CommonUtil.getAppName(mContext));
					params.putInt("req_type", 5);
					params.putInt("cflag", 2);
					break;
				default:
					break;
			}
			LeiTingWrapper.getInstance().shareToQQ(params, isQzone);
		} else {
			//空间
			
			switch (Shartype) {
				case 0:
				case 1:

					ArrayList<String> array = new ArrayList<String>();
					if (!imageUrl.equals("")){
						array.add(imageUrl);
						params.putStringArrayList("imageUrl",array);
					}

					params.putInt("req_type", 1);
					params.putString("title", title);
					params.putString("summary", content);
					params.putString("targetUrl", link);
					// In this branch only text and webpage shares are flagged as Qzone; the image
					// case is sent with isQzone false and cflag 1.
					isQzone = true;
				break;
				case 2:
					params.putString("imageLocalUrl", imageUrl);
					params.putString("appName", CommonUtil.getAppName(mContext));
					params.putInt("req_type", 5);
					params.putInt("cflag", 1);
					isQzone = false;
				break;
				default:
					break;
			}
		
			
			 JSONObject objInfo;
			 
				try {
					// Attaches a JSON ark descriptor naming this app's package; a JSONException
					// only prints a stack trace, and the share goes ahead without the descriptor.
					objInfo = new JSONObject();
					objInfo.put("app", mContext.getPackageName());
					objInfo.put("view", "RestaurantShare");
					objInfo.put("meta", "");
					String arkStr = objInfo.toString();
					params.putString("share_to_qq_ark_info", arkStr);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				// Copied into a final local because isQzone is reassigned and the anonymous
				// Runnable can capture only effectively final values.
				final boolean _isQzone = isQzone;
				 
				AvalonSDK.getInstance().runOnMainThread(
						new Runnable() {
					
					@Override
					public void run() {
						LeiTingWrapper.getInstance().shareToQQ(params, _isQzone);
					}
				});
			 
				
		}

	}

	
	/**
	 * Builds a WeiboMultiMessage for one of the three types; an unknown type still sends the empty
	 * message.
	 */
	private void shareToWB(HashMap<String, String> map) {
		
		String shareType = map.get("type");
		String content = map.get("content");
		String link = map.get("link");
		String title = map.get("title");
		String path = map.get("image");
		String thumb = map.get("thumb");
		int Shartype = Integer.parseInt(shareType);
		
		
		Bitmap image = null;

		// 初始化微博的分享消息
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		switch (Shartype) {
		case 0:
			TextObject textObject = new TextObject();
			// The link is appended to the content with no separator, so content "abc" and link
			// "def" give "abcdef".
			textObject.text = content + link;
			textObject.title = title;
			textObject.actionUrl = link;
			weiboMessage.textObject = textObject;
			
			break;
		case 1:
			WebpageObject mediaObject = new WebpageObject();
			// A fresh GUID identifies each webpage object.
			mediaObject.identify = Utility.generateGUID();
			mediaObject.title = title;
			mediaObject.description = content;

			// 设置 Bitmap 类型的缩略图到网页对象里
			if (path != null && !path.equals("")) {
				image = CommonUtil.getBitmapFromRes(path);
			} else {
				image = CommonUtil.getBitmapFromAsserts(thumb, mContext);
			}
			mediaObject.setThumbImage(image);
			mediaObject.actionUrl = link;
			mediaObject.defaultText = title;
			weiboMessage.mediaObject = mediaObject;
			break;
			
		case 2:
			ImageObject imageObject = null;
			if(path != null && !path.equals("")){
				imageObject = new ImageObject();
				Bitmap bmp = CommonUtil.getBitmapFromRes(path);
				imageObject.setImageObject(bmp);
				weiboMessage.imageObject = imageObject;
			}else{
				imageObject = new ImageObject();
				Bitmap bmp = CommonUtil.getBitmapFromAsserts(thumb, mContext);
				imageObject.setImageObject(bmp);
				weiboMessage.imageObject = imageObject;
			}
			break;
		default:
			break;
		}
		// The second argument is false for every share from this class.
		LeiTingWrapper.getInstance().wbShare(weiboMessage, false);
		
	}
	
	/**
	 * Runs wrapper init on the main thread with this adapter; a false return is reported through
	 * the wrapper's actionUserResult with code 1 and an "error" entry.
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
							hashMap.put("error", "初始化LeiTingShare SDK失败");
							LeiTingWrapper.getInstance().actionUserResult(1, hashMap);
						}
					}
				});
	}
	
	/**
	 * Public entry point for share results, where this class uses code 1 for failure; forwards
	 * code and message together with this adapter to native code.
	 */
	public void actionShareResult(int code, String msg) {
		SDKTools.LogD("LeiTingShare", "actionResult( " + code + ", " + msg + ") invoked!");
		NativeInvoker.onShareResult(mAdapter, code, msg);
	}

	private String buildTransaction(final String type) {
		// A null type yields only the millisecond timestamp; otherwise the type prefixes it, for
		// example "img" followed by the current millis. Two calls with the same type in the same
		// millisecond produce equal strings.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}


	
}
