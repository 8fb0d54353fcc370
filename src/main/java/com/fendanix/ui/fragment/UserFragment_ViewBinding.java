/*
 * Binds a UserFragment's layout views to the fragment's fields and sends clicks on eight of those
 * views to the fragment's single onViewClicked method, which tells them apart by the View it
 * receives. The constructor does all the lookups and wiring in one pass over the inflated source
 * view. unbind() reverses it by clearing the fragment's fields and detaching every click listener.
 * It can run only once per binding, because it clears the saved target and throws when called
 * again. The description strings passed to Utils name the field or method that is reported when a
 * required id is missing from the layout.
 */
package com.fendanix.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.fendanix.R;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind() sets this to null, and that null is what makes a second
   * unbind() throw.
   */
  private UserFragment target;

  /**
   * Each view field below keeps a clicked view so unbind() can detach its listener. yszc_tv has no
   * target field, so view7f080224 is its only reference.
   */
  private View view7f080041;

  private View view7f08008e;

  private View view7f0800bf;

  private View view7f080225;

  private View view7f080077;

  private View view7f080224;

  private View view7f080201;

  private View view7f080108;

  /**
   * Each clickable view follows the same steps: find it, cast it into the fragment field, keep it
   * in a view7f… field, then attach a listener.
   */
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    // findRequiredView plus a separate castView is used because the same View is needed both as a
    // typed field and as the listener host.
    view = Utils.findRequiredView(source, R.id.user_info, "field 'userInfo' and method 'onViewClicked'");
    target.userInfo = Utils.castView(view, R.id.user_info, "field 'userInfo'", TextView.class);
    view7f080201 = view;
    // DebouncingOnClickListener drops clicks that arrive before it resets on the next main-thread
    // pass, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The NBS enter and exit calls bracket the fragment call so the instrumentation agent
        // records this click; exit runs after onViewClicked returns.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.timeLineImgv = Utils.findRequiredViewAsType(source, R.id.time_line_imgv, "field 'timeLineImgv'", ImageView.class);
    target.timeLine = Utils.findRequiredViewAsType(source, R.id.time_line, "field 'timeLine'", TextView.class);
    target.lasttimeImgv = Utils.findRequiredViewAsType(source, R.id.lasttime_imgv, "field 'lasttimeImgv'", ImageView.class);
    target.lasttimeTv = Utils.findRequiredViewAsType(source, R.id.lasttime_tv, "field 'lasttimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cz_tv, "field 'czTv' and method 'onViewClicked'");
    target.czTv = Utils.castView(view, R.id.cz_tv, "field 'czTv'", TextView.class);
    view7f08008e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.fwxy_tv, "field 'fwxyTv' and method 'onViewClicked'");
    target.fwxyTv = Utils.castView(view, R.id.fwxy_tv, "field 'fwxyTv'", TextView.class);
    view7f0800bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.zfsm_tv, "field 'zfsmTv' and method 'onViewClicked'");
    target.zfsmTv = Utils.castView(view, R.id.zfsm_tv, "field 'zfsmTv'", TextView.class);
    view7f080225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.adset, "field 'adset' and method 'onViewClicked'");
    target.adset = Utils.castView(view, R.id.adset, "field 'adset'", TextView.class);
    view7f080041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // adView is bound as a plain View with no cast and no listener, so any view type works for
    // this id.
    target.adView = Utils.findRequiredView(source, R.id.adview, "field 'adView'");
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.check_update_linear, "field 'checkUpdateLinear' and method 'onViewClicked'");
    target.checkUpdateLinear = Utils.castView(view, R.id.check_update_linear, "field 'checkUpdateLinear'", LinearLayout.class);
    view7f080077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_bt, "field 'logoutBt' and method 'onViewClicked'");
    target.logoutBt = Utils.castView(view, R.id.logout_bt, "field 'logoutBt'", TextView.class);
    view7f080108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // This view has a click handler but no fragment field, so the binding keeps the only reference
    // to it.
    view = Utils.findRequiredView(source, R.id.yszc_tv, "method 'onViewClicked'");
    view7f080224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    UserFragment target = this.target;
    // Stops a second unbind() from clearing fields and listeners that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the fragment's fields, so a failure part way through still
    // leaves this binding marked as unbound.
    this.target = null;

    // Clearing the fragment's view fields stops it from holding views after its layout is torn
    // down.
    target.userName = null;
    target.userInfo = null;
    target.timeLineImgv = null;
    target.timeLine = null;
    target.lasttimeImgv = null;
    target.lasttimeTv = null;
    target.czTv = null;
    target.fwxyTv = null;
    target.zfsmTv = null;
    target.adset = null;
    target.adView = null;
    target.version = null;
    target.checkUpdateLinear = null;
    target.logoutBt = null;

    // Each anonymous listener captures target, so removing it drops the view's reference back to
    // the fragment.
    view7f080201.setOnClickListener(null);
    view7f080201 = null;
    view7f08008e.setOnClickListener(null);
    view7f08008e = null;
    view7f0800bf.setOnClickListener(null);
    view7f0800bf = null;
    view7f080225.setOnClickListener(null);
    view7f080225 = null;
    view7f080041.setOnClickListener(null);
    view7f080041 = null;
    view7f080077.setOnClickListener(null);
    view7f080077 = null;
    view7f080108.setOnClickListener(null);
    view7f080108 = null;
    view7f080224.setOnClickListener(null);
    view7f080224 = null;
  }
}
