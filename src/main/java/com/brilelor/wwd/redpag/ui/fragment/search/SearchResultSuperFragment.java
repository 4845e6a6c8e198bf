/*
 * Shows search results for a keyword as a paged list or two-column grid of goods, fetched by
 * posting a form to Url.SUPERGOODS. getData builds the request from the keyword, the sort code in
 * mSort, the coupon toggle and the page cursor in mCurrentPage. The OkHttp callback parses the
 * reply, stores the batch in the shared goods field and posts a message to handler, whose what
 * code (0 replace, 1 append, 2 failure) decides how the adapter and empty-state image change.
 * Pull-to-refresh, load-more, the three sort tabs and loadData all call getData, and init must run
 * first because it creates the adapter and refresh layout they use.
 */
package com.brilelor.wwd.redpag.ui.fragment.search;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.appsdream.nestrefresh.base.AbsRefreshLayout;
import cn.appsdream.nestrefresh.base.OnPullListener;
import cn.appsdream.nestrefresh.normalstyle.NestRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.adapter.goods.SuperSearchAdapter;
import com.brilelor.wwd.redpag.common.State;
import com.brilelor.wwd.redpag.common.Url;
import com.brilelor.wwd.redpag.model.goods.SuperGoods;
import com.brilelor.wwd.redpag.other.GridItemDecoration;
import com.brilelor.wwd.redpag.other.LinearLayoutManagerDecoration;
import com.brilelor.wwd.redpag.ui.activity.goods.GoodsDetailActivity;
import com.brilelor.wwd.redpag.ui.fragment.BaseFragment;
import com.brilelor.wwd.redpag.utils.DialogUtil;
import com.brilelor.wwd.redpag.utils.OkHttpUtil;
import com.brilelor.wwd.redpag.utils.ToastUtil;
import com.ypk.ykplib.common.CommonAdapter;
import com.ypk.ykplib.utils.ScreenUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultSuperFragment extends BaseFragment implements OnPullListener, CommonAdapter.OnItemClickListener {

    public static final String TAG = "SearchResultSuperFragment";
    /**
     * Sent as page_size; the top button in the scroll listener likewise needs the latest batch to
     * hold at least 10 items, one full page.
     */
    private static final String PAGE_SIZE = "10";

    @BindView(R.id.rv_goods) RecyclerView mGoodsRv;
    @BindView(R.id.tv_sort_synthesize) TextView mSynthesizeTv;
    @BindView(R.id.img_synthesize) ImageView img_synthesize;
    @BindView(R.id.tv_sort_price) TextView mPriceTv;
    @BindView(R.id.img_price) ImageView img_price;
    @BindView(R.id.tv_sort_sales) TextView mSalesTv;
    @BindView(R.id.img_sales) ImageView img_sales;
    @BindView(R.id.img_change_style) ImageView mChangeStyleImg;
    @BindView(R.id.img_top) ImageView mTopImg;
    @BindView(R.id.noSearch) ImageView noSearch;
    @BindView(R.id.sort_view) View sortView;

    private String mKeyWord;
    /**
     * Page cursor: reset to "1" for IN and REFRESH, then replaced by the reply's min_id after each
     * reply; a value of "0" makes getData refuse a LOADING request.
     */
    private String mCurrentPage = "1";
    /**
     * Sort code read by getData: 0 and 3 give tk_total_sales_des, 1 price_asc, 2 price_des, and 4
     * (the start value) total_sales_des; any other value falls back to tk_total_sales_asc.
     */
    private int mSort = 4;
    private boolean mIsGridStyle = false;
    /**
     * Vertical scroll in pixels summed since the last reset (new search, style change or top
     * click), compared with 100dp to decide whether the top button shows.
     */
    private int mTotalDy = 0;

    private NestRefreshLayout mRefreshLayout;
    private Call mCall;

    private LinearLayoutManager mLinearLayoutManager;
    private GridLayoutManager mGridLayoutManager;
    private GridItemDecoration mGridItemDecoration;
    private SuperSearchAdapter mGoodsAdapter;
    private LinearLayoutManagerDecoration decoration;

    /**
     * Recomputed on every getData from the coupon toggle's selected state, so its start value is
     * never sent.
     */
    private String isHas_coupon = "false";

    private boolean isLoad; //是否需要加载数据
    String title;//标题

    public boolean isLoad() {
        return isLoad;
    }

    /**
     * Must be set before init for init to start the first fetch; handler also sets the flag to
     * true once any reply is handled.
     */
    public void setLoad(boolean load) {
        isLoad = load;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override public int getLayoutResId() {
        return R.layout.fragment_search_result;
    }

    /**
     * Hides the sort row, reads the keyword from the activity's "search" extra and turns the sales
     * tab into the coupon-only toggle with its own background and no arrow image, then sets up the
     * list in linear mode with a 1dp divider.
     */
    @Override public void init(Bundle savedInstanceState) {
        sortView.setVisibility(View.GONE);
        mKeyWord = getActivity().getIntent().getStringExtra("search");
        mSalesTv.setText("只查看有券");
        mSalesTv.setBackgroundResource(R.drawable.quan_selector);
        img_sales.setVisibility(View.GONE);
        mRefreshLayout = new NestRefreshLayout(mGoodsRv);
        mRefreshLayout.setOnLoadingListener(this);
        // Starts with no data; items arrive only through update and addAll in handler.
        mGoodsAdapter = new SuperSearchAdapter(getActivity(), null);

        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mGridLayoutManager = new GridLayoutManager(getActivity(), 2);

        mGridItemDecoration = new GridItemDecoration();

        decoration = new LinearLayoutManagerDecoration(getContext(), ScreenUtil.dp2px(getActivity(), 1),
                ScreenUtil.dp2px(getActivity(), 1));
        decoration.setVERTICAL(true);

        mGoodsRv.addItemDecoration(decoration);
        mGoodsRv.setLayoutManager(mLinearLayoutManager);
        mGoodsRv.setAdapter(mGoodsAdapter);

        mGoodsAdapter.setOnItemClickListener(this);

        // Shows the back-to-top button once the summed scroll passes 100dp and the latest batch
        // has at least 10 items; dropping back under the threshold hides it again.
        mGoodsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mTotalDy += dy;
                if (mTotalDy > ScreenUtil.dp2px(getActivity(), 100)) {
                    if (goods.size() >= 10) {
                        mTopImg.setVisibility(View.VISIBLE);
                    }
                } else {
                    mTopImg.setVisibility(View.GONE);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The first fetch uses IN, so it clears the list and shows the loading dialog.
        if (isLoad) {
            getData(State.IN);
        }
    }

    /**
     * Latest batch parsed in the network callback and read later by handler and the scroll
     * listener; each reply overwrites it, so it only ever holds the most recent page.
     */
    List<SuperGoods> goods;

    /**
     * A no-argument Handler runs on the Looper of the thread that builds the fragment, so the view
     * changes below happen there rather than in the network callback. Each message first dismisses
     * the loading dialog and ends the refresh or load spinner.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isLoad = true;
            if (dialog != null) {
                dialog.dismiss();
            }
            mRefreshLayout.onLoadFinished();
            switch (msg.what) {
                case 0://刷新
                    // A replace message swaps in the new batch and re-enables load-more; an empty
                    // batch shows the empty-state image over the list getData already cleared.
                    if (goods != null && (goods == null || goods.size() > 0)) {
                        mGoodsAdapter.update(goods);
                        noSearch.setVisibility(View.GONE);
                        mRefreshLayout.setPullLoadEnable(true);
                    } else {
                        noSearch.setVisibility(View.VISIBLE);
                        return;
                    }
                    break;
                case 1://加载更多
                    // An empty load-more batch turns load-more off; the empty-state image appears
                    // only if nothing was loaded before either.
                    if (goods.size() == 0) {
                        ToastUtil.makeText("没有更多数据");
                        mRefreshLayout.setPullLoadEnable(false);
                        if (mGoodsAdapter.getItemCount() <= 0) {
                            noSearch.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                    noSearch.setVisibility(View.GONE);
                    mGoodsAdapter.addAll(goods);
                    break;
                case 2://失败
                    // Failure leaves items already shown in place and only shows the empty-state
                    // image when the list is empty.
                    if (mGoodsAdapter.getItemCount() <= 0) {
                        noSearch.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    /**
     * Loading dialog, shown only for State.IN and dismissed by handler on whatever message arrives
     * next.
     */
    Dialog dialog;

    /**
     * Returns at once when the keyword is empty. IN and REFRESH clear the list, reset the cursor
     * to "1" and zero the scroll tally before the request; LOADING keeps all three and sends the
     * cursor saved from the last reply.
     */
    public synchronized void getData(final State state) {
        if (TextUtils.isEmpty(mKeyWord)) return;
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
        }
        // IN and REFRESH can never stop here because they have just set the cursor to "1".
        if (mCurrentPage.equals("0") && state == State.LOADING) {
            ToastUtil.makeText("没有更多数据");
            mRefreshLayout.onLoadFinished();
            return;
        }
        if (state == State.IN) {
            dialog = DialogUtil.showLoading(getContext());
        }
        String url = Url.SUPERGOODS;

        // Used only when mSort holds none of the codes 0 to 4.
        String sort = "tk_total_sales_asc";
        if (mSort == 0) {
            sort = "tk_total_sales_des";//销量加序
        } else if (mSort == 1) {
            sort = "price_asc"; //价格升序
        } else if (mSort == 2) {
            sort = "price_des"; //价格降序
        } else if (mSort == 3) {
            sort = "tk_total_sales_des"; //销量加序
        } else if (mSort == 4) {
            sort = "total_sales_des";  //销量降序
        }


        // has_coupon follows the 只查看有券 toggle as shown (the sort tabs turn it off).
        isHas_coupon = String.valueOf(mSalesTv.isSelected());
        // Example: keyword "shoes" with the coupon toggle on after a fresh search sends
        // has_coupon=true, page=1, keyword=shoes, sort=tk_total_sales_des, page_size=10.
        FormBody.Builder formBody = new FormBody.Builder()
                .add("has_coupon", isHas_coupon)
                .add("page", mCurrentPage)
                .add("keyword", mKeyWord)
                .add("sort", sort)
                .add("page_size", PAGE_SIZE);
        // A call still pending is cancelled, so its late reply can't overwrite these results.
        if (mCall != null) {
            mCall.cancel();
        }
        // The callback touches no views; every outcome is passed to handler as a message.
        mCall = OkHttpUtil.post(url, formBody, new okhttp3.Callback() {
            @Override public void onFailure(Call call, IOException e) {
                // A cancelled call was replaced by a newer request, so its failure must not show
                // the empty state.
                if (!call.isCanceled()) {
                    handler.sendEmptyMessage(2);
                }
            }

            @Override public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the cancel check, and a reply to a superseded call is
                // dropped.
                String json = response.body().string();
                if (call.isCanceled()) {
                    return;
                }
                Log.e("me", "--json--" + json);

                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject object = new JSONObject(json);
                        if (!object.isNull("data")) {
                            JSONObject objectData = object.getJSONObject("data");
                            // The cursor moves before the item list is checked, so even a reply
                            // without items advances it. Example:
                            // {"data":{"min_id":"2","data":[...]}} stores "2", and the next
                            // load-more sends page=2.
                            mCurrentPage = objectData.getString("min_id");
                            if (!objectData.isNull("data")) {
                                String dataJson = objectData.getString("data");
                                if (!TextUtils.isEmpty(dataJson)) {
                                    // IN and REFRESH both ask handler to replace the list, while
                                    // LOADING asks it to append.
                                    goods = JSON.parseArray(dataJson, SuperGoods.class);
                                    switch (state) {
                                        case IN://入界面
                                            handler.sendEmptyMessage(0);
                                            break;
                                        case LOADING://加载更多
                                            handler.sendEmptyMessage(1);

                                            break;
                                        case REFRESH://刷新
                                            handler.sendEmptyMessage(0);

                                            break;
                                    }
                                    return;
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // Unparsable JSON is reported as a failure, the same as a network error.
                        handler.sendEmptyMessage(2);
                        return;
                    }
                }
                // A reply without the item list (no data, no items, an empty body) fails as well.
                handler.sendEmptyMessage(2);
            }
        });
    }


    /**
     * Cancelling a call that has started keeps its reply from reaching handler after the fragment
     * is gone.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        super.onDestroy();
        if (mCall != null && mCall.isExecuted()) {
            mCall.cancel();
        }
    }

    /**
     * Each click fades the tapped view in over 300ms. The three sort tabs update mSort and the
     * selected states, then refetch from page 1 with State.IN.
     */
    @OnClick({ R.id.tv_sort_synthesize, R.id.tv_sort_price, R.id.tv_sort_sales, R.id.img_change_style, R.id.img_top })
    public void onClick(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        objectAnimator.setDuration(300);
        objectAnimator.start();
        switch (view.getId()) {
            // Sort code 0 maps to tk_total_sales_des; this tab also deselects the coupon toggle,
            // so has_coupon goes out as "false".
            case R.id.tv_sort_synthesize:
                mSort = 0;
                img_price.setImageResource(R.drawable.sort_img_selector);
                img_price.setSelected(false);
                mSynthesizeTv.setSelected(true);
                mSalesTv.setSelected(false);
                mPriceTv.setSelected(false);
                img_synthesize.setSelected(true);
                img_sales.setSelected(false);
                mSalesTv.setTextColor(getResources().getColor(R.color.sortColor));
                getData(State.IN);
                break;
            case R.id.tv_sort_price:
                // Price alternates between descending (2) and ascending (1): from any other sort
                // the first tap gives 2, the next 1, the next 2 again.
                img_price.setImageResource(R.drawable.sort_img_up_selector);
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
                mSalesTv.setTextColor(getResources().getColor(R.color.sortColor));
                getData(State.IN);
                break;
            case R.id.tv_sort_sales:
                // Toggles the coupon-only button. Selected sets mSort to 3 with white text (and
                // has_coupon "true"); deselected sets it to 0 with accent text.
                if (mSalesTv.isSelected()) {
                    mSalesTv.setTextColor(getResources().getColor(R.color.colorAccent));
                    mSort = 0;
                    mSalesTv.setSelected(false);
                } else {
                    mSalesTv.setTextColor(getResources().getColor(R.color.white));
                    mSort = 3;
                    mSalesTv.setSelected(true);
                }

                // Whatever the toggle's new state, the other tabs are reset so only the coupon tab
                // looks chosen.
                img_price.setImageResource(R.drawable.sort_img_selector);
                img_price.setSelected(false);
                mSynthesizeTv.setSelected(false);
                mPriceTv.setSelected(false);
                img_sales.setSelected(true);
                img_synthesize.setSelected(false);
                getData(State.IN);
                break;
            case R.id.img_change_style:
                changeStyle();
                break;
            case R.id.img_top:
                // The tally is zeroed because the list is back at its start.
                mGoodsRv.getLayoutManager().scrollToPosition(0);
                mTotalDy = 0;
                break;
        }
    }

    /**
     * The old decoration is removed before the new one is added so the divider and grid spacing
     * never stack; the adapter is told the mode so it can lay out items to match.
     */
    private void changeStyle() {
        mIsGridStyle = !mIsGridStyle;
        mTotalDy = 0;
        if (mIsGridStyle) {
            mGoodsRv.removeItemDecoration(decoration);
            mGoodsRv.addItemDecoration(mGridItemDecoration);
            mGoodsRv.setLayoutManager(mGridLayoutManager);
            mGoodsAdapter.setGrid(true);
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
    public void onRefresh(AbsRefreshLayout absRefreshLayout) {
        getData(State.REFRESH);
    }

    @Override
    public void onLoading(AbsRefreshLayout absRefreshLayout) {
        getData(State.LOADING);
    }

    @Override
    public void onItemClick(View view, int index) {
        if (view.getId() == R.id.item_layout_goods) {
            Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("super", mGoodsAdapter.get(index));
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Replaces the keyword and starts a fresh IN fetch; an empty key makes getData do nothing.
     */
    public void loadData(String key) {
        mKeyWord = key;
        getData(State.IN);
    }
}
