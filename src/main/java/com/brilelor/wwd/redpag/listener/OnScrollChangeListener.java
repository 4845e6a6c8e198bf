/*
 * Callback invoked with four int values whenever a watched scroll view scrolls.
 */
package com.brilelor.wwd.redpag.listener;

/**
 * @desc: 监听Scrollview 滑动
 */
public interface OnScrollChangeListener {
    void onScrollChanged(int l, int t, int oldl, int oldt);
}
