package com.brilelor.wwd.redpag.model.goods;

import java.util.List;

/**
 * The goods description as a list of detail image URLs. Null until set.
 */
public class GoodsDescModel {
    private List<String> images;

    public List<String> getImages() {
        return images;
    }
}
