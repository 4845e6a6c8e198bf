/*
 * User wallet summary: the balance, estimated and accumulated returns, and the estimated returns
 * and paid order counts for today and yesterday. Every amount and count is a String, so the
 * getters return the text unparsed and callers must convert it before doing arithmetic. Nothing
 * here adds the daily figures into the totals or checks the figures against each other.
 */
package com.brilelor.wwd.redpag.model.mine;

public class WalletInfo {
    /** 余额 */
    private String balance;
    /** 预计收益 */
    private String expect_return_money;
    /** 累计 */
    private String acc_return_money;
    /** 上月累计 */
    private String lastmonth_acc_return_money;
    /** 今日预计 */
    private String today_expect_return_money;
    /** 今日笔数 */
    private String today_has_pay_order_num;
    /** 昨日预计 */
    private String yestoday_expect_return_money;
    /** 昨日笔数 */
    private String yestoday_has_pay_order_num;

    /**
     * The balance is separate from expect_return_money and acc_return_money; no setter updates one
     * from another, so each must be set on its own.
     */
    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getExpect_return_money() {
        return expect_return_money;
    }

    public void setExpect_return_money(String expect_return_money) {
        this.expect_return_money = expect_return_money;
    }

    public String getAcc_return_money() {
        return acc_return_money;
    }

    public void setAcc_return_money(String acc_return_money) {
        this.acc_return_money = acc_return_money;
    }

    public String getLastmonth_acc_return_money() {
        return lastmonth_acc_return_money;
    }

    public void setLastmonth_acc_return_money(String lastmonth_acc_return_money) {
        this.lastmonth_acc_return_money = lastmonth_acc_return_money;
    }

    /**
     * Order counts are strings too, so a value such as "3" needs Integer.parseInt before it is
     * compared or added.
     */
    public String getToday_has_pay_order_num() {
        return today_has_pay_order_num;
    }

    public void setToday_has_pay_order_num(String today_has_pay_order_num) {
        this.today_has_pay_order_num = today_has_pay_order_num;
    }

    public String getToday_expect_return_money() {
        return today_expect_return_money;
    }

    public void setToday_expect_return_money(String today_expect_return_money) {
        this.today_expect_return_money = today_expect_return_money;
    }

    /**
     * The "yestoday" spelling appears in both the field and the accessor names, so renaming either
     * one changes the key that any name-based mapping sees.
     */
    public String getYestoday_has_pay_order_num() {
        return yestoday_has_pay_order_num;
    }

    public void setYestoday_has_pay_order_num(String yestoday_has_pay_order_num) {
        this.yestoday_has_pay_order_num = yestoday_has_pay_order_num;
    }

    public String getYestoday_expect_return_money() {
        return yestoday_expect_return_money;
    }

    public void setYestoday_expect_return_money(String yestoday_expect_return_money) {
        this.yestoday_expect_return_money = yestoday_expect_return_money;
    }
}
