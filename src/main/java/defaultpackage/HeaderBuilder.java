package defaultpackage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Makes the header a batch of events is sent with from the device's header; null when there is
 * none to make it from.
 */
public final class HeaderBuilder {

    private HeaderBuilder() {
    }

    public static JSONObject build(JSONObject deviceHeader) {
        if (deviceHeader == null) {
            return null;
        }
        try {
            JSONObject header = new JSONObject(deviceHeader.toString());
            header.put("client_time", System.currentTimeMillis() / 1000);
            return header;
        } catch (JSONException e) {
            DebugLog.log("header not built", e);
            return null;
        }
    }
}
