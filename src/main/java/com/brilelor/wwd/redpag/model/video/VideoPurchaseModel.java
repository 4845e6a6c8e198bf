package com.brilelor.wwd.redpag.model.video;

import com.brilelor.wwd.redpag.model.goods.GoodsInfo;

import java.util.List;

/**
 * One page of goods (video goods, rank, category, search, shortcut lists): the items and min_id,
 * the page value that asks for the next page.
 */
public class VideoPurchaseModel {
    /** 下一页的页码 */
    private String min_id;
    private List<GoodsInfo> data;

    public String getMin_id() {
        return min_id;
    }

    public List<GoodsInfo> getData() {
        return data;
    }
}
