/*
 * A DialogFragment confirm/cancel dialog that is set up through chained setters before it is
 * shown. The setters only store strings and listeners. onCreateView reads those values when it
 * inflates the default layout or the custom one, so changes made after the view exists do not
 * reach the screen. The confirm and cancel buttons each dismiss the dialog and then call their
 * optional listener. The lifecycle overrides wrap the superclass calls with NBS tracing hooks.
 */
package com.fendanix.ui.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.fendanix.R;

public class CommonDialog extends DialogFragment{

    public NBSTraceUnit _nbs_trace;
    private String mContent, mConfirm, mCancel, title;
    private TextView mConfirmTv, mCancelTv, mContentTv, titleTv;
    private OnCertainButtonClickListener mOnCertainButtonClickListener;
    private onCancelClickListener mOnCancelClickListener;
    private OnClickTextView onClickTextView;
    /**
     * -1 means no custom layout was given, and onCreateView then inflates R.layout.dialog_common.
     */
    private int layout = -1;
    /**
     * Both the no-arg and single-argument constructors use common_dialog_style with
     * STYLE_NO_FRAME; only the two-argument form takes a different theme.
     */
    public CommonDialog(){
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.common_dialog_style);
    }

    public CommonDialog(int layout) {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.common_dialog_style);
        this.layout = layout;
    }

    public CommonDialog(int layout, int theme) {
        setStyle(DialogFragment.STYLE_NO_FRAME, theme);
        this.layout = layout;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.fendanix.ui.view.CommonDialog", container);
        // attachToRoot is false because the DialogFragment adds the returned view to its dialog
        // window itself.
        View commontDilog = inflater.inflate(layout == -1 ? R.layout.dialog_common : layout, container,false);
        mConfirmTv = commontDilog.findViewById(R.id.confirm);
        mCancelTv = commontDilog.findViewById(R.id.cancel);
        mContentTv = commontDilog.findViewById(R.id.content);
        titleTv = commontDilog.findViewById(R.id.dialog_title);
        // Text is set whenever mCancel is non-null, but the button is forced visible only when it
        // is non-empty; for "" the layout's own visibility stays.
        if (mCancel!=null){
            mCancelTv.setText(mCancel);
        }
        if (!TextUtils.isEmpty(mCancel)){
            mCancelTv.setVisibility(View.VISIBLE);
        }
        if (mConfirm!=null){
            mConfirmTv.setText(mConfirm);
        }
        if (mContent!=null){
            mContentTv.setText(mContent);
        }
        // The title is applied even when null, which leaves the TextView empty, but only if the
        // layout has a dialog_title view.
        if (null != titleTv) {
            titleTv.setText(title);
        }
        if (null != mConfirmTv) {
            // The confirm and cancel views are null-checked here, so a custom layout may leave out
            // either button.
            mConfirmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // Dismiss runs before the callback, so the listener sees the dialog already
                    // closing.
                    CommonDialog.this.dismiss();
                    if (null != mOnCertainButtonClickListener) {
                        mOnCertainButtonClickListener.onCertainButtonClick();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        if (null != mCancelTv) {
            mCancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    CommonDialog.this.dismiss();
                    if (null != mOnCancelClickListener) {
                        mOnCancelClickListener.onCancelClick();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        if (null != mContentTv) {
            // LinkMovementMethod lets link spans in the content text respond to taps and scroll.
            mContentTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.fendanix.ui.view.CommonDialog");
        return commontDilog;
    }

    /**
     * Each setter returns this so calls can be chained, and each must run before the dialog is
     * shown to take effect.
     */
    public CommonDialog setOnClickTextView(OnClickTextView onClickTextView){
        this.onClickTextView  = onClickTextView;
        return this;
    }
    public CommonDialog setOnCancelClickListener(onCancelClickListener onCancelClickListener) {
        this.mOnCancelClickListener = onCancelClickListener;
        return this;
    }

    public CommonDialog setOnCertainButtonClickListener(OnCertainButtonClickListener onCertainButtonClickListener) {
        this.mOnCertainButtonClickListener = onCertainButtonClickListener;
        return this;
    }

    public CommonDialog setConfirm(String confirm) {
        this.mConfirm = confirm;
        return this;
    }
    public CommonDialog setCancel(String cancel) {
        this.mCancel = cancel;
        return this;
    }
    public CommonDialog setContent(String content){
        this.mContent = content;
        return this;
    }
    public CommonDialog setTitle(String title){
        this.title = title;
        return this;
    }


    /**
     * Uses DialogFragment.setCancelable, which controls whether back and outside taps close the
     * dialog, and returns this for chaining.
     */
    public CommonDialog setDailogCancelable(boolean flag) {
        this.setCancelable(flag);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the fragment's creation falls inside the traced
        // span.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        // The pause is reported with the current visibility before the fragment actually pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.fendanix.ui.view.CommonDialog");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.fendanix.ui.view.CommonDialog");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.fendanix.ui.view.CommonDialog");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.fendanix.ui.view.CommonDialog");
    }

    public interface OnClickTextView{
        void clicktextview();
    }
    public interface onCancelClickListener{
        void onCancelClick();
    }
    public interface OnCertainButtonClickListener {
        void onCertainButtonClick();

    }
}
