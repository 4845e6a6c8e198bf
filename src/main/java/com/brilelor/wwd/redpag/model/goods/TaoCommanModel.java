/*
 * Plain holder for three strings: a command text, a purchase URL and a share picture. Unlike
 * GoodsLinkModel it does not extend DataSupport, and every field is null until set.
 */
package com.brilelor.wwd.redpag.model.goods;

public class TaoCommanModel {
    /** 淘口令 */
    private String tao_command;
    /** 购买链接 */
    private String buy_url;
    /** 分享图 */
    private String share_pic;

    public String getBuy_url() {
        return buy_url;
    }

    public void setBuy_url(String buy_url) {
        this.buy_url = buy_url;
    }

    public String getTao_command() {
        return tao_command;
    }

    public void setTao_command(String tao_command) {
        this.tao_command = tao_command;
    }
    public String getShare_pic() {
        return share_pic;
    }
    public void setShare_pic(String share_pic) {
        this.share_pic = share_pic;
    }
}
