package defaultpackage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A part of the request header that fills its values in; the three flags are the loader's
 * settings for it: whether it is required, whether it is filled once only, and whether it needs
 * the device's permission.
 */
public abstract class BaseParam {

    public final boolean required;
    public final boolean once;
    public final boolean needsPermission;

    public BaseParam(boolean required, boolean once, boolean needsPermission) {
        this.required = required;
        this.once = once;
        this.needsPermission = needsPermission;
    }

    public abstract boolean fillParams(JSONObject json) throws JSONException;
}
