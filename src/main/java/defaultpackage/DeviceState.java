package defaultpackage;

import org.json.JSONObject;

/**
 * The device as the event reporter knows it: its header (ids and device facts) and its state,
 * 0 while it is not registered yet.
 */
public class DeviceState {

    public volatile int status;
    public volatile JSONObject header;

    public DeviceState(JSONObject header, int status) {
        this.header = header;
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public JSONObject getHeader() {
        return header;
    }
}
