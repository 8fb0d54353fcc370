/*
 * Phone-and-SMS-code login screen. onCreateView inflates the layout, binds the views and attaches
 * text watchers that keep two flags, isInputPhone and isInputVerify, which gate the clear and
 * login buttons. Tapping send_sms validates the number and requests a code through RetrofitUtils.
 * Tapping the login button first registers a JPush id, and that callback then calls doNet with the
 * stored id and the app version. A successful login saves the returned user and opens either
 * DosetUserpwdActivity or MainActivity. The lifecycle overrides wrap each super call in NBS
 * session calls, and onDestroyView releases the bindings.
 */
package com.fendanix.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import butterknife.Unbinder;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.fendanix.MainActivity;
import com.fendanix.R;
import com.fendanix.net.MyObserver;
import com.fendanix.net.RetrofitUtils;
import com.fendanix.net.RxHelper;
import com.fendanix.net.bean.ReturnUserBean;
import com.fendanix.ui.activity.DosetUserpwdActivity;
import com.fendanix.ui.base.BaseFragment;
import com.fendanix.ui.view.MyTextChanged;
import com.fendanix.utils.ActivityUtil;
import com.fendanix.utils.CountDownTimerUtils;
import com.fendanix.utils.MD5Utils;
import com.fendanix.utils.MyTextUtils;
import com.fendanix.utils.SaveUserUtils;
import com.fendanix.utils.SharePerfencesUtils;
import com.fendanix.utils.SystemUtils;
import com.fendanix.utils.jpushutils.JPushHelperUtils;
import com.fendanix.utils.updateutils.APKUpdateUtils;

import java.util.List;

