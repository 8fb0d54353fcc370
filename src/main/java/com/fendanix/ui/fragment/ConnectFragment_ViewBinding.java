/*
 * Connects ConnectFragment's fields to views in a root view, and routes clicks on four of them to
 * the fragment's onViewClicked. For share_imgv, userservice_imgv, socProgress and charge_bt, the
 * constructor stores the typed field and a private reference, then attaches a
 * DebouncingOnClickListener. The other views are only looked up and assigned. unbind nulls all
 * fourteen fields the constructor set, then detaches the four listeners through the kept
 * references. It throws if run a second time.
 */
package com.fendanix.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.youth.banner.Banner;
import com.fendanix.R;
import com.fendanix.ui.view.RoundProgress;

public class ConnectFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. Its null value is the guard against unbinding twice.
   */
  private ConnectFragment target;

  /**
   * view7f080185, view7f080207, view7f08019e and view7f08006f keep the four clickable views.
   * unbind can still reach them after it has nulled the fragment's own fields.
   */
  private View view7f080185;

  private View view7f080207;

  private View view7f08019e;

  private View view7f08006f;

  public ConnectFragment_ViewBinding(final ConnectFragment target, View source) {
    this.target = target;

    View view;
    // The bare View is fetched first so that the same object can be cast into the field and also
    // kept for its listener. The description names both the field and the method, since a missing
    // id leaves both unbound.
    view = Utils.findRequiredView(source, R.id.share_imgv, "field 'shareImgv' and method 'onViewClicked'");
    target.shareImgv = Utils.castView(view, R.id.share_imgv, "field 'shareImgv'", ImageView.class);
    view7f080185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.userservice_imgv, "field 'userserviceImgv' and method 'onViewClicked'");
    target.userserviceImgv = Utils.castView(view, R.id.userservice_imgv, "field 'userserviceImgv'", ImageView.class);
    view7f080207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.kuandaiNum = Utils.findRequiredViewAsType(source, R.id.kuandai_num, "field 'kuandaiNum'", TextView.class);
    target.yanshiNum = Utils.findRequiredViewAsType(source, R.id.yanshi_num, "field 'yanshiNum'", TextView.class);
    // The socProgress id fills the field circlePercentProgress and is cast to RoundProgress. The
    // layout must hold a RoundProgress, or a subclass, under that id, or the cast throws
    // IllegalStateException.
    view = Utils.findRequiredView(source, R.id.socProgress, "field 'circlePercentProgress' and method 'onViewClicked'");
    target.circlePercentProgress = Utils.castView(view, R.id.socProgress, "field 'circlePercentProgress'", RoundProgress.class);
    view7f08019e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // xbanner and timenowBt are typed as Banner and TextClock. As with every lookup here, a
    // missing id or a mismatched type stops the constructor with IllegalStateException, and later
    // fields stay unset.
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", Banner.class);
    target.connectStateTv = Utils.findRequiredViewAsType(source, R.id.connect_state_tv, "field 'connectStateTv'", TextView.class);
    target.timenowBt = Utils.findRequiredViewAsType(source, R.id.timenow_bt, "field 'timenowBt'", TextClock.class);
    target.userStatus = Utils.findRequiredViewAsType(source, R.id.user_status, "field 'userStatus'", TextView.class);
    target.userCanusetime = Utils.findRequiredViewAsType(source, R.id.user_canusetime, "field 'userCanusetime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.charge_bt, "field 'chargeBt' and method 'onViewClicked'");
    target.chargeBt = Utils.castView(view, R.id.charge_bt, "field 'chargeBt'", TextView.class);
    view7f08006f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.lineprogree1 = Utils.findRequiredViewAsType(source, R.id.lineprogree1, "field 'lineprogree1'", TextView.class);
    target.lineprogree2 = Utils.findRequiredViewAsType(source, R.id.lineprogree2, "field 'lineprogree2'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
  }

  @Override
  public void unbind() {
    ConnectFragment target = this.target;
    // Without this guard, a second unbind would fail with a NullPointerException on the kept views
    // instead of a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareImgv = null;
    target.userserviceImgv = null;
    target.kuandaiNum = null;
    target.yanshiNum = null;
    target.circlePercentProgress = null;
    target.xbanner = null;
    target.connectStateTv = null;
    target.timenowBt = null;
    target.userStatus = null;
    target.userCanusetime = null;
    target.chargeBt = null;
    target.lineprogree1 = null;
    target.lineprogree2 = null;
    target.location = null;

    // These listeners hold the final target captured in the constructor. Removing them releases
    // the fragment from the views, which can outlive it.
    view7f080185.setOnClickListener(null);
    view7f080185 = null;
    view7f080207.setOnClickListener(null);
    view7f080207 = null;
    view7f08019e.setOnClickListener(null);
    view7f08019e = null;
    view7f08006f.setOnClickListener(null);
    view7f08006f = null;
  }
}
