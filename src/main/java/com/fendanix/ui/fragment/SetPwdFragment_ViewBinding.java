/*
 * Connects SetPwdFragment's annotated fields to views in its inflated layout and routes clicks on
 * the three toggle rows and the forget text to onViewClicked. The constructor looks up every view
 * by id and keeps the four clickable views in its own fields, so unbind can detach their listeners
 * later. unbind nulls every bound field on the fragment, removes the listeners and can succeed
 * only once.
 */
package com.fendanix.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.fendanix.R;

public class SetPwdFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind is detected.
     */
    private SetPwdFragment target;

    /**
     * Held only so unbind can remove the click listeners set below.
     */
    private View view7f080190;
    private View view7f080191;
    private View view7f080192;
    private View view7f0800bc;

    public SetPwdFragment_ViewBinding(final SetPwdFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted description names the field in that error.
        target.oldPwdEdt = Utils.findRequiredViewAsType(source, R.id.old_pwd_edt, "field 'oldPwdEdt'", EditText.class);
        target.showPwdCk1 = Utils.findRequiredViewAsType(source, R.id.show_pwd_ck1, "field 'showPwdCk1'", CheckBox.class);
        // A view that both fills a field and takes clicks is looked up once with findRequiredView,
        // then cast, so one lookup serves both uses.
        view = Utils.findRequiredView(source, R.id.show_pwd_rel1, "field 'showPwdRel1' and method 'onViewClicked'");
        target.showPwdRel1 = Utils.castView(view, R.id.show_pwd_rel1, "field 'showPwdRel1'", RelativeLayout.class);
        view7f080190 = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before doClick forwards the
        // event to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The instrumentation enter and exit calls wrap the fragment handler, so the click
                // is recorded around it.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.newPwdEdt = Utils.findRequiredViewAsType(source, R.id.new_pwd_edt, "field 'newPwdEdt'", EditText.class);
        target.showPwdCk2 = Utils.findRequiredViewAsType(source, R.id.show_pwd_ck2, "field 'showPwdCk2'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.show_pwd_rel2, "field 'showPwdRel2' and method 'onViewClicked'");
        target.showPwdRel2 = Utils.castView(view, R.id.show_pwd_rel2, "field 'showPwdRel2'", RelativeLayout.class);
        view7f080191 = view;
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
        target.shuomingTv = Utils.findRequiredViewAsType(source, R.id.shuoming_tv, "field 'shuomingTv'", TextView.class);
        // The forget text takes the same click path and also reaches onViewClicked.
        view = Utils.findRequiredView(source, R.id.forget_tv, "field 'forgetTv' and method 'onViewClicked'");
        target.forgetTv = Utils.castView(view, R.id.forget_tv, "field 'forgetTv'", TextView.class);
        view7f0800bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.oldLinear = Utils.findRequiredViewAsType(source, R.id.old_linear, "field 'oldLinear'", LinearLayout.class);
        // oldLinearView is a plain View, so no cast is needed.
        target.oldLinearView = Utils.findRequiredView(source, R.id.old_linear_view, "field 'oldLinearView'");
    }

    @Override
    public void unbind() {
        SetPwdFragment target = this.target;
        // A second call fails loudly instead of silently nulling fields that a new binding may
        // have set.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so the binding counts as released even before the field resets finish.
        this.target = null;

        target.oldPwdEdt = null;
        target.showPwdCk1 = null;
        target.showPwdRel1 = null;
        target.newPwdEdt = null;
        target.showPwdCk2 = null;
        target.showPwdRel2 = null;
        target.newPwdEdt2 = null;
        target.showPwdCk3 = null;
        target.showPwdRel3 = null;
        target.shuomingTv = null;
        target.forgetTv = null;
        target.oldLinear = null;
        target.oldLinearView = null;

        // Removing each listener drops the anonymous classes that reference the fragment, so the
        // views no longer keep it reachable.
        view7f080190.setOnClickListener(null);
        view7f080190 = null;
        view7f080191.setOnClickListener(null);
        view7f080191 = null;
        view7f080192.setOnClickListener(null);
        view7f080192 = null;
        view7f0800bc.setOnClickListener(null);
        view7f0800bc = null;
    }
}
