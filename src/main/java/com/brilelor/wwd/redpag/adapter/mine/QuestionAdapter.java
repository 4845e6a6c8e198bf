/*
 * Lists questions as numbered rows in the item_question layout, with CommonAdapter handling
 * inflation and recycling.
 */
package com.brilelor.wwd.redpag.adapter.mine;

import android.content.Context;
import android.widget.TextView;

import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.model.mine.QuestionInfo;
import com.ypk.ykplib.common.CommonAdapter;

import java.util.List;

public class QuestionAdapter extends CommonAdapter<QuestionInfo> {

    public QuestionAdapter(Context context, List<QuestionInfo> list) {
        super(context, list);
    }

    @Override
    protected void onBindDataToView(CommonViewHolder holder, QuestionInfo data, int positon) {
        TextView questionTv = (TextView) holder.getView(R.id.item_tv_question);

        // Numbering starts at one, so position 0 shows as 1, followed by the enumeration mark and
        // then the question text.
        questionTv.setText((positon + 1) + "、" + data.getQuestion());
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_question;
    }
}
