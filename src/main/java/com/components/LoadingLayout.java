/*
 * Frame layout that adds the loading layout as its own child once it is inflated from XML. It
 * consumes every touch it receives, so while it is shown, taps do not reach views beneath it.
 */
package com.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.evvemex.base.R;

public class LoadingLayout extends FrameLayout {

    public LoadingLayout(Context context,  AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        // Attaching at the end of inflation appends the loading content after any XML children, so
        // it draws above them.
        mInflater.inflate(R.layout.layout_loading, this, true);
    }

    public LoadingLayout(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

}
