/*
 * Connects a LoginByPwdFragment to its inflated layout. The constructor looks up ten views under
 * source, assigns them to the fragment's fields, and gives seven of them a click listener. Each
 * listener forwards to target.onViewClicked, wrapped in NBSActionInstrumentation enter and exit
 * calls. The seven clickable views are also kept in this object's own fields so unbind can detach
 * their listeners. The constructor runs once after inflation, and unbind may be called at most
 * once afterwards.
 */
package com.fendanix.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.fendanix.R;

public class LoginByPwdFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is what marks the bindings as
   * already released.
   */
  private LoginByPwdFragment target;

  /**
   * These fields hold each clickable view only so that unbind can remove the listener set on it;
   * views without a listener need no such field.
   */
  private View view7f08007c;

  private View view7f08007e;

  private View view7f08018f;

  private View view7f0800bb;

  private View view7f0800bd;

  private View view7f08009f;

  private View view7f080152;

  /**
   * Each findRequiredView or findRequiredViewAsType call throws, naming the field, when the id is
   * missing from source or has the wrong type, so the layout must contain every id used here. The
   * target fields are written directly from this class, so they cannot be private in
   * LoginByPwdFragment.
   */
  public LoginByPwdFragment_ViewBinding(final LoginByPwdFragment target, View source) {
    this.target = target;

    View view;
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.clear_bt, "field 'clearBt' and method 'onViewClicked'");
    target.clearBt = Utils.castView(view, R.id.clear_bt, "field 'clearBt'", Button.class);
    view7f08007c = view;
    // All seven listeners call the same onViewClicked with the clicked view, so the fragment has
    // to tell them apart by view id. ButterKnife's DebouncingOnClickListener ignores further
    // debounced clicks until its re-enable post has run on the main thread, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The enter and exit calls enclose the fragment's handler, so the instrumentation sees the
        // whole click.
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_ck_rel, "field 'clearCkRel' and method 'onViewClicked'");
    target.clearCkRel = Utils.castView(view, R.id.clear_ck_rel, "field 'clearCkRel'", RelativeLayout.class);
    view7f08007e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // verifyEdt and showPwdCk are bound as fields only; they get no listener and so no view field
    // in this class.
    target.verifyEdt = Utils.findRequiredViewAsType(source, R.id.verify_edt, "field 'verifyEdt'", EditText.class);
    target.showPwdCk = Utils.findRequiredViewAsType(source, R.id.show_pwd_ck, "field 'showPwdCk'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.show_pwd_rel, "field 'showPwdRel' and method 'onViewClicked'");
    target.showPwdRel = Utils.castView(view, R.id.show_pwd_rel, "field 'showPwdRel'", RelativeLayout.class);
    view7f08018f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // forget_pwd_rel keeps its underscore form because the target field is declared that way.
    view = Utils.findRequiredView(source, R.id.forget_pwd_rel, "field 'forget_pwd_rel' and method 'onViewClicked'");
    target.forget_pwd_rel = Utils.castView(view, R.id.forget_pwd_rel, "field 'forget_pwd_rel'", RelativeLayout.class);
    view7f0800bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetpwd, "field 'forgetpwd' and method 'onViewClicked'");
    target.forgetpwd = Utils.castView(view, R.id.forgetpwd, "field 'forgetpwd'", TextView.class);
    view7f0800bd = view;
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
    view = Utils.findRequiredView(source, R.id.reg_new, "field 'regNew' and method 'onViewClicked'");
    target.regNew = Utils.castView(view, R.id.reg_new, "field 'regNew'", TextView.class);
    view7f080152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  /**
   * Copying target into a local and clearing this.target first makes a second call throw
   * IllegalStateException instead of working on view fields that are already null.
   */
  @Override
  public void unbind() {
    LoginByPwdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the destroyed view hierarchy be collected while the
    // fragment object itself lives on; any code that reads these fields afterwards sees null.
    target.phoneEdt = null;
    target.clearBt = null;
    target.clearCkRel = null;
    target.verifyEdt = null;
    target.showPwdCk = null;
    target.showPwdRel = null;
    target.forget_pwd_rel = null;
    target.forgetpwd = null;
    target.dologOrRegBt = null;
    target.regNew = null;

    // Each anonymous listener captures target, so the listeners are removed as well; otherwise the
    // views would keep the fragment reachable.
    view7f08007c.setOnClickListener(null);
    view7f08007c = null;
    view7f08007e.setOnClickListener(null);
    view7f08007e = null;
    view7f08018f.setOnClickListener(null);
    view7f08018f = null;
    view7f0800bb.setOnClickListener(null);
    view7f0800bb = null;
    view7f0800bd.setOnClickListener(null);
    view7f0800bd = null;
    view7f08009f.setOnClickListener(null);
    view7f08009f = null;
    view7f080152.setOnClickListener(null);
    view7f080152 = null;
  }
}
