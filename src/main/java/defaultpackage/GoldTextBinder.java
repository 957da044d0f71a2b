package defaultpackage;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Gives coin and money figures the app's figure font (DINCond-Bold in the assets).
 */
public final class GoldTextBinder {

    private GoldTextBinder() {
    }

    public static void bind(TextView... textViews) {
        Typeface typeface = Typeface.createFromAsset(AppContext.getContext().getAssets(), "fonts/DINCond-Bold.otf");
        for (TextView textView : textViews) {
            textView.setTypeface(typeface);
        }
    }
}
