/*
 * Binds a mixed list of collected goods into one row layout, which CommonAdapter inflates from
 * getItemLayoutId. onBindDataToView handles two item kinds, GoodsInfo and SuperGoods, filling the
 * same views from differently named fields: preview image, title with a shop icon, original and
 * final price, sales, coupon and earnings. Entries of any other type only get the image visibility
 * reset. Numeric fields arrive as strings and are parsed in place, so a non-empty value that is
 * not a number throws.
 */
package com.brilelor.wwd.redpag.adapter.mine;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.model.goods.GoodsInfo;
import com.brilelor.wwd.redpag.model.goods.SuperGoods;
import com.brilelor.wwd.redpag.utils.NumberFormatUtil;
import com.brilelor.wwd.redpag.utils.TimeUtil;
import com.ypk.ykplib.common.CommonAdapter;

import java.util.List;

/**
 * 收藏
 */

public class CollectAdapter extends CommonAdapter<Object> {
    private Context context;

    public CollectAdapter(Context context, List<Object> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected void onBindDataToView(CommonViewHolder holder, Object data, int positon) {
        ImageView goodsPreviewImg = (ImageView) holder.getView(R.id.item_img_goods_preview);
        TextView titleTv = (TextView) holder.getView(R.id.item_tv_goods_title);
        TextView shareProfitTv = (TextView) holder.getView(R.id.item_tv_share_profit);
        TextView originalPriceTv = (TextView) holder.getView(R.id.item_tv_original_price);
        TextView priceTv = (TextView) holder.getView(R.id.item_tv_goods_price);
        TextView saledNumTv = (TextView) holder.getView(R.id.item_tv_goods_sales);
        TextView couponTv = (TextView) holder.getView(R.id.item_tv_goods_coupon);
        ImageView goodsPreviewImg1 = (ImageView) holder.getView(R.id.item_img_goods_preview1);
        ImageView playImg = (ImageView) holder.getView(R.id.item_img_play);

        // Every row is reset to the single-image layout, with the second preview hidden and the
        // first shown, because rows are recycled.
        goodsPreviewImg1.setVisibility(View.GONE);
        goodsPreviewImg.setVisibility(View.VISIBLE);

        if (data instanceof GoodsInfo) {
            GoodsInfo info = (GoodsInfo) data;

            // The play icon shows only when the video id parses to a number above zero, e.g.
            // "123"; an empty id or "0" hides it.
            if (!TextUtils.isEmpty(info.getVideoid()) && Long.parseLong(info.getVideoid()) > 0) {
                playImg.setVisibility(View.VISIBLE);
            } else {
                playImg.setVisibility(View.GONE);
            }
            // A size suffix is appended to the picture URL so that Glide loads the 400x400
            // variant; the placeholder shows until the image arrives.
            Glide.with(goodsPreviewImg.getContext()).load(info.getItempic() + "_400x400.jpg").placeholder(R.mipmap.img).into(goodsPreviewImg);

            String shopType = info.getShoptype();// B 天猫，其余淘宝
            // The leading character is a one-character slot that the ImageSpan below draws over
            // with the shop icon, and the space keeps the icon apart from the title text.
            SpannableString ss = new SpannableString("图 " + info.getItemtitle());

            ImageSpan imageSpan;

            // Shop type "B" selects the tmall label and icon, and any other value the taobao ones.
            // A null shop type throws here. Each figure is cleared first, as rows are recycled.
            originalPriceTv.setText("");
            if (shopType.equals("B")) {
                if (!TextUtils.isEmpty(info.getItemprice())) {
                    originalPriceTv.setText("天猫价 ¥" + TimeUtil.NumberFormat(Double.parseDouble(info.getItemprice())));
                }
                imageSpan = new ImageSpan(titleTv.getContext(), R.mipmap.tmall);
            } else {
                if (!TextUtils.isEmpty(info.getItemprice())) {
                    originalPriceTv.setText("淘宝价 ¥" + TimeUtil.NumberFormat(Double.parseDouble(info.getItemprice())));
                }
                imageSpan = new ImageSpan(titleTv.getContext(), R.mipmap.taobao);
            }
            ss.setSpan(imageSpan, 0, 1, ImageSpan.ALIGN_BASELINE);

            titleTv.setText(ss);

            // When the sale count is empty, the line stays blank because it was just cleared.
            saledNumTv.setText("");
            if (!TextUtils.isEmpty(info.getItemsale())) {
                String sale = NumberFormatUtil.format(info.getItemsale()) + "人已购";
                saledNumTv.setText(sale);
            }

            priceTv.setText("");
            if (!TextUtils.isEmpty(info.getItemendprice())) {
                String endPrice = "¥" + TimeUtil.NumberFormat(Double.parseDouble(info.getItemendprice()));
                SpannableString ss1 = new SpannableString(endPrice);
                RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(2f);
                // The span runs from index 1 to the end, so the currency sign stays at normal size
                // while the digits are drawn twice as large; for "¥12.5", only "12.5" is enlarged.
                ss1.setSpan(relativeSizeSpan, 1, endPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                priceTv.setText(ss1);
            }

            // The coupon label shows only for a positive amount, such as "5" or "5.5".
            if (!TextUtils.isEmpty(info.getCouponmoney()) && Double.parseDouble(info.getCouponmoney()) > 0) {
                couponTv.setVisibility(View.VISIBLE);
                // The coupon amount is shown exactly as received, without the reformatting applied
                // to the prices.
                String coupon = "¥" + info.getCouponmoney() + " 券";
                couponTv.setText(coupon);
            } else {
                couponTv.setVisibility(View.GONE);
            }

            shareProfitTv.setText("");
            if (!TextUtils.isEmpty(info.getEarn_cash())) {
                String shareProfit = "赚 ¥" + TimeUtil.NumberFormat(Double.parseDouble(info.getEarn_cash()));
                shareProfitTv.setText(shareProfit);
            }
        } else if (data instanceof SuperGoods) {
            SuperGoods goods = (SuperGoods) data;

            goodsPreviewImg1.setVisibility(View.GONE);
            goodsPreviewImg.setVisibility(View.VISIBLE);
            // This branch loads pict_url as given, with no size suffix appended.
            Glide.with(goodsPreviewImg.getContext()).load(goods.getPict_url()).placeholder(R.mipmap.img).into(goodsPreviewImg);

            if (!TextUtils.isEmpty(goods.getAfter_coupon_money())) {
                String endPrice = "¥" + TimeUtil.NumberFormat(Double.parseDouble(goods.getAfter_coupon_money()));//券后价
                SpannableString ss = new SpannableString(endPrice);
                RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(2f);
                ss.setSpan(relativeSizeSpan, 1, endPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                priceTv.setText(ss);
            }
            // The sales line is always written for SuperGoods, taken from volume.
            String sale = NumberFormatUtil.format(goods.getVolume()) + "人已购";
            saledNumTv.setText(sale);

            SpannableString ss = new SpannableString("图 " + goods.getTitle());

            // The shop icon and original price are applied only when both reserve price and user
            // type are present. User type 0 picks the taobao label and icon, and any other
            // integer, e.g. "1", picks tmall. Without both fields, the title keeps its leading
            // slot character as plain text.
            if (!TextUtils.isEmpty(goods.getReserve_price()) && !TextUtils.isEmpty(goods.getUser_type())) {
                ImageSpan imageSpan;
                if (Integer.parseInt(goods.getUser_type()) == 0) {
                    originalPriceTv.setText("淘宝价 ¥" + TimeUtil.NumberFormat(Double.parseDouble(goods.getReserve_price())));//原价
                    imageSpan = new ImageSpan(titleTv.getContext(), R.mipmap.taobao);
                } else {
                    originalPriceTv.setText("天猫价 ¥" + TimeUtil.NumberFormat(Double.parseDouble(goods.getReserve_price())));//原价
                    imageSpan = new ImageSpan(titleTv.getContext(), R.mipmap.tmall);
                }
                ss.setSpan(imageSpan, 0, 1, ImageSpan.ALIGN_BASELINE);
            }
            titleTv.setText(ss);

            // The coupon is hidden by default. It is shown only when hdk_info exists and its
            // amount is a positive number, such as "5" or "5.5".
            couponTv.setVisibility(View.GONE);
            if (goods.getHdk_info() != null) {
                if (!TextUtils.isEmpty(goods.getHdk_info().getCouponmoney()) && Double.parseDouble(goods.getHdk_info().getCouponmoney()) > 0) {
                    couponTv.setVisibility(View.VISIBLE);
                    String coupon = "¥" + goods.getHdk_info().getCouponmoney() + "券";
                    couponTv.setText(coupon);
                } else {
                    couponTv.setVisibility(View.GONE);
                }
            }

            // Earnings come from return_money and pass through the same TimeUtil.NumberFormat call
            // as the prices.
            if (!TextUtils.isEmpty(goods.getReturn_money())) {
                String shareProfit = "赚 ¥" + TimeUtil.NumberFormat(Double.parseDouble(goods.getReturn_money()));
                shareProfitTv.setText(shareProfit);
            }
        }
    }

    /**
     * Both item kinds share one row layout, so viewType plays no part.
     */
    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_linear_goods;
    }
}
