package com.brilelor.wwd.redpag.model.goods;

import org.litepal.crud.DataSupport;

/**
 * One goods item as the lists and the detail page show it. Also the row type of the collections
 * table (LitePal), looked up by itemid; the collections list shows rows newest first by reversing
 * the stored order, so no save time is kept. Every value stays the received string: itemsale is
 * parsed as an integer, videoid as a long, couponmoney and the prices as decimals.
 */
public class GoodsInfo extends DataSupport {
    /** 商品ID */
    private String itemid;
    /** 主图地址(不含尺寸后缀) */
    private String itempic;
    /** 视频ID, 大于0表示有视频 */
    private String videoid;
    /** 店铺类型: B 天猫, 其余淘宝 */
    private String shoptype;
    /** 标题 */
    private String itemtitle;
    /** 推荐语 */
    private String itemdesc;
    /** 原价 */
    private String itemprice;
    /** 销量 */
    private String itemsale;
    /** 优惠券金额 */
    private String couponmoney;
    /** 分享赚 */
    private String earn_cash;
    /** 券后价 */
    private String itemendprice;

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getItempic() {
        return itempic;
    }

    public void setItempic(String itempic) {
        this.itempic = itempic;
    }

    public String getVideoid() {
        return videoid;
    }

    public String getShoptype() {
        return shoptype;
    }

    public void setShoptype(String shoptype) {
        this.shoptype = shoptype;
    }

    public String getItemtitle() {
        return itemtitle;
    }

    public void setItemtitle(String itemtitle) {
        this.itemtitle = itemtitle;
    }

    public String getItemdesc() {
        return itemdesc;
    }

    public String getItemprice() {
        return itemprice;
    }

    public void setItemprice(String itemprice) {
        this.itemprice = itemprice;
    }

    public String getItemsale() {
        return itemsale;
    }

    public void setItemsale(String itemsale) {
        this.itemsale = itemsale;
    }

    public String getCouponmoney() {
        return couponmoney;
    }

    public void setCouponmoney(String couponmoney) {
        this.couponmoney = couponmoney;
    }

    public String getEarn_cash() {
        return earn_cash;
    }

    public void setEarn_cash(String earn_cash) {
        this.earn_cash = earn_cash;
    }

    public String getItemendprice() {
        return itemendprice;
    }
}
