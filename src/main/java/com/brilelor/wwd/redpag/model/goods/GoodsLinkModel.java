/*
 * LitePal-stored pair of strings, a coupon link and a command text, each with a plain getter and
 * setter; no field is derived or validated.
 */
package com.brilelor.wwd.redpag.model.goods;

import org.litepal.crud.DataSupport;

public class GoodsLinkModel extends DataSupport {
    /** 优惠券链接 */
    private String tao_coupon_link;
    public String getTao_coupon_link() {
        return tao_coupon_link;
    }
    public void setTao_coupon_link(String tao_coupon_link) {
        this.tao_coupon_link = tao_coupon_link;
    }
    /** 淘口令 */
    private String tao_command;
    public String getTao_command() {
        return tao_command;
    }
    public void setTao_command(String tao_command) {
        this.tao_command = tao_command;
    }
}
