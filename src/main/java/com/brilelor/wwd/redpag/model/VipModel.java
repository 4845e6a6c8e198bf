/*
 * Wraps a list of picture strings; the list stays null until the setter is called.
 */
package com.brilelor.wwd.redpag.model;

import java.util.List;

public class VipModel {
    /** 图片列表 */
    List<String> vip_pics;
    public List<String> getVip_pics() {
        return vip_pics;
    }
    public void setVip_pics(List<String> vip_pics) {
        this.vip_pics = vip_pics;
    }
}
