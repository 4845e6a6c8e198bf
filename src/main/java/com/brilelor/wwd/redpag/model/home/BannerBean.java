package com.brilelor.wwd.redpag.model.home;

/**
 * One banner slide: its image, and where a tap leads. A non-empty link opens a web page; otherwise
 * a non-empty goods_id opens that goods' detail.
 */
public class BannerBean {
    /** 图片地址 */
    private String img;
    /** 跳转链接 */
    private String link;
    /** 商品ID */
    private String goods_id;

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }

    public String getGoods_id() {
        return goods_id;
    }
}
