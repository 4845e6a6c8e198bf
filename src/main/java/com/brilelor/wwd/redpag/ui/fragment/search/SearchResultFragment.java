/*
 * Lists goods that match a keyword, with sort tabs, a list or grid switch, pull-to-refresh,
 * load-more and a back-to-top button. The keyword comes from the host activity's "search" intent
 * extra or from loadData. getData builds a form POST to the plain search URL or, when isSuper is
 * set, to the super goods URL with an extra has_coupon field, cancels any pending call and fills
 * RankAdapter from the reply. Paging runs on mCurrentPage: it starts at "1", takes the server's
 * min_id after each reply, and "0" stops further loading. When a reply holds no goods and the list
 * is empty, toSuper may ask SearchResultActivity to switch over.
 */
package com.brilelor.wwd.redpag.ui.fragment.search;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.appsdream.nestrefresh.base.AbsRefreshLayout;
import cn.appsdream.nestrefresh.base.OnPullListener;
import cn.appsdream.nestrefresh.normalstyle.NestRefreshLayout;

import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.adapter.rank.RankAdapter;
import com.brilelor.wwd.redpag.callback.ResultCallback;
import com.brilelor.wwd.redpag.common.State;
import com.brilelor.wwd.redpag.common.Url;
import com.brilelor.wwd.redpag.model.DataWrapper;
import com.brilelor.wwd.redpag.model.goods.GoodsInfo;
import com.brilelor.wwd.redpag.model.video.VideoPurchaseModel;
import com.brilelor.wwd.redpag.other.GridItemDecoration;
import com.brilelor.wwd.redpag.other.LinearLayoutManagerDecoration;
import com.brilelor.wwd.redpag.ui.activity.goods.GoodsDetailActivity;
import com.brilelor.wwd.redpag.ui.activity.home.SearchResultActivity;
import com.brilelor.wwd.redpag.ui.fragment.BaseFragment;
import com.brilelor.wwd.redpag.utils.OkHttpUtil;
import com.brilelor.wwd.redpag.utils.ToastUtil;
import com.ypk.ykplib.common.CommonAdapter;
import com.ypk.ykplib.utils.ScreenUtil;

import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;

public class SearchResultFragment extends BaseFragment implements OnPullListener, CommonAdapter.OnItemClickListener {
    public static final String TAG = "SearchResultFragment";
    /**
     * Sent as page_size on every request.
     */
    private static final String PAGE_SIZE = "20";
    @BindView(R.id.rv_goods)
    RecyclerView mGoodsRv;
    @BindView(R.id.tv_sort_synthesize)
    TextView mSynthesizeTv;
    @BindView(R.id.img_synthesize)
    ImageView img_synthesize;
    @BindView(R.id.tv_sort_price)
    TextView mPriceTv;
    @BindView(R.id.img_price)
    ImageView img_price;
    @BindView(R.id.tv_sort_sales)
    TextView mSalesTv;
    @BindView(R.id.img_sales)
    ImageView img_sales;

