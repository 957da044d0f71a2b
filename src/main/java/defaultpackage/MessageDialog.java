package defaultpackage;

import android.support.v4.app.Fragment;

/**
 * Names the fragment's page for the analytics: BaseFragment.showMessage hands it the page name
 * each page passes when it is set up ("myTabPage", "wheelPage", "quizPage", ...). It shows
 * nothing; a page that has a message for the user shows it itself (the walk page as a toast).
 */
public class MessageDialog {

    public MessageDialog(Fragment fragment, String message) {
        Analytics.track("pageName", "page", fragment.getClass().getSimpleName(), "name", message);
    }
}
