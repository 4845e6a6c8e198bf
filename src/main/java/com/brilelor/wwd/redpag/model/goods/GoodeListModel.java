package com.brilelor.wwd.redpag.model.goods;

import java.util.List;

/**
 * One page of the goods list: the items and min_id, the page value that asks for the next page.
 */
public class GoodeListModel {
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
