/*
 * Connects ChargeFragment's fields to views inside a given root view, and sends clicks on two of
 * those views back to the fragment. The constructor looks up each view by id, casts it to the
 * field's type and stores it on the fragment. buy_interduce and buy_now_bt also get a
 * DebouncingOnClickListener that calls target.onViewClicked. unbind undoes this: it nulls every
 * field the constructor set and removes both listeners. It may be called only once after
 * construction.
 */
package com.fendanix.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.fendanix.R;

public class ChargeFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment's fields. unbind sets it to null, which is how a
   * second unbind is detected.
   */
  private ChargeFragment target;

  /**
   * Keeps the buy_interduce view so unbind can detach its click listener after the fragment's
   * field is cleared. view7f080064 does the same for buy_now_bt.
   */
  private View view7f080063;

  private View view7f080064;

  public ChargeFragment_ViewBinding(final ChargeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is absent from source or the
    // view is not of the given class, and the quoted description goes into the message. A layout
    // missing any of these ids therefore fails here instead of leaving a null field.
    target.userAccountImgv = Utils.findRequiredViewAsType(source, R.id.user_account_imgv, "field 'userAccountImgv'", ImageView.class);
    target.zhanghaoTitle = Utils.findRequiredViewAsType(source, R.id.zhanghao_title, "field 'zhanghaoTitle'", TextView.class);
    target.zhanghao = Utils.findRequiredViewAsType(source, R.id.zhanghao, "field 'zhanghao'", TextView.class);
    target.leftTimeTitle = Utils.findRequiredViewAsType(source, R.id.left_time_title, "field 'leftTimeTitle'", TextView.class);
    target.leftTime = Utils.findRequiredViewAsType(source, R.id.left_time, "field 'leftTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_interduce, "field 'buyInterduce' and method 'onViewClicked'");
    target.buyInterduce = Utils.castView(view, R.id.buy_interduce, "field 'buyInterduce'", TextView.class);
    view7f080063 = view;
    // The listener captures the final target, so the view keeps the fragment reachable until
    // unbind removes it. DebouncingOnClickListener drops repeat clicks that arrive before the
    // previous one has been handled, and the NBSActionInstrumentation calls bracket the fragment's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mealRecycleview = Utils.findRequiredViewAsType(source, R.id.meal_recycleview, "field 'mealRecycleview'", RecyclerView.class);
    target.rgPayPhone = Utils.findRequiredViewAsType(source, R.id.rg_pay_phone, "field 'rgPayPhone'", RadioButton.class);
    target.rgPayAlipay = Utils.findRequiredViewAsType(source, R.id.rg_pay_alipay, "field 'rgPayAlipay'", RadioButton.class);
    target.rgPayWechat = Utils.findRequiredViewAsType(source, R.id.rg_pay_wechat, "field 'rgPayWechat'", RadioButton.class);
    target.totalMoneyTitle = Utils.findRequiredViewAsType(source, R.id.total_money_title, "field 'totalMoneyTitle'", TextView.class);
    target.rmbIcon = Utils.findRequiredViewAsType(source, R.id.rmb_icon, "field 'rmbIcon'", TextView.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'totalMoney'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_now_bt, "field 'buyNowBt' and method 'onViewClicked'");
    target.buyNowBt = Utils.castView(view, R.id.buy_now_bt, "field 'buyNowBt'", TextView.class);
    view7f080064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SwipeRefreshLayout.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    ChargeFragment target = this.target;
    // target is read into a local and then cleared. A second call finds it null and throws, so
    // each binding can be undone only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAccountImgv = null;
    target.zhanghaoTitle = null;
    target.zhanghao = null;
    target.leftTimeTitle = null;
    target.leftTime = null;
    target.buyInterduce = null;
    target.mealRecycleview = null;
    target.rgPayPhone = null;
    target.rgPayAlipay = null;
    target.rgPayWechat = null;
    target.totalMoneyTitle = null;
    target.rmbIcon = null;
    target.totalMoney = null;
    target.payType = null;
    target.buyNowBt = null;
    target.swip = null;
    target.rg = null;

    // Removing the listeners drops the anonymous objects that still hold the fragment, so the two
    // views no longer keep it alive.
    view7f080063.setOnClickListener(null);
    view7f080063 = null;
    view7f080064.setOnClickListener(null);
    view7f080064 = null;
  }
}
