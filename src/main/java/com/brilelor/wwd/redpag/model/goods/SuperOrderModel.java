package com.brilelor.wwd.redpag.model.goods;

/**
 * The order the server records for a 超级搜 item: the link that opens it in Taobao. It may be
 * empty, and the caller then keeps no order.
 */
public class SuperOrderModel {
    /** 购买链接 */
    private String buy_url;

    public String getBuy_url() {
        return buy_url;
    }
}
