/*
 * Lets the saved user choose a new password in two fields. The submit button is enabled only while
 * each field holds at least eight characters, and the two values must match before the request is
 * sent. onCreate binds the views, reads the saved user into getuser, and runs initView, which sets
 * the title, adds the text watchers and sets the button's first state. On success the hashed new
 * password is written back into the stored user and the app moves to MainActivity. Each
 * show-password row toggles its field between plain and masked text, and the remaining lifecycle
 * overrides only wrap the superclass calls with NBS instrumentation.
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
import android.widget.ImageView;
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
import com.fendanix.utils.ActivityUtil;
import com.fendanix.utils.MD5Utils;
import com.fendanix.utils.MyEditTextWatch;
import com.fendanix.utils.SaveUserUtils;

import java.util.List;

public class DosetUserpwdActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;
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
    @BindView(R.id.dolog_or_reg_bt)
    TextView dologOrRegBt;

    /**
     * Current visibility of each field; a click on its row flips the flag, which then sets both
     * the field's transformation method and the matching checkbox.
     */
    private boolean newpwdIsVisible;
    private boolean new2pwdIsVisible;
    private boolean isDefaultPwd;
    /**
     * Latest text of each field, copied in by the watchers and passed to doNetSetPwd; they stay
     * null until the first edit.
     */
    private String newpwd;
    private String newpwd2;
    private String oldpwd = "123";
    /**
     * True while the field holds more than seven characters; btCanUse needs both to be true.
     */
    private boolean isInputNewPwd;
    private boolean isInputNew2Pwd;
    /**
     * Read once in onCreate and may be null; in that case checkIsSetPwd returns before the
     * watchers are added, so the button never becomes enabled.
     */
    private ReturnUserBean getuser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doset_userpwd);
        // Binding must follow setContentView so the ids resolve, and it must come before initView,
        // which uses the bound fields.
        ButterKnife.bind(this);
        getuser = SaveUserUtils.GETUSER();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @OnClick({R.id.dolog_or_reg_bt, R.id.re_show_pwd_rel, R.id.show_pwd_rel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dolog_or_reg_bt:
                // This case is reached only while btCanUse has enabled the button, so both
                // watchers have fired and newpwd and newpwd2 are set.
                doNetSetPwd(getuser.getId(), newpwd, newpwd2);
                break;
            case R.id.re_show_pwd_rel:
                // The flag is flipped first and then applied, which keeps the field's masking and
                // the checkbox in step; the checkbox state is only written, never read.
                new2pwdIsVisible = new2pwdIsVisible ? false : true;
                if (new2pwdIsVisible) {
                    rePwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                } else {
                    rePwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                }
                //设置选中状态
                reShowPwdCk.setChecked(new2pwdIsVisible);
                break;
            case R.id.show_pwd_rel:
                newpwdIsVisible = newpwdIsVisible ? false : true;
                if (newpwdIsVisible) {
                    pwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                } else {
                    pwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                }
                //设置选中状态
                showPwdCk.setChecked(newpwdIsVisible);
                break;
        }
    }

    private void initView() {

        setTitleBar("设置密码", R.mipmap.back_icon, null);
        // The watchers are added inside checkIsSetPwd, and btCanUse then runs with both length
        // flags still false, so the button starts disabled.
        checkIsSetPwd();
        btCanUse();
    }

    /**
     * 判断密码是否是初始密码
     */
    private void checkIsSetPwd() {
        if (getuser == null) {
            showMessage("获取用户信息失败");
            return;
        }
        // Compares the md5Decode32 result of oldpwd with the password string stored on the user.
        isDefaultPwd = MD5Utils.md5Decode32(oldpwd).equals(getuser.getPassword());
        initview();
    }

    private void initview() {
        pwdEdt.addTextChangedListener(new MyEditTextWatch() {
            @Override
            public void afterTextChanged(Editable s) {
                // A length of seven or less counts as not entered: "1234567" gives false and
                // "12345678" gives true.
                isInputNewPwd = TextUtils.isEmpty(s.toString()) || s.toString().length() <= 7
                        ? false : true;
                // The raw text is stored even when too short, so newpwd always mirrors the field.
                newpwd = s.toString();
                btCanUse();
            }
        });
        rePwdEdt.addTextChangedListener(new MyEditTextWatch() {
            @Override
            public void afterTextChanged(Editable s) {
                isInputNew2Pwd = TextUtils.isEmpty(s.toString()) || s.toString().length() <= 7
                        ? false : true;
                newpwd2 = s.toString();
                btCanUse();
            }
        });
    }

    /**
     * Runs after every edit of either field, so the button reflects both fields together rather
     * than only the one just changed.
     */
    private synchronized void btCanUse() {
        dologOrRegBt.setEnabled(isInputNewPwd && isInputNew2Pwd);
    }

    /**
     * 修改密码
     *
     * @param id
     * @param newpwd
     * @param newpwd2
     */
    public void doNetSetPwd(String id, String newpwd, String newpwd2) {
        // The match is an exact, case-sensitive string comparison; on a mismatch nothing is sent
        // and the fields keep their text.
        if (!newpwd.equals(newpwd2)) {
            showMessage("两次输入的密码不一致");
            return;
        }
        // The contents of the returned list are ignored; only whether onSuccess or onFailure runs
        // matters.
        RetrofitUtils.getNewApiUrl().setPassword(oldpwd, newpwd, "", "1")
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver<List>(this) {
                    @Override
                    public void onSuccess(List data) {
                        showMessage("密码设置成功");
                        // newpwd here is the parameter, the text the user typed; only its
                        // md5Decode32 result is saved, never the plain text.
                        doSaveUser(MD5Utils.md5Decode32(newpwd));
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showMessage(errorMsg);
                    }
                });
    }

    private void doSaveUser(String newPwd) {
        // Reloads the user from storage instead of reusing getuser and changes only the password;
        // it is saved before navigating, so MainActivity sees the updated user.
        ReturnUserBean saveUSerBean = SaveUserUtils.GETUSER();
        saveUSerBean.setPassword(newPwd);
        SaveUserUtils.SAVEUSER(saveUSerBean);
        ActivityUtil.getInstance().skipAnotherActivity(this, MainActivity.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