    @BindView(R.id.noSearch)
    ImageView noSearch;
    @BindView(R.id.img_change_style)
    ImageView mChangeStyleImg;
    @BindView(R.id.img_top)
    ImageView mTopImg;
    private RankAdapter mGoodsAdapter;
    private String mKeyWord;
    private NestRefreshLayout mRefreshLayout;
    /**
     * Page token sent as "page": reset to "1" by REFRESH and IN, then replaced by the reply's
     * min_id; "0" means no more pages for LOADING.
     */
    private String mCurrentPage = "1";
    /**
     * Sent as "sort": onClick sets 0 for the synthesize tab, 1 or 2 for price and 4 for sales, and
     * the default 4 matches the sales tab that init marks selected.
     */
    private int mSort = 4;
    private boolean mIsGridStyle = false;
    private LinearLayoutManager mLinearLayoutManager;
    private GridLayoutManager mGridLayoutManager;
    private GridItemDecoration mGridItemDecoration;
    /**
     * The latest request, cancelled before a new one is sent and in onDestroy.
     */
    private Call mCall;
    /**
     * Running sum of vertical scroll deltas that drives the top button; reset whenever the list is
     * cleared, jumped to the top or switched between list and grid, since the old offset no longer
     * applies.
     */
    private int mTotalDy = 0;
    /**
     * Sent as has_coupon only in super mode; only assigned here, so every super request carries
     * "false".
     */
    private String isHas_coupon = "false";

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_search_result;
    }
    /**
     * Read on each getData call to pick the endpoint and body, so setSuper must run before init
     * for the first load to use it.
     */
    private boolean isSuper;
    boolean isCapacity;
    public boolean isCapacity() {
        return isCapacity;
    }

    public void setCapacity(boolean capacity) {
        isCapacity = capacity;
    }
    String title;
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSuper() {
        return isSuper;
    }

    public void setSuper(boolean aSuper) {
        isSuper = aSuper;
    }

    /**
     * One-dp divider used in list mode; changeStyle swaps it with mGridItemDecoration.
     */
    private LinearLayoutManagerDecoration decoration;

    @Override
    public void init(Bundle savedInstanceState) {
        // When this extra is missing or empty, getData returns early and nothing loads until
        // loadData supplies a keyword.
        mKeyWord = getActivity().getIntent().getStringExtra("search");
        // Pull-down and pull-up on the list reach onRefresh and onLoading through this fragment as
        // listener.
        mRefreshLayout = new NestRefreshLayout(mGoodsRv);
        mRefreshLayout.setOnLoadingListener(this);
        // Starts with no items; getData fills it.
        mGoodsAdapter = new RankAdapter(getActivity(), null);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Both layout managers are built once and swapped by changeStyle; the grid uses two
        // columns.
        mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mGoodsRv.setLayoutManager(mLinearLayoutManager);
        mGridItemDecoration = new GridItemDecoration();
        decoration = new LinearLayoutManagerDecoration(getContext(), ScreenUtil.dp2px(getActivity(),1), ScreenUtil.dp2px(getActivity(),1));
        decoration.setVERTICAL(true);
        mGoodsRv.addItemDecoration(decoration);
        mGoodsRv.setAdapter(mGoodsAdapter);
        mGoodsAdapter.setOnItemClickListener(this);
        mGoodsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: with a 100 dp threshold of 300 px, scrolling down 350 px in total shows
                // the button, and scrolling back up 60 px leaves 290 and hides it.
                mTotalDy = mTotalDy + dy;
                if (mTotalDy > ScreenUtil.dp2px(getActivity(), 100)) {
                    mTopImg.setVisibility(View.VISIBLE);
                } else {
                    mTopImg.setVisibility(View.GONE);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The first load uses REFRESH, so it clears and starts from page "1" with the default
        // sales sort.
        getData(State.REFRESH);
        mSalesTv.setSelected(true);
        img_sales.setSelected(true);
    }
    void toSuper(){
       // Acts only when nothing is listed and the "code" extra is 0, which is also its value when
       // absent; the host must then be a SearchResultActivity or the cast throws.
       int code= getActivity().getIntent().getIntExtra("code",0);
        if (mGoodsAdapter.getItemCount()<=0&&code==0){
                    ((SearchResultActivity) getActivity()).toSuper();
        }

    }

    /**
     * 数据请求
     */
    private void getData(final State state) {
        // With no keyword nothing is requested and the current list, page and scroll state stay as
        // they are.
        if (TextUtils.isEmpty(mKeyWord)) {
            return;
        }
        // REFRESH and IN both start over: items cleared, page "1", scroll sum 0. LOADING keeps the
        // items and the page token from the last reply.
        switch (state) {
            case REFRESH:
                mGoodsAdapter.clearAll();
                mCurrentPage = "1";
                mTotalDy = 0;
                break;
            case IN:
                mGoodsAdapter.clearAll();
                mCurrentPage = "1";
                mTotalDy = 0;
                break;
            default:
                break;
        }
        // REFRESH and IN have reset the page to "1" above, so only LOADING can stop here; it shows
        // a toast and closes the load indicator without sending a request.
        if (mCurrentPage.equals("0") && state == State.LOADING) {
            ToastUtil.makeText("没有更多数据");
            mRefreshLayout.onLoadFinished();
            return;
        }
       String url = Url.SEARCH_GOODS;
        FormBody.Builder builder = null;
        // Both bodies send cid "0", sort, page, keyword and page_size; super mode also sends
        // has_coupon and uses Url.SUPERGOODS.
        if (!isSuper()) {
             builder = new FormBody.Builder()
                    .add("cid", "0")
                    .add("sort", String.valueOf(mSort))
                    .add("page", mCurrentPage)
                    .add("keyword", mKeyWord)
                    .add("page_size", PAGE_SIZE);
        }else{
            url = Url.SUPERGOODS;
             builder = new FormBody.Builder()
                    .add("cid", "0")
                    .add("sort", String.valueOf(mSort))
                    .add("has_coupon", isHas_coupon)
                    .add("page", mCurrentPage)
                    .add("keyword", mKeyWord)
                    .add("page_size", PAGE_SIZE);
        }
        // A call still pending is cancelled, so its late reply can't mix into these results.
        if (mCall != null) {
            mCall.cancel();
        }
        mCall = OkHttpUtil.post(url, builder, new ResultCallback<DataWrapper<VideoPurchaseModel>>() {
            @Override
            public void success(DataWrapper<VideoPurchaseModel> dataWrapper) {
                // Stored before the goods are checked, so even an empty reply sets the token that
                // the next LOADING sends.
                mCurrentPage = dataWrapper.getData().getMin_id();
                List<GoodsInfo> goods = dataWrapper.getData().getData();
                // An empty result returns before the switch: the empty-state image shows when
                // nothing is listed, and load-more stops.
                if (goods == null || goods.size() == 0) {
                    noSearch.setVisibility(mGoodsAdapter.getItemCount() <= 0 ? View.VISIBLE : View.GONE);
                    mRefreshLayout.setPullLoadEnable(false);

                    mRefreshLayout.onLoadFinished();
                    // Runs on each empty reply, LOADING included, but toSuper only acts when the
                    // list is still empty.
                    toSuper();
                    return;
                }

                // Goods is non-empty here: REFRESH and IN replace the list through update and
                // re-enable load-more, while LOADING appends through addAll.
                switch (state) {
                    case REFRESH:
                        if (goods != null || goods.size() > 0) {
                            mGoodsAdapter.update(goods);
                            noSearch.setVisibility(View.GONE);
                            mRefreshLayout.setPullLoadEnable(true);
                        }
                        break;
                    case IN:
                        if (goods != null || goods.size() > 0) {
                            mGoodsAdapter.update(goods);
                            noSearch.setVisibility(View.GONE);
                            mRefreshLayout.setPullLoadEnable(true);
                        }
                        break;
                    case LOADING:
                        if (goods.size() <= 0) {
                            ToastUtil.makeText("没有更多数据");
                            mRefreshLayout.setPullLoadEnable(false);
                            break;
                        }
                        mGoodsAdapter.addAll(goods);
                        break;
                    default:
                        break;
                }
                // The empty-state image follows the adapter's final count, whatever state the
                // reply came in for.
                if (mGoodsAdapter.getItemCount() <= 0) {
                    noSearch.setVisibility(View.VISIBLE);
                } else {
                    noSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void finish() {
                // Closes the pull indicator of the refresh layout for this request.
                mRefreshLayout.onLoadFinished();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        super.onDestroy();
        if (mCall != null && mCall.isExecuted()) {
            mCall.cancel();
        }
    }

    @OnClick({R.id.tv_sort_synthesize, R.id.tv_sort_price, R.id.tv_sort_sales, R.id.img_change_style, R.id.img_top})
    public void onClick(View view) {
        // Each tap fades the tapped view from transparent to opaque over 300 ms.
        ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f, 1f).setDuration(300).start();
        switch (view.getId()) {
            case R.id.tv_sort_synthesize:
                //综合排序
                mSort = 0;
                // Leaving price resets its arrow image to the neutral selector and unselects it.
                img_price.setImageResource(R.drawable.sort_img_selector);
                img_price.setSelected(false);
                mSynthesizeTv.setSelected(true);
                mSalesTv.setSelected(false);
                mPriceTv.setSelected(false);
                img_synthesize.setSelected(true);
                img_sales.setSelected(false);
                getData(State.REFRESH);
                break;
            case R.id.tv_sort_price:
                // The price tab shows the up-arrow selector; its selected state gives the
                // direction.
                img_price.setImageResource(R.drawable.sort_img_up_selector);
                //价格排序，再次点击切换方向
                if (mSort == 2) {
                    mSort = 1;
                    img_price.setSelected(true);
                } else {
                    mSort = 2;
                    img_price.setSelected(false);
                }
                mSynthesizeTv.setSelected(false);
                mSalesTv.setSelected(false);
                mPriceTv.setSelected(true);
                img_sales.setSelected(false);
                img_synthesize.setSelected(false);
                // Each sort change reloads from page "1" with the new sort.
                getData(State.REFRESH);
                break;
            case R.id.tv_sort_sales:
                //销量排序
                mSort = 4;
                img_price.setImageResource(R.drawable.sort_img_selector);
                img_price.setSelected(false);
                mSynthesizeTv.setSelected(false);
                mSalesTv.setSelected(true);
                mPriceTv.setSelected(false);
                img_sales.setSelected(true);
                img_synthesize.setSelected(false);
                getData(State.REFRESH);
                break;
            case R.id.img_change_style:
                changeStyle();
                break;
            case R.id.img_top:
                // The top button itself stays visible until the next scroll event updates it from
                // the reset sum.
                mGoodsRv.getLayoutManager().scrollToPosition(0);
                mTotalDy = 0;
                break;
            default:
                break;
        }
    }

    /**
     * 切换样式
     */
    private void changeStyle() {
        // Each call flips between list and grid; the decoration, layout manager and adapter mode
        // change together so the items are laid out to match.
        mIsGridStyle = !mIsGridStyle;
        mTotalDy = 0;
        if (mIsGridStyle) {
            mGoodsRv.removeItemDecoration(decoration);
            mGoodsRv.addItemDecoration(mGridItemDecoration);
            mGoodsRv.setLayoutManager(mGridLayoutManager);
            mGoodsAdapter.setGrid(true);
            // In grid mode the switch shows the xiangxi icon; in list mode it shows kapian.
            mChangeStyleImg.setImageResource(R.mipmap.xiangxi);
        } else {
            mGoodsRv.removeItemDecoration(mGridItemDecoration);
            mGoodsRv.addItemDecoration(decoration);
            mChangeStyleImg.setImageResource(R.mipmap.kapian);
            mGoodsRv.setLayoutManager(mLinearLayoutManager);
            mGoodsAdapter.setGrid(false);
        }
    }

    @Override
    public void onRefresh(AbsRefreshLayout refreshLayout) {
        // Pull-down restarts from page "1".
        getData(State.REFRESH);
    }

    @Override
    public void onLoading(AbsRefreshLayout refreshLayout) {
        // Pull-up asks for the page held in mCurrentPage.
        getData(State.LOADING);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only taps on item_layout_goods open the detail screen, using the item id at that
        // position.
        switch (view.getId()) {
            case R.id.item_layout_goods:
                GoodsDetailActivity.start(getActivity(), mGoodsAdapter.get(position).getItemid());
                break;
            default:
                break;
        }
    }

    /**
     * Takes a new keyword and reloads with IN, which clears the list and starts from page "1" with
     * the current sort and mode.
     */
    public void loadData(String query) {
        mKeyWord = query;
        getData(State.IN);
    }
}
