package com.brilelor.wwd.redpag.model.goods;

import java.util.List;

/**
 * The goods detail carousel: its picture URLs in order. Null until set.
 */
public class GoodsCarouselModel {
    /** 主图组 */
    private List<String> master_pics;

    public List<String> getMaster_pics() {
        return master_pics;
    }
}
