package com.brilelor.wwd.redpag.model.mine;

import java.io.Serializable;

/**
 * The logged-in user as the server sends it; also cached as JSON under USER_INFO and handed to
 * the Alipay binding screen, hence Serializable. level "4" is the top tier (至尊). Amounts stay
 * strings; alipay_acct is "" while no account is bound.
 */
public class UserModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 用户ID */
    private String uid;
    /** 昵称 */
    private String nickname;
    /** 手机号 */
    private String mobile;
    /** 邀请码 */
    private String invite_code;
    /** 等级 */
    private String level;
    /** 头像地址 */
    private String avatar;
    /** 余额 */
    private String balance;
    /** 预计收益 */
    private String expect_return_money;
    /** 累计收益 */
    private String acc_return_money;
    /** 支付宝账号 */
    private String alipay_acct;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getLevel() {
        return level;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBalance() {
        return balance;
    }

    public String getExpect_return_money() {
        return expect_return_money;
    }

    public String getAcc_return_money() {
        return acc_return_money;
    }

    public String getAlipay_acct() {
        return alipay_acct;
    }

    public void setAlipay_acct(String alipay_acct) {
        this.alipay_acct = alipay_acct;
    }
}
