package defaultpackage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The sign-in settings. The remote config "sign_in" tells which call signs the user in (wheel: 0
 * the new-user reward call of type 2, which signs today only; else /web-service/walk/sign) and
 * what the sign-in red bag promises (gold_status, "1" to "7"). The day of the seven that the user
 * picked for a make-up sign is kept here until it is signed; 0 is today.
 */
public final class RedBagConfig {

    private static final RedBagConfig INSTANCE = new RedBagConfig();

    private int selectedIndex;

    private RedBagConfig() {
    }

    public static RedBagConfig getInstance() {
        return INSTANCE;
    }

    /**
     * The day picked for a make-up sign, 1 to 7; "0" for today.
     */
    public void setSelectedIndex(String index) {
        selectedIndex = Integer.parseInt(index);
    }

    public int getWheel() {
        JsonObject config = config();
        return config != null && config.has("wheel") ? config.get("wheel").getAsInt() : 0;
    }

    /**
     * The day the next sign-in is for: the one picked for a make-up sign, or 0 for today.
     */
    public int getWheelValue() {
        return selectedIndex;
    }

    /**
     * What the sign-in red bag promises; "" when the config names nothing.
     */
    public String getGoldStatus() {
        JsonObject config = config();
        return config != null && config.has("gold_status") ? config.get("gold_status").getAsString() : "";
    }

    private static JsonObject config() {
        JsonElement json = ConfigManager2.raw("sign_in");
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : null;
    }
}
