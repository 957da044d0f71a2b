package defaultpackage;

/**
 * Posted when the device activation is settled, whichever way; the splash screen waits for it.
 * success is whether the device is activated with the server. The splash ids, when set, replace
 * the splash ad units the splash screen uses.
 */
public class StrategyEvent {

    public boolean success;
    public String splashUnitId;
    public String splashCloseId;
    public String splashShowId;

    public StrategyEvent(boolean success) {
        this.success = success;
    }
}
