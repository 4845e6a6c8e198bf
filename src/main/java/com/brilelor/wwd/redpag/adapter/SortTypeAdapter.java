/*
 * Binds SortType options into item_sort_type rows, where the CheckBox shows the title and the
 * choice state and a marker image is visible only for the chosen option.
 */
package com.brilelor.wwd.redpag.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.model.home.SortType;
import com.ypk.ykplib.common.CommonAdapter;

import java.util.List;

public class SortTypeAdapter extends CommonAdapter<SortType> {

    public SortTypeAdapter(Context mContext, List<SortType> mData) {
        super(mContext, mData);
    }

    @Override
    protected void onBindDataToView(CommonViewHolder holder, SortType o, int position) {
        CheckBox mCheckBox = holder.getView(R.id.item_tv_sort_title);
        ImageView mImageView = holder.getView(R.id.item_img_sort);

        // The check state and the marker both follow isChoose, and both branches set visibility,
        // so a recycled row never keeps the previous option's marker.
        mCheckBox.setChecked(o.isChoose());
        mCheckBox.setText(o.getTitle());
        if (o.isChoose()) {
            mImageView.setVisibility(View.VISIBLE);
        } else {
            mImageView.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_sort_type;
    }
}
