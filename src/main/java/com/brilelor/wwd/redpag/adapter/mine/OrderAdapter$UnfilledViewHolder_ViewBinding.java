/*
 * Butter Knife binding for OrderAdapter.UnfilledViewHolder. It covers the same six views as the
 * full order row, without the status badge. The constructor resolves each id in the source view
 * and stores the view in the holder's matching field, and findRequiredViewAsType fails, naming
 * that field, if an id is missing or has the wrong class. unbind clears the fields and can run
 * only once.
 */
package com.brilelor.wwd.redpag.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilelor.wwd.redpag.R;

public class OrderAdapter$UnfilledViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.UnfilledViewHolder target;

  @UiThread
  public OrderAdapter$UnfilledViewHolder_ViewBinding(OrderAdapter.UnfilledViewHolder target,
      View source) {
    this.target = target;

    target.mOrderNumTv = Utils.findRequiredViewAsType(source, R.id.item_tv_order_num, "field 'mOrderNumTv'", TextView.class);
    target.mPreviewImg = Utils.findRequiredViewAsType(source, R.id.item_img_preview, "field 'mPreviewImg'", ImageView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.item_tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.item_tv_goods_price, "field 'mGoodsPriceTv'", TextView.class);
    target.mConsumeMoneyTv = Utils.findRequiredViewAsType(source, R.id.item_tv_consume_money, "field 'mConsumeMoneyTv'", TextView.class);
    target.mCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.item_tv_create_time, "field 'mCreateTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.UnfilledViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any further unbind call throws at the check above, so bindings cannot
    // be cleared twice.
    this.target = null;

    target.mOrderNumTv = null;
    target.mPreviewImg = null;
    target.mGoodsNameTv = null;
    target.mGoodsPriceTv = null;
    target.mConsumeMoneyTv = null;
    target.mCreateTimeTv = null;
  }
}
