// Stand-in for bakerj.backgrounddarkpopupwindow's BackgroundDarkPopupWindow (not served): a
// PopupWindow that, while shown, lays a dark colour over part of the window behind it.
package bakerj.backgrounddarkpopupwindow;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A PopupWindow that darkens the window behind it while it shows: everything below a view
 * ({@link #darkBelow}), or just one view's area ({@link #drakFillView}); the last of the two called
 * decides. With neither, the whole window is darkened.
 */
public class BackgroundDarkPopupWindow extends PopupWindow {

    private int mDarkColor = 0x80000000;
    private View mDarkBelowView;
    private View mDarkFillView;
    private View mDarkView;

    public BackgroundDarkPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public void setDarkColor(int color) {
        mDarkColor = color;
    }

    /** Darkens the window from the bottom of {@code view} down. */
    public void darkBelow(View view) {
        mDarkBelowView = view;
        mDarkFillView = null;
    }

    /** Darkens exactly the area {@code view} covers. */
    public void drakFillView(View view) {
        mDarkFillView = view;
        mDarkBelowView = null;
    }

    @Override
    public void showAsDropDown(View anchor) {
        showDark(anchor);
        super.showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        if (mDarkView != null && mDarkView.getParent() != null) {
            ((ViewGroup) mDarkView.getParent()).removeView(mDarkView);
        }
        mDarkView = null;
        super.dismiss();
    }

    private void showDark(View anchor) {
        View root = anchor.getRootView();
        if (!(root instanceof FrameLayout) || mDarkView != null) {
            return;
        }
        Rect area = new Rect(0, 0, root.getWidth(), root.getHeight());
        int[] location = new int[2];
        if (mDarkFillView != null) {
            mDarkFillView.getLocationInWindow(location);
            area.set(location[0], location[1], location[0] + mDarkFillView.getWidth(),
                    location[1] + mDarkFillView.getHeight());
        } else if (mDarkBelowView != null) {
            mDarkBelowView.getLocationInWindow(location);
            area.top = location[1] + mDarkBelowView.getHeight();
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(area.width(), Math.max(0, area.height()));
        params.leftMargin = area.left;
        params.topMargin = area.top;
        mDarkView = new View(root.getContext());
        mDarkView.setBackgroundColor(mDarkColor);
        ((FrameLayout) root).addView(mDarkView, params);
    }
}
