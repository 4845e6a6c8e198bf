/*
 * Signs a user in with a mobile number and an SMS code. Tapping get-code posts the number with
 * type "3". On a "200" reply it disables the link and runs a 60-second countdown that re-enables
 * it. In the DEV environment a loading dialog is shown and the returned code is filled into the
 * code field. Login posts the number and code; on success it stores uid, mobile and login token in
 * preferences, sets RESULT_OK and opens the main screen. Other links open registration or the
 * password login screen, and onDestroy cancels the timer.
 */
package com.brilelor.wwd.redpag.ui.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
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
 * @Desc 验证码登录界面
 */
public class CodeLoginActivity extends BaseActivity {

    @BindView(R.id.et_mobile)
    EditText mMobileEt;
    @BindView(R.id.et_code)
    EditText mCodeEt;
    @BindView(R.id.tv_get_code)
    TextView mGetCodeTv;
    /**
     * Created in init and shared by both get-code paths; onDestroy cancels it so ticks stop
     * touching the views after the activity ends.
     */
    private CountDownTimer mTimer;
    /**
     * Passed to startActivityForResult when opening registration.
     */
    private static final int REQUEST_CODE_REGISTER = 10;
    @BindView(R.id.btn_register)
    TextView btn_register;
    /**
     * Loading dialog held so the callbacks can dismiss it; each request that shows one reassigns
     * it.
     */
    Dialog dialog;


    @Override
    public void init(Bundle savedInstanceState) {
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColorNoTranslucent(this, 0);
        // Html.fromHtml turns the font tag into a colored span over the second half of the text.
        btn_register.setText(Html.fromHtml("没有账号？<font color='#e94d3d'>立即注册</font>"));
        // Ticks every 1000 ms for 60000 ms, and the label shows whole seconds left by integer
        // division: with 45,300 ms left it shows "45秒".
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mGetCodeTv.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // When the countdown ends the link becomes clickable again, so a new code can be
                // requested.
                mGetCodeTv.setText("重新获取");
                mGetCodeTv.setClickable(true);
            }
        };
    }

    @OnClick({R.id.tv_pwd_login, R.id.btn_login, R.id.tv_get_code, R.id.btn_register})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:         //登录
                loginByCode();
                break;
            case R.id.btn_register:      //注册
                register();
                break;
            case R.id.tv_get_code:       //获取验证码
                // The environment chooses which request runs; only the DEV path shows a loading
                // dialog and fills in the code.
                if (Url.sEnvironment == Url.Environment.DEV){
                    getPhoneCodeOnDev();
                }else {
                    getPhoneCode();
                }
                break;
            case R.id.tv_pwd_login:      //切换登录方式
                LoginActivity.start(this);
                finish();
                break;
        }
    }

    /**
     * 注册
     */
    private void register() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivityForResult(intent, REQUEST_CODE_REGISTER);
    }

    /**
     * 获取短信验证码
     */
    private void getPhoneCodeOnDev() {
        final String mobile = mMobileEt.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.makeText("请输入手机号码");
            return;
        }
        dialog = DialogUtil.showLoading(this);
        FormBody.Builder builder = new FormBody.Builder()
                .add("mobile", mobile)
                .add("type", "3");
        OkHttpUtil.post(Url.PHONE_CODE, builder, new ResultCallback<DataWrapper<PhoneCodeModel>>() {
            @Override
            public void success(DataWrapper<PhoneCodeModel> data) {
                // A non-200 reply returns early, so in that case only finish() below dismisses the
                // dialog.
                if (!"200".equals(data.getCode())) {
                    ToastUtil.makeText(data.getMsg());
                    return;
                }
                if (Url.sEnvironment == Url.Environment.DEV){
                    // Fills the code field with the code carried in the response data.
                    mCodeEt.setText(data.getData().getVcode());
                }
                // Clicking is disabled before the timer starts and onFinish re-enables it, so a
                // second request cannot be made during the 60 seconds.
                mGetCodeTv.setClickable(false);
                mTimer.start();
                if (dialog!=null){
                    dialog.dismiss();
                }
            }

            @Override
            public void finish() {
                if (dialog!=null){
                    dialog.dismiss();
                }
            }
        });
    }

    private void getPhoneCode() {
        final String mobile = mMobileEt.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.makeText("请输入手机号码");
            return;
        }
        FormBody.Builder builder = new FormBody.Builder()
                .add("mobile", mobile)
                .add("type", "3");
        OkHttpUtil.post(Url.PHONE_CODE, builder, new ResultCallback<DataWrapper>() {
            @Override
            public void success(DataWrapper data) {
                // Here success only starts the countdown and shows a toast; the user must type the
                // code in.
                if (data.getCode().equals("200")) {
                    mGetCodeTv.setClickable(false);
                    mTimer.start();
                    ToastUtil.makeText("获取成功");
                } else {
                    ToastUtil.makeText(data.getMsg());
                }
            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     *  短信验证码登录
     */
    private void loginByCode() {
        String mobile = mMobileEt.getText().toString().trim();
        String code = mCodeEt.getText().toString().trim();
        // The mobile is checked before the code, so with both empty only the mobile prompt
        // appears.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.makeText("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.makeText("请输入验证码");
            return;
        }
        FormBody.Builder builder = new FormBody.Builder()
                .add("mobile", mobile)
                .add("vcode", code);
        // The dialog is shown only after both checks pass, so rejected input never opens one.
        dialog = DialogUtil.showLoading(this);
        OkHttpUtil.post(Url.LOGIN, builder, new ResultCallback<DataWrapper<UserInfoModel>>() {
            @Override
            public void success(DataWrapper<UserInfoModel> data) {
                if (!"200".equals(data.getCode())) {
                    ToastUtil.makeText(data.getMsg());
                    return;
                }
                // The login response nests the user under user_info. These three values are what
                // other screens read from preferences; for example, ChangePwdActivity shows the
                // stored mobile.
                UserInfo user_info = data.getData().getUser_info();
                String userMobile = user_info.getMobile();
                String login_token = user_info.getLogin_token();
                String uid = user_info.getUid();
                SpUtil.put(Constant.UID, uid);
                SpUtil.put(Constant.MOBILE, userMobile);
                SpUtil.put(Constant.LOGIN_TOKEN, login_token);
                // Marks the result as OK for any caller that started this screen for a result,
                // then opens the main screen.
                setResult(RESULT_OK);
                MainActivity.startActivity(CodeLoginActivity.this);
                if (dialog!=null){
                    dialog.dismiss();
                }
            }

            @Override
            public void finish() {
                if (dialog!=null){
                    dialog.dismiss();
                }
            }

        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CodeLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // mTimer is null only if init never ran; cancel stops pending ticks that would otherwise
        // update the views of a destroyed screen.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_code_login;
    }
}
