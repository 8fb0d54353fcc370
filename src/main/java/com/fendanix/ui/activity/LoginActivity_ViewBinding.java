/*
 * Connects LoginActivity to its layout. It looks up each annotated view by id, casts it into the
 * activity's field, and attaches click listeners that call onViewClicked. The click views are also
 * kept in this object's fields so unbind can detach their listeners. unbind may run only once. It
 * nulls the activity's view fields first and then removes each listener it attached.
 */
package com.fendanix.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.fendanix.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. That is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * Each *ClickView field keeps a view whose listener unbind must later remove.
   */
  private View checkLinearClickView;

  private View loginbysmsClickView;

  private View loginbypwdClickView;

  private View yhxyClickView;

  private View yszcClickView;

  private View relative3ClickView;

  private View logoClickView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit root, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing. castView throws when the view is not the
    // expected type.
    view = Utils.findRequiredView(source, R.id.check_linear, "field 'checkLinear' and method 'onViewClicked'");
    target.checkLinear = Utils.castView(view, R.id.check_linear, "field 'checkLinear'", LinearLayout.class);
    checkLinearClickView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled. NBS hooks bracket the forwarded call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        // The clicked view is forwarded, so onViewClicked can switch on its id.
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // These two views get field binding only and no click listener.
    target.loginFragment = Utils.findRequiredViewAsType(source, R.id.login_fragment, "field 'loginFragment'", FrameLayout.class);
    target.thirdlogin = Utils.findRequiredViewAsType(source, R.id.thirdlogin, "field 'thirdlogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loginbysms_bt, "field 'loginbysmsBt' and method 'onViewClicked'");
    target.loginbysmsBt = Utils.castView(view, R.id.loginbysms_bt, "field 'loginbysmsBt'", TextView.class);
    loginbysmsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginbypwd_bt, "field 'loginbypwdBt' and method 'onViewClicked'");
    target.loginbypwdBt = Utils.castView(view, R.id.loginbypwd_bt, "field 'loginbypwdBt'", TextView.class);
    loginbypwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.yhxy, "field 'yhxy' and method 'onViewClicked'");
    target.yhxy = Utils.castView(view, R.id.yhxy, "field 'yhxy'", TextView.class);
    yhxyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.yszc, "field 'yszc' and method 'onViewClicked'");
    target.yszc = Utils.castView(view, R.id.yszc, "field 'yszc'", TextView.class);
    yszcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.relative3, "field 'relative3' and method 'onViewClicked'");
    target.relative3 = Utils.castView(view, R.id.relative3, "field 'relative3'", RelativeLayout.class);
    relative3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.logo, "field 'logo' and method 'onViewClicked'");
    target.logo = Utils.castView(view, R.id.logo, "field 'logo'", ImageView.class);
    logoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        // The logo goes to the no-argument onViewClicked overload instead of the id switch.
        target.onViewClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind twice throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared first, so it holds no views after unbinding.
    target.checkLinear = null;
    target.loginFragment = null;
    target.thirdlogin = null;
    target.loginbysmsBt = null;
    target.loginbypwdBt = null;
    target.yhxy = null;
    target.yszc = null;
    target.relative3 = null;
    target.logo = null;

    // Each listener is removed and the stored view dropped, so the views no longer keep a
    // reference to this binding.
    checkLinearClickView.setOnClickListener(null);
    checkLinearClickView = null;
    loginbysmsClickView.setOnClickListener(null);
    loginbysmsClickView = null;
    loginbypwdClickView.setOnClickListener(null);
    loginbypwdClickView = null;
    yhxyClickView.setOnClickListener(null);
    yhxyClickView = null;
    yszcClickView.setOnClickListener(null);
    yszcClickView = null;
    relative3ClickView.setOnClickListener(null);
    relative3ClickView = null;
    logoClickView.setOnClickListener(null);
    logoClickView = null;
  }
}
