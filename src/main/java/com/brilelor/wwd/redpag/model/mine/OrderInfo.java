package com.brilelor.wwd.redpag.model.mine;

/**
 * One order row. type is "0" (unfilled), "1" 待结算, "2" 已结算 or "3" 已失效. Amounts stay
 * strings; myteam_return_money is set only on team orders.
 */
public class OrderInfo {
    /** 订单ID */
    private String id;
    /** 订单编号 */
    private String code;
    /** 订单状态 */
    private String type;
    /** 购买链接 */
    private String buy_url;
    /** 团队奖励 */
    private String myteam_return_money;
    /** 奖励 */
    private String return_money;
    /** 消费金额 */
    private String pay_price;
    /** 商品标题 */
    private String goods_title;
    /** 创建时间 */
    private String create_at;
    /** 淘宝订单号 */
    private String tb_order_code;
    /** 商品图 */
    private String goods_thumb;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getBuy_url() {
        return buy_url;
    }

    public String getMyteam_return_money() {
        return myteam_return_money;
    }

    public String getReturn_money() {
        return return_money;
    }

    public String getPay_price() {
        return pay_price;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getTb_order_code() {
        return tb_order_code;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }
}
