package com.brilelor.wwd.redpag.model.mine;

/**
 * One team member. avatar is a path under the server's base URL; all_num is how many people the
 * member has recommended, as text; level "4" is the top tier.
 */
public class MemberInfo {
    /** 推荐人数 */
    private String all_num;
    /** 头像路径 */
    private String avatar;
    /** 昵称 */
    private String nickname;
    /** 等级 */
    private String level;

    public String getAll_num() {
        return all_num;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLevel() {
        return level;
    }
}
