package defaultpackage;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's request parameters and their state (0 while they are not ready), with the helpers
 * that fill them.
 */
public class RequestParams {

    public volatile JSONObject json;
    public volatile int state;

    public RequestParams(JSONObject json, int state) {
        this.json = json;
        this.state = state;
    }

    public JSONObject toJson() {
        return json;
    }

    public int getState() {
        return state;
    }

    /**
     * Puts the value under the key; a null value takes the key out.
     */
    public static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            DebugLog.log("not put: " + key, e);
        }
    }

    /**
     * An id is valid when it is there and not "0".
     */
    public static boolean isValid(String id) {
        return !TextUtils.isEmpty(id) && !"0".equals(id);
    }
}
