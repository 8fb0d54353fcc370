/*
 * Connects Main2Activity to its layout: it looks up R.id.bt in the decor view or a given root,
 * stores it in bt and routes debounced clicks to onViewClicked, wrapping each call in NBS click
 * enter and exit hooks. unbind reverses this and throws if called a second time.
 */
package com.fendanix.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.fendanix.R;

public class Main2Activity_ViewBinding implements Unbinder {
  private Main2Activity target;

  private View view7f08005f;

  public Main2Activity_ViewBinding(Main2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Main2Activity_ViewBinding(final Main2Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt, "field 'bt' and method 'onViewClicked'");
    target.bt = Utils.castView(view, R.id.bt, "field 'bt'", Button.class);
    // The view is kept so unbind can remove its click listener after the bt field has been
    // cleared.
    view7f08005f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    Main2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt = null;

    view7f08005f.setOnClickListener(null);
    view7f08005f = null;
  }
}
