/*
 * Returns true when LitePal finds at least one stored GoodsInfo row whose itemid equals the given
 * id.
 */
package com.brilelor.wwd.redpag.utils;

import com.brilelor.wwd.redpag.model.goods.GoodsInfo;

import java.util.List;

import org.litepal.crud.DataSupport;

public class DataUtils
{
    public static boolean isSave(String mItemId)
    {
        List<GoodsInfo> stores = DataSupport.where("itemid=?", mItemId).find
                (GoodsInfo.class);
        if (stores != null && stores.size() > 0)
        {
            return true;
        }

        return false;
    }
}
