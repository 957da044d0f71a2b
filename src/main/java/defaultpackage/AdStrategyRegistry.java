package defaultpackage;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ad scenes that want to hear when the ad strategies change, and the configs kept beside the
 * strategies.
 */
public final class AdStrategyRegistry {

    /**
     * A scene of one ad type that reloads its strategy on update.
     */
    public interface AdStrategyListener {
        int getAdType();

        void onUpdate();
    }

    private static final AdStrategyRegistry INSTANCE = new AdStrategyRegistry();

    private final List<AdStrategyListener> listeners = new CopyOnWriteArrayList<>();

    private AdStrategyRegistry() {
    }

    public static AdStrategyRegistry getInstance() {
        return INSTANCE;
    }

    public void register(AdStrategyListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(AdStrategyListener listener) {
        listeners.remove(listener);
    }

    /**
     * The config kept with the strategies under an ad type and zone (adType_zone), read with a
     * BaseConfigParser class; null while the configs have none.
     */
    public Object getConfig(int adType, long zone, Class<?> parserClass) {
        JSONObject config = ConfigManager.getInstance().strategyJson(adType, zone);
        try {
            return config == null ? null : ((BaseConfigParser<?>) parserClass.newInstance()).parse(config);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public void notifyUpdate() {
        for (AdStrategyListener listener : listeners) {
            listener.onUpdate();
        }
    }
}
