package com.brilelor.wwd.redpag.model.home;

/**
 * A goods category from the server: its numeric id (kept as text) and its title. The home page
 * also makes one by hand, with only a title, for the 推荐 tab.
 */
public class Category {
    /** 分类ID */
    private String id;
    /** 分类名称 */
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
