/*
 * Holds a single string flag, with a plain getter and setter.
 */
package com.brilelor.wwd.redpag.model;

public class ProdModel {
    private String is_prod;

    public String getIs_prod() {
        return is_prod;
    }

    public void setIs_prod(String is_prod) {
        this.is_prod = is_prod;
    }
}
