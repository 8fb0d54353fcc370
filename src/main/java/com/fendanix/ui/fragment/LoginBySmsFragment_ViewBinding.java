/*
 * Binds LoginBySmsFragment's six view fields from the inflated layout and routes clicks on
 * send_sms, dolog_or_reg_bt and clear_bt_rel to the fragment's onViewClicked, enclosed by
 * NBSActionInstrumentation calls. The three clickable views are also held here so that unbind can
 * remove their listeners after nulling the fragment's fields. unbind may be called only once.
 */
package com.fendanix.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.fendanix.R;

public class LoginBySmsFragment_ViewBinding implements Unbinder {
  private LoginBySmsFragment target;

  private View view7f080179;

  private View view7f08009f;

  private View view7f08007d;

  public LoginBySmsFragment_ViewBinding(final LoginBySmsFragment target, View source) {
    this.target = target;

    View view;
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
    // clearImgv is bound without a listener; clearing the phone field is handled by clear_bt_rel's
    // click instead.
    target.clearImgv = Utils.findRequiredViewAsType(source, R.id.clear_imgv, "field 'clearImgv'", Button.class);
    target.verifyEdt = Utils.findRequiredViewAsType(source, R.id.verify_edt, "field 'verifyEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_sms, "field 'sendSms' and method 'onViewClicked'");
    target.sendSms = Utils.castView(view, R.id.send_sms, "field 'sendSms'", TextView.class);
    view7f080179 = view;
    // Each listener passes the clicked view through, and the fragment's onViewClicked switches on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.dolog_or_reg_bt, "field 'dologOrRegBt' and method 'onViewClicked'");
    target.dologOrRegBt = Utils.castView(view, R.id.dolog_or_reg_bt, "field 'dologOrRegBt'", TextView.class);
    view7f08009f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_bt_rel, "field 'clearBtRel' and method 'onViewClicked'");
    target.clearBtRel = Utils.castView(view, R.id.clear_bt_rel, "field 'clearBtRel'", RelativeLayout.class);
    view7f08007d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local and nulling the field first makes a repeated call throw
    // IllegalStateException.
    LoginBySmsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdt = null;
    target.clearImgv = null;
    target.verifyEdt = null;
    // After this the fragment's sendSms is null, which is why its network callbacks check it
    // before use.
    target.sendSms = null;
    target.dologOrRegBt = null;
    target.clearBtRel = null;

    // Removing the listeners drops the reference each one holds to the fragment.
    view7f080179.setOnClickListener(null);
    view7f080179 = null;
    view7f08009f.setOnClickListener(null);
    view7f08009f = null;
    view7f08007d.setOnClickListener(null);
    view7f08007d = null;
  }
}
