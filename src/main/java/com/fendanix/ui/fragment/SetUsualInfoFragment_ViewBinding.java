/*
 * Binds SetUsualInfoFragment's annotated fields to views in the inflated layout and wires the
 * clear area's click to onViewClicked. Unbind detaches that listener and nulls every bound field.
 */
package com.fendanix.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.fendanix.R;

public class SetUsualInfoFragment_ViewBinding implements Unbinder {
    private SetUsualInfoFragment target;

    /**
     * Holds the clear area view so unbind can remove its click listener after the target's field
     * is nulled.
     */
    private View view7f08007e;

    /**
     * Each required lookup fails if the id is missing or has the wrong view type. The string
     * argument names the field in that error.
     */
    public SetUsualInfoFragment_ViewBinding(final SetUsualInfoFragment target, View source) {
        this.target = target;

        View view;
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.relear, "field 'linearLayout'", LinearLayout.class);
        target.nicknameEdt = Utils.findRequiredViewAsType(source, R.id.nickname_edt, "field 'nicknameEdt'", EditText.class);
        target.clearBt = Utils.findRequiredViewAsType(source, R.id.clear_bt, "field 'clearBt'", Button.class);
        // This view serves both as a field and as a click target, so it is looked up once and then
        // cast for the field.
        view = Utils.findRequiredView(source, R.id.clear_ck_rel, "field 'clearCkRel' and method 'onViewClicked'");
        target.clearCkRel = Utils.castView(view, R.id.clear_ck_rel, "field 'clearCkRel'", RelativeLayout.class);
        view7f08007e = view;
        // The debouncing listener limits repeated taps. The handler wraps onViewClicked in click
        // instrumentation enter and exit calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.manRb = Utils.findRequiredViewAsType(source, R.id.man_rb, "field 'manRb'", RadioButton.class);
        target.womenRb = Utils.findRequiredViewAsType(source, R.id.women_rb, "field 'womenRb'", RadioButton.class);
        target.sercetRb = Utils.findRequiredViewAsType(source, R.id.sercet_rb, "field 'sercetRb'", RadioButton.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        SetUsualInfoFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linearLayout = null;
        target.nicknameEdt = null;
        target.clearBt = null;
        target.clearCkRel = null;
        target.manRb = null;
        target.womenRb = null;
        target.sercetRb = null;
        target.rg = null;

        // The listener is detached before the reference is dropped, so the view no longer calls
        // into the fragment.
        view7f08007e.setOnClickListener(null);
        view7f08007e = null;
    }
}
