// Stand-in for cn.appsdream.nestrefresh's NestRefreshLayout (not served): the refresh / load-more
// layout built around a view already in a layout; everything it does is in AbsRefreshLayout.
package cn.appsdream.nestrefresh.normalstyle;

import android.view.View;

import cn.appsdream.nestrefresh.base.AbsRefreshLayout;

/**
 * Pull-to-refresh and load-more around {@code target}, which it takes out of its parent and
 * holds in its place.
 */
public class NestRefreshLayout extends AbsRefreshLayout {

    public NestRefreshLayout(View target) {
        super(target);
    }
}
