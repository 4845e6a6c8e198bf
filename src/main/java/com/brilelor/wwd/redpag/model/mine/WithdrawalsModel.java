/*
 * Wraps a list of Withdrawals records; the list is null until set.
 */
package com.brilelor.wwd.redpag.model.mine;

import java.util.List;

public class WithdrawalsModel {

    private List<Withdrawals> list;

    public List<Withdrawals> getList() {
        return list;
    }

    public void setList(List<Withdrawals> list) {
        this.list = list;
    }
}
