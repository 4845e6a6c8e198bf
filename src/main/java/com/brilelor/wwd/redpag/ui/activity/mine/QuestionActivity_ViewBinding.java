/*
 * Binds QuestionActivity's RecyclerView field and routes clicks on the back image to its onClick,
 * then undoes both in unbind. The activity has no field for the back view, so this class holds it
 * in order to remove the listener later.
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

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  private View imgBackView;

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target) {
    // Binds against the decor view, so setContentView must already have happened.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_question, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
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
    QuestionActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Detaching the listener releases the anonymous class that captures the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
