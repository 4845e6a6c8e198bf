/*
 * Shows the recommendation tab: an auto-playing banner, four shortcut entries and a paged goods
 * list inside one scroll view with pull-to-refresh and load-more. init wires the refresh wrapper,
 * the list and the scroll listener, then requests the banner and the first goods page. Refreshing
 * reloads both, while loading more asks for the next page using the cursor the server returned
 * last. Clicks on banner slides, shortcuts and goods items open web, hot-list or goods-detail
 * screens.
 */
package com.brilelor.wwd.redpag.ui.fragment.home;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.appsdream.nestrefresh.base.AbsRefreshLayout;
import cn.appsdream.nestrefresh.base.OnPullListener;
import cn.appsdream.nestrefresh.normalstyle.NestRefreshLayout;

import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.adapter.goods.GoodsAdapter;
import com.brilelor.wwd.redpag.callback.ResultCallback;
import com.brilelor.wwd.redpag.common.Constant;
import com.brilelor.wwd.redpag.common.State;
import com.brilelor.wwd.redpag.common.Url;
import com.brilelor.wwd.redpag.listener.OnScrollChangeListener;
import com.brilelor.wwd.redpag.model.DataWrapper;
import com.brilelor.wwd.redpag.model.goods.GoodeListModel;
import com.brilelor.wwd.redpag.model.home.BannerBean;
import com.brilelor.wwd.redpag.model.home.BannerModel;
import com.brilelor.wwd.redpag.other.GlideImgLoader;
import com.brilelor.wwd.redpag.other.LinearLayoutManagerDecoration;
import com.brilelor.wwd.redpag.other.ScrollLinearLayoutManager;
import com.brilelor.wwd.redpag.ui.activity.WebActivity;
import com.brilelor.wwd.redpag.ui.activity.goods.GoodsDetailActivity;
import com.brilelor.wwd.redpag.ui.activity.home.HotActivity;
import com.brilelor.wwd.redpag.ui.fragment.BaseFragment;
import com.brilelor.wwd.redpag.utils.OkHttpUtil;
import com.brilelor.wwd.redpag.widget.CustomScrollView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.ypk.ykplib.common.CommonAdapter;
import com.ypk.ykplib.utils.ScreenUtil;
import com.ypk.ykplib.utils.SpUtil;

import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;

public class TuijianFragment extends BaseFragment implements CommonAdapter.OnItemClickListener, OnPullListener, CustomScrollView.OnScrollListener {

    public static final String TAG = "TuijianFragment";

    @BindView(R.id.rv_recommend)
    RecyclerView mRecommendRv;

    @BindView(R.id.scroll_content)
    CustomScrollView mScrollView;

    @BindView(R.id.banner_home)
    Banner mBanner;

    @BindView(R.id.tuijian_img_top)
    ImageView mTopImg;

    @BindView(R.id.tuijan_layout)
    RelativeLayout tuijianlayout;
    @BindView(R.id.top_tuijan_layout)
    RelativeLayout top_tuijan_layout;

    @BindView(R.id.tuijian_hot_img)
    ImageView tuijian_hot_img;
    @BindView(R.id.tuijian_hot_img_juhuasuan)
    ImageView tuijian_hot_img_juhuasuan;
    @BindView(R.id.tuijian_hot_paihang_img)
    ImageView tuijian_hot_paihang_img;
    @BindView(R.id.tuijian_hot_baoyou_img)
    ImageView tuijian_hot_baoyou_img;
    private GoodsAdapter mRecommendAdapter;
    private NestRefreshLayout mRefreshLayout;

    /**
     * Page cursor sent with the goods request: "1" on refresh, otherwise the min_id from the
     * previous response.
     */
    private String mCurrentPage = "1";

