package defaultpackage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ad scenes that want to hear when the ad strategies change.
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

    public void notifyUpdate() {
        for (AdStrategyListener listener : listeners) {
            listener.onUpdate();
        }
    }
}
