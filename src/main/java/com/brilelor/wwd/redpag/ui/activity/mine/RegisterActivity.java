/*
 * Validates the registration input, requests an SMS code, posts the registration form and stores
 * the session that comes back. Every button goes through onClick, which fades the tapped view in
 * and then dispatches on its id. A successful code request disables the get-code text and starts a
 * shared 60-second countdown that enables it again when it ends. The scan button starts another
 * screen with request code 0, and its result fills the invite field. The dialog field holds
 * whichever loading dialog was shown last, and the callbacks dismiss it.
 */
package com.brilelor.wwd.redpag.ui.activity.mine;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.callback.ResultCallback;
import com.brilelor.wwd.redpag.common.Constant;
import com.brilelor.wwd.redpag.common.Url;
import com.brilelor.wwd.redpag.model.DataWrapper;
import com.brilelor.wwd.redpag.model.mine.PhoneCodeModel;
import com.brilelor.wwd.redpag.model.mine.RegisterModel;
import com.brilelor.wwd.redpag.ui.activity.BaseActivity;
import com.brilelor.wwd.redpag.utils.DialogUtil;
import com.brilelor.wwd.redpag.utils.OkHttpUtil;
import com.brilelor.wwd.redpag.utils.ToastUtil;
import com.ypk.ykplib.utils.SpUtil;

import okhttp3.FormBody;