    /**
     * Only the latest goods request is kept, so that onDestroy can cancel it.
     */
    private Call mRecCall;
    /**
     * Refresh wrapper around the scroll view; each goods request calls its onLoadFinished in
     * finish.
     */
    private VerticalSwipeRefreshLayout mLaylout;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tuijian;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void init(Bundle savedInstanceState) {
        // Wrapping the scroll view makes pull-down and pull-up gestures call this fragment's
        // onRefresh and onLoading.
        mLaylout = new VerticalSwipeRefreshLayout(mScrollView);
        mLaylout.setOnLoadingListener(this);
        mLaylout.setPullLoadEnable(true);

        // The adapter starts without data; the first goods response fills it through update.
        mRecommendAdapter = new GoodsAdapter(getContext(), null);

        ScrollLinearLayoutManager manager = new ScrollLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // The list does not scroll itself, so the outer scroll view does all the scrolling.
        manager.setScrollEnabled(false);
        mRecommendRv.setLayoutManager(manager);
        // Both spacing arguments are 1 dp converted to pixels.
        LinearLayoutManagerDecoration managerDecoration = new LinearLayoutManagerDecoration(getContext(), ScreenUtil.dp2px(getActivity(), 1), ScreenUtil.dp2px(getActivity(), 1));
        managerDecoration.setVERTICAL(true);
        mRecommendRv.addItemDecoration(managerDecoration);
        mRecommendRv.setAdapter(mRecommendAdapter);

        mRecommendAdapter.setOnItemClickListener(this);

        getBannerList();
        getRecommendList(State.REFRESH);

        mScrollView.setListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                // Past 400 dp of scroll, the back-to-top button and the pinned header are shown.
                // The inline header becomes INVISIBLE, which keeps its space so the content below
                // does not shift.
                if (y > ScreenUtil.dp2px(getContext(), 400)) {

                    mTopImg.setVisibility(View.VISIBLE);
                    top_tuijan_layout.setVisibility(View.VISIBLE);
                    tuijianlayout.setVisibility(View.INVISIBLE);
                } else {
                    mTopImg.setVisibility(View.GONE);
                    top_tuijan_layout.setVisibility(View.GONE);

                    tuijianlayout.setVisibility(View.VISIBLE);
                }

                tuijianlayout.getMeasuredHeight();
            }
        });
        mScrollView.setOnScrollListener(this);
    }

    /**
     * Posts type 2 and the token, then feeds the returned rows to the banner, which changes slides
     * every 3000 ms.
     */
    private void getBannerList() {
        FormBody.Builder builder = new FormBody.Builder()
                .add("type", "2")
                .add("access_token", SpUtil.getString(Constant.ACCESS_TOKEN));
        OkHttpUtil.post(Url.HOME_BANNER, builder, new ResultCallback<DataWrapper<BannerModel>>() {
            @Override
            public void success(final DataWrapper<BannerModel> result) {

                // The click listener captures rows, so a click position indexes the same list that
                // was given to setImages.
                final List<BannerBean> rows = result.getData().getRows();
                mBanner.setDelayTime(3000);
                mBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        BannerBean item = rows.get(position);
                        // A link takes precedence over a goods id; a slide with neither does
                        // nothing on click.
                        if (!TextUtils.isEmpty(item.getLink())) {
                            Intent intent = new Intent(getContext(), WebActivity.class);
                            intent.putExtra("url", item.getLink());
                            startActivity(intent);
                        } else if (!TextUtils.isEmpty(item.getGoods_id())) {
                            Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                            intent.putExtra("goodsId", item.getGoods_id());
                            startActivity(intent);
                        }
                    }
                });
                mBanner.setImageLoader(new GlideImgLoader()).setImages(rows).start();
            }


            @Override
            public void finish() {

            }
        });
    }

    /**
     * Requests 20 goods with cid 0 and sort 0. REFRESH resets the cursor to "1" and replaces the
     * list, while LOADING reuses the stored cursor and appends. For example, a refresh sends page
     * "1"; if the reply's min_id is "21", the next load-more sends page "21".
     */
    private void getRecommendList(final State state) {

        switch (state) {
            case REFRESH:
                this.mCurrentPage = "1";
                break;

        }
        FormBody.Builder builder = new FormBody.Builder()
                .add("cid", "0")
                .add("sort", "0")
                .add("page", this.mCurrentPage)
                .add("page_size", "20");
        mRecCall = OkHttpUtil.post(Url.GET_GOODS_LIST, builder, new ResultCallback<DataWrapper<GoodeListModel>>() {
            @Override
            public void success(DataWrapper<GoodeListModel> result) {
                // The cursor is advanced before the list changes, so the next load-more continues
                // after this response.
                mCurrentPage = result.getData().getMin_id();

                switch (state) {
                    case REFRESH:
                        mRecommendAdapter.update(result.getData().getData());
                        break;
                    case LOADING:
                        mRecommendAdapter.addAll(result.getData().getData());
                        break;
                }

            }

            @Override
            public void finish() {
                // Stops the refresh or load-more indicator started by the pull gesture.
                mLaylout.onLoadFinished();
            }
        });
    }

    @OnClick({R.id.tuijian_img_top, R.id.tuijian_hot1, R.id.tuijian_hot2, R.id.tuijian_hot3, R.id.tuijian_hot4})
    public void onClick(View v) {
        ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f).setDuration(300).start();

        switch (v.getId()) {
            case R.id.tuijian_img_top:
                mScrollView.scrollTo(0, 0);
                break;
            case R.id.tuijian_hot1:
                // Each shortcut opens HotActivity with its own "code" extra: 8, 4, 5 and 2 for the
                // four entries.
                Intent intent1 = new Intent(getContext(), HotActivity.class);
                intent1.putExtra("code", 8);
                startActivity(intent1);
                break;
            case R.id.tuijian_hot2:
                Intent intent2 = new Intent(getContext(), HotActivity.class);
                intent2.putExtra("code", 4);
                startActivity(intent2);
                break;
            case R.id.tuijian_hot3:
                Intent intent3 = new Intent(getContext(), HotActivity.class);
                intent3.putExtra("code", 5);
                startActivity(intent3);
                break;
            case R.id.tuijian_hot4:
                Intent intent4 = new Intent(getContext(), HotActivity.class);
                intent4.putExtra("code", 2);
                startActivity(intent4);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling a started request keeps a late response from updating the adapter after the
        // fragment is destroyed.
        if (mRecCall != null && mRecCall.isExecuted()) {
            mRecCall.cancel();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        int id = view.getId();
        // Only clicks on the goods item layout open details, using the item id at the clicked
        // position.
        if (id == R.id.item_layout_goods) {
            GoodsDetailActivity.start(getContext(), mRecommendAdapter.get(position).getItemid());
        }
    }

    @Override
    public void onRefresh(AbsRefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the banner as well as the first goods page.
        getBannerList();
        getRecommendList(State.REFRESH);
    }

    @Override
    public void onLoading(AbsRefreshLayout refreshLayout) {
        // Load-more keeps mCurrentPage, which holds the last response's min_id.
        getRecommendList(State.LOADING);
    }

    @Override
    public void onScroll(int scrollY) {

    }

    /**
     * Refresh wrapper that lets horizontal drags pass to children such as the banner instead of
     * starting a pull.
     */
    class VerticalSwipeRefreshLayout extends NestRefreshLayout {
        private float preX;
        private int scaleTouchSlop;

        public VerticalSwipeRefreshLayout(View childView) {
            super(childView);
        }

        // Does not intercept moves that drift horizontally beyond the slop
        @Override
        public boolean onInterceptTouchEvent(MotionEvent e) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The down position is the reference point for measuring horizontal drift in
                    // later moves.
                    this.preX = e.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float moveX = e.getX();
                    float instanceX = Math.abs(moveX - this.preX);
                    Log.i("refresh...", "move: instanceX:" + instanceX + "=(moveX:" + moveX + " - preX:" + this.preX + ") , scaleTouchSlop:" + this.scaleTouchSlop);
                    // With scaleTouchSlop at 0 the threshold is 60 px. A 70 px sideways move
                    // returns false and the child keeps the gesture, while a 50 px move goes
                    // through the normal pull handling.
                    if (instanceX > scaleTouchSlop + 60) {
                        return false;
                    }
                    break;
            }
            return super.onInterceptTouchEvent(e);
        }
    }
}
