/*
 * Runs the forgotten-password screen, where the user picks phone or email, requests a verification
 * code and then submits that contact plus the code to get a reset id. Three text watchers keep one
 * "non-empty" flag per input, and setLoginbtEnable turns those flags plus the current mode into
 * the enabled state and colour of the title-bar action. Clicks reach onViewClicked through the
 * generated binding. That method clears fields, switches mode or validates the contact before
 * calling the code-sending request. On a successful lookup the returned id and the typed contact
 * go to DoResetForgerPwdActivity, and this screen stays open underneath.
 */
package com.fendanix.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.fendanix.R;
import com.fendanix.net.MyObserver;
import com.fendanix.net.RetrofitUtils;
import com.fendanix.net.RxHelper;
import com.fendanix.net.bean.ResetPwdBean;
import com.fendanix.ui.base.BaseActivity;
import com.fendanix.ui.view.MyTextChanged;
import com.fendanix.utils.ActivityUtil;
import com.fendanix.utils.CountDownTimerUtils;
import com.fendanix.utils.MyTextUtils;

import java.util.HashMap;
import java.util.List;

public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.titlebar_left_tv)
    TextView titlebarLeftTv;
    @BindView(R.id.titlebar_left_imgv)
    ImageView titlebarLeftImgv;
    @BindView(R.id.titlebar_left_rel)
    RelativeLayout titlebarLeftRel;
    @BindView(R.id.titlename_tv)
    TextView titlenameTv;
    @BindView(R.id.titlebar_right_tv)
    TextView titlebarRightTv;
    @BindView(R.id.titlebar_right_imgv)
    ImageView titlebarRightImgv;
    @BindView(R.id.titlebar_right_rel)
    RelativeLayout titlebarRightRel;
    @BindView(R.id.titlebar)
    RelativeLayout titlebar;
    @BindView(R.id.phone_edt)
    EditText phoneEdt;
    @BindView(R.id.clear_imgv)
    Button clearImgv;
    @BindView(R.id.clear_bt_rel)
    RelativeLayout clearBtRel;
    @BindView(R.id.phone_linear)
    LinearLayout phoneLinear;
    @BindView(R.id.email_edt)
    EditText emailEdt;
    @BindView(R.id.clear_bt)
    Button clearBt;
    @BindView(R.id.clear_ck_rel)
    RelativeLayout clearCkRel;
    @BindView(R.id.eamil_linear)
    LinearLayout eamilLinear;
    @BindView(R.id.verify_edt)
    EditText verifyEdt;
    @BindView(R.id.send_sms)
    TextView sendSms;
    @BindView(R.id.findbyphone_bt)
    TextView finbyphone;
    @BindView(R.id.findbyemial_bt)
    TextView findbyemail;
    @BindView(R.id.check_linear)
    LinearLayout checkLinear;

    /**
     * Each flag only records whether its field is non-empty, as set by the watchers in initView;
     * phone or email format is checked only when a code is requested, never before submitting.
     */
    private boolean isInputVerify;
    private boolean isInputPhone;
    private boolean isInputEmail;
    /**
     * Picks which contact flag gates the title-bar action and which lookup request is sent; only
     * the two tab clicks change it.
     */
    private int setpwdway = 0;//0 手机 1 邮箱

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after initView, so the traced span covers
        // layout inflation and view setup.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        // Binding must come before initView, because initView registers watchers on the bound
        // fields, which are still null until this call.
        ButterKnife.bind(this);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView(){
        // The right-hand title-bar text serves as the submit action; it starts disabled because
        // every input flag starts false.
        setTitleBar("找回密码",R.mipmap.back_icon,"下一步");
        titlebarRightRel.setEnabled(false);
        // Each watcher updates its flag on every edit and then recomputes the action state, so
        // clearing a field disables submission at once.
        phoneEdt.addTextChangedListener(new MyTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                isInputPhone = !TextUtils.isEmpty(s);
                clearImgv.setEnabled(isInputPhone);
                setLoginbtEnable();
            }
        });
        emailEdt.addTextChangedListener(new MyTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                isInputEmail = !TextUtils.isEmpty(s);
                clearBt.setEnabled(isInputEmail);
                setLoginbtEnable();
            }
        });
        verifyEdt.addTextChangedListener(new MyTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                isInputVerify = !TextUtils.isEmpty(s);
                setLoginbtEnable();
            }
        });
    }

    /**
     * Enables the action only when the active mode's contact field and the code field are both
     * non-empty. For example, with phone mode, "138…" typed and an empty code, the action is
     * disabled and grey; typing one digit of code enables it and switches it to the link colour.
     */
    private void setLoginbtEnable() {
        if (setpwdway == 0) {
            titlebarRightRel.setEnabled(isInputPhone && isInputVerify );
            if (isInputPhone && isInputVerify){
                titlebarRightTv.setTextColor(getResources().getColor(R.color.link_tv_color));
            }else {
                titlebarRightTv.setTextColor(getResources().getColor(R.color.home_gray));
            }
        }else if (setpwdway == 1){
            titlebarRightRel.setEnabled(isInputEmail && isInputVerify );
            if (isInputEmail && isInputVerify){
                titlebarRightTv.setTextColor(getResources().getColor(R.color.link_tv_color));
            }else {
                titlebarRightTv.setTextColor(getResources().getColor(R.color.home_gray));
            }
        }
        // The listener is set again on every call; it reads setpwdway when clicked, not when
        // registered, so it always submits for the mode shown at that moment.
        titlebarRightRel.setOnClickListener(v -> {
            if (setpwdway == 0) {
                findPhonePassword(phoneEdt.getText().toString(),verifyEdt.getText().toString());
            }else {
                findEmailPasswrod(emailEdt.getText().toString(),verifyEdt.getText().toString());
            }
        });
    }

    /**
     * All seven bound click targets land here; pairs of ids share a case because a button and its
     * surrounding layout both clear the same field.
     */
    @OnClick({R.id.clear_imgv, R.id.clear_bt_rel, R.id.clear_bt, R.id.clear_ck_rel, R.id.send_sms, R.id.findbyphone_bt, R.id.findbyemial_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_imgv:
            case R.id.clear_bt_rel:
                phoneEdt.setText("");
                break;
            case R.id.clear_bt:
            case R.id.clear_ck_rel:
                emailEdt.setText("");
                break;
            case R.id.send_sms:
                // The send view is made unclickable before the request so repeated taps cannot
                // fire duplicate sends; only the failure callback makes it clickable again, and an
                // invalid contact never disables it.
                if (setpwdway == 0){
                    if (MyTextUtils.isPhone(phoneEdt.getText().toString())){
                        sendSms.setClickable(false);
                        // The second argument tells the shared send endpoint which channel to use,
                        // "0" here and "1" in the email branch.
                        doNetgetSms(phoneEdt.getText().toString(),"0");
                    }else {
                        showMessage("请输入正确手机号");
                    }
                }else if (setpwdway == 1){
                    if (MyTextUtils.isEmail(emailEdt.getText().toString())) {
                        sendSms.setClickable(false);
                        doNetgetEmail(emailEdt.getText().toString(),"1");
                    }else {
                        showMessage("请输入正确邮箱");
                    }
                }
                break;
            case R.id.findbyphone_bt:
                finbyphone.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                findbyemail.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                findbyemail.setEnabled(true);
                finbyphone.setEnabled(false);
                // Switching mode does not clear the other field or its flag. With phone and code
                // filled in, switching to an empty email field calls setLoginbtEnable, which
                // disables the action until an email is typed.
                setpwdway = 0;
                phoneLinear.setVisibility(View.VISIBLE);
                eamilLinear.setVisibility(View.GONE);
                setLoginbtEnable();
                break;
            case R.id.findbyemial_bt:
                setpwdway = 1;
                findbyemail.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                finbyphone.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                findbyemail.setEnabled(false);
                finbyphone.setEnabled(true);
                phoneLinear.setVisibility(View.GONE);
                eamilLinear.setVisibility(View.VISIBLE);
                setLoginbtEnable();
                break;
        }
    }
    /**
     * Requests a code through the same send endpoint as doNetgetEmail; results are delivered on
     * the main thread, so the callbacks can touch views directly.
     */
    private void doNetgetSms(String phone,String status){
        RetrofitUtils.getNewApiUrl().send(phone,status).compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver<List>(this) {
                    @Override
                    public void onSuccess(List bean) {
                        showMessage("验证码发送成功");
                        // The response can arrive after the binding's unbind has nulled the view
                        // fields, so the null check avoids a crash on a closed screen.
                        if (sendSms != null) {
                            // Starts a countdown of 60000 ms total in 1000 ms steps on the send
                            // view; on success the view is left unclickable and is handed to the
                            // timer.
                            new CountDownTimerUtils(sendSms, 60000, 1000).start();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        showMessage(message);
                        if (sendSms != null) {
                            sendSms.setClickable(true);
                        }
                    }
                });
    }

    /**
     * Identical to doNetgetSms apart from passing the email address; both requests share the send
     * view and its countdown.
     */
    private void doNetgetEmail(String email,String status){
        RetrofitUtils.getNewApiUrl().send(email,status).compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver< List>(this) {
                    @Override
                    public void onSuccess( List bean) {
                        showMessage("验证码发送成功");
                        if (sendSms != null) {
                            new CountDownTimerUtils(sendSms, 60000, 1000).start();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        showMessage(message);
                        if (sendSms != null) {
                            sendSms.setClickable(true);
                        }
                    }
                });
    }

    /**
     * Submits the phone number and code; a failure only shows the server message and leaves the
     * inputs as they are.
     */
    private void findPhonePassword(String phone,String vfcode){
        RetrofitUtils.getNewApiUrl().findPhonePassword(phone,vfcode).compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver<ResetPwdBean>(this) {
                    @Override
                    public void onSuccess(ResetPwdBean resetPwdBean) {
                        // Passes the server's id and the phone text as it is when the response
                        // arrives, which is not necessarily the value that was sent if the field
                        // was edited meanwhile.
                        HashMap<String,String> map = new HashMap<>();
                        map.put("id",resetPwdBean.getId());
                        map.put("title",phoneEdt.getText().toString());
                        // The "WithoutFinish" variant is used, so pressing back from the reset
                        // screen returns here with the inputs intact.
                        ActivityUtil.getInstance().skipAnotherActivityWithoutFinish(ForgetPwdActivity.this, DoResetForgerPwdActivity.class,map);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        showMessage(message);
                    }
                });
    }

    /**
     * Mirrors findPhonePassword for email, carrying the email text as the title.
     */
    private void findEmailPasswrod(String email,String vfcode){
        RetrofitUtils.getNewApiUrl().findEmailPasswrod(email,vfcode).compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver<ResetPwdBean>(this) {
                    @Override
                    public void onSuccess(ResetPwdBean resetPwdBean) {
                        HashMap<String,String> map = new HashMap<>();
                        map.put("id",resetPwdBean.getId());
                        map.put("title",emailEdt.getText().toString());
                        ActivityUtil.getInstance().skipAnotherActivityWithoutFinish(ForgetPwdActivity.this, DoResetForgerPwdActivity.class,map);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        showMessage(message);
                    }
                });
    }
    public NBSTraceUnit _nbs_trace;
    /**
     * This and the following lifecycle overrides only wrap the superclass call in instrumentation
     * hooks; the screen's behaviour comes from the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
