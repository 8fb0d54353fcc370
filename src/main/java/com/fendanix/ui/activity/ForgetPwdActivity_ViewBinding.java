/*
 * Connects each annotated field of ForgetPwdActivity to its view in the given root and routes
 * seven clickable views to the activity's onViewClicked. Each click passes through a debouncing
 * listener wrapped in instrumentation enter and exit calls. Views that receive listeners are also
 * kept in their own fields so unbind can detach them. unbind then nulls every activity field and
 * listener, and may run only once per binding.
 */
package com.fendanix.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.fendanix.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * This field stays non-null until unbind, and it also tells unbind whether the binding has
   * already been cleared.
   */
  private ForgetPwdActivity target;

  /**
   * Each view7f… field keeps one view that got a click listener, so unbind can detach that
   * listener later; the listener itself holds a reference to the activity.
   */
  private View view7f08007f;

  private View view7f08007d;

  private View view7f08007c;

  private View view7f08007e;

  private View view7f080179;

  private View view7f0800b4;

  private View view7f0800b3;

  /**
   * Uses the window's decor view as the search root, so every bound id must be found somewhere in
   * the activity's content view.
   */
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws at once if a required id is missing or the found view has another type,
    // so a layout mismatch fails at bind time rather than as a later null.
    target.titlebarLeftTv = Utils.findRequiredViewAsType(source, R.id.titlebar_left_tv, "field 'titlebarLeftTv'", TextView.class);
    target.titlebarLeftImgv = Utils.findRequiredViewAsType(source, R.id.titlebar_left_imgv, "field 'titlebarLeftImgv'", ImageView.class);
    target.titlebarLeftRel = Utils.findRequiredViewAsType(source, R.id.titlebar_left_rel, "field 'titlebarLeftRel'", RelativeLayout.class);
    target.titlenameTv = Utils.findRequiredViewAsType(source, R.id.titlename_tv, "field 'titlenameTv'", TextView.class);
    target.titlebarRightTv = Utils.findRequiredViewAsType(source, R.id.titlebar_right_tv, "field 'titlebarRightTv'", TextView.class);
    target.titlebarRightImgv = Utils.findRequiredViewAsType(source, R.id.titlebar_right_imgv, "field 'titlebarRightImgv'", ImageView.class);
    target.titlebarRightRel = Utils.findRequiredViewAsType(source, R.id.titlebar_right_rel, "field 'titlebarRightRel'", RelativeLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
    // The lookup and the cast are separate steps here because the same View reference has to fill
    // the field, be stored for unbind and get the listener.
    view = Utils.findRequiredView(source, R.id.clear_imgv, "field 'clearImgv' and method 'onViewClicked'");
    target.clearImgv = Utils.castView(view, R.id.clear_imgv, "field 'clearImgv'", Button.class);
    view7f08007f = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach onViewClicked; the
    // instrumentation enter and exit calls bracket the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The same pattern repeats for each clickable view, and all of them dispatch to the single
    // onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.clear_bt_rel, "field 'clearBtRel' and method 'onViewClicked'");
    target.clearBtRel = Utils.castView(view, R.id.clear_bt_rel, "field 'clearBtRel'", RelativeLayout.class);
    view7f08007d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.phoneLinear = Utils.findRequiredViewAsType(source, R.id.phone_linear, "field 'phoneLinear'", LinearLayout.class);
    target.emailEdt = Utils.findRequiredViewAsType(source, R.id.email_edt, "field 'emailEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_bt, "field 'clearBt' and method 'onViewClicked'");
    target.clearBt = Utils.castView(view, R.id.clear_bt, "field 'clearBt'", Button.class);
    view7f08007c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_ck_rel, "field 'clearCkRel' and method 'onViewClicked'");
    target.clearCkRel = Utils.castView(view, R.id.clear_ck_rel, "field 'clearCkRel'", RelativeLayout.class);
    view7f08007e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.eamilLinear = Utils.findRequiredViewAsType(source, R.id.eamil_linear, "field 'eamilLinear'", LinearLayout.class);
    target.verifyEdt = Utils.findRequiredViewAsType(source, R.id.verify_edt, "field 'verifyEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_sms, "field 'sendSms' and method 'onViewClicked'");
    target.sendSms = Utils.castView(view, R.id.send_sms, "field 'sendSms'", TextView.class);
    view7f080179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.findbyphone_bt, "field 'finbyphone' and method 'onViewClicked'");
    target.finbyphone = Utils.castView(view, R.id.findbyphone_bt, "field 'finbyphone'", TextView.class);
    view7f0800b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.findbyemial_bt, "field 'findbyemail' and method 'onViewClicked'");
    target.findbyemail = Utils.castView(view, R.id.findbyemial_bt, "field 'findbyemail'", TextView.class);
    view7f0800b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The container is bound without a listener because the activity only holds it as a field.
    target.checkLinear = Utils.findRequiredViewAsType(source, R.id.check_linear, "field 'checkLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind throws instead of failing silently, because the target reference has already
    // been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so a repeated call is caught by the
    // check above even though the work below continues.
    this.target = null;

    // Nulling the fields is what makes the activity's sendSms null checks matter when a network
    // callback arrives later.
    target.titlebarLeftTv = null;
    target.titlebarLeftImgv = null;
    target.titlebarLeftRel = null;
    target.titlenameTv = null;
    target.titlebarRightTv = null;
    target.titlebarRightImgv = null;
    target.titlebarRightRel = null;
    target.titlebar = null;
    target.phoneEdt = null;
    target.clearImgv = null;
    target.clearBtRel = null;
    target.phoneLinear = null;
    target.emailEdt = null;
    target.clearBt = null;
    target.clearCkRel = null;
    target.eamilLinear = null;
    target.verifyEdt = null;
    target.sendSms = null;
    target.finbyphone = null;
    target.findbyemail = null;
    target.checkLinear = null;

    // Removing the listeners breaks the references from the views back to the activity, which each
    // anonymous listener captured through target.
    view7f08007f.setOnClickListener(null);
    view7f08007f = null;
    view7f08007d.setOnClickListener(null);
    view7f08007d = null;
    view7f08007c.setOnClickListener(null);
    view7f08007c = null;
    view7f08007e.setOnClickListener(null);
    view7f08007e = null;
    view7f080179.setOnClickListener(null);
    view7f080179 = null;
    view7f0800b4.setOnClickListener(null);
    view7f0800b4 = null;
    view7f0800b3.setOnClickListener(null);
    view7f0800b3 = null;
  }
}
