/*
 * Pairs a login token with a user ID, both plain strings with no validation, and both null until
 * set.
 */
package com.brilelor.wwd.redpag.model.mine;

public class RegisterModel {
    /** 登录凭证 */
    private String login_token;
    /** 用户ID */
    private String uid;

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
