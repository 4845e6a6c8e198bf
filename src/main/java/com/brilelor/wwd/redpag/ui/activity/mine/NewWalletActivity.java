/*
 * Wallet screen built from the cached user JSON rather than a network call. init moves the title
 * bar below the status bar, attaches a one-cell grid adapter, then calls refreshView. refreshView
 * parses the user, fills the balance and accumulated reward, and tells the adapter to redraw. The
 * grid cell reads the shared userModel field for its expected-return amount, and tapping its icon
 * shows a hint dialog. The remaining click targets open the reward, withdrawal-detail and
 * withdrawal screens.
 */
package com.brilelor.wwd.redpag.ui.activity.mine;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.common.Constant;
import com.brilelor.wwd.redpag.model.mine.UserModel;
import com.brilelor.wwd.redpag.ui.activity.BaseActivity;
import com.brilelor.wwd.redpag.utils.DialogUtil;
import com.ypk.ykplib.utils.SpUtil;

@SuppressLint("SetTextI18n")
public class NewWalletActivity extends BaseActivity {

	@BindView(R.id.img_wallet)
	ImageView mImageView;
	@BindView(R.id.rl_title)
	View mTitleView;
	@BindView(R.id.tv_accumulative_reward)
	TextView mAccumulativeRewardTv;
	@BindView(R.id.tv_withdrawals_grid)
	GridView grid;
	@BindView(R.id.tv_balance)
	TextView mBalanceTv;
	UserModel userModel;

	/**
	 * The adapter always reports exactly one cell. getView reads the activity's userModel each
	 * time, so the amount appears once refreshView has set it and notified the adapter.
	 */
	BaseAdapter adapter = new BaseAdapter() {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			if (convertView == null) {
				convertView = LayoutInflater.from(NewWalletActivity.this).inflate(R.layout.wallet_grid_item, null);
				holder = new ViewHolder();
				holder.que = convertView.findViewById(R.id.grid_item_expect_que);
				holder.return_money = convertView.findViewById(R.id.grid_item_expect_return_money);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The listener is set on every getView call, so a recycled view simply gets it
			// replaced rather than stacked.
			holder.que.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The icon fades from fully transparent to opaque over 300 ms as tap feedback,
					// then the hint dialog opens.
					ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f).setDuration(300).start();
					DialogUtil.showHintDialog(NewWalletActivity.this, "本月估计", "未结算订单预估收益，每月25日结算后，将转入到余额中");

				}
			});
			if (userModel != null) {
				String temp = "¥" + userModel.getExpect_return_money();
				SpannableString ss = new SpannableString(temp);
				// The span starts at index 1, so the "¥" sign keeps normal size and only the
				// amount is enlarged 1.6x; for "¥12.5" it covers "12.5".
				ss.setSpan(new RelativeSizeSpan(1.6f), 1, temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.return_money.setText(ss);
			}

			return convertView;
		}

		class ViewHolder {
			ImageView que;
			TextView return_money;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public Object getItem(int position) {
			// getView never calls getItem, so this fixed label has no effect on what the cell
			// shows.
			return "本月";
		}

		@Override
		public int getCount() {

			return 1;
		}
	};

	@Override
	public void init(Bundle savedInstanceState) {
		// 设置状态栏透明，全屏效果
		StatusBarUtil.setTranslucentForImageView(this, 0, null);

		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTitleView.getLayoutParams();

		Resources res = getResources();
		// The status bar height is looked up by name in the android package. Using it as topMargin
		// keeps the title below the translucent status bar set just above.
		layoutParams.topMargin = res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"));

		mTitleView.setLayoutParams(layoutParams);

		grid.setAdapter(adapter);
		// The adapter is attached before refreshView, so its notifyDataSetChanged reaches the
		// grid.
		refreshView();
	}

	private void refreshView() {
		String userModel_json = SpUtil.getString(Constant.USER_INFO);

		// Gson returns null when the stored string is null or empty. In that case the early return
		// leaves the texts at their layout values and the grid cell without an amount.
		userModel = new Gson().fromJson(userModel_json, UserModel.class);

		if (userModel == null) {
			return;
		}

		mBalanceTv.setText(userModel.getBalance());

		mAccumulativeRewardTv.setText("累计订单奖励： ¥" + userModel.getAcc_return_money());
		adapter.notifyDataSetChanged();

	}

	@OnClick({ R.id.tv_reward_detail, R.id.img_back, R.id.tv_withdrawals_detail, R.id.tv_withdrawals })
	public void onClick(View view) {
		// Back finishes the screen; each other id opens its own activity through that class's
		// start method.
		switch (view.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.tv_reward_detail:
			RewardDetailActivity.start(this);
			break;
		case R.id.tv_withdrawals_detail:
			WithdrawalsDetailActivity.start(this);
			break;
		case R.id.tv_withdrawals:
			WithdrawalsActivity.start(this);
			break;
		}
	}

	public static void start(Context context) {
		context.startActivity(new Intent(context, NewWalletActivity.class));
	}

	@Override
	public int getContentViewResId() {
		return R.layout.activity_newwallet;
	}

}
