/*
 * Connects MainActivity's fields and click handler to views in a given root view. The constructor
 * looks up viewpager and alphaIndicator and attaches a debounced listener to bt that calls
 * onViewClicked between instrumentation enter and exit calls. unbind undoes all of this and may
 * run only once.
 */
package com.fendanix;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.yinglan.alphatabs.AlphaTabsIndicator;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view7f09012b;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so every view id is searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.alphaIndicator = Utils.findRequiredViewAsType(source, R.id.alphaIndicator, "field 'alphaIndicator'", AlphaTabsIndicator.class);
    view = Utils.findRequiredView(source, R.id.bt, "method 'onViewClicked'");
    view7f09012b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of failing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.alphaIndicator = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view7f09012b.setOnClickListener(null);
    view7f09012b = null;
  }
}
