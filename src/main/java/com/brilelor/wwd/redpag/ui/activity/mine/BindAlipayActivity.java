/*
 * Collects an Alipay account and the holder's real name, checks that both are filled in, and posts
 * them with a uid to the profile update endpoint. The user passed to start() prefills the account
 * and supplies the uid; the stored UID is used when the user does not have one. On code "200" the
 * user JSON cached in SpUtil is read again, changed and written back before the screen closes. Any
 * other code shows the server's message and leaves the screen open.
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
 * Binds an Alipay account: sends the account and the holder's real name, then writes the account
 * into the cached user so settings and withdrawals show it as bound.
 */
public class BindAlipayActivity extends BaseActivity {

    /**
     * Intent extra key that carries the user as Gson JSON.
     */
    private static final String EXTRA_USER = "user";

    @BindView(R.id.et_alipay_account)
    EditText mAccountEt;
    @BindView(R.id.et_alipay_name)
    EditText mNameEt;
    /**
     * Decoded from the intent in init(); may be null.
     */
    private UserModel mUserModel;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_bind_alipay;
    }

    /**
     * The user is passed as Gson JSON; a null user (nothing cached yet) is allowed.
     */
    public static void start(Context context, UserModel userModel) {
        Intent intent = new Intent(context, BindAlipayActivity.class);
        // Gson writes a null user as the JSON text null, which decodes back to null in init().
        intent.putExtra(EXTRA_USER, new Gson().toJson(userModel));
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mUserModel = new Gson().fromJson(getIntent().getStringExtra(EXTRA_USER), UserModel.class);
        // Only the account is prefilled; the real-name field starts empty every time.
        if (mUserModel != null && !TextUtils.isEmpty(mUserModel.getAlipay_acct())) {
            mAccountEt.setText(mUserModel.getAlipay_acct());
        }
    }

    @OnClick({R.id.img_back, R.id.btn_bind_alipay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_bind_alipay:
                bindAlipay();
                break;
        }
    }

    private void bindAlipay() {
        // Trimmed, so a field holding only blanks counts as empty, and the trimmed value is what
        // gets sent and cached.
        final String account = mAccountEt.getText().toString().trim();
        String name = mNameEt.getText().toString().trim();
        // Checks stop at the first empty field with a prompt, and nothing is sent until both
        // fields are filled.
        if (TextUtils.isEmpty(account)) {
            ToastUtil.makeText("请输入支付宝账号");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtil.makeText("请输入真实姓名");
            return;
        }
        // Takes the passed user's uid first and falls back to the stored UID when that user is
        // null or its uid is empty.
        String uid = mUserModel != null && !TextUtils.isEmpty(mUserModel.getUid())
                ? mUserModel.getUid() : SpUtil.getString(Constant.UID);
        FormBody.Builder builder = new FormBody.Builder()
                .add("uid", uid)
                .add("alipay_acct", account)
                .add("alipay_name", name);
        OkHttpUtil.post(Url.UPDATE_USERINFO, builder, new ResultCallback<DataWrapper>() {
            @Override
            public void success(DataWrapper data) {
                // Success is the string code 200; any other code shows its message unchanged.
                if ("200".equals(data.getCode())) {
                    // Reads the cache again instead of using mUserModel, so fields written there
                    // since this screen opened are kept. If no user is cached, only the server is
                    // updated.
                    UserModel userModel = new Gson().fromJson(SpUtil.getString(Constant.USER_INFO), UserModel.class);
                    if (userModel != null) {
                        userModel.setAlipay_acct(account);
                        SpUtil.put(Constant.USER_INFO, new Gson().toJson(userModel));
                    }
                    ToastUtil.makeText("绑定成功");
                    // Qualified because the callback declares its own finish(), which an
                    // unqualified call would reach.
                    BindAlipayActivity.this.finish();
                } else {
                    ToastUtil.makeText(data.getMsg());
                }
            }

            @Override
            public void finish() {

            }
        });
    }
}
