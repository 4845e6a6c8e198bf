package com.brilelor.wwd.redpag.model.goods;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * One 超级搜 result, read from the server's JSON by fastjson (hence a setter for every field) and
 * handed to the detail page as a Serializable extra. Also a LitePal table, which the collections
 * screen clears. Every value stays the received string: user_type and volume are parsed as
 * integers (user_type 0 is Taobao, any other number Tmall), the prices as decimals.
 * small_images is the JSON text {"string":"[\"url\",…]"} or {"string":"url"}.
 */
public class SuperGoods extends DataSupport implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 商品ID */
    private String num_iid;
    /** 标题 */
    private String title;
    /** 主图 */
    private String pict_url;
    /** 小图组 */
    private String small_images;
    /** 原价 */
    private String reserve_price;
    /** 折扣价 */
    private String zk_final_price;
    /** 卖家类型: 0 淘宝, 其余天猫 */
    private String user_type;
    /** 销量 */
    private String volume;
    /** 佣金 */
    private String tkmoney;
    /** 返利 */
    private String return_money;
    /** 券后价 */
    private String after_coupon_money;
    /** 优惠券信息, 可能为空 */
    private HdkInfo hdk_info;

    public String getNum_iid() {
        return num_iid;
    }

    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPict_url() {
        return pict_url;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public String getSmall_images() {
        return small_images;
    }

    public void setSmall_images(String small_images) {
        this.small_images = small_images;
    }

    public String getReserve_price() {
        return reserve_price;
    }

    public void setReserve_price(String reserve_price) {
        this.reserve_price = reserve_price;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public void setZk_final_price(String zk_final_price) {
        this.zk_final_price = zk_final_price;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getTkmoney() {
        return tkmoney;
    }

    public void setTkmoney(String tkmoney) {
        this.tkmoney = tkmoney;
    }

    public String getReturn_money() {
        return return_money;
    }

    public void setReturn_money(String return_money) {
        this.return_money = return_money;
    }

    public String getAfter_coupon_money() {
        return after_coupon_money;
    }

    public void setAfter_coupon_money(String after_coupon_money) {
        this.after_coupon_money = after_coupon_money;
    }

    public HdkInfo getHdk_info() {
        return hdk_info;
    }

    public void setHdk_info(HdkInfo hdk_info) {
        this.hdk_info = hdk_info;
    }

    /**
     * The coupon part of a 超级搜 result. Serializable, since it travels inside its SuperGoods.
     */
    public static class HdkInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        /** 优惠券金额 */
        private String couponmoney;
        /** 最高佣金比例 */
        private String max_commission_rate;

        public String getCouponmoney() {
            return couponmoney;
        }

        public void setCouponmoney(String couponmoney) {
            this.couponmoney = couponmoney;
        }

        public String getMax_commission_rate() {
            return max_commission_rate;
        }

        public void setMax_commission_rate(String max_commission_rate) {
            this.max_commission_rate = max_commission_rate;
        }
    }
}
