// Stand-in for cn.appsdream.nestrefresh's OnPullListener (not served): the callbacks of a
// pull-to-refresh / load-more layout.
package cn.appsdream.nestrefresh.base;

/**
 * Told when the user pulls the content down (refresh) or reaches its end (load more).
 */
public interface OnPullListener {

    void onRefresh(AbsRefreshLayout layout);

    void onLoading(AbsRefreshLayout layout);
}
