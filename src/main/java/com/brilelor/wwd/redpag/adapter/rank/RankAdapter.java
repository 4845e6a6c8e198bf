/*
 * Binds GoodsInfo items either to list rows or to grid cells, and setGrid switches between the
 * two. setGrid stores the mode and refreshes the list. getItemViewType turns the mode into
 * VIEW_TYPE_GRID or VIEW_TYPE_LINEAR, and getItemLayoutId maps that type to item_grid_goods or
 * item_linear_goods. onBindDataToView then fills the views and shows one of two preview images,
 * chosen by the same flag. Each row carries a shop icon before the title, the original and final
 * prices, sales, a coupon, earnings and a play marker.
 */
package com.brilelor.wwd.redpag.adapter.rank;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.model.goods.GoodsInfo;
import com.brilelor.wwd.redpag.utils.NumberFormatUtil;
import com.brilelor.wwd.redpag.utils.TimeUtil;
import com.ypk.ykplib.common.CommonAdapter;

import java.util.List;

public class RankAdapter extends CommonAdapter<GoodsInfo> {
    // 视图类型：线性布局
    public static final int VIEW_TYPE_LINEAR = 1;
    // 视图类型：网格布局
    public static final int VIEW_TYPE_GRID = 2;

    /**
     * getItemViewType and onBindDataToView both read this flag, and getItemLayoutId follows it
     * through the view type, so all three see the same mode.
     */
    private boolean mIsGrid = false;
    /**
     * Kept so the grid image can be sized from the display metrics.
     */
    private Context context;

    public RankAdapter(Context context, List<GoodsInfo> dataList) {
        super(context, dataList);
        this.context = context;
    }

    /**
     * 设置是否是网格布局
     *
     * @param isGrid 是否是网格布局
     */
    public void setGrid(boolean isGrid) {
        this.mIsGrid = isGrid;

        // A full refresh makes every item rebind and ask for its view type again, so the rows
        // switch layout at once.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so the list never mixes layouts.
        if (mIsGrid) {
            return VIEW_TYPE_GRID;
        }

        return VIEW_TYPE_LINEAR;
    }

