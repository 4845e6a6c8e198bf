/*
 * Prefills the nickname from the user JSON cached in SpUtil, requires a non-blank entry, and posts
 * it with the stored UID to the profile update endpoint. Code "200" reads the cache again, sets
 * the nickname, writes it back and closes the screen. Other codes show the server's message and
 * leave the screen open.
 */
package com.brilelor.wwd.redpag.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.callback.ResultCallback;
import com.brilelor.wwd.redpag.common.Constant;
import com.brilelor.wwd.redpag.common.Url;
import com.brilelor.wwd.redpag.model.DataWrapper;
import com.brilelor.wwd.redpag.model.mine.UserModel;
import com.brilelor.wwd.redpag.ui.activity.BaseActivity;
import com.brilelor.wwd.redpag.utils.OkHttpUtil;
import com.brilelor.wwd.redpag.utils.ToastUtil;
import com.ypk.ykplib.utils.SpUtil;

import okhttp3.FormBody;

/**
 * Nickname change screen: sends the new nickname, then writes it into the cached user so the
 * settings and profile screens show it.
 */
public class ChangeNicknameActivity extends BaseActivity {

    @BindView(R.id.et_nickname)
    EditText mNicknameEt;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_change_nickname;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Gson returns null when nothing is cached, which leaves the field empty.
        UserModel userModel = new Gson().fromJson(SpUtil.getString(Constant.USER_INFO), UserModel.class);
        if (userModel != null) {
            mNicknameEt.setText(userModel.getNickname());
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChangeNicknameActivity.class));
    }

    @OnClick({R.id.img_back, R.id.btn_change_nickname})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_change_nickname:
                changeNickname();
                break;
        }
    }

    private void changeNickname() {
        // Trimmed, so a field of blanks counts as empty, and the trimmed value is what gets sent
        // and cached.
        final String nickname = mNicknameEt.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.makeText("请输入昵称");
            return;
        }
        // The uid comes only from storage, unlike the Alipay screen, which takes it from the
        // passed user first.
        FormBody.Builder builder = new FormBody.Builder()
                .add("uid", SpUtil.getString(Constant.UID))
                .add("nickname", nickname);
        OkHttpUtil.post(Url.UPDATE_USERINFO, builder, new ResultCallback<DataWrapper>() {
            @Override
            public void success(DataWrapper data) {
                if ("200".equals(data.getCode())) {
                    // Reads the cache again when the response arrives, so fields changed in the
                    // meantime are kept. With no cached user, only the server is updated.
                    UserModel userModel = new Gson().fromJson(SpUtil.getString(Constant.USER_INFO), UserModel.class);
                    if (userModel != null) {
                        userModel.setNickname(nickname);
                        SpUtil.put(Constant.USER_INFO, new Gson().toJson(userModel));
                    }
                    ToastUtil.makeText("修改成功");
                    // Qualified, because a plain finish() here would call the callback's own empty
                    // method.
                    ChangeNicknameActivity.this.finish();
                } else {
                    // Any code other than 200 keeps the screen open and shows the server's
                    // message.
                    ToastUtil.makeText(data.getMsg());
                }
            }

            @Override
            public void finish() {

            }
        });
    }
}
