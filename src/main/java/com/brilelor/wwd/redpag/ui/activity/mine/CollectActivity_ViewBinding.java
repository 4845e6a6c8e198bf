/*
 * Binds the collection screen. The constructor finds the RecyclerView under a root view and writes
 * it into the activity, then sends clicks on the back and delete views to the activity's onClick
 * through debounced listeners. unbind clears the field, detaches both listeners, and throws if it
 * was already called.
 */
package com.brilelor.wwd.redpag.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelor.wwd.redpag.R;

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  private View imgBackView;
  private View collectDeleteView;

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView, so
    // init can use the field without a null check.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.collect_goods, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_delete, "method 'onClick'");
    collectDeleteView = view;
    // Debouncing keeps a rapid double tap from running the delete-and-reload twice.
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
    CollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    collectDeleteView.setOnClickListener(null);
    collectDeleteView = null;
  }
}
