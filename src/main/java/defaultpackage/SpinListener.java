package defaultpackage;

/**
 * Hears where a spin of the lucky wheel stopped: the range, the slot, the reward type and whether
 * it was the first spin.
 */
public interface SpinListener {

    void onSpinResult(int rangeIndex, int slotIndex, int rewardType, boolean isFirstTime);
}
