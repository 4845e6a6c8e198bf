// Stand-in for cn.appsdream.nestrefresh's AbsRefreshLayout (not served): pull-to-refresh and
// load-more around one view. The pull-down and its spinner are the support library's
// SwipeRefreshLayout; load more is asked for when the user scrolls the content to its end or drags
// up once it is there.
package cn.appsdream.nestrefresh.base;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

/**
 * A refresh layout that takes a view out of its parent, holds it in its place, and tells an
 * {@link OnPullListener} when the user pulls it down (onRefresh) or reaches its end (onLoading).
 * One load runs at a time, until {@link #onLoadFinished()}.
 */
public abstract class AbsRefreshLayout extends SwipeRefreshLayout {

    /** The view whose end means "load more": the target, or the first list / scroll view in it. */
    private final View mScroller;
    private final int mTouchSlop;
    private OnPullListener mOnPullListener;
    private boolean mPullLoadEnable = true;
    private boolean mLoading;
    private float mDownY;
    private boolean mPullUpHandled;
    private int mLastScrollY;
    private int mLastEndCount = -1;

    protected AbsRefreshLayout(View target) {
        super(target.getContext());
        mTouchSlop = ViewConfiguration.get(target.getContext()).getScaledTouchSlop();
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            ViewGroup.LayoutParams params = target.getLayoutParams();
            int index = parent.indexOfChild(target);
            parent.removeViewAt(index);
            parent.addView(this, index, params);
        }
        addView(target, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        View scroller = findScroller(target);
        mScroller = scroller != null ? scroller : target;
        setOnChildScrollUpCallback(new OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                return mScroller.canScrollVertically(-1);
            }
        });
        if (mScroller instanceof RecyclerView) {
            ((RecyclerView) mScroller).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (recyclerView.canScrollVertically(1)) {
                        return;
                    }
                    int count = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
                    // dy 0 comes after a jump (scrollToPosition) and after layouts that change
                    // the visible rows: it counts once per list length, and only away from the top.
                    if (dy > 0 || (dy == 0 && recyclerView.canScrollVertically(-1) && count != mLastEndCount)) {
                        mLastEndCount = count;
                        loadMore();
                    }
                }
            });
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mScroller.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    onScrollerScrolled();
                }
            });
        } else {
            mScroller.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    onScrollerScrolled();
                }
            });
        }
    }

    /** A scroll view that moved down to its end asks for more. */
    private void onScrollerScrolled() {
        int scrollY = mScroller.getScrollY();
        if (scrollY > mLastScrollY && !mScroller.canScrollVertically(1)) {
            loadMore();
        }
        mLastScrollY = scrollY;
    }

    public void setOnLoadingListener(OnPullListener listener) {
        mOnPullListener = listener;
    }

    /** Whether reaching the end asks for more (true until the caller says there is no more). */
    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
    }

    /** Ends the running refresh or load, so the next one can start. */
    public void onLoadFinished() {
        mLoading = false;
        setRefreshing(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPullUpHandled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag upwards while the content is at its end pulls up for more.
                if (!mPullUpHandled && mDownY - ev.getY() > mTouchSlop && !mScroller.canScrollVertically(1)) {
                    mPullUpHandled = true;
                    loadMore();
                }
                break;
            default:
                break;
        }
        boolean wasRefreshing = isRefreshing();
        boolean handled = super.dispatchTouchEvent(ev);
        // SwipeRefreshLayout starts refreshing when a long enough pull is let go: that is the
        // moment to refresh (its own listener would wait for the end of the spinner's animation).
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && !wasRefreshing && isRefreshing() && mOnPullListener != null) {
            mOnPullListener.onRefresh(this);
        }
        return handled;
    }

    private void loadMore() {
        if (mOnPullListener == null || !mPullLoadEnable || mLoading || isRefreshing()) {
            return;
        }
        mLoading = true;
        mOnPullListener.onLoading(this);
    }

    private static View findScroller(View view) {
        if (view instanceof RecyclerView || view instanceof ScrollView || view instanceof NestedScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScroller(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
