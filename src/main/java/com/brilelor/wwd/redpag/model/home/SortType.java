package com.brilelor.wwd.redpag.model.home;

/**
 * One entry of the sort-type list: its label and whether it is the chosen one.
 */
public class SortType {
    private String title;
    private boolean choose;

    public String getTitle() {
        return title;
    }

    public boolean isChoose() {
        return choose;
    }
}
