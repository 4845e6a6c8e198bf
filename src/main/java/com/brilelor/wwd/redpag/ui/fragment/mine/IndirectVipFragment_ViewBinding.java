/*
 * Binds the rv_indirect_vip view from the given root view into the fragment's mRecyclerView. On
 * unbind it releases the target and nulls that field, and a second unbind throws
 * IllegalStateException.
 */
package com.brilelor.wwd.redpag.ui.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilelor.wwd.redpag.R;

public class IndirectVipFragment_ViewBinding implements Unbinder {
  private IndirectVipFragment target;

  @UiThread
  public IndirectVipFragment_ViewBinding(IndirectVipFragment target, View source) {
    this.target = target;

    // The lookup requires the view to exist and be a RecyclerView, and the quoted field name is
    // used in the error if it does not.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_indirect_vip, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndirectVipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