public class LoginBySmsFragment extends BaseFragment {

    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.phone_edt)
    EditText phoneEdt;
    @BindView(R.id.clear_imgv)
    Button clearImgv;
    @BindView(R.id.verify_edt)
    EditText verifyEdt;
    @BindView(R.id.send_sms)
    TextView sendSms;
    @BindView(R.id.dolog_or_reg_bt)
    TextView dologOrRegBt;
    private Context context;

    /**
     * Stores the given Context; the no-argument constructor below leaves context null.
     */
    public LoginBySmsFragment(Context context) {
        this.context = context;
    }

    @BindView(R.id.clear_bt_rel)
    RelativeLayout clearBtRel;
    private View view;
    private Unbinder unbinder;
    /**
     * Each flag mirrors whether its EditText is non-empty. Only the watchers in initView update
     * them, and together they decide whether dologOrRegBt is enabled.
     */
    private boolean isInputPhone;
    private boolean isInputVerify;
    public LoginBySmsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The NBSFragmentSession begin and end calls enclose inflation, binding and initView.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.fendanix.ui.fragment.LoginBySmsFragment", container);
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_login_sms, container, false);
        // Binding has to happen before initView, which dereferences the bound views; the returned
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.fendanix.ui.fragment.LoginBySmsFragment");
        return view;
    }

    private void initView() {
        // setLoginbtEnable is not called here, so until the first text change the login button
        // keeps whatever enabled state the layout gives it.
        dologOrRegBt.setText("登录/注册");
        phoneEdt.addTextChangedListener(new MyTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                // Example: tapping clear_bt_rel empties s, so isInputPhone becomes false,
                // clearImgv is disabled and the login button is disabled too.
                isInputPhone = !TextUtils.isEmpty(s);
                clearImgv.setEnabled(isInputPhone);
                setLoginbtEnable();
            }
        });
        verifyEdt.addTextChangedListener(new MyTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness is tracked; the code's length or format is not checked before
                // login.
                isInputVerify = !TextUtils.isEmpty(s);
                setLoginbtEnable();
            }
        });
    }

    /**
     * One handler serves the three clickable views and tells them apart by id; the binding class
     * routes every click here.
     */
    @OnClick({R.id.clear_bt_rel, R.id.dolog_or_reg_bt, R.id.send_sms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_bt_rel:
                // Setting empty text fires the phone watcher, which clears isInputPhone and
                // updates both buttons.
                phoneEdt.setText("");
                break;
            case R.id.send_sms:
                // Invalid numbers only show a prompt, and sendSms stays clickable.
                if (!MyTextUtils.isTelPhoneNumber(phoneEdt.getText().toString())) {
                    showMessage(getContext(), "请输入正确手机号");
                } else {
                    // sendSms is made unclickable before the request so repeat taps cannot send
                    // again while it is in flight; the failure path in doNetgetSms makes it
                    // clickable again.
                    sendSms.setClickable(false);
                    // The second argument is "0" when MyTextUtils.isPhone accepts the text and "1"
                    // otherwise; phoneEdt is read again for each call.
                    doNetgetSms(phoneEdt.getText().toString(), MyTextUtils.isPhone(phoneEdt.getText().toString()) ? "0" : "1");
                }
                break;
            case R.id.dolog_or_reg_bt:
                // These checks repeat the enable rule in setLoginbtEnable, so a click with an
                // empty field only shows a prompt and returns.
                if (!isInputPhone) {
                    showMessage(getContext(), "请输入手机号");
                    return;
                }
                if (!isInputVerify) {
                    showMessage(getContext(), "请输入验证码");
                    return;
                }

                // Phone and code are captured as finals at click time, so edits made while JPush
                // registration runs do not change what is submitted.
                final String phone = phoneEdt.getText().toString();
                final String verifyCode = verifyEdt.getText().toString();
                JPushHelperUtils jPushHelperUtils = new JPushHelperUtils();
                // The login request is sent only from this callback, so if doregistdone is never
                // called no request is made. The id is read back from SharePerfencesUtils under
                // "JPushSharename" and "JPushAlias" rather than being passed in.
                jPushHelperUtils.setRegistdone(new JPushHelperUtils.Registdone() {
                    @Override
                    public void doregistdone() {
                        String JpushId = SharePerfencesUtils.getInstance().getShareString("JPushSharename", "JPushAlias");
                        String version = SystemUtils.getVersion();

                        doNet(phone, verifyCode, JpushId, version);
                    }
                });
                // The callback is set before registJPushId is called, so it is already in place
                // when registration completes.
                jPushHelperUtils.registJPushId();
                break;
        }
    }

    /**
     * Enabled only when both fields are non-empty; for example, a filled phone with an empty code
     * gives false.
     */
    private void setLoginbtEnable() {
        dologOrRegBt.setEnabled(isInputPhone && isInputVerify);
    }

    /**
     * 发送短信验证码
     *
     * @param phone
     * @param isMail
     */
    private void doNetgetSms(String phone, String isMail) {
        RetrofitUtils.getNewApiUrl().send(phone, isMail)
                .compose(RxHelper.<List>observableIO2Main(this))
                .subscribe(new MyObserver<List>(getActivity()) {
                    @Override
                    public void onSuccess(List data) {

                        showMessage(getContext(), "验证码发送成功");
                        // sendSms is null-checked because the response can arrive after
                        // onDestroyView, when unbind has set it to null.
                        if (sendSms != null) {

                            // A new CountDownTimerUtils is given sendSms with 60000 and 1000; on
                            // success this method does not restore sendSms's clickability itself.
                            new CountDownTimerUtils(sendSms, 60000, 1000).start();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                        showMessage(getContext(), errorMsg);
                        if (sendSms != null) {
                            // Failure makes the button clickable again so the user can retry.
                            sendSms.setClickable(true);
                        }
                    }
                });
    }

    /**
     * 登录/注册
     *
     * @param phone
     * @param verifyCode
     */
    private void doNet(final String phone, final String verifyCode, final String JpushId, final String version) {
        // The arguments go in the order phone, code, JPush id, 1, version, "1", and the result
        // arrives as a ReturnUserBean.
        RetrofitUtils.getNewApiUrl().doLogin(phone, verifyCode, JpushId, 1, version, "1").compose(RxHelper.<ReturnUserBean>observableIO2Main(this))
                .subscribe(new MyObserver<ReturnUserBean>(getActivity()) {
                    @Override
                    public void onSuccess(ReturnUserBean data) {
                        // The returned user is saved before either activity is opened.
                        SaveUserUtils.SAVEUSER(data);
                        showMessage(getContext(), "登录成功");
                        //初始密码时跳转到设置密码页面
                        if (MD5Utils.md5Decode32("123").equals(data.getPassword())) {
                            ActivityUtil.getInstance().skipAnotherActivity(getActivity(), DosetUserpwdActivity.class);

                        } else {
                            ActivityUtil.getInstance().skipAnotherActivity(getActivity(), MainActivity.class);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // A failed login calls APKUpdateUtils.doUpadate with the activity and 0
                        // before the error message is shown.
                        new APKUpdateUtils().doUpadate(getActivity(), 0);
                        showMessage(getContext(), errorMsg);
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end is recorded after it, so the NBS calls
        // enclose the platform's own onCreate work.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // The pause is reported before super.onPause, along with whether the fragment is currently
        // visible.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.fendanix.ui.fragment.LoginBySmsFragment");
        super.onResume();

        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.fendanix.ui.fragment.LoginBySmsFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.fendanix.ui.fragment.LoginBySmsFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.fendanix.ui.fragment.LoginBySmsFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views and removes their listeners. It assumes onCreateView
        // ran, since unbinder is assigned only there, and a second call would throw from the
        // binding's unbind.
        unbinder.unbind();
    }
}
