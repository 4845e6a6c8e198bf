/*
 * Product detail record stored through LitePal because it extends DataSupport. Every field is a
 * string except the long id and a nested GoodsInfo, and each field has a plain getter and setter.
 * Prices and counts are therefore never parsed or compared here, so callers must convert them
 * before doing any arithmetic.
 */
package com.brilelor.wwd.redpag.model.goods;

import org.litepal.crud.DataSupport;

public class GoodsDetailModel extends DataSupport {
    /** 商品ID */
    private String pid;
    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /** 视频链接 */
    private String video_link;
    public String getVideo_link() {
        return video_link;
    }

    public void setVideo_link(String video_link) {
        this.video_link = video_link;
    }

    /**
     * LitePal treats a field named id as the table's auto-assigned primary key, so it is normally
     * left unset before saving.
     */
    private long id;
    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }

    /** 券后价 */
    private String after_coupon_price;
    public String getCoupon_price() {
        return coupon_price;
    }
    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }
    /**
     * The coupon amount is stored apart from after_coupon_price, and neither value is computed
     * from org_price in this class.
     */
    private String coupon_price;
    public String getOrg_price() {
        return org_price;
    }

    public void setOrg_price(String org_price) {
        this.org_price = org_price;
    }

    /** 原价*/
    private String org_price;
    public String getAfter_coupon_price() {
        return after_coupon_price;
    }
    public void setAfter_coupon_price(String after_coupon_price) {
        this.after_coupon_price = after_coupon_price;
    }

    /** 付款人数 */
    private String sale_num;
    public String getSale_num() {
        return sale_num;
    }
    public void setSale_num(String sale_num) {
        this.sale_num = sale_num;
    }

    /** 商品信息 */
    private GoodsInfo goods_info;
    public GoodsInfo getGoods_info() {
        return goods_info;
    }
    public void setGoods_info(GoodsInfo goods_info) {
        this.goods_info = goods_info;
    }

    /** 详情图组图 */
    private String itempic_detail;
    /**
     * Detail pictures arrive as a single string, not a list, and this class does not split them.
     */
    public String getItempic_detail() {
        return itempic_detail;
    }
    public void setItempic_detail(String itempic_detail) {
        this.itempic_detail = itempic_detail;
    }

    /** 商品分类ID */
    private String cid;
    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
