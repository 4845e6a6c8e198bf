package com.brilelor.wwd.redpag.other;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a grid list: the gap is shared out between the columns so every
 * cell keeps the same width, and each row gets the same gap below it.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap between cells, in dp.
     */
    private static final int GAP_DP = 4;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int gap = (int) (parent.getResources().getDisplayMetrics().density * GAP_DP + 0.5f);
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        // Column c of n gets c*gap/n on its left and gap-(c+1)*gap/n on its right.
        outRect.left = column * gap / spanCount;
        outRect.right = gap - (column + 1) * gap / spanCount;
        outRect.bottom = gap;
    }
}
