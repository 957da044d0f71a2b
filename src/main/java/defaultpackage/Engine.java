package defaultpackage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The event reporter's engine: what its workers share, namely the settings, the device state, the
 * play session and the store of event packs.
 */
public class Engine {

    public final Context context;
    public final Config config;
    public final DeviceState deviceState;
    public PlaySession playSession;
    public final PackStore packStore;

    public Engine(Context context, Config config, DeviceState deviceState) {
        this.context = context;
        this.config = config;
        this.deviceState = deviceState;
        this.packStore = new PackStore(context);
    }

    public PackStore getPackStore() {
        return packStore;
    }

    /**
     * The reporter's settings: its preferences and the addresses it sends packs to.
     */
    public static class Config {
        public final SharedPreferences prefs;
        public final String[] sendUrls;

        public Config(SharedPreferences prefs, String... sendUrls) {
            this.prefs = prefs;
            this.sendUrls = sendUrls;
        }
    }
}