    @Override
    protected void onBindDataToView(CommonViewHolder holder, GoodsInfo goodsInfo, int position) {
        ImageView ivPreview = (ImageView) holder.getView(R.id.item_img_goods_preview);
        TextView tvTitle = (TextView) holder.getView(R.id.item_tv_goods_title);
        TextView tvShareProfit = (TextView) holder.getView(R.id.item_tv_share_profit);
        TextView tvOriginalPrice = (TextView) holder.getView(R.id.item_tv_original_price);
        TextView tvPrice = (TextView) holder.getView(R.id.item_tv_goods_price);
        TextView tvSales = (TextView) holder.getView(R.id.item_tv_goods_sales);
        TextView tvCoupon = (TextView) holder.getView(R.id.item_tv_goods_coupon);
        ImageView ivGridPreview = (ImageView) holder.getView(R.id.item_img_goods_preview1);
        ImageView img_play = (ImageView) holder.getView(R.id.item_img_play);

        // The play icon shows only when videoid is non-empty and parses to a number above zero.
        // Both "0" and an empty value hide it.
        if(!TextUtils.isEmpty(goodsInfo.getVideoid())&&Long.parseLong(goodsInfo.getVideoid())>0) {
            img_play.setVisibility(View.VISIBLE);
        }else
            img_play.setVisibility(View.GONE);

        if (mIsGrid) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // The height is half the screen width in pixels. For example, a 1080-pixel-wide screen
            // gives 540.
            int imageHeight = dm.widthPixels/2;
            RelativeLayout.LayoutParams para;
            para = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    imageHeight);
            ivGridPreview.setLayoutParams(para);
            // Grid mode uses its own preview view and hides the other one; the linear branch below
            // does the reverse.
            ivGridPreview.setVisibility(View.VISIBLE);
            ivPreview.setVisibility(View.GONE);
            // The fixed suffix is appended to itempic as is. The placeholder shows until Glide
            // finishes loading.
            String Url = goodsInfo.getItempic() + "_400x400.jpg";
            Glide.with(ivPreview.getContext())
                    .load(Url)
                    .placeholder(R.mipmap.img)
                    .into(ivGridPreview);
        }else
        {
            ivGridPreview.setVisibility(View.GONE);
            ivPreview.setVisibility(View.VISIBLE);
            String Url = goodsInfo.getItempic() + "_400x400.jpg";
            Glide.with(ivPreview.getContext())
                    .load(Url)
                    .placeholder(R.mipmap.img)
                    .into(ivPreview);
        }
        String shopType = goodsInfo.getShoptype();
        // The leading "图" character is only a slot, which the shop icon span later covers.
        SpannableString spannableString = new SpannableString("图 "+goodsInfo.getItemtitle());
        ImageSpan imageSpan;
        // Only shoptype "B" gets the tmall icon and the "天猫价" label. Every other value takes the
        // taobao branch.
        if(shopType.equals("B")){//天猫
            if(!TextUtils.isEmpty(goodsInfo.getItemprice())) {
                tvOriginalPrice.setText("天猫价 \u00A5"+TimeUtil.NumberFormat(Double.parseDouble(goodsInfo.getItemprice())));
            }
            imageSpan = new ImageSpan(tvTitle.getContext(), R.mipmap.tmall,DynamicDrawableSpan.ALIGN_BOTTOM);
        }else {//淘宝
            if(!TextUtils.isEmpty(goodsInfo.getItemprice())) {
                tvOriginalPrice.setText("淘宝价 \u00A5"+TimeUtil.NumberFormat(Double.parseDouble(goodsInfo.getItemprice())));
            }
            imageSpan = new ImageSpan(tvTitle.getContext(), R.mipmap.taobao,DynamicDrawableSpan.ALIGN_BOTTOM);
        }
        // The span covers index 0 to 1, which puts the icon over the slot character; the space
        // then keeps the icon apart from the title.
        spannableString.setSpan(imageSpan,0,1,1);
        tvTitle.setText(spannableString);
        tvSales.setText(NumberFormatUtil.format(goodsInfo.getItemsale())+"人已购");
        // A decimal coupon such as "5.5" shows as given. An empty or zero coupon hides the view.
        if(!TextUtils.isEmpty(goodsInfo.getCouponmoney())&& Double.parseDouble(goodsInfo.getCouponmoney())>0) {
            tvCoupon.setVisibility(View.VISIBLE);
            tvCoupon.setText("\u00A5"+goodsInfo.getCouponmoney()+" 券");
        }else
            tvCoupon.setVisibility(View.GONE);
        // An empty earn_cash clears the text, so a reused row shows no earlier amount.
        if(!TextUtils.isEmpty(goodsInfo.getEarn_cash())) {
            tvShareProfit.setText("赚 \u00A5" + TimeUtil.NumberFormat(Double.parseDouble(goodsInfo.getEarn_cash())));
        }else
            tvShareProfit.setText("");
        if(!TextUtils.isEmpty(goodsInfo.getItemendprice())) {
            String price = "\u00A5" + TimeUtil.NumberFormat(Double.parseDouble(goodsInfo.getItemendprice()));
            SpannableString moneyCost = new SpannableString(price);
            // Scaling starts after the yuan sign, so only the digits are drawn 1.5 times larger.
            moneyCost.setSpan(new RelativeSizeSpan(1.5f), 1, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPrice.setText(moneyCost);
        }else
            tvPrice.setText("");
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // The grid layout is the default, so any type other than VIEW_TYPE_LINEAR, including
        // VIEW_TYPE_GRID, inflates item_grid_goods.
        int layoutId = R.layout.item_grid_goods;

        switch (viewType) {
            case VIEW_TYPE_LINEAR: {
                layoutId = R.layout.item_linear_goods;
                break;
            }

            default:
                break;
        }

        return layoutId;
    }
}
