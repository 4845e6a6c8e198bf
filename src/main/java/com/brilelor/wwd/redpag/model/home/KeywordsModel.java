/*
 * Carries the hot search keyword list; it stays null until set, so callers need a null check.
 */
package com.brilelor.wwd.redpag.model.home;

import java.util.List;

public class KeywordsModel {
    /** 热词列表 */
    List<String> hot_goods_keywords;

    public List<String> getHot_goods_keywords() {
        return hot_goods_keywords;
    }

    public void setHot_goods_keywords(List<String> hot_goods_keywords) {
        this.hot_goods_keywords = hot_goods_keywords;
    }
}
