/*
 * Holds one update flag string; the format of its value is not checked here.
 */
package com.brilelor.wwd.redpag.model.mine;

/**
 * @desc: 判断是否更新
 */
public class UpdateModel {
    /** 是否更新 */
    private String is_update;

    public String getIs_update() {
        return is_update;
    }

    public void setIs_update(String is_update) {
        this.is_update = is_update;
    }
}