/**
 * Registration form: phone, SMS code, password, invite code (typed or scanned) and the agreement
 * box. On success it stores uid, mobile and token and closes the login screen as well.
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.et_mobile)
    EditText mMobileEt;
    @BindView(R.id.et_code)
    EditText mCodeEt;
    @BindView(R.id.et_pwd)
    EditText mPwdEt;
    @BindView(R.id.et_invite_code)
    EditText mInviteCodeEt;
    @BindView(R.id.cb_agreement)
    CheckBox mAgreementCb;
    @BindView(R.id.tv_get_code)
    TextView mGetCodeTv;
    /**
     * Counts down 60 seconds in 1-second ticks; it starts only from a code-request success
     * callback and is cancelled in onDestroy.
     */
    private CountDownTimer mTimer;
    /**
     * Holds the loading dialog shown by the most recent register or code request.
     */
    Dialog dialog;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_register;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColorNoTranslucent(this, Color.TRANSPARENT);
        // The tick text shows whole seconds. For example, millisUntilFinished of 59400 gives 59400
        // / 1000 = 59 by integer division.
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mGetCodeTv.setText((millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                mGetCodeTv.setText("重新获取");
                // A code request sets clickable to false while the count runs, so this line lets
                // taps through again once it ends.
                mGetCodeTv.setClickable(true);
            }
        };
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.btn_register, R.id.tv_get_code, R.id.tv_code_login, R.id.tv_clause,R.id.register_sao})
    public void onClick(View view) {
        // 设置动画 ofFloat参数透明度从0完全透明到1完全不透明
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        // Each tap runs a 300 ms fade on the tapped view before its action starts.
        objectAnimator.setDuration(300);
        objectAnimator.start();

        switch (view.getId()) {
            case R.id.btn_register:
                register();
                break;
            case R.id.tv_get_code:
                // The DEV path shows no loading dialog and puts the returned code straight into
                // the code field.
                if (Url.sEnvironment == Url.Environment.DEV) {
                    getPhoneCodeOnDev();
                } else {
                    getPhoneCode();
                }
                break;
            case R.id.tv_code_login:
                loginByCode();
                break;
            case R.id.tv_clause:
                AgreementActivity.start(this);
                break;
            case R.id.register_sao:
                // Request code 0 is the value onActivityResult checks before it takes the scanned
                // invite code.
                startActivityForResult(new Intent(this,ScanActivity.class),0);

                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 0 is used, and its "invite_code" extra replaces
        // whatever the user typed.
        if(requestCode==0&&resultCode==RESULT_OK){
            String result = data.getStringExtra("invite_code");
            mInviteCodeEt.setText(result);
        }
    }

    /**
     * 取消倒计时
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    private void getPhoneCodeOnDev() {
        // The trimmed number only has to be non-empty; its format is not checked here.
        final String mobile = mMobileEt.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.makeText("请输入手机号码");
            return;
        }
        FormBody.Builder builder = new FormBody.Builder()
                .add("mobile", mobile)
                .add("type", "1");
        OkHttpUtil.post(Url.PHONE_CODE, builder, new ResultCallback<DataWrapper<PhoneCodeModel>>() {
            @Override
            public void success(DataWrapper<PhoneCodeModel> codeModelDataWrapper) {
                // This repeats the caller's DEV test, so the returned code is written into the
                // field only in that environment.
                if (Url.sEnvironment == Url.Environment.DEV) {
                    mCodeEt.setText(codeModelDataWrapper.getData().getVcode());
                }
                // The timer starts on any success callback here, without the "200" response-code
                // test that getPhoneCode applies.
                mGetCodeTv.setClickable(false);
                mTimer.start();
            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * Opens LoginActivity and finishes this screen, so pressing back there does not return here.
     */
    private void loginByCode() {
        LoginActivity.start(this);
        finish();
    }

    private void register() {
        final String mobile = mMobileEt.getText().toString().trim();
        String code = mCodeEt.getText().toString().trim();
        String pwd = mPwdEt.getText().toString().trim();
        String inviteCode = mInviteCodeEt.getText().toString().trim();

        // The checks run in order: mobile, code, invite code, password, then agreement. The first
        // failure shows a toast and stops, so each tap shows at most one prompt.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.makeText("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.makeText("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(inviteCode)) {
            ToastUtil.makeText("请输入邀请码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.makeText("请输入密码");
            return;
        }
        if (!mAgreementCb.isChecked()) {
            ToastUtil.makeText("请同意服务条款");
            return;
        }

        // The body fields are mobile, vcode, password and invite_code. Each value is the trimmed
        // text of its input.
        FormBody.Builder builder = new FormBody.Builder()
                .add("mobile", mobile)
                .add("vcode", code)
                .add("password", pwd)
                .add("invite_code", inviteCode);
        dialog = DialogUtil.showLoading(this);
        OkHttpUtil.post(Url.REGISTER, builder, new ResultCallback<DataWrapper<RegisterModel>>() {
            @Override
            public void success(DataWrapper<RegisterModel> registerModelDataWrapper) {
                // A success callback can still carry a failure code. Any code other than the
                // string "200" shows the server's message and stores nothing.
                if (!"200".equals(registerModelDataWrapper.getCode())) {
                    ToastUtil.makeText(registerModelDataWrapper.getMsg());
                    return;
                }
                // RESULT_OK is set for any caller that started this screen for a result.
                setResult(RESULT_OK);
                RegisterModel registerModel = registerModelDataWrapper.getData();
                String uid = registerModel.getUid();
                String login_token = registerModel.getLogin_token();
                // The uid, the mobile number typed here and the login token are saved under their
                // Constant keys.
                SpUtil.put(Constant.UID, uid);
                SpUtil.put(Constant.MOBILE, mobile);
                SpUtil.put(Constant.LOGIN_TOKEN, login_token);
                LoginActivity.finishLogin();
                RegisterActivity.this.finish();
                // On success the dialog is dismissed here and may be dismissed again in finish();
                // dismissing a Dialog that is no longer showing has no effect.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void finish() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    private void getPhoneCode() {
        String mobile = mMobileEt.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.makeText("请输入手机号码");
            return;
        }
        FormBody.Builder builder = new FormBody.Builder()
                .add("mobile", mobile)
                .add("type", "1");
        dialog = DialogUtil.showLoading(this);
        // A raw DataWrapper is used because only the code and the message are read, not a payload.
        OkHttpUtil.post(Url.PHONE_CODE, builder, new ResultCallback<DataWrapper>() {
            @Override
            public void success(DataWrapper dataWrapper) {
                // On "200" the get-code text is locked and the countdown starts. Any other code
                // only shows the server's message, and the get-code text stays clickable.
                if (dataWrapper.getCode().equals("200")) {
                    mGetCodeTv.setClickable(false);
                    mTimer.start();
                    ToastUtil.makeText("获取成功");
                } else {
                    ToastUtil.makeText(dataWrapper.getMsg());
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void finish() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }
}
