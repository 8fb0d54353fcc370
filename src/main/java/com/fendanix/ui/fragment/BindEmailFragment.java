/*
 * Screen for binding an email to the signed-in user or removing it, hosted by SetUserInfoActivity.
 * The current email arrives in the "value" argument, and when it is present the unbind button is
 * shown and the field is prefilled. Each edit tells the activity whether the trimmed text is a
 * valid address, so the activity decides when binding is allowed. Bind and unbind requests go
 * through doNetSetEmail; on success a result dialog appears and the new email is written back to
 * the view and to the activity. The NBSFragmentSession calls in the lifecycle methods bracket each
 * super call.
 */
package com.fendanix.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.fendanix.R;
import com.fendanix.net.MyObserver;
import com.fendanix.net.RetrofitUtils;
import com.fendanix.net.RxHelper;
import com.fendanix.ui.activity.SetUserInfoActivity;
import com.fendanix.ui.base.BaseFragment;
import com.fendanix.ui.view.CommonDialog;
import com.fendanix.ui.view.MyTextChanged;
import com.fendanix.utils.SaveUserUtils;

import java.util.List;

public class BindEmailFragment extends BaseFragment {

    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.input_email_edit)
    EditText inputEmailEdit;
    @BindView(R.id.prompt_tv)
    TextView promptTv;
    @BindView(R.id.clear_bt)
    Button clearBt;
    @BindView(R.id.clear_ck_rel)
    RelativeLayout clearCkRel;
    @BindView(R.id.liftemail_bt)
    TextView liftemailBt;
    SetUserInfoActivity activity;
    private boolean hasinputemail;
    private View view;
    String value;
    CommonDialog commonDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.fendanix.ui.fragment.BindEmailFragment",
                container);
        view = inflater.inflate(R.layout.fragment_bind_email, container, false);
        // The fragment must be created with arguments; an absent "value" key gives null, which
        // checkBindOrLift treats the same as an empty email.
        value = getArguments().getString("value");
        // Binding must come before checkBindOrLift and initView, which both use the bound views.
        ButterKnife.bind(this, view);
        checkBindOrLift(value);
        initView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.fendanix.ui.fragment.BindEmailFragment");
        return view;
    }

    private void initView() {
        activity = (SetUserInfoActivity) getActivity();
        // The text is set before the watcher is attached, so the prefilled email does not trigger
        // canBind.
        inputEmailEdit.setText(value);
        inputEmailEdit.addTextChangedListener(new MyTextChanged() {
            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString().trim();
                hasinputemail = !TextUtils.isEmpty(s) ? true : false;
                clearBt.setEnabled(hasinputemail ? true : false);
                // The activity gets both the validity flag and the trimmed text, so it can enable
                // binding only for a well-formed address.
                activity.canBind(hasinputemail && s.matches(Patterns.EMAIL_ADDRESS.pattern()), s);
            }
        });
    }

    /**
     * A null or empty email hides the unbind button; otherwise the button is shown with the unbind
     * label.
     */
    private void checkBindOrLift(String value) {
        if (TextUtils.isEmpty(value)) {
            liftemailBt.setVisibility(View.GONE);
        } else {
            liftemailBt.setVisibility(View.VISIBLE);
            liftemailBt.setText("解除绑定");
        }
    }

    @OnClick({R.id.clear_ck_rel, R.id.liftemail_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_ck_rel:
                inputEmailEdit.setText("");
                break;
            case R.id.liftemail_bt:
                // The unbind success message reads the stored user's mobile number, so unbinding
                // is refused while no user is stored.
                if (SaveUserUtils.GETUSER() == null) {
                    showMessage(getContext(), "获取用户信息失败");
                    return;
                }
                doNetSetEmail(1, "");
                break;
        }
    }

    /**
     * Type 0 sends value to the bind endpoint and type 1 calls the unbind endpoint; any other type
     * does nothing. On success, value is what the screen and the activity store, so unbinding
     * passes an empty string and the field ends up cleared with the unbind button hidden.
     */
    public void doNetSetEmail(int type, String value) {
        if (type == 0) {
            RetrofitUtils.getNewApiUrl().bindEmail(value).compose(RxHelper.observableIO2Main(this)).subscribe(new MyObserver<List>(getActivity()) {
                @Override
                public void onSuccess(List response) {
                    showDialog("绑定成功", "绑定完成，您可以通过该邮箱找回密码");
                    doSaveUserEmail(value);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    // A failed bind shows the server's error text, while a failed unbind shows a
                    // fixed message.
                    showDialog("绑定失败", errorMsg);
                }
            });
        } else if (type == 1) {
            RetrofitUtils.getNewApiUrl().liftedEmail().compose(RxHelper.observableIO2Main(this)).subscribe(new MyObserver<List>(getActivity()) {
                @Override
                public void onSuccess(List response) {
                    showDialog("解绑成功", "解绑完成，您可以通过手机号" + SaveUserUtils.GETUSER().getMobile() + "找回密码");
                    doSaveUserEmail(value);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    showDialog("解绑失败", "解绑失败");
                }
            });
        }
    }

    private void showDialog(String title, String content) {
        commonDialog = new CommonDialog().setConfirm("确定").setContent(content).setTitle(title);
        commonDialog.show(getFragmentManager(), "CommonDialog");
    }

    /**
     * Refreshes the unbind button and the field with the new email, then passes it to the activity
     * with 0 as the first argument. The activity check skips that save when the response arrives
     * after the activity is destroyed.
     */
    private void doSaveUserEmail(String value) {
        checkBindOrLift(value);
        inputEmailEdit.setText(value);
        if (activity != null && !activity.isDestroyed()){
            activity.doSaveUserinfo(0, value);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.fendanix.ui.fragment.BindEmailFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.fendanix.ui.fragment.BindEmailFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.fendanix.ui.fragment.BindEmailFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.fendanix.ui.fragment.BindEmailFragment");
    }

}
