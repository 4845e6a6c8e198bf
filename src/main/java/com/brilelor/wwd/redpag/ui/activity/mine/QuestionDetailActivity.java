/*
 * Displays one question and its answer, passed in as a parcelable extra under the key "question".
 * start writes that extra and init reads it back under the same key, then fills the title and
 * content views.
 */
package com.brilelor.wwd.redpag.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.model.mine.QuestionInfo;
import com.brilelor.wwd.redpag.ui.activity.BaseActivity;

public class QuestionDetailActivity extends BaseActivity {
    @BindView(R.id.tv_question_title)
    TextView mTitleTv;
    @BindView(R.id.tv_question_content)
    TextView mContentTv;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_question_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // This requires the extra that start writes; if the activity is launched without it,
        // getParcelableExtra returns null.
        QuestionInfo questionInfo = getIntent().getParcelableExtra("question");
        mTitleTv.setText(questionInfo.getQuestion());
        mContentTv.setText(questionInfo.getAnswer());

    }

    @OnClick(R.id.img_back)
    public void onClick(View view) {
        finish();
    }

    public static void start(Context context,QuestionInfo questionInfo) {
       Intent intent = new Intent(context,QuestionDetailActivity.class);
       // This key must match the one that init reads.
       intent.putExtra("question",questionInfo);
       context.startActivity(intent);
    }
}
