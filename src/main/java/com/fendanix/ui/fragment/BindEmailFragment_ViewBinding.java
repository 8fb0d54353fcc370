/*
 * ButterKnife binding for BindEmailFragment: the constructor fills the fragment's view fields from
 * the inflated layout and routes clicks on the clear area and the unbind button to onViewClicked,
 * and unbind releases those references. Each lookup is required, so a layout missing any of these
 * ids throws during binding.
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

public class BindEmailFragment_ViewBinding implements Unbinder {
  private BindEmailFragment target;

  private View clearCkRelView;

  private View liftemailBtView;

  public BindEmailFragment_ViewBinding(final BindEmailFragment target, View source) {
    this.target = target;

    target.inputEmailEdit = Utils.findRequiredViewAsType(source, R.id.input_email_edit, "field 'inputEmailEdit'", EditText.class);
    target.promptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'promptTv'", TextView.class);
    target.clearBt = Utils.findRequiredViewAsType(source, R.id.clear_bt, "field 'clearBt'", Button.class);
    // The view is kept in a field so unbind can remove its listener later.
    View view = Utils.findRequiredView(source, R.id.clear_ck_rel, "field 'clearCkRel' and method 'onViewClicked'");
    target.clearCkRel = Utils.castView(view, R.id.clear_ck_rel, "field 'clearCkRel'", RelativeLayout.class);
    clearCkRelView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on one another; the NBS enter
    // and exit calls wrap each call to the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.liftemail_bt, "field 'liftemailBt' and method 'onViewClicked'");
    target.liftemailBt = Utils.castView(view, R.id.liftemail_bt, "field 'liftemailBt'", TextView.class);
    liftemailBtView = view;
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
    BindEmailFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputEmailEdit = null;
    target.promptTv = null;
    target.clearBt = null;
    target.clearCkRel = null;
    target.liftemailBt = null;

    // Removing the listeners means the views no longer reach this binding or the fragment through
    // their click callbacks.
    clearCkRelView.setOnClickListener(null);
    clearCkRelView = null;
    liftemailBtView.setOnClickListener(null);
    liftemailBtView = null;
  }
}
