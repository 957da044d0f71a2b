package com.zentetec.common.ui.widget.ripple;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for RippleTextView of the maker's common SDK (not available here): a TextView that
 * ripples when touched, inside the shape of the mask drawable it is given.
 */
public class RippleTextView extends TextView {

    public RippleTextView(Context context) {
        super(context);
    }

    public RippleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The drawable whose shape bounds the ripple (drawn over the text as the view's foreground;
     * before Android 6, where a TextView has no foreground, there is no ripple).
     */
    public void setMask(int maskResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RippleDrawable ripple = new RippleDrawable(ColorStateList.valueOf(Color.argb(64, 255, 255, 255)),
                    null, getContext().getResources().getDrawable(maskResId, getContext().getTheme()));
            setForeground(ripple);
            setClickable(true);
        }
    }
}
