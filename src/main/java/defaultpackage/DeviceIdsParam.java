/*
 * Adds the stored bd_did, install_id and ssid preference values to a request's JSON and decides
 * which register_time to send. fillParams always returns true.
 */
package defaultpackage;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备id参数.
 */
public class DeviceIdsParam extends BaseParam {

    public final PreferencesHolder prefsHolder;

    public DeviceIdsParam(PreferencesHolder prefsHolder, RequestParams param) {
        super(true, false, false);
        this.prefsHolder = prefsHolder;
    }

    @Override
    public boolean fillParams(JSONObject jo) throws JSONException {
        SharedPreferences sp = prefsHolder.preferences;
        final String bdDid = sp.getString("bd_did", null);
        final String installId = sp.getString("install_id", null);
        final String ssid = sp.getString("ssid", null);
        RequestParams.put(jo, "bd_did", bdDid);
        RequestParams.put(jo, "install_id", installId);
        RequestParams.put(jo, "ssid", ssid);
        long registerTimestamp = sp.getLong("register_time", 0);
        // A zero stored time is sent as is. A nonzero one survives only if the id check passes;
        // otherwise it is reset to 0 in preferences and 0 is sent, so a stored 1000 with an
        // invalid install_id becomes 0.
        if ((RequestParams.isValid(installId) && (RequestParams.isValid(null) || RequestParams.isValid(bdDid)))
                || registerTimestamp == 0){
            jo.put("register_time", registerTimestamp);
        } else {
            // apply writes asynchronously, while the JSON gets 0 straight away.
            sp.edit().putLong("register_time", 0).apply();
            jo.put("register_time", 0L);
        }
        return true;
    }
}
