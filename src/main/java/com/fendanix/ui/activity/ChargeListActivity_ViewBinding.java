/*
 * Fills ChargeListActivity's view fields from a root view and clears them again on unbind.
 * Construction looks up each id and casts the view to the field's type. unbind drops the target
 * reference and then nulls every field, and it may run only once.
 */
package com.fendanix.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendanix.R;

public class ChargeListActivity_ViewBinding implements Unbinder {
  private ChargeListActivity target;

  public ChargeListActivity_ViewBinding(ChargeListActivity target) {
    // Uses the window's decor view as the root, so every bound id must be found inside the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public ChargeListActivity_ViewBinding(ChargeListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has the wrong type, and the quoted
    // field name appears in that error.
    target.titlebarLeftTv = Utils.findRequiredViewAsType(source, R.id.titlebar_left_tv, "field 'titlebarLeftTv'", TextView.class);
    target.titlebarLeftImgv = Utils.findRequiredViewAsType(source, R.id.titlebar_left_imgv, "field 'titlebarLeftImgv'", ImageView.class);
    target.titlebarLeftRel = Utils.findRequiredViewAsType(source, R.id.titlebar_left_rel, "field 'titlebarLeftRel'", RelativeLayout.class);
    target.titlenameTv = Utils.findRequiredViewAsType(source, R.id.titlename_tv, "field 'titlenameTv'", TextView.class);
    target.titlebarRightTv = Utils.findRequiredViewAsType(source, R.id.titlebar_right_tv, "field 'titlebarRightTv'", TextView.class);
    target.titlebarRightImgv = Utils.findRequiredViewAsType(source, R.id.titlebar_right_imgv, "field 'titlebarRightImgv'", ImageView.class);
    target.titlebarRightRel = Utils.findRequiredViewAsType(source, R.id.titlebar_right_rel, "field 'titlebarRightRel'", RelativeLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChargeListActivity target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first lets the check above catch repeated calls, and the binding
    // stops holding the activity.
    this.target = null;

    target.titlebarLeftTv = null;
    target.titlebarLeftImgv = null;
    target.titlebarLeftRel = null;
    target.titlenameTv = null;
    target.titlebarRightTv = null;
    target.titlebarRightImgv = null;
    target.titlebarRightRel = null;
    target.titlebar = null;
    target.recyclerview = null;
  }
}
