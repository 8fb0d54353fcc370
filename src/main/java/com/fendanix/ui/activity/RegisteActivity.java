/*
 * Registration screen: the user enters a phone number or email, a verification code, a password
 * twice and an optional invite code. Text watchers keep four flags that enable the submit button
 * only while every required field is non-empty. The code button sends a phone or email code
 * request and then runs a 60-second countdown. Submitting checks the password locally and
 * registers, then waits for JPush registration before logging in with the same credentials. A
 * successful login opens the main screen and a failed one opens the login screen, while the
 * lifecycle and key overrides wrap the superclass calls with NBS instrumentation.
 */
package com.fendanix.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.fendanix.MainActivity;
import com.fendanix.R;
import com.fendanix.net.MyObserver;
import com.fendanix.net.RetrofitUtils;
import com.fendanix.net.RxHelper;
import com.fendanix.net.bean.ReturnUserBean;
import com.fendanix.ui.base.BaseActivity;
import com.fendanix.ui.view.MyTextChanged;
import com.fendanix.utils.ActivityUtil;
import com.fendanix.utils.CountDownTimerUtils;
import com.fendanix.utils.MyTextUtils;
import com.fendanix.utils.SaveUserUtils;
import com.fendanix.utils.SharePerfencesUtils;
import com.fendanix.utils.SystemUtils;
import com.fendanix.utils.jpushutils.JPushHelperUtils;

import java.util.HashMap;
import java.util.List;

