package defaultpackage;

import org.json.JSONObject;

/**
 * Told the header that each batch of events is sent with.
 */
public interface HeaderCallback {

    void onHeader(JSONObject header);
}
