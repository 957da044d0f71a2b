package defaultpackage;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;

/**
 * Shows a message over the fragment's screen, with one button that closes it.
 */
public class MessageDialog {

    public final AlertDialog dialog;

    public MessageDialog(Fragment fragment, String message) {
        dialog = new AlertDialog.Builder(fragment.getActivity())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
