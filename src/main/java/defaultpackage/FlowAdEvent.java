package defaultpackage;

/**
 * Posted when an ad page of the video flow becomes visible: its position, the position of its ad
 * unit and the key of its ad.
 */
public class FlowAdEvent {

    public final int position;
    public final int adUnitPosition;
    public final String adKey;

    public FlowAdEvent(int position, int adUnitPosition, String adKey) {
        this.position = position;
        this.adUnitPosition = adUnitPosition;
        this.adKey = adKey;
    }
}
