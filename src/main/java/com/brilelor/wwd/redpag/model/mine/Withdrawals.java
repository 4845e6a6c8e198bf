package com.brilelor.wwd.redpag.model.mine;

/**
 * One withdrawal record. type is the state code ("4" is rejected), type_name its label; the
 * amounts stay strings, deduct_money is a decimal or "".
 */
public class Withdrawals {
    /** 状态 */
    private String type;
    /** 状态名称 */
    private String type_name;
    /** 支付宝账号 */
    private String alipay_acct;
    /** 手续费 */
    private String deduct_money;
    /** 提现金额 */
    private String take_money;
    /** 申请时间 */
    private String create_at;

    public String getType() {
        return type;
    }

    public String getType_name() {
        return type_name;
    }

    public String getAlipay_acct() {
        return alipay_acct;
    }

    public String getDeduct_money() {
        return deduct_money;
    }

    public String getTake_money() {
        return take_money;
    }

    public String getCreate_at() {
        return create_at;
    }
}
