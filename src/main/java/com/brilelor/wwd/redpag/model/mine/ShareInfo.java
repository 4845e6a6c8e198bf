/*
 * Holds share picture strings; the list starts empty rather than null, but the setter can still
 * store null.
 */
package com.brilelor.wwd.redpag.model.mine;

import java.util.ArrayList;
import java.util.List;

public class ShareInfo {

    private List<String> share_pic = new ArrayList<String>();

    public List<String> getShare_pic() {
        return share_pic;
    }

    public void setShare_pic(List<String> share_pic) {
        this.share_pic = share_pic;
    }
}
