/*
 * Shows a phone-and-password login form, checks the input locally, and sends a login request once
 * push registration reports completion. onCreateView inflates and binds the layout, then adds text
 * watchers that keep hasinputPhone and hasinputPwd current and enable the clear and login buttons
 * from them. onViewClicked clears the phone, opens the forgot-password or registration screen,
 * toggles password visibility, or runs the login checks. A valid login registers the push id,
 * whose callback calls doNet; success saves the user and switches to MainActivity.
 */
package com.fendanix.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.fendanix.MainActivity;
import com.fendanix.R;
import com.fendanix.net.MyObserver;
import com.fendanix.net.RetrofitUtils;
import com.fendanix.net.RxHelper;
import com.fendanix.net.bean.ReturnUserBean;
import com.fendanix.ui.activity.ForgetPwdActivity;
import com.fendanix.ui.activity.LoginActivity;
import com.fendanix.ui.activity.RegisteActivity;
import com.fendanix.ui.base.BaseFragment;
import com.fendanix.ui.view.MyTextChanged;
import com.fendanix.utils.ActivityUtil;
import com.fendanix.utils.MyTextUtils;
import com.fendanix.utils.SaveUserUtils;
import com.fendanix.utils.SharePerfencesUtils;
import com.fendanix.utils.SystemUtils;
import com.fendanix.utils.jpushutils.JPushHelperUtils;
import com.fendanix.utils.updateutils.APKUpdateUtils;

