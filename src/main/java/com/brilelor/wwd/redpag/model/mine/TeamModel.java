/*
 * Team summary made of three count strings and two MemberInfo lists, one for direct referrals and
 * one for indirect referrals. The counts are kept as text and are never checked against the list
 * sizes.
 */
package com.brilelor.wwd.redpag.model.mine;

import java.util.List;

public class TeamModel {
    private String all_num;
    private String all_member_num;
    private String all_extreme_num;
    private List<MemberInfo> indirect_list; // 间接推荐
    private List<MemberInfo> direct_list; // 直接推荐

    public String getAll_num() {
        return all_num;
    }

    public void setAll_num(String all_num) {
        this.all_num = all_num;
    }

    /**
     * The accessor names spell "menber" while the field is all_member_num, so mapping by property
     * name and mapping by field name see different keys.
     */
    public String getAll_menber_num() {
        return all_member_num;
    }

    public void setAll_menber_num(String all_menber_num) {
        this.all_member_num = all_menber_num;
    }

    public String getAll_extreme_num() {
        return all_extreme_num;
    }

    public void setAll_extreme_num(String all_extreme_num) {
        this.all_extreme_num = all_extreme_num;
    }

    public List<MemberInfo> getIndirect_list() {
        return indirect_list;
    }

    public void setIndirect_list(List<MemberInfo> indirect_list) {
        this.indirect_list = indirect_list;
    }

    public List<MemberInfo> getDirect_list() {
        return direct_list;
    }

    public void setDirect_list(List<MemberInfo> direct_list) {
        this.direct_list = direct_list;
    }
}
