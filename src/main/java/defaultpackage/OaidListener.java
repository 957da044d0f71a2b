package defaultpackage;

/**
 * The device-activation flow as the splash screen drives it: startOaidFlow activates the device
 * (and sends the second-day report) and posts a StrategyEvent when remindMe is set; hasStoredFlag
 * tells whether an earlier activation succeeded.
 */
public interface OaidListener {

    void startOaidFlow(boolean fromActivity, boolean remindMe);

    boolean hasStoredFlag();
}
