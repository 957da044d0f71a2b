package defaultpackage;

import android.content.Context;

/**
 * A Presenter under the name the chart loaders use.
 */
public abstract class BaseManager<V> extends Presenter<V> {

    public BaseManager(Context context) {
        super(context);
    }
}
