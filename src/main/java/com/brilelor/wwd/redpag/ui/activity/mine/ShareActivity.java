/*
 * Requests share info for the stored UID as soon as the screen opens, loads the first poster URL
 * into the image with Glide and keeps it for sharing. The share button passes that URL to
 * OnekeyShare, and until a poster has arrived it shows a prompt instead. The request's Call is
 * kept so onDestroy() can cancel it.
 */
package com.brilelor.wwd.redpag.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.callback.ResultCallback;
import com.brilelor.wwd.redpag.common.Constant;
import com.brilelor.wwd.redpag.common.Url;
import com.brilelor.wwd.redpag.model.DataWrapper;
import com.brilelor.wwd.redpag.model.mine.ShareInfo;
import com.brilelor.wwd.redpag.ui.activity.BaseActivity;
import com.brilelor.wwd.redpag.utils.OkHttpUtil;
import com.brilelor.wwd.redpag.utils.ToastUtil;
import com.ypk.ykplib.utils.SpUtil;

import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;

import okhttp3.Call;

/**
 * Invite screen: shows the first share poster the server offers for the user and hands it to
 * the share sheet.
 */
public class ShareActivity extends BaseActivity {

    @BindView(R.id.img_share_poster)
    ImageView mPosterImg;
    /**
     * Set only after a non-empty poster list arrives; share() treats an empty value as not ready.
     */
    private String mPosterUrl;
    /**
     * The share-info request, kept so onDestroy() can cancel it.
     */
    private Call mCall;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_share;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getShareInfo();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ShareActivity.class));
    }

    private void getShareInfo() {
        // The uid is sent as a query parameter on a GET request.
        mCall = OkHttpUtil.get(Url.SHARE_INFO + "?uid=" + SpUtil.getString(Constant.UID), new ResultCallback<DataWrapper<ShareInfo>>() {
            @Override
            public void success(DataWrapper<ShareInfo> data) {
                // With no data, the poster stays unset, so share() keeps showing its prompt.
                if (data.getData() == null) {
                    return;
                }
                List<String> pics = data.getData().getShare_pic();
                if (pics != null && pics.size() > 0) {
                    // Only the first poster is used; the rest of the list is ignored.
                    mPosterUrl = pics.get(0);
                    Glide.with(ShareActivity.this).load(mPosterUrl).into(mPosterImg);
                }
            }

            @Override
            public void finish() {

            }
        });
    }

    @OnClick({R.id.img_back, R.id.btn_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_share:
                share();
                break;
        }
    }

    private void share() {
        // A tap before the poster has loaded, or when none came back, shows a prompt instead of
        // the share sheet.
        if (TextUtils.isEmpty(mPosterUrl)) {
            ToastUtil.makeText("暂无分享海报");
            return;
        }
        OnekeyShare oks = new OnekeyShare();
        oks.setImageUrl(mPosterUrl);
        oks.show(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isExecuted() is true once the call has been executed or enqueued, so only a request that
        // was actually started is cancelled.
        if (mCall != null && mCall.isExecuted()) {
            mCall.cancel();
        }
    }
}
