package defaultpackage;

import android.app.Activity;
import android.content.Context;

/**
 * The lucky wheel's gift: the stepped reward ads of the wheel's zone (AdLoadController), shown
 * from the given step; the page hears them show and close.
 */
public class PlayWheelAdLoader extends AdLoadController {

    public PlayWheelAdLoader(Context context, long zoneId, String entrance, String placementId) {
        super(context, zoneId, entrance, placementId);
    }

    public boolean show(Activity activity, int index, boolean autoNext, boolean autoLoad, DelayedTask callback) {
        return loadAndShow(activity, index, autoNext, autoLoad, callback);
    }
}