public class LoginByPwdFragment extends BaseFragment {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.phone_edt)
    EditText phoneEdt;
    @BindView(R.id.clear_bt)
    Button clearBt;
    @BindView(R.id.forget_pwd_rel)
    RelativeLayout forget_pwd_rel;
    @BindView(R.id.clear_ck_rel)
    RelativeLayout clearCkRel;
    @BindView(R.id.verify_edt)
    EditText verifyEdt;
    @BindView(R.id.show_pwd_ck)
    CheckBox showPwdCk;
    @BindView(R.id.show_pwd_rel)
    RelativeLayout showPwdRel;
    @BindView(R.id.forgetpwd)
    TextView forgetpwd;
    @BindView(R.id.dolog_or_reg_bt)
    TextView dologOrRegBt;
    @BindView(R.id.reg_new)
    TextView regNew;
    private View view;
    /**
     * These flags mirror whether each input is non-empty. Only the text watchers write them, and
     * both the login button state and the login checks read them.
     */
    private boolean hasinputPhone = false;
    private boolean hasinputPwd = false;
    /**
     * Starts false, so the first tap on show_pwd_rel reveals the password.
     */
    private boolean pwdIsVisible = false;
    private Context context;

    public LoginByPwdFragment(Context context) {
        this.context = context;
    }

    /**
     * This constructor leaves context null; the system uses it when it restores the fragment.
     */
    public LoginByPwdFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.fendanix.ui.fragment.LoginByPwdFragment", container);
        // Inflate the layout for this fragment

        view = inflater.inflate(R.layout.fragment_login_by_pwd, container, false);
        // Binding has to come before initView, which calls methods on phoneEdt and verifyEdt.
        // Without it those fields would still be null.
        ButterKnife.bind(this, view);
        initView(view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.fendanix.ui.fragment.LoginByPwdFragment");
        return view;
    }

    private void initView(View view) {

        // Each change to the phone text sets the clear button and re-checks the login button. For
        // example, typing one digit while the password is empty enables clear but leaves login
        // disabled.
        phoneEdt.addTextChangedListener(new MyTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                hasinputPhone = !TextUtils.isEmpty(s);
                clearBt.setEnabled(hasinputPhone);
                setLoginInBtEnable(dologOrRegBt);
            }
        });
        verifyEdt.addTextChangedListener(new MyTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                hasinputPwd = !TextUtils.isEmpty(s);
                setLoginInBtEnable(dologOrRegBt);
            }
        });

    }

    @OnClick({R.id.clear_bt, R.id.forget_pwd_rel, R.id.forgetpwd, R.id.dolog_or_reg_bt, R.id.reg_new, R.id.clear_ck_rel, R.id.show_pwd_rel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_bt:
            case R.id.clear_ck_rel:
                // Setting empty text fires the phone watcher, which sets hasinputPhone to false
                // and disables both clear and login. No flag needs resetting here.
                phoneEdt.setText("");
                break;
            case R.id.forget_pwd_rel:
            case R.id.forgetpwd:
                Intent intent = new Intent(getActivity(), ForgetPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.dolog_or_reg_bt:
                // Checks run in a fixed order and stop at the first failure: non-empty phone,
                // non-empty password, phone format, then password length. Each failure shows a
                // message and returns before any network work starts.
                if (!hasinputPhone) {
                    showMessage(getContext(), "用户名输入不正确");
                    return;
                }
                if (!hasinputPwd) {
                    showMessage(getContext(), "密码输入不正确");
                    return;
                }
                final String phone = phoneEdt.getText().toString();

                boolean isphone = MyTextUtils.isTelPhoneNumber(phone);
                if (!isphone) {
                    showMessage(getContext(), "用户名输入不正确");
                    return;
                }
                final String pwd = verifyEdt.getText().toString();
                // The test counts characters. For example, "abc12345" (8 characters) passes and
                // "abc1234" (7 characters) is rejected.
                if (pwd.length() < 8) {
                    showMessage(getContext(), "密码长度最少8位");
                    return;
                }

                // No request is sent here. doNet runs only inside doregistdone, so login waits for
                // registJPushId to report completion. The callback is set before that call so it
                // is already in place. phone and pwd are final so the callback can capture them.
                JPushHelperUtils jPushHelperUtils = new JPushHelperUtils();
                jPushHelperUtils.setRegistdone(new JPushHelperUtils.Registdone() {
                    @Override
                    public void doregistdone() {
                        // The push id sent to the server is whatever is stored under JPushAlias in
                        // the JPushSharename preferences when the callback runs.
                        String jpushid = SharePerfencesUtils.getInstance().getShareString("JPushSharename", "JPushAlias");
                        String version = SystemUtils.getVersion();

                        doNet(phone, pwd, jpushid, version);

                    }
                });
                jPushHelperUtils.registJPushId();

                break;
            case R.id.reg_new:
                Intent intent1 = new Intent(getActivity(), RegisteActivity.class);
                startActivity(intent1);
                break;
            case R.id.show_pwd_rel:
                pwdIsVisible = !pwdIsVisible;
                if (pwdIsVisible) {
                    // HideReturnsTransformationMethod shows the typed characters, while
                    // PasswordTransformationMethod masks them.
                    verifyEdt.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());

                } else {
                    verifyEdt.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());

                }
                // pwdIsVisible is flipped first, so the transformation and checkbox follow the
                // tap.
                showPwdCk.setChecked(pwdIsVisible);  //每点击一次，取相反值

                break;
        }
    }

    /**
     * Login is enabled only when both flags are true. Each watcher calls this after updating its
     * own flag, so the button follows the latest state of either input.
     */
    private synchronized void setLoginInBtEnable(View textView) {

        textView.setEnabled(hasinputPhone && hasinputPwd);

    }

    private void doNet(String phone, String pwd, String jpushid, String version) {

        // Sends phone, password, push id and version along with the fixed arguments 1 and "0". The
        // chain is composed with RxHelper.observableIO2Main given this fragment, and MyObserver
        // receives the activity and true.
        RetrofitUtils.getNewApiUrl().doLogin(phone, pwd, jpushid, 1, version, "0")
                .compose(RxHelper.<ReturnUserBean>observableIO2Main(this))
                .subscribe(new MyObserver<ReturnUserBean>(LoginByPwdFragment.this.getActivity(), true) {

                    @Override
                    public void onSuccess(ReturnUserBean returnData) {
                        // The returned user is saved before the success message is shown and the
                        // switch to MainActivity is requested.
                        SaveUserUtils.SAVEUSER(returnData);

                        LoginByPwdFragment.this.showMessage(LoginByPwdFragment.this.getContext(), "登录成功");
                        ActivityUtil.getInstance().skipAnotherActivity(LoginByPwdFragment.this.getActivity(), MainActivity.class);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // On failure it calls APKUpdateUtils.doUpadate with the activity and 0,
                        // then shows the error text that MyObserver passes in.
                        new APKUpdateUtils().doUpadate(LoginByPwdFragment.this.getActivity(),0);
                        LoginByPwdFragment.this.showMessage(LoginByPwdFragment.this.getContext(), errorMsg);
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end mark follows it, so the span covers the
        // superclass work. onResume and onStart bracket their super calls the same way.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // The pause is reported with the current visibility before super.onPause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.fendanix.ui.fragment.LoginByPwdFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.fendanix.ui.fragment.LoginByPwdFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.fendanix.ui.fragment.LoginByPwdFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.fendanix.ui.fragment.LoginByPwdFragment");
    }
}
