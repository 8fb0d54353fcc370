/*
 * Connects RegisteActivity to its layout: it looks up eleven views in the decor view or a given
 * root, casts each to its field type and assigns it. Four of them, the code button, both
 * show-password rows and the submit button, also get a debounced click listener that passes the
 * clicked view to onViewClicked, where the activity switches on its id. Those four views are kept
 * in fields so unbind can remove their listeners. unbind also nulls every bound field and throws
 * if called a second time.
 */
package com.fendanix.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.fendanix.R;

public class RegisteActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null here marks the binding as already released.
   */
  private RegisteActivity target;

  /**
   * The four view fields hold the clickable views only for unbind; fields without a click method,
   * such as phoneEdt, need no listener removal.
   */
  private View view7f080179;

  private View view7f08018f;

  private View view7f08014f;

  private View view7f08009f;

  public RegisteActivity_ViewBinding(RegisteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisteActivity_ViewBinding(final RegisteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type, so a layout lacking any of these ids cannot be bound.
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
    target.verifyEdt = Utils.findRequiredViewAsType(source, R.id.verify_edt, "field 'verifyEdt'", EditText.class);
    // Views with both a field and a click method are found once and then cast, so the same
    // instance gets the field and the listener.
    view = Utils.findRequiredView(source, R.id.send_sms, "field 'sendSms' and method 'onViewClicked'");
    target.sendSms = Utils.castView(view, R.id.send_sms, "field 'sendSms'", TextView.class);
    view7f080179 = view;
    // DebouncingOnClickListener drops further clicks until the main thread resets it, so a double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The enter and exit hooks bracket the handler; exit is not reached if onViewClicked
        // throws.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.pwdEdt = Utils.findRequiredViewAsType(source, R.id.pwd_edt, "field 'pwdEdt'", EditText.class);
    target.showPwdCk = Utils.findRequiredViewAsType(source, R.id.show_pwd_ck, "field 'showPwdCk'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.show_pwd_rel, "field 'showPwdRel' and method 'onViewClicked'");
    target.showPwdRel = Utils.castView(view, R.id.show_pwd_rel, "field 'showPwdRel'", RelativeLayout.class);
    view7f08018f = view;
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
    target.inviteEdt = Utils.findRequiredViewAsType(source, R.id.invite_edt, "field 'inviteEdt'", EditText.class);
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
    // The local copy lets the fields be cleared after this.target is nulled, which is what makes a
    // second unbind throw.
    RegisteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdt = null;
    target.verifyEdt = null;
    target.sendSms = null;
    target.pwdEdt = null;
    target.showPwdCk = null;
    target.showPwdRel = null;
    target.rePwdEdt = null;
    target.reShowPwdCk = null;
    target.reShowPwdRel = null;
    target.inviteEdt = null;
    target.dologOrRegBt = null;

    // Removing the listeners stops clicks on views that outlive the binding from calling into the
    // activity.
    view7f080179.setOnClickListener(null);
    view7f080179 = null;
    view7f08018f.setOnClickListener(null);
    view7f08018f = null;
    view7f08014f.setOnClickListener(null);
    view7f08014f = null;
    view7f08009f.setOnClickListener(null);
    view7f08009f = null;
  }
}
