/*
 * Connects DosetUserpwdActivity to the views in its window and sends clicks on the two
 * show-password rows and the submit button to the activity's onViewClicked. unbind later undoes
 * all of it. The constructor stores each view found under source in the activity's same-named
 * field, failing if an id is missing or the view has the wrong type. The three clickable views are
 * also kept in view7f08018f, view7f08014f and view7f08009f so unbind can detach their listeners.
 * Build the binding only after setContentView has run, and call unbind only once, because a second
 * call throws.
 */
package com.fendanix.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.fendanix.R;

public class DosetUserpwdActivity_ViewBinding implements Unbinder {
  private DosetUserpwdActivity target;

  /**
   * Holds the show_pwd_rel row; like the next two fields, it is kept only so unbind can still
   * reach the view after the activity's fields are cleared.
   */
  private View view7f08018f;

  /**
   * Holds the re_show_pwd_rel row.
   */
  private View view7f08014f;

  /**
   * Holds the dolog_or_reg_bt submit button.
   */
  private View view7f08009f;

  public DosetUserpwdActivity_ViewBinding(DosetUserpwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Writes straight into the activity's bound fields, so those fields must stay accessible from
   * this package.
   */
  public DosetUserpwdActivity_ViewBinding(final DosetUserpwdActivity target, View source) {
    this.target = target;

    View view;
    target.titlebarLeftTv = Utils.findRequiredViewAsType(source, R.id.titlebar_left_tv, "field 'titlebarLeftTv'", TextView.class);
    target.titlebarLeftImgv = Utils.findRequiredViewAsType(source, R.id.titlebar_left_imgv, "field 'titlebarLeftImgv'", ImageView.class);
    target.titlebarLeftRel = Utils.findRequiredViewAsType(source, R.id.titlebar_left_rel, "field 'titlebarLeftRel'", RelativeLayout.class);
    target.titlenameTv = Utils.findRequiredViewAsType(source, R.id.titlename_tv, "field 'titlenameTv'", TextView.class);
    target.titlebarRightTv = Utils.findRequiredViewAsType(source, R.id.titlebar_right_tv, "field 'titlebarRightTv'", TextView.class);
    target.titlebarRightImgv = Utils.findRequiredViewAsType(source, R.id.titlebar_right_imgv, "field 'titlebarRightImgv'", ImageView.class);
    target.titlebarRightRel = Utils.findRequiredViewAsType(source, R.id.titlebar_right_rel, "field 'titlebarRightRel'", RelativeLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
    target.pwdEdt = Utils.findRequiredViewAsType(source, R.id.pwd_edt, "field 'pwdEdt'", EditText.class);
    target.showPwdCk = Utils.findRequiredViewAsType(source, R.id.show_pwd_ck, "field 'showPwdCk'", CheckBox.class);
    // Looked up as a plain View so the same reference can be cast into the field, given the
    // listener and remembered for unbind.
    view = Utils.findRequiredView(source, R.id.show_pwd_rel, "field 'showPwdRel' and method 'onViewClicked'");
    target.showPwdRel = Utils.castView(view, R.id.show_pwd_rel, "field 'showPwdRel'", RelativeLayout.class);
    view7f08018f = view;
    // The debouncing listener filters rapid repeat clicks before doClick runs; the instrumentation
    // enter and exit calls wrap the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.rePwdEdt = Utils.findRequiredViewAsType(source, R.id.re_pwd_edt, "field 'rePwdEdt'", EditText.class);
    target.reShowPwdCk = Utils.findRequiredViewAsType(source, R.id.re_show_pwd_ck, "field 'reShowPwdCk'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.re_show_pwd_rel, "field 'reShowPwdRel' and method 'onViewClicked'");
    target.reShowPwdRel = Utils.castView(view, R.id.re_show_pwd_rel, "field 'reShowPwdRel'", RelativeLayout.class);
    view7f08014f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The submit button goes through the same onViewClicked as the rows; the activity tells them
    // apart by view id, and debouncing thins out quick repeated taps before a request is sent.
    view = Utils.findRequiredView(source, R.id.dolog_or_reg_bt, "field 'dologOrRegBt' and method 'onViewClicked'");
    target.dologOrRegBt = Utils.castView(view, R.id.dolog_or_reg_bt, "field 'dologOrRegBt'", TextView.class);
    view7f08009f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes any later unbind throw instead
    // of clearing fields again.
    DosetUserpwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarLeftTv = null;
    target.titlebarLeftImgv = null;
    target.titlebarLeftRel = null;
    target.titlenameTv = null;
    target.titlebarRightTv = null;
    target.titlebarRightImgv = null;
    target.titlebarRightRel = null;
    target.titlebar = null;
    target.pwdEdt = null;
    target.showPwdCk = null;
    target.showPwdRel = null;
    target.rePwdEdt = null;
    target.reShowPwdCk = null;
    target.reShowPwdRel = null;
    target.dologOrRegBt = null;

    // Removing the listeners releases the anonymous listeners, which hold the activity through the
    // captured target.
    view7f08018f.setOnClickListener(null);
    view7f08018f = null;
    view7f08014f.setOnClickListener(null);
    view7f08014f = null;
    view7f08009f.setOnClickListener(null);
    view7f08009f = null;
  }
}
