/*
 * ViewPager whose swiping is off by default. While isSlide is false, both touch handlers return
 * false without passing the event to ViewPager, so the pages change only through code until
 * setSlide(true) is called.
 */
package com.components;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerSlideForbid extends ViewPager {

    public boolean isSlide = false;

    public ViewPagerSlideForbid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here leaves the touch with the child views instead of intercepting it
        // for paging.
        return isSlide ? super.onInterceptTouchEvent(ev) : isSlide;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isSlide ? super.onTouchEvent(ev) : isSlide;
    }

    /**
     * 设置为 true 即可随意滑动，false 禁止滑动
     * @param isSlide
     */
    public void setSlide(boolean isSlide){
        this.isSlide = isSlide;
    }
}
