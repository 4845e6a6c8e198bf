/*
 * Shows the profile page. On each resume it picks between a logged-in layout and a login prompt by
 * whether a uid is stored. When logged in, it first paints the user cached as JSON in SpUtil, then
 * requests fresh user data with the stored uid and token, writes the result back to the cache and
 * paints again. Taps on the page's entries fade the tapped view in and open other screens, and
 * entries that need an account send a logged-out user to login. The upgrade entry is further gated
 * by the cached user's balance and expected return.
 */
package com.brilelor.wwd.redpag.ui.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.callback.ResultCallback;
import com.brilelor.wwd.redpag.common.Constant;
import com.brilelor.wwd.redpag.common.Url;
import com.brilelor.wwd.redpag.model.DataWrapper;
import com.brilelor.wwd.redpag.model.mine.UserModel;
import com.brilelor.wwd.redpag.model.mine.WalletInfo;
import com.brilelor.wwd.redpag.ui.activity.mine.AboutActivity;
import com.brilelor.wwd.redpag.ui.activity.mine.CollectActivity;
import com.brilelor.wwd.redpag.ui.activity.mine.LoginActivity;
import com.brilelor.wwd.redpag.ui.activity.mine.MyTeamActivity;
import com.brilelor.wwd.redpag.ui.activity.mine.OrderActivity;
import com.brilelor.wwd.redpag.ui.activity.mine.QuestionActivity;
import com.brilelor.wwd.redpag.ui.activity.mine.SettingsActivity;
import com.brilelor.wwd.redpag.ui.activity.mine.ShareActivity;
import com.brilelor.wwd.redpag.ui.activity.vip.DepositActivity;
import com.brilelor.wwd.redpag.ui.activity.mine.WalletActivity;
import com.brilelor.wwd.redpag.utils.DialogUtil;
import com.brilelor.wwd.redpag.utils.OkHttpUtil;
import com.brilelor.wwd.redpag.utils.TaobaoUtil;
import com.brilelor.wwd.redpag.utils.ToastUtil;
import com.ypk.ykplib.utils.SpUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;

import org.apache.commons.lang3.math.NumberUtils;

public class MineFragment extends BaseFragment {

    public static final String TAG = "MineFragment";


    @BindView(R.id.img_profile_photo)
    CircleImageView mProfilePhotoImg;
    @BindView(R.id.tv_mobile)
    TextView mMobileTv;
    @BindView(R.id.mineTitle)
    View mTitleView;
    @BindView(R.id.img_profile_userinfo)
    View userInfoView;
    @BindView(R.id.img_settings)
    View settingView;
    @BindView(R.id.img_profile_login)
    View loginView;
    @BindView(R.id.tv_nickname)
    TextView mNicknameTv;
    @BindView(R.id.tv_invite_code)
    TextView mInviteCodeTv;
    @BindView(R.id.tv_mine_team)
    TextView mMineTeamTv;
    @BindView(R.id.img_level)
    ImageView mLevelImg;
    @BindView(R.id.tv_upgrade_vip)
    TextView mUpgradeVip;

    /**
     * Last user shown, set from the cache or from the server response; the QR-code entry does
     * nothing while this is null.
     */
    private UserModel mUserModel;
    /**
     * Holds only the latest user-info request, because each onResume overwrites it; onDestroy
     * looks at this one alone.
     */
    private Call mCall;
    WalletInfo walletInfo;

