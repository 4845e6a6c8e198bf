/*
 * Lets a signed-in user change the password for the mobile number saved in preferences. init shows
 * the stored number. The change button validates both password fields, asks for confirmation in a
 * dialog, and only then posts the number, old password and new password to the server. A "200"
 * code sends the user to the password login screen and closes this one; any other code shows the
 * server's message.
 */
package com.brilelor.wwd.redpag.ui.activity.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.callback.ResultCallback;
import com.brilelor.wwd.redpag.common.Constant;
import com.brilelor.wwd.redpag.common.Url;
import com.brilelor.wwd.redpag.model.DataWrapper;
import com.brilelor.wwd.redpag.ui.activity.BaseActivity;
import com.brilelor.wwd.redpag.utils.OkHttpUtil;
import com.brilelor.wwd.redpag.utils.ToastUtil;
import com.ypk.ykplib.utils.SpUtil;

import okhttp3.FormBody;

public class ChangePwdActivity extends BaseActivity {

    @BindView(R.id.tv_mobile)
    TextView mMobileTv;
    @BindView(R.id.et_old_pwd)
    EditText mOldPwdEt;
    @BindView(R.id.et_new_pwd)
    EditText mNewPwdEt;

    @Override
    public void init(Bundle savedInstanceState) {
        // The number comes from the preference written at login, and it is read back from this
        // TextView when the request is built.
        String mobile = SpUtil.getString(Constant.MOBILE).trim();
        mMobileTv.setText(mobile);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ChangePwdActivity.class);
        context.startActivity(intent);
    }

    /**
     * One handler serves both buttons; the view id picks the action.
     */
    @OnClick({R.id.img_back, R.id.btn_change_pwd})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_change_pwd:
                confirmChange();
                break;
        }
    }

    /**
     * Both passwords are trimmed, so input of only spaces counts as empty and is rejected with a
     * toast before any dialog appears.
     */
    private void confirmChange() {
        final String mobile = mMobileTv.getText().toString().trim();
        final String oldPwd = mOldPwdEt.getText().toString().trim();
        final String newPwd = mNewPwdEt.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtil.makeText("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.makeText("请输入新密码");
            return;
        }
        // The request is sent only from the positive button; the negative button has no listener
        // and just closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确认修改密码？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        changePwd(mobile, oldPwd, newPwd);
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    private void changePwd(String mobile, String oldPwd, String newPwd) {
        FormBody.Builder builder = new FormBody.Builder()
                .add("mobile", mobile)
                .add("old_pwd", oldPwd)
                .add("new_pwd", newPwd);
        OkHttpUtil.post(Url.CHANGE_PWD, builder, new ResultCallback<DataWrapper>() {
            @Override
            public void success(DataWrapper data) {
                // Only the exact string "200" counts as success.
                if (data.getCode().equals("200")) {
                    ToastUtil.makeText("修改成功，请使用新密码重新登录");
                    LoginActivity.start(ChangePwdActivity.this);
                    // The outer instance is named because, inside this callback, an unqualified
                    // finish() would call the callback's own empty finish rather than close the
                    // activity.
                    ChangePwdActivity.this.finish();
                } else {
                    ToastUtil.makeText(data.getMsg());
                }
            }

            @Override
            public void finish() {

            }
        });

    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_change_pwd;
    }
}
