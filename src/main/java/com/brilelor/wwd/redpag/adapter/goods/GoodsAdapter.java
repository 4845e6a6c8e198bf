/*
 * Binds one GoodsInfo to a goods grid cell. It loads the preview with Glide, shows a play marker
 * for items with a video, puts a shop badge before the title, and fills the original price, sales,
 * coupon, earnings and final price. Each text is cleared or has its visibility set before it is
 * filled, because cells are reused. Numeric fields arrive as strings and are parsed inline.
 */
package com.brilelor.wwd.redpag.adapter.goods;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.model.goods.GoodsInfo;
import com.brilelor.wwd.redpag.utils.NumberFormatUtil;
import com.brilelor.wwd.redpag.utils.TimeUtil;
import com.ypk.ykplib.common.CommonAdapter;

import java.util.List;

public class GoodsAdapter extends CommonAdapter<GoodsInfo> {

    Context context;

    public GoodsAdapter(Context mContext, List<GoodsInfo> mData) {
        super(mContext, mData);
        context = mContext;
    }


    @Override
    protected void onBindDataToView(CommonViewHolder holder, GoodsInfo goodsInfo, int position) {
        ImageView mImageView = (ImageView) holder.getView(R.id.item_img_goods_preview);
        TextView mTitle = (TextView) holder.getView(R.id.item_tv_goods_title);
        TextView mEarnCash = (TextView) holder.getView(R.id.item_tv_share_profit);
        TextView mTaoPrice = (TextView) holder.getView(R.id.item_tv_original_price);
        TextView mItemPrice = (TextView) holder.getView(R.id.item_tv_goods_price);
        TextView mItemSale = (TextView) holder.getView(R.id.item_tv_goods_sales);
        TextView mCouponMoney = (TextView) holder.getView(R.id.item_tv_goods_coupon);
        ImageView mVideo = (ImageView) holder.getView(R.id.item_img_play);

        // The suffix is appended to itempic as is, and R.mipmap.img shows until the load finishes.
        Glide.with(mImageView.getContext()).load(goodsInfo.getItempic()+"_400x400.jpg").placeholder(R.mipmap.img).into(mImageView);

        // The play marker shows only for a videoid that parses to a positive long, such as "1234".
        // Empty, "0" or a negative value hides it, and a non-numeric value throws
        // NumberFormatException.
        if(TextUtils.isEmpty(goodsInfo.getVideoid())||Long.parseLong(goodsInfo.getVideoid())<=0){
            mVideo.setVisibility(View.GONE);
        }else{
            mVideo.setVisibility(View.VISIBLE);
        }

        String shopType = goodsInfo.getShoptype();
        // One placeholder character plus three spaces lead the title. The badge span below covers
        // indices 0 to 3, which is the character and two spaces, so one space is left between the
        // badge and the title.
        SpannableString msp = new SpannableString("图" + "   " + goodsInfo.getItemtitle());
        mTaoPrice.setText("");
        // Only shopType "B" takes the R.mipmap.tmall badge and its price label. Any other value,
        // null included, takes R.mipmap.taobao.
        if ("B".equals(shopType)) {
            // The price and sales fields are written only when present. Otherwise the view stays
            // cleared, so a reused cell shows nothing of the item it showed before.
            if (!TextUtils.isEmpty(goodsInfo.getItemprice())) {
                mTaoPrice.setText("天猫价 ¥" + TimeUtil.NumberFormat(Double.parseDouble(goodsInfo.getItemprice())));
            }
            ImageSpan span = new ImageSpan(mTitle.getContext(), R.mipmap.tmall, DynamicDrawableSpan.ALIGN_BOTTOM);
            msp.setSpan(span, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            if (!TextUtils.isEmpty(goodsInfo.getItemprice())) {
                mTaoPrice.setText("淘宝价 ¥" + TimeUtil.NumberFormat(Double.parseDouble(goodsInfo.getItemprice())));
            }
            ImageSpan span = new ImageSpan(mTitle.getContext(), R.mipmap.taobao, DynamicDrawableSpan.ALIGN_BOTTOM);
            msp.setSpan(span, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        mTitle.setText(msp);

        // Cleared first so that a null itemsale leaves the reused cell blank.
        mItemSale.setText("");
        if (goodsInfo.getItemsale() != null)
            mItemSale.setText(NumberFormatUtil.format(goodsInfo.getItemsale()) + "人已购");

        // "5" shows "¥5 券" and "5.5" shows "¥5.5 券", while "0" or empty hides it.
        if (!TextUtils.isEmpty(goodsInfo.getCouponmoney()) && Double.parseDouble(goodsInfo.getCouponmoney()) > 0) {
            mCouponMoney.setVisibility(View.VISIBLE);
            mCouponMoney.setText("¥" + goodsInfo.getCouponmoney() + " 券");
        } else {
            mCouponMoney.setVisibility(View.GONE);
        }
        mEarnCash.setText("");
        if (!TextUtils.isEmpty(goodsInfo.getEarn_cash())) {
            mEarnCash.setText("赚 ¥" + TimeUtil.NumberFormat(Double.parseDouble(goodsInfo.getEarn_cash())));
        }
        mItemPrice.setText("");
        // Example: itemendprice "19.9" becomes "¥" plus the NumberFormat text. The size span
        // starts at index 1, so the digits are drawn 1.5 times larger while the currency sign
        // keeps its normal size.
        if (!TextUtils.isEmpty(goodsInfo.getItemendprice())) {
            String price = "¥" + TimeUtil.NumberFormat(Double.parseDouble(goodsInfo.getItemendprice()));
            SpannableString mss = new SpannableString(price);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
            mss.setSpan(sizeSpan, 1, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mItemPrice.setText(mss);
        }
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_grid_goods;
    }
}
