/*
 * Checks that a mobile number and a password were entered and posts them to the password login
 * endpoint under a loading dialog. On code "200" it stores the returned uid, mobile and login
 * token in SpUtil, then brings MainActivity forward. A static reference to the live instance is
 * set in init() and cleared in onDestroy(), which lets other screens close this one through
 * finishLogin(). The code-login link replaces this screen, while the register link opens on top of
 * it.
 */
package com.brilelor.wwd.redpag.ui.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.callback.ResultCallback;
import com.brilelor.wwd.redpag.common.Constant;
import com.brilelor.wwd.redpag.common.Url;
import com.brilelor.wwd.redpag.model.DataWrapper;
import com.brilelor.wwd.redpag.model.mine.UserInfo;
import com.brilelor.wwd.redpag.model.mine.UserInfoModel;
import com.brilelor.wwd.redpag.ui.activity.BaseActivity;
import com.brilelor.wwd.redpag.ui.activity.MainActivity;
import com.brilelor.wwd.redpag.utils.DialogUtil;
import com.brilelor.wwd.redpag.utils.OkHttpUtil;
import com.brilelor.wwd.redpag.utils.ToastUtil;
import com.ypk.ykplib.utils.SpUtil;

import okhttp3.FormBody;

/**
 * Password login screen. It links to registration and to login by SMS code; a successful
 * registration closes it through finishLogin().
 */
public class LoginActivity extends BaseActivity {

    /**
     * The open login screen, if any, so finishLogin() can close it.
     */
    private static LoginActivity sInstance;

    @BindView(R.id.et_mobile)
    EditText mMobileEt;
    @BindView(R.id.et_pwd)
    EditText mPwdEt;
    /**
     * Loading dialog of the request in flight; both callback methods dismiss it.
     */
    private Dialog mDialog;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_login;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Registers this screen for finishLogin(); a later LoginActivity replaces the reference.
        sInstance = this;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Closes the login screen if one is open.
     */
    public static void finishLogin() {
        // Does nothing when no login screen is registered, so callers need no check of their own.
        if (sInstance != null) {
            sInstance.finish();
        }
    }

    @OnClick({R.id.btn_login, R.id.tv_register, R.id.tv_code_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                loginByPwd();
                break;
            case R.id.tv_register:
                // Registration opens on top, and this screen stays beneath it.
                RegisterActivity.start(this);
                break;
            case R.id.tv_code_login:
                CodeLoginActivity.start(this);
                // Code login replaces this screen instead of stacking on it.
                finish();
                break;
        }
    }

    /**
     * 密码登录
     */
    private void loginByPwd() {
        // Both values are trimmed, so a password with leading or trailing spaces is sent without
        // them.
        String mobile = mMobileEt.getText().toString().trim();
        String password = mPwdEt.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.makeText("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.makeText("请输入密码");
            return;
        }
        FormBody.Builder builder = new FormBody.Builder()
                .add("mobile", mobile)
                .add("password", password);
        // Shown only after both checks pass, so a rejected entry leaves no dialog open.
        mDialog = DialogUtil.showLoading(this);
        OkHttpUtil.post(Url.LOGIN_PWD, builder, new ResultCallback<DataWrapper<UserInfoModel>>() {
            @Override
            public void success(DataWrapper<UserInfoModel> data) {
                if ("200".equals(data.getCode())) {
                    // Read only when the code is 200. The three values are stored before
                    // MainActivity is started.
                    UserInfo user_info = data.getData().getUser_info();
                    SpUtil.put(Constant.UID, user_info.getUid());
                    SpUtil.put(Constant.MOBILE, user_info.getMobile());
                    SpUtil.put(Constant.LOGIN_TOKEN, user_info.getLogin_token());
                    // MainActivity.startActivity uses CLEAR_TOP, which also removes this screen
                    // when it sits above a MainActivity in the same task.
                    setResult(RESULT_OK);
                    MainActivity.startActivity(LoginActivity.this);
                } else {
                    ToastUtil.makeText(data.getMsg());
                }
                // Dismissed here and again in finish(); dismiss() on a dialog that is already
                // closed does nothing.
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void finish() {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears the reference only if it still points here, so a newer login screen registered in
        // the meantime is kept.
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDestroy();
    }
}
