/*
 * Shows a list of strings, one per row, by writing each string into the item_tv_history text of an
 * item_history row through the CommonAdapter bind and layout hooks.
 */
package com.brilelor.wwd.redpag.adapter;

import android.content.Context;
import android.widget.TextView;

import com.brilelor.wwd.redpag.R;
import com.ypk.ykplib.common.CommonAdapter;

import java.util.List;

public class HistoryAdapter extends CommonAdapter<String> {

    public HistoryAdapter(Context mContext, List<String> mData) {
        super(mContext, mData);
    }

    @Override
    protected void onBindDataToView(CommonViewHolder holder, String o, int position) {
        TextView textView = holder.getView(R.id.item_tv_history);
        textView.setText(o);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_history;
    }
}
