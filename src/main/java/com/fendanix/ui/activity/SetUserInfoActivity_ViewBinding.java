/*
 * Connects SetUserInfoActivity's annotated fields to views in its layout and wires both title-bar
 * containers to onViewClicked. The constructor looks up every view, failing on a missing or
 * wrongly typed one. It keeps the two clickable views so unbind can detach their listeners. unbind
 * clears every field and may run only once.
 */
package com.fendanix.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.fendanix.R;

public class SetUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there makes a second unbind throw.
   */
  private SetUserInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View titlebarLeftRelView;

  private View titlebarRightRelView;

  public SetUserInfoActivity_ViewBinding(SetUserInfoActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set; onCreate
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public SetUserInfoActivity_ViewBinding(final SetUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titlebarLeftTv = Utils.findRequiredViewAsType(source, R.id.titlebar_left_tv, "field 'titlebarLeftTv'", TextView.class);
    target.titlebarLeftImgv = Utils.findRequiredViewAsType(source, R.id.titlebar_left_imgv, "field 'titlebarLeftImgv'", ImageView.class);
    // Fetched as a plain View first because the same view serves both the field and the click
    // listener. The description names both for the error message.
    view = Utils.findRequiredView(source, R.id.titlebar_left_rel, "field 'titlebarLeftRel' and method 'onViewClicked'");
    target.titlebarLeftRel = Utils.castView(view, R.id.titlebar_left_rel, "field 'titlebarLeftRel'", RelativeLayout.class);
    titlebarLeftRelView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked once. NBS enter/exit hooks bracket the
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.titlenameTv = Utils.findRequiredViewAsType(source, R.id.titlename_tv, "field 'titlenameTv'", TextView.class);
    target.titlebarRightTv = Utils.findRequiredViewAsType(source, R.id.titlebar_right_tv, "field 'titlebarRightTv'", TextView.class);
    target.titlebarRightImgv = Utils.findRequiredViewAsType(source, R.id.titlebar_right_imgv, "field 'titlebarRightImgv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_right_rel, "field 'titlebarRightRel' and method 'onViewClicked'");
    target.titlebarRightRel = Utils.castView(view, R.id.titlebar_right_rel, "field 'titlebarRightRel'", RelativeLayout.class);
    titlebarRightRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SetUserInfoActivity target = this.target;
    // A second call fails at once here instead of clearing fields on a null target.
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
    target.frame = null;

    // Removing the listeners drops the views' reference, held through the anonymous listeners, to
    // the activity.
    titlebarLeftRelView.setOnClickListener(null);
    titlebarLeftRelView = null;
    titlebarRightRelView.setOnClickListener(null);
    titlebarRightRelView = null;
  }
}
