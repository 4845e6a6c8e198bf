/*
 * Wires OrderActivity's views when it is created and releases them in unbind. The constructor
 * looks up the tab layout and the pager, casts the two radio buttons into the activity's fields,
 * and sends clicks from those buttons, the back image and the calendar image to the activity's
 * single onClick. Each clickable view is also kept in a field here so unbind can detach its
 * listener later. unbind may run only once.
 */
package com.brilelor.wwd.redpag.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.widget.mViewPager;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  private View rbDirectVipView;

  private View rbIndirectVipView;

  private View imgBackView;

  private View imgCalendarView;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_order, "field 'mTabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'viewPager'", mViewPager.class);
    // findRequiredView throws if the id is absent from the inflated layout, and the quoted
    // description is the text the exception reports.
    view = Utils.findRequiredView(source, R.id.rb_direct_vip, "field 'rb_direct_vip' and method 'onClick'");
    target.rb_direct_vip = Utils.castView(view, R.id.rb_direct_vip, "field 'rb_direct_vip'", RadioButton.class);
    rbDirectVipView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_indirect_vip, "field 'rb_indirect_vip' and method 'onClick'");
    target.rb_indirect_vip = Utils.castView(view, R.id.rb_indirect_vip, "field 'rb_indirect_vip'", RadioButton.class);
    rbIndirectVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and calendar views have no field in the activity; only the listener is bound, so
    // this class holds the only reference to them.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_calendar, "method 'onClick'");
    imgCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of touching fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewPager = null;
    target.rb_direct_vip = null;
    target.rb_indirect_vip = null;

    // Removing each listener releases the anonymous class, which captures the activity.
    rbDirectVipView.setOnClickListener(null);
    rbDirectVipView = null;
    rbIndirectVipView.setOnClickListener(null);
    rbIndirectVipView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgCalendarView.setOnClickListener(null);
    imgCalendarView = null;
  }
}
