/*
 * Home page goods grouped into four independent GoodsInfo lists, one per block, and only the brand
 * block carries a label. Each list is null until its setter runs, and each setter keeps the
 * caller's list itself rather than a copy, so later changes to that list show through.
 */
package com.brilelor.wwd.redpag.model.home;

import com.brilelor.wwd.redpag.model.goods.GoodsInfo;

import java.util.List;

public class BlockGoodsModel {
    /** 品牌区域 */
    private List<GoodsInfo> brand_goods;
    public List<GoodsInfo> getBrand_goods() {
        return brand_goods;
    }
    public void setBrand_goods(List<GoodsInfo> brand_goods) {
        this.brand_goods = brand_goods;
    }
    private List<GoodsInfo> jhs_goods;
    public List<GoodsInfo> getJhs_goods() {
        return jhs_goods;
    }
    public void setJhs_goods(List<GoodsInfo> jhs_goods) {
        this.jhs_goods = jhs_goods;
    }
    private List<GoodsInfo> rank_goods;
    public List<GoodsInfo> getRank_goods() {
        return rank_goods;
    }
    public void setRank_goods(List<GoodsInfo> rank_goods) {
        this.rank_goods = rank_goods;
    }
    private List<GoodsInfo> y9_goods;
    public List<GoodsInfo> getY9_goods() {
        return y9_goods;
    }
    public void setY9_goods(List<GoodsInfo> y9_goods) {
        this.y9_goods = y9_goods;
    }

}
