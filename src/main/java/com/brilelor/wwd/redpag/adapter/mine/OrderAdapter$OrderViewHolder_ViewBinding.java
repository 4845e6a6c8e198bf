/*
 * Butter Knife binding for OrderAdapter.OrderViewHolder. The constructor looks up each of the
 * seven row views by id in the source view and assigns it to the holder field of the same name.
 * unbind sets those fields back to null. findRequiredViewAsType fails, naming the field in its
 * message, when a view is missing or of the wrong class, so the row layout must contain every id
 * listed. unbind may run only once; a second call throws IllegalStateException.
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

public class OrderAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.OrderViewHolder target;

  @UiThread
  public OrderAdapter$OrderViewHolder_ViewBinding(OrderAdapter.OrderViewHolder target,
      View source) {
    this.target = target;

    target.mOrderNumTv = Utils.findRequiredViewAsType(source, R.id.item_tv_order_num, "field 'mOrderNumTv'", TextView.class);
    target.mPreviewImg = Utils.findRequiredViewAsType(source, R.id.item_img_preview, "field 'mPreviewImg'", ImageView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.item_tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.item_tv_goods_price, "field 'mGoodsPriceTv'", TextView.class);
    target.mConsumeMoneyTv = Utils.findRequiredViewAsType(source, R.id.item_tv_consume_money, "field 'mConsumeMoneyTv'", TextView.class);
    target.mCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.item_tv_create_time, "field 'mCreateTimeTv'", TextView.class);
    // This view is looked up as a TextView, so the view with this id must be a TextView or a
    // subclass of it.
    target.mOrderTypeImg = Utils.findRequiredViewAsType(source, R.id.item_img_order_type, "field 'mOrderTypeImg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.OrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared is what makes a second unbind fail the check
    // above.
    this.target = null;

    target.mOrderNumTv = null;
    target.mPreviewImg = null;
    target.mGoodsNameTv = null;
    target.mGoodsPriceTv = null;
    target.mConsumeMoneyTv = null;
    target.mCreateTimeTv = null;
    target.mOrderTypeImg = null;
  }
}
