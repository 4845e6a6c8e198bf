package com.brilelor.wwd.redpag.model.goods;

/**
 * The order the server records for a goods purchase: the link that opens it in Taobao.
 */
public class OrderModel {
    /** 购买链接 */
    private String buy_url;

    public String getBuy_url() {
        return buy_url;
    }
}