public class RegisteActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.phone_edt)
    EditText phoneEdt;
    @BindView(R.id.verify_edt)
    EditText verifyEdt;
    @BindView(R.id.send_sms)
    TextView sendSms;
    @BindView(R.id.pwd_edt)
    EditText pwdEdt;
    @BindView(R.id.show_pwd_ck)
    CheckBox showPwdCk;
    @BindView(R.id.show_pwd_rel)
    RelativeLayout showPwdRel;
    @BindView(R.id.re_pwd_edt)
    EditText rePwdEdt;
    @BindView(R.id.re_show_pwd_ck)
    CheckBox reShowPwdCk;
    @BindView(R.id.re_show_pwd_rel)
    RelativeLayout reShowPwdRel;
    @BindView(R.id.invite_edt)
    EditText inviteEdt;
    @BindView(R.id.dolog_or_reg_bt)
    TextView dologOrRegBt;

    /**
     * Each flag is true while its field is non-empty and btCanUse reads all four; the invite field
     * has no flag because it is optional.
     */
    private boolean hasinputphone = false;
    private boolean hasinputpwd = false;
    private boolean hasinputrepwd = false;
    private boolean hasinputverfy = false;

    private boolean pwdIsVisible = false;//密码是否可见
    /**
     * Separate toggle state for the confirmation field, so the two password fields can be shown or
     * hidden independently.
     */
    private boolean repwdIsVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after initView, so the traced span covers
        // inflation, binding and listener setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registe);
        ButterKnife.bind(this);
        // initView must follow binding, since it adds watchers to the bound EditText fields.
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        setTitleBar("注册",R.mipmap.back_icon,null);
        phoneEdt.addTextChangedListener(new MyTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                hasinputphone = !TextUtils.isEmpty(s);
                // Any non-empty text enables the code button; whether it is a phone number or an
                // email is only checked on click.
                sendSms.setEnabled(hasinputphone);
                btCanUse();
            }
        });
        verifyEdt.addTextChangedListener(new MyTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                hasinputverfy = !TextUtils.isEmpty(s);
                btCanUse();
            }
        });
        pwdEdt.addTextChangedListener(new MyTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                hasinputpwd = !TextUtils.isEmpty(s);
                btCanUse();
            }
        });
        rePwdEdt.addTextChangedListener(new MyTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                hasinputrepwd = !TextUtils.isEmpty(s);
                btCanUse();
            }
        });
    }

    @OnClick({R.id.dolog_or_reg_bt, R.id.re_show_pwd_rel,R.id.send_sms,R.id.show_pwd_rel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dolog_or_reg_bt:
                doNetRegist();
                break;
            case R.id.show_pwd_rel:
                // Starting from false, the first click shows the password, the second hides it,
                // and so on alternately.
                pwdIsVisible = !pwdIsVisible;
                if (pwdIsVisible) {
                    pwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                showPwdCk.setChecked(pwdIsVisible);
                break;
            case R.id.re_show_pwd_rel:
                // Mirrors the show_pwd_rel case for the confirmation field, with its own flag and
                // checkbox.
                repwdIsVisible = !repwdIsVisible;
                if (repwdIsVisible) {
                    rePwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    rePwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                reShowPwdCk.setChecked(repwdIsVisible);
                break;
            case R.id.send_sms:
                // Phone is tried before email, so text that passes both checks is sent as type
                // "0". setClickable(false) blocks repeat taps while the request is out; on failure
                // the callback makes the view clickable again.
                if (MyTextUtils.isPhone(phoneEdt.getText().toString())
                        ) {
                    sendSms.setClickable(false);
                    doNetgetSms(phoneEdt.getText().toString(), "0");
                } else if (MyTextUtils.isEmail(phoneEdt.getText().toString())
                        ) {
                    sendSms.setClickable(false);
                    doNetgetEmail(phoneEdt.getText().toString(),"1");
                }else{
                    // Neither format matched, so no request is sent and the view stays clickable.
                    showMessage("请输入正确手机号或者邮箱");

                }
                break;
        }
    }

    private void doNetgetSms(String mobile,String type) {
        RetrofitUtils.getNewApiUrl().send(mobile,type)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver<List>(this) {
                    @Override
                    public void onSuccess(List data) {
                        showMessage("验证码发送成功");
                        // The null check covers a response arriving after unbind has cleared
                        // sendSms. The countdown gets 60000 ms in 1000 ms steps, which is 60
                        // ticks.
                        if (sendSms != null)
                            new CountDownTimerUtils(sendSms, 60000, 1000).start();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showMessage(errorMsg);
                        if (sendSms != null)
                            sendSms.setClickable(true);
                    }
                });
    }

    /**
     * Same as doNetgetSms except for the type. The email parameter takes the place of the phone
     * number.
     */
    private void doNetgetEmail(String email,String type) {
        RetrofitUtils.getNewApiUrl().send(email,type)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver<List>(this) {
                    @Override
                    public void onSuccess(List data) {
                        showMessage("验证码发送成功");
                        if (sendSms != null)
                            new CountDownTimerUtils(sendSms, 60000, 1000).start();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showMessage(errorMsg);
                        if (sendSms != null)
                            sendSms.setClickable(true);
                    }
                });
    }
    /****************登录注册*****************/
    private void doNetRegist() {
        // The "mobile" key carries whatever the phone field holds, which may be an email address,
        // since the send_sms case accepts both.
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phoneEdt.getText().toString().trim());
        map.put("code", verifyEdt.getText().toString().trim());
        final String pwd = pwdEdt.getText().toString().trim();
        // Length is checked on the trimmed text and before the match check, so "  abc12345  "
        // counts as 8 characters and passes, while a 7-character password gets the length message
        // even if the two entries differ.
        if (pwd.length() < 8) {
            showMessage("密码不得小于8位");
            return;
        }
        map.put("password", pwd);
        if (!pwd.equals(rePwdEdt.getText().toString().trim())) {
            showMessage("两次输入的密码不一致");
            return;
        }
        // The invite code is added only when the field is non-empty; otherwise the request has no
        // invited_code key.
        if (!TextUtils.isEmpty(inviteEdt.getText()))
            map.put("invited_code", inviteEdt.getText().toString().trim());
        RetrofitUtils.getNewApiUrl().doRegister(map)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver<ReturnUserBean>(this) {
                    @Override
                    public void onSuccess(ReturnUserBean userBean) {
                        showMessage("注册成功,正在登陆");
                        // The captured pwd is reused, so login sends the same trimmed password
                        // that was registered.
                        doLogin(phoneEdt.getText().toString(), pwd);
                    }
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showMessage(errorMsg);
                    }
                });
    }
    /**
     * Requires all four flags: with phone, code and password filled but the confirmation empty,
     * the button stays disabled.
     */
    private synchronized void btCanUse(){
        dologOrRegBt.setEnabled(hasinputphone && hasinputpwd && hasinputrepwd && hasinputverfy);
    }

    /***********登录调用***********************/

    private void doLogin(final String username, final String password) {
        // Login waits until JPush registration finishes. It then sends the alias stored under
        // JPushSharename/JPushAlias, the app version and login type "0".
        JPushHelperUtils jPushHelperUtils = new JPushHelperUtils();
        jPushHelperUtils.setRegistdone(() -> doNet(username, password, SharePerfencesUtils.getInstance().getShareString("JPushSharename", "JPushAlias"), SystemUtils.getVersion(),"0"));
        // The callback is set before registJPushId starts, so it is already in place when
        // registration reports completion.
        jPushHelperUtils.registJPushId();
    }
    private void doNet(String mobile, String password, String alias, String version,String loginType) {
        // version comes from SystemUtils.getVersion, and loginType is always "0" on this path.
        RetrofitUtils.getNewApiUrl().doLogin(mobile, password, alias, 1, version,loginType)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver<ReturnUserBean>(this) {
                    @Override
                    public void onSuccess(ReturnUserBean userBean) {
                        // The returned user is stored with SaveUserUtils before the screen switch.
                        SaveUserUtils.SAVEUSER(userBean);
                        showMessage("登录成功");
                        // This is com.fendanix.MainActivity, not the VPN activity that
                        // Main2Activity extends.
                        ActivityUtil.getInstance().skipAnotherActivity(RegisteActivity.this, MainActivity.class);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showMessage(errorMsg);
                        // Any login failure, including one right after a successful registration,
                        // sends the user to LoginActivity.
                        ActivityUtil.getInstance().skipAnotherActivity(RegisteActivity.this, LoginActivity.class);
                    }
                });

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is reported to NBS before the superclass handles it, and the superclass result
        // is returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    protected void onRestart() {
        // Each of these lifecycle overrides brackets the superclass call with NBS begin and end
        // hooks, so the recorded span covers only the superclass work.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    protected void onStart() {
        // onStart and onStop notify the NBS state monitor before calling super.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
