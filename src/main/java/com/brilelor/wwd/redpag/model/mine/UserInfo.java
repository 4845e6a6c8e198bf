package com.brilelor.wwd.redpag.model.mine;

/**
 * Who just logged in: the user id, mobile and the login token later requests carry.
 */
public class UserInfo {
    /** 用户ID */
    private String uid;
    /** 手机号 */
    private String mobile;
    /** 登录凭证 */
    private String login_token;

    public String getUid() {
        return uid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getLogin_token() {
        return login_token;
    }
}