    /**
     * Painting the cache first gives the page content before the network answers, and the success
     * callback then replaces both the field and the cache, so the next resume starts from the
     * newer copy. The uid is appended directly after Url.GET_USER_INFO and the token follows as a
     * login_token parameter.
     */
    private void initUserInfo() {
        String s = SpUtil.getString(Constant.USER_INFO);
        if (!TextUtils.isEmpty(s)) {
            mUserModel = new Gson().fromJson(s, UserModel.class);
            refreshUser();
        }

        String uid = SpUtil.getString(Constant.UID);
        String token = SpUtil.getString(Constant.LOGIN_TOKEN);

        mCall = OkHttpUtil.get(Url.GET_USER_INFO + uid + "&login_token=" + token, new ResultCallback<DataWrapper<UserModel>>() {
            @Override
            public void success(DataWrapper<UserModel> wrapper) {
                UserModel model = wrapper.getData();
                mUserModel = model;
                // Stores the same JSON that startUpgradeVip parses later, so the upgrade check
                // sees the latest balance.
                SpUtil.put(Constant.USER_INFO, new Gson().toJson(model));
                refreshUser();
            }

            @Override
            public void finish() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the request held in mCall once it has been started, so a slow reply is not left
        // running after the fragment is gone.
        if (mCall != null && mCall.isExecuted()) {
            mCall.cancel();
        }
    }

    /**
     * Needs mUserModel non-null and the views bound; both callers set the model just before
     * calling.
     */
    private void refreshUser() {
        mNicknameTv.setText(mUserModel.getNickname());
        mMobileTv.setText(mUserModel.getMobile());
        mInviteCodeTv.setText(mUserModel.getInvite_code());
        // Level "4" shows the team entry and the top-tier badge and hides the upgrade button; any
        // other level, for example "1", hides the team entry and offers the upgrade.
        if (mUserModel.getLevel().equals("4")) {
            mMineTeamTv.setVisibility(View.VISIBLE);
            mUpgradeVip.setVisibility(View.GONE);
            mLevelImg.setImageResource(R.mipmap.zhizun_w);
        } else {
            mMineTeamTv.setVisibility(View.GONE);
            mUpgradeVip.setVisibility(View.VISIBLE);
            mLevelImg.setImageResource(R.mipmap.huiyuan_w);
        }
        // Disk caching is off, so each refresh fetches the avatar again instead of reusing a
        // stored copy.
        Glide.with(this).load(mUserModel.getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mProfilePhotoImg);
        mProfilePhotoImg.postInvalidate();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Login state is read again on every resume, so coming back from the login or settings screens
     * updates the page with no extra calls.
     */
    @Override
    public void onResume() {
        super.onResume();
        String s = SpUtil.getString(Constant.UID);
        if (!TextUtils.isEmpty(s)) {
            userInfoView.setVisibility(View.VISIBLE);
            settingView.setVisibility(View.VISIBLE);
            loginView.setVisibility(View.GONE);
            initUserInfo();
        } else {
            // Logged out: the default avatar and the login prompt replace the user block and
            // settings. The upgrade button stays visible, and tapping it leads to login.
            mProfilePhotoImg.setImageResource(R.mipmap.touxiang);
            loginView.setVisibility(View.VISIBLE);
            userInfoView.setVisibility(View.GONE);
            settingView.setVisibility(View.GONE);
            mUpgradeVip.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.img_settings, R.id.img_profile_login, R.id.img_profile_photo, R.id.tv_mine_wallet, R.id.tv_mine_order
            , R.id.tv_mine_team, R.id.tv_mine_notice, R.id.tv_upgrade_vip, R.id.tv_about, R.id.tv_copy
            , R.id.tv_mine_share, R.id.tv_question, R.id.mine_erweima, R.id.tv_mine_soucang})
    public void onClick(View view) {
        // Every tapped view fades from transparent to opaque over 300 ms before the switch decides
        // where to go.
        ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(300).start();
        switch (view.getId()) {
            case R.id.img_settings:
                SettingsActivity.start(getContext());
                break;
            case R.id.img_profile_login:
                LoginActivity.start(getContext());
                break;
            case R.id.img_profile_photo:
                // The avatar opens settings for a logged-in user and login otherwise; the wallet,
                // order, team, upgrade and favourites entries use the same stored-uid test.
                String s = SpUtil.getString(Constant.UID);
                if (!TextUtils.isEmpty(s)) {
                    SettingsActivity.start(getContext());
                } else {
                    LoginActivity.start(getContext());
                }
                break;
            case R.id.tv_mine_wallet:
                String userId = SpUtil.getString(Constant.UID);
                if (!TextUtils.isEmpty(userId)) {
                    WalletActivity.start(getContext());
                } else {
                    LoginActivity.start(getContext());
                }
                break;
            case R.id.tv_mine_order:
                String uid = SpUtil.getString(Constant.UID);
                if (!TextUtils.isEmpty(uid)) {
                    OrderActivity.start(getContext());
                } else {
                    LoginActivity.start(getContext());
                }
                break;

            case R.id.tv_mine_team:
                if (!TextUtils.isEmpty(SpUtil.getString(Constant.UID))) {
                    MyTeamActivity.start(getContext());
                } else {
                    LoginActivity.start(getContext());
                }
                break;
            case R.id.tv_upgrade_vip:
                if (!TextUtils.isEmpty(SpUtil.getString(Constant.UID))) {
                    startUpgradeVip();
                } else {
                    LoginActivity.start(getContext());
                }
                break;
            case R.id.tv_mine_share:
                ShareActivity.start(getContext());
                break;

            case R.id.tv_question:
                QuestionActivity.startActivity(getContext());
                break;
            case R.id.tv_copy:
                // Copies the invite code text shown on the page, trimmed of surrounding spaces,
                // then confirms with a toast.
                TaobaoUtil.copy(getContext(), mInviteCodeTv.getText().toString().trim());
                ToastUtil.makeText("复制成功");
                break;
            case R.id.tv_about:
                AboutActivity.start(getContext());
                break;
            case R.id.mine_erweima:
                // The QR dialog needs a user model, so the tap is ignored until the cache or the
                // server has supplied one.
                if (mUserModel != null) {
                    DialogUtil.showMaDialog(getContext(), mUserModel);
                }
                break;
            case R.id.tv_mine_soucang:
                if (!TextUtils.isEmpty(SpUtil.getString(Constant.UID))) {
                    Intent intent = new Intent(getContext(), CollectActivity.class);
                    startActivity(intent);
                } else {
                    LoginActivity.start(getContext());
                }
                break;
        }
    }
    // Upgrading requires a balance or an expected return from an earlier order.
    public void startUpgradeVip() {
        // Reads the cached JSON rather than mUserModel; Gson returns null for a missing or empty
        // string, which leads to the early return.
        String userInfo = SpUtil.getString(Constant.USER_INFO);
        UserModel userModel = new Gson().fromJson(userInfo, UserModel.class);
        if (userModel == null) {
            return;
        }
        // NumberUtils.toFloat gives 0 for null or unparsable text, so at least one amount must
        // parse above zero. Balance "0.00" with expected return "12.5" opens the deposit screen,
        // while "0" and "" show the toast.
        if (NumberUtils.toFloat(userModel.getBalance())>0
                ||NumberUtils.toFloat(userModel.getExpect_return_money())>0) {
            startActivity(new Intent(getContext(), DepositActivity.class));
        } else {
            ToastUtil.makeText("请先完成一笔任意金额的体验订单");
        }

    }
}
