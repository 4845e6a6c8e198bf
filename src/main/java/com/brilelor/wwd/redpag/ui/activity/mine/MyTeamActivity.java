/*
 * Shows the user's team summary: two list fragments share one container, and a single form POST
 * fills the header counters and both lists. init adds the fragments first and then starts the
 * request. On success the three totals go to the header text views and the direct and indirect
 * lists go to the matching fragment. The radio buttons switch which fragment is visible without
 * reloading. The request handle and the loading dialog are kept in fields so that the callback and
 * onDestroy can reach them.
 */
package com.brilelor.wwd.redpag.ui.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.appsdream.nestrefresh.normalstyle.NestRefreshLayout;

import com.jaeger.library.StatusBarUtil;
import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.callback.ResultCallback;
import com.brilelor.wwd.redpag.common.Constant;
import com.brilelor.wwd.redpag.common.Url;
import com.brilelor.wwd.redpag.model.DataWrapper;
import com.brilelor.wwd.redpag.model.mine.TeamModel;
import com.brilelor.wwd.redpag.ui.activity.BaseActivity;
import com.brilelor.wwd.redpag.ui.fragment.mine.DirectVipFragment;
import com.brilelor.wwd.redpag.ui.fragment.mine.IndirectVipFragment;
import com.brilelor.wwd.redpag.utils.DialogUtil;
import com.brilelor.wwd.redpag.utils.OkHttpUtil;
import com.ypk.ykplib.utils.SpUtil;

import okhttp3.Call;
import okhttp3.FormBody;

public class MyTeamActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    View mTitleView;
    @BindView(R.id.tv_total)
    TextView mTotalTv;
    @BindView(R.id.tv_member_num)
    TextView mMemberNumTv;
    @BindView(R.id.tv_extreme_member)
    TextView mExtremeMemberTv;
    @BindView(R.id.rb_direct_vip)
    RadioButton mDirectVipRb;
    @BindView(R.id.rb_indirect_vip)
    RadioButton mIndirectVipRb;

    private NestRefreshLayout mRefreshLayout;

    private IndirectVipFragment mIndirectVipFragment;
    private DirectVipFragment mDirectVipFragment;

    /**
     * Handle returned by OkHttpUtil.post; kept so onDestroy can cancel a request that is still
     * running when the screen closes.
     */
    private Call mCall;
    /**
     * Loading dialog shown just before the request starts; the callback's finish hook dismisses
     * it.
     */
    Dialog dialog;

    @Override
    public void init(Bundle savedInstanceState) {
        //设置状态栏透明，全屏效果
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        mDirectVipFragment = new DirectVipFragment();
        mIndirectVipFragment = new IndirectVipFragment();

        // Both fragments are added to the same container only once, in place of any the system
        // restored. The radio buttons then hide and show them, so neither is recreated. The
        // indirect one starts hidden, so the direct list shows first.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored.getId() == R.id.container_team) {
                transaction.remove(restored);
            }
        }
        transaction
                .add(R.id.container_team, mIndirectVipFragment)
                .add(R.id.container_team, mDirectVipFragment)
                .hide(mIndirectVipFragment)
                .commit();

        // The request starts only after both fragments exist, so success can call update on either
        // of them.
        getMyTeamInfo();
    }

    private void getMyTeamInfo() {
    	
    	String uid = SpUtil.getString(Constant.UID);
		String login_token = SpUtil.getString(Constant.LOGIN_TOKEN);

		  // logUrl is only written to the log. The request posts to the plain GET_TEAM_INFO URL and
		  // sends uid in the form body.
		  String logUrl =Url.GET_TEAM_INFO+"&uid="+uid;
			
	
        // The form carries three fields: access_token, uid and login_token, all read from SpUtil.
        FormBody requestBody= new FormBody.Builder()
		.add("access_token",SpUtil.getString(Constant.ACCESS_TOKEN))
		.add("uid",uid)
		.add("login_token", login_token).build();
    	String url = Url.GET_TEAM_INFO;
    	
    	Log.e("团队", logUrl);
        
        // The dialog is created before post is called, so finish can find it; the null check there
        // covers a DialogUtil that returns null.
        dialog =  DialogUtil.showLoading(this);
        mCall = OkHttpUtil.post(url, requestBody, new ResultCallback<DataWrapper<TeamModel>>() {

            @Override
            public void success(DataWrapper<TeamModel> data) {
                // The three totals fill the header, and each list goes only to the fragment of its
                // own kind, so switching tabs later needs no new request.
                TeamModel model = data.getData();
                mTotalTv.setText(model.getAll_num());
                mMemberNumTv.setText(model.getAll_menber_num());
                mExtremeMemberTv.setText(model.getAll_extreme_num());
                mDirectVipFragment.update(model.getDirect_list());
                mIndirectVipFragment.update(model.getIndirect_list());
            }

            @Override
            public void finish() {
            	if(dialog!=null)dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isExecuted is true once the call has been started, so cancel is only sent to a request
        // that was actually issued.
        if(mCall.isExecuted()){
            mCall.cancel();
        }
    }

    /**
     * Launches the screen with no extras; everything it shows comes from the stored ids and the
     * request.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context, MyTeamActivity.class));
    }

    @OnClick({R.id.img_back, R.id.rb_direct_vip, R.id.rb_indirect_vip})
    public void onClick(View view){
        // The back image closes the screen. Each radio button hides the other fragment and shows
        // its own, so both keep the data the single request gave them.
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.rb_direct_vip:
                getSupportFragmentManager().beginTransaction()
                        .hide(mIndirectVipFragment)
                        .show(mDirectVipFragment)
                        .commit();
                break;
            case R.id.rb_indirect_vip:
                getSupportFragmentManager().beginTransaction()
                        .hide(mDirectVipFragment)
                        .show(mIndirectVipFragment)
                        .commit();
                break;
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_my_team;
    }
}
