/*
 * ViewPager whose swipe paging stays off until setSlide(true). While it is off, both touch
 * callbacks return false without calling the superclass, so the pager neither intercepts nor
 * consumes touches and its children still receive them.
 */
package com.dormelin.go2.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerSlideForbid extends ViewPager {
    public boolean isSildeEnabled = false;

    public ViewPagerSlideForbid(Context context) {
        super(context);
    }

    public ViewPagerSlideForbid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isSildeEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        return isSildeEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isSildeEnabled) {
            return super.onTouchEvent(ev);
        }
        return isSildeEnabled;
    }

    /**
     * Takes effect on the next touch event; nothing is reset when it changes.
     */
    public void setSlide(boolean isSildeEnabled) {
        this.isSildeEnabled = isSildeEnabled;
    }
}
