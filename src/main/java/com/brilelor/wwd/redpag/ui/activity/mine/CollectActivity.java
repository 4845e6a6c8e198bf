/*
 * Lists the goods saved in the local LitePal database, in the reverse of the order findAll returns
 * them, and opens a goods detail screen on tap. init sets up a vertical list whose adapter shares
 * the datas list. loadData refills that list in place and notifies the adapter. The delete button
 * wipes both the GoodsInfo and SuperGoods tables and reloads, which leaves the list empty.
 */
package com.brilelor.wwd.redpag.ui.activity.mine;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.adapter.mine.CollectAdapter;
import com.brilelor.wwd.redpag.model.goods.GoodsInfo;
import com.brilelor.wwd.redpag.model.goods.SuperGoods;
import com.brilelor.wwd.redpag.other.LinearLayoutManagerDecoration;
import com.brilelor.wwd.redpag.ui.activity.BaseActivity;
import com.brilelor.wwd.redpag.ui.activity.goods.GoodsDetailActivity;
import com.ypk.ykplib.common.CommonAdapter;
import com.ypk.ykplib.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * @Desc 用户收藏的商品界面
 */
public class CollectActivity extends BaseActivity implements CommonAdapter.OnItemClickListener {

    @BindView(R.id.collect_goods)
    RecyclerView recyclerView;
    /**
     * Handed to the adapter by reference, so it must be changed in place; assigning a new list
     * would leave the adapter showing the old one.
     */
    List<Object> datas;
    CollectAdapter adapter;


    @Override
    public void init(Bundle savedInstanceState) {
        datas = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Both spacing arguments are 1 dp, converted to pixels for this screen's density.
        LinearLayoutManagerDecoration decoration = new LinearLayoutManagerDecoration(this, ScreenUtil.dp2px(this, 1), ScreenUtil.dp2px(this, 1));
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(decoration);
        adapter = new CollectAdapter(this, datas);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        loadData();
    }

    void loadData() {
        datas.clear();
        datas.addAll(DataSupport.findAll(GoodsInfo.class));
        // Reverses the order findAll returned: rows A, B, C display as C, B, A.
        Collections.reverse(datas);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.img_back, R.id.collect_delete})
    public void onClick(View v) {

        // Each clicked view fades from transparent to opaque over 300 ms while its action runs.
        ObjectAnimator.ofFloat(v, View.ALPHA, 0, 1).setDuration(300).start();
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.collect_delete:
                DataSupport.deleteAll(GoodsInfo.class);
                DataSupport.deleteAll(SuperGoods.class);
                loadData();
                break;
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_collect;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Every item came from findAll(GoodsInfo.class), so the cast holds; the item id is what
        // the detail screen receives.
        GoodsInfo model = (GoodsInfo) adapter.get(position);
        String id = model.getItemid();
        Log.e("me","--id--"+id);
       GoodsDetailActivity.start(this,id);
    }
}
