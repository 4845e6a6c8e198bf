package com.brilelor.wwd.redpag.model.mine;

/**
 * The login answer: the user it logged in.
 */
public class UserInfoModel {
    private UserInfo user_info;

    public UserInfo getUser_info() {
        return user_info;
    }
}
