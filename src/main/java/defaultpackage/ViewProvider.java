/*
 * Exposes a single View through getView().
 */
package defaultpackage;

import android.view.View;

public interface ViewProvider {

    View getView();
}
