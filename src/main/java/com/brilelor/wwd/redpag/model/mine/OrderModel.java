package com.brilelor.wwd.redpag.model.mine;

import java.util.List;

/**
 * One page of the user's (or team's) orders. Null until set.
 */
public class OrderModel {
    private List<OrderInfo> rows;

    public List<OrderInfo> getRows() {
        return rows;
    }
}
