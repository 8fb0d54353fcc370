/*
 * Connects DoResetForgerPwdActivity to the views in its window and sends clicks on its two
 * show-password rows to the activity's onViewClicked. unbind later undoes all of it. The
 * constructor looks up each view by id under the source view and stores it in the activity's
 * matching field. It fails at once if a view is missing or has the wrong type. The two clickable
 * rows are also kept in view7f080191 and view7f080192 so that unbind can detach their listeners.
 * Build the binding only after the activity's layout is set, and call unbind only once, because a
 * second call throws.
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

public class DoResetForgerPwdActivity_ViewBinding implements Unbinder {
  private DoResetForgerPwdActivity target;

  /**
   * Holds the same view as target.showPwdRel2; it is kept here only so unbind can still reach it
   * after the activity's fields are cleared.
   */
  private View view7f080191;

  private View view7f080192;

  /**
   * Searches from the window's decor view, so any id in the activity's content can be found; if
   * this runs before the content view is set, the required lookups fail.
   */
  public DoResetForgerPwdActivity_ViewBinding(DoResetForgerPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoResetForgerPwdActivity_ViewBinding(final DoResetForgerPwdActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.titlebarLeftTv = Utils.findRequiredViewAsType(source, R.id.titlebar_left_tv, "field 'titlebarLeftTv'", TextView.class);
    target.titlebarLeftImgv = Utils.findRequiredViewAsType(source, R.id.titlebar_left_imgv, "field 'titlebarLeftImgv'", ImageView.class);
    target.titlebarLeftRel = Utils.findRequiredViewAsType(source, R.id.titlebar_left_rel, "field 'titlebarLeftRel'", RelativeLayout.class);
    target.titlenameTv = Utils.findRequiredViewAsType(source, R.id.titlename_tv, "field 'titlenameTv'", TextView.class);
    target.titlebarRightTv = Utils.findRequiredViewAsType(source, R.id.titlebar_right_tv, "field 'titlebarRightTv'", TextView.class);
    target.titlebarRightImgv = Utils.findRequiredViewAsType(source, R.id.titlebar_right_imgv, "field 'titlebarRightImgv'", ImageView.class);
    target.titlebarRightRel = Utils.findRequiredViewAsType(source, R.id.titlebar_right_rel, "field 'titlebarRightRel'", RelativeLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
    target.newPwdEdt = Utils.findRequiredViewAsType(source, R.id.new_pwd_edt, "field 'newPwdEdt'", EditText.class);
    target.showPwdCk2 = Utils.findRequiredViewAsType(source, R.id.show_pwd_ck2, "field 'showPwdCk2'", CheckBox.class);
    // Found as a plain View first so the same reference can be cast into the field, given the
    // listener and remembered for unbind.
    view = Utils.findRequiredView(source, R.id.show_pwd_rel2, "field 'showPwdRel2' and method 'onViewClicked'");
    target.showPwdRel2 = Utils.castView(view, R.id.show_pwd_rel2, "field 'showPwdRel2'", RelativeLayout.class);
    view7f080191 = view;
    // The debouncing listener filters rapid repeat clicks before doClick runs; the enter and exit
    // instrumentation calls wrap the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.newPwdEdt2 = Utils.findRequiredViewAsType(source, R.id.new_pwd_edt2, "field 'newPwdEdt2'", EditText.class);
    target.showPwdCk3 = Utils.findRequiredViewAsType(source, R.id.show_pwd_ck3, "field 'showPwdCk3'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.show_pwd_rel3, "field 'showPwdRel3' and method 'onViewClicked'");
    target.showPwdRel3 = Utils.castView(view, R.id.show_pwd_rel3, "field 'showPwdRel3'", RelativeLayout.class);
    view7f080192 = view;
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
    // Copying target to a local and nulling the field first means a second unbind reaches the
    // exception instead of clearing fields again.
    DoResetForgerPwdActivity target = this.target;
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
    target.newPwdEdt = null;
    target.showPwdCk2 = null;
    target.showPwdRel2 = null;
    target.newPwdEdt2 = null;
    target.showPwdCk3 = null;
    target.showPwdRel3 = null;

    // Removing the listeners releases the anonymous listeners, which hold the activity through the
    // captured target.
    view7f080191.setOnClickListener(null);
    view7f080191 = null;
    view7f080192.setOnClickListener(null);
    view7f080192 = null;
  }
}
