/*
 * Turns a JSON string of SDK login parameters into a flat string map, posts it to the auth URL
 * supplied by AvalonSDK, and converts the JSON reply into a result map. Callers read the isSuc key
 * to tell the outcome. A thrown exception, a null or empty reply, or an unparsable reply all yield
 * a map whose isSuc is false. On success the map holds isSuc true plus whichever of playerID,
 * loginStatus, nickName and avalonLoginToken the reply carried. A token from the input is then
 * copied in as sdkToken.
 */
package com.zenrezo.sdkbox.verify;

import android.text.TextUtils;

import com.zenrezo.sdkbox.AvalonSDK;
import com.zenrezo.sdkbox.SDKTools;
import com.zenrezo.sdkbox.utils.AvalonHttpUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AvalonVerify {
    public static HashMap<String, String> auth(String paramStr) {
        try {
            JsonParser parser = new JsonParser();
            // The cast throws if the top-level JSON is not an object, and the catch below then
            // returns the fail map.
            JsonObject jb = (JsonObject) parser.parse(paramStr);
            Iterator<Map.Entry<String, JsonElement>> it = jb.entrySet().iterator();
            HashMap<String, String> params = new HashMap<>();

            while (it.hasNext()) {
                Map.Entry<String, JsonElement> entry = it.next();
                String key = entry.getKey();
                // getAsString only suits primitive values; a nested object or a JSON null throws
                // here, so the whole call returns the fail map.
                params.put(key, entry.getValue().getAsString());
            }
            // only the keys are logged, the values may hold the SDK token
            SDKTools.logD("AvalonSDK", params.keySet().toString());
            String authResult = AvalonHttpUtils.httpPost(AvalonSDK.getInstance().getAuthURL(), params);

            SDKTools.logD("AvalonSDK", " The auth result length is " + (authResult == null ? 0 : authResult.length()));
            HashMap<String, String> result = parseAuthResult(authResult);
            // sdkToken is added after parsing, so it also appears in a fail map returned by
            // parseAuthResult, for example {isSuc=false, sdkToken=...} when the reply was empty.
            if (params.containsKey("token"))
                result.put("sdkToken", params.get("token"));
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getFailParam();
    }

    private static HashMap<String, String> parseAuthResult(String authResult) {
        // A null or empty reply from the POST is treated as a failed login, not an error.
        if (authResult == null || TextUtils.isEmpty(authResult)) return getFailParam();
        HashMap<String, String> map;
        try {
            map = new HashMap<String, String>();
            JSONObject jsonObj = new JSONObject(authResult);
            if (jsonObj.has("playerID")) {
                map.put("playerID", jsonObj.getString("playerID"));
            }

            if (jsonObj.has("loginStatus")) {
                // Stored as a decimal string, so a reply of {"loginStatus":1} gives "1"; a
                // non-numeric value makes getInt throw and the fail map is returned.
                map.put("loginStatus", Integer.toString(jsonObj.getInt("loginStatus")));
            }

            if (jsonObj.has("nickName")) {
                map.put("nickName", jsonObj.getString("nickName"));
            }

            if (jsonObj.has("avalonLoginToken")) {
                map.put("avalonLoginToken", jsonObj.getString("avalonLoginToken"));
            }

            // Any reply that parses as a JSON object counts as success, even without the expected
            // keys: "{}" yields just {isSuc=true}.
            map.put("isSuc", "true");
        } catch (JSONException e) {
            e.printStackTrace();
            return getFailParam();
        }

        return map;
    }

    /**
     * A new map is built on each call so auth can add sdkToken to it without touching other
     * results.
     */
    private static HashMap<String, String> getFailParam() {
        HashMap<String, String> failRet = new HashMap<>();
        failRet.put("isSuc", "false");
        return failRet;
    }

}
