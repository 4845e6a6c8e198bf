package com.brilelor.wwd.redpag.model.home;

import java.util.List;

/**
 * The banner answer: its slides in display order. Null until set.
 */
public class BannerModel {
    private List<BannerBean> rows;

    public List<BannerBean> getRows() {
        return rows;
    }
}
