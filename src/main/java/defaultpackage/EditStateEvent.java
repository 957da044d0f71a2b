package defaultpackage;

import android.view.View;

/**
 * Posted when the user touches a view, so that a field being edited elsewhere can end its edit.
 */
public class EditStateEvent {

    private final View view;

    public EditStateEvent(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
