/*
 * ViewPager with a switch for touch paging. When pagingEnabled is false, both touch hooks return
 * false: swipes never move the pages and are never taken from the page's children. setCurrentItem
 * still changes pages.
 */
package com.teldalio.kid.market.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off; pages then change only through setCurrentItem
 * (for example from a tab strip).
 */
public class NoScrollViewPager extends ViewPager {

    public boolean pagingEnabled = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The new value takes effect from the next touch event, including later events of a swipe
     * already in progress.
     */
    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With paging off the touch is not consumed, so a swipe never moves the pages.
        return pagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting lets the children of the current page keep their own touches.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }
}
