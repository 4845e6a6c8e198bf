package com.brilelor.wwd.redpag.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be turned off with setNoScroll(true); pages then change only
 * through setCurrentItem (for example from the tabs).
 */
public class mViewPager extends ViewPager {

    private boolean mNoScroll = false;

    public mViewPager(Context context) {
        super(context);
    }

    public mViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        mNoScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mNoScroll) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mNoScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
