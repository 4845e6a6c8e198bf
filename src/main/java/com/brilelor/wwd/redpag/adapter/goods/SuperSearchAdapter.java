/*
 * Binds SuperGoods search results either as a one-column list or as a grid, and setGrid switches
 * the whole list at once. The mode drives two things that must agree. getItemViewType returns one
 * type for every position, and getItemLayoutId maps it to item_linear_goods or item_grid_goods.
 * onBindDataToView picks which of the two preview ImageViews gets the Glide image. The rest of the
 * binding fills the title badge from user_type, the prices, the sales, the coupon from hdk_info
 * and the earnings from return_money.
 */
package com.brilelor.wwd.redpag.adapter.goods;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.model.goods.SuperGoods;
import com.brilelor.wwd.redpag.utils.NumberFormatUtil;
import com.brilelor.wwd.redpag.utils.TimeUtil;
import com.ypk.ykplib.common.CommonAdapter;

import java.util.List;

public class SuperSearchAdapter extends CommonAdapter<SuperGoods> {

    public static final int VIEW_TYPE_LINEAR = 1;
    public static final int VIEW_TYPE_GRID = 2;

    /**
     * Read on every getItemViewType and bind call. Change it only through setGrid, whose
     * notifyDataSetChanged binds the rows again under the new mode.
     */
    private boolean mIsGrid = false;

    private Context context;

    public SuperSearchAdapter(Context mContext, List<SuperGoods> mData) {
        super(mContext, mData);
        context = mContext;
    }

    public void setGrid(boolean grid) {
        mIsGrid = grid;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (mIsGrid)
            return VIEW_TYPE_GRID;
        return VIEW_TYPE_LINEAR;
    }

    @Override
    protected void onBindDataToView(CommonViewHolder holder, SuperGoods superGoods, int position) {
        ImageView mImageView = (ImageView) holder.getView(R.id.item_img_goods_preview);
        TextView mTitle = (TextView) holder.getView(R.id.item_tv_goods_title);
        TextView mEarnCash = (TextView) holder.getView(R.id.item_tv_share_profit);
        TextView mTaoPrice = (TextView) holder.getView(R.id.item_tv_original_price);
        TextView mItemPrice = (TextView) holder.getView(R.id.item_tv_goods_price);
        TextView mItemSale = (TextView) holder.getView(R.id.item_tv_goods_sales);
        TextView mCouponMoney = (TextView) holder.getView(R.id.item_tv_goods_coupon);
        ImageView mImageView1 = (ImageView) holder.getView(R.id.item_img_goods_preview1);
        ImageView mVideo = (ImageView) holder.getView(R.id.item_img_play);

        if (mIsGrid) {
            // In grid mode the image is as tall as half the screen width, so a 1080 px wide screen
            // gives a 540 px tall image that fills the cell width.
            int imageHeight = context.getResources().getDisplayMetrics().widthPixels / 2;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);

            // Both layouts must hold item_img_goods_preview and item_img_goods_preview1. Grid mode
            // shows the second and hides the first, and list mode does the reverse.
            mImageView1.setLayoutParams(params);
            mImageView1.setVisibility(View.VISIBLE);
            mImageView.setVisibility(View.GONE);
            Glide.with(mImageView.getContext()).load(superGoods.getPict_url()).placeholder(R.mipmap.img).into(mImageView1);
        } else {
            mImageView1.setVisibility(View.GONE);
            mImageView.setVisibility(View.VISIBLE);
            Glide.with(mImageView.getContext()).load(superGoods.getPict_url()).placeholder(R.mipmap.img).into(mImageView);
        }

        // Search results never show the play marker.
        mVideo.setVisibility(View.GONE);
        // Example: after_coupon_money "9.9" gives "¥" plus the NumberFormat text, with the 1.5x
        // span from index 1 enlarging the digits but not the sign.
        if (!TextUtils.isEmpty(superGoods.getAfter_coupon_money())) {
            String price = "¥" + TimeUtil.NumberFormat(Double.parseDouble(superGoods.getAfter_coupon_money()));
            SpannableString mss = new SpannableString(price);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
            mss.setSpan(sizeSpan, 1, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mItemPrice.setText(mss);
        }

        mItemSale.setText(NumberFormatUtil.format(superGoods.getVolume()) + "人已购");
        // Only one space follows the placeholder character here, and the badge span replaces just
        // the character at index 0, so the title starts one space after the badge.
        SpannableString msp = new SpannableString("图" + " " + superGoods.getTitle());
        // Badge and label appear only when both zk_final_price and user_type are present. user_type
        // 0 means taobao and any other integer means tmall. The label shows zk_final_price.
        if (!TextUtils.isEmpty(superGoods.getZk_final_price()) && !TextUtils.isEmpty(superGoods.getUser_type())) {

            ImageSpan span = null;
            // user_type must be an integer string, because anything else throws
            // NumberFormatException.
            if (Integer.parseInt(superGoods.getUser_type()) == 0) {
                mTaoPrice.setText("淘宝价 ¥" + TimeUtil.NumberFormat(Double.parseDouble(superGoods.getZk_final_price())));
                span = new ImageSpan(mTitle.getContext(), R.mipmap.taobao);
            } else {
                mTaoPrice.setText("天猫价 ¥" + TimeUtil.NumberFormat(Double.parseDouble(superGoods.getZk_final_price())));
                span = new ImageSpan(mTitle.getContext(), R.mipmap.tmall);
            }
            msp.setSpan(span, 0, 1, 1);
        }
        mTitle.setText(msp);

        // Hidden by default and shown only when hdk_info exists and its couponmoney parses above
        // zero. For example, "3" gives "¥3券".
        mCouponMoney.setVisibility(View.GONE);
        if (superGoods.getHdk_info() != null) {
            if (!TextUtils.isEmpty(superGoods.getHdk_info().getCouponmoney()) && Float.parseFloat(superGoods.getHdk_info().getCouponmoney()) > 0) {
                mCouponMoney.setVisibility(View.VISIBLE);
                mCouponMoney.setText("¥" + superGoods.getHdk_info().getCouponmoney() + "券");
            } else {
                mCouponMoney.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(superGoods.getReturn_money())) {
            mEarnCash.setText("赚 ¥" + TimeUtil.NumberFormat((Double.parseDouble(superGoods.getReturn_money()))));
        }
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // Any view type other than 1 or 2 falls back to the grid layout.
        int layout = R.layout.item_grid_goods;
        switch (viewType) {
            case VIEW_TYPE_GRID:
                layout = R.layout.item_grid_goods;
                break;

            case VIEW_TYPE_LINEAR:
                layout = R.layout.item_linear_goods;
                break;
        }
        return layout;
    }
}
