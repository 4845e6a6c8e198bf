package com.brilelor.wwd.redpag.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * A scroll view that reports each scroll change: the full change to an OnScrollChangeListener and
 * the new vertical offset to an OnScrollListener. A NestedScrollView, so that a wrap_content list
 * inside it lays out all its rows.
 */
public class CustomScrollView extends NestedScrollView {

    // Named in full: inside a View subclass the plain name would mean View.OnScrollChangeListener.
    private com.brilelor.wwd.redpag.listener.OnScrollChangeListener mListener;
    private OnScrollListener mOnScrollListener;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(com.brilelor.wwd.redpag.listener.OnScrollChangeListener listener) {
        mListener = listener;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onScrollChanged(l, t, oldl, oldt);
        }
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(t);
        }
    }

    /**
     * Told the new vertical scroll offset, in pixels, after each scroll change.
     */
    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
