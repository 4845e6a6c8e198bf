/*
 * Draws plain divider lines for a RecyclerView. getItemOffsets reserves an empty strip after each
 * item, and onDraw paints that same strip with one paint whose color comes from a resource. Both
 * read mVertical, so the reserved space and the drawn line stay on the same side.
 */
package com.brilelor.wwd.redpag.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brilelor.wwd.redpag.R;

/**
 * Divider lines for a linear list: a line of mDividerHeight below each row when the list is
 * vertical (the default), or a line of mDividerWidth right of each item when setVERTICAL(false).
 */
public class LinearLayoutManagerDecoration extends RecyclerView.ItemDecoration {

    private final int mDividerHeight;
    private final int mDividerWidth;
    private boolean mVertical = true;
    private final Paint mPaint;

    /**
     * Both sizes are pixels and are used as given; only the one that matches the orientation takes
     * effect.
     */
    public LinearLayoutManagerDecoration(Context context, int dividerHeight, int dividerWidth) {
        mDividerHeight = dividerHeight;
        mDividerWidth = dividerWidth;
        mPaint = new Paint();
        mPaint.setColor(ContextCompat.getColor(context, R.color.list_divider));
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setVERTICAL(boolean vertical) {
        mVertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mVertical) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerWidth, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Loops over the attached children only, so a line is painted after every visible item,
        // the last one included.
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (mVertical) {
                int top = child.getBottom();
                // Spans the parent's width inside its padding. With width 1080, padding 16 on each
                // side and height 2, a row ending at y 300 gets a rectangle from x 16 to 1064 and
                // y 300 to 302.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + mDividerHeight, mPaint);
            } else {
                int left = child.getRight();
                c.drawRect(left, parent.getPaddingTop(), left + mDividerWidth,
                        parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
