/*
 * Runs the change-password form hosted by SetUserInfoActivity, with old, new and confirm fields.
 * onCreateView loads the saved user, and checkIsSetPwd hides the old-password row when the stored
 * password equals the hash of "123". initview then attaches watchers that report form readiness to
 * the activity through canBind after every edit. doNetSetPwd is the public entry for submitting:
 * it checks that the two new entries match and sends the request through donet. On success,
 * doSaveUser hands the new password's hash to the activity and closes the screen.
 */
package com.fendanix.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.fendanix.net.bean.ReturnUserBean;
import com.fendanix.ui.activity.SetUserInfoActivity;
import com.fendanix.ui.base.BaseFragment;
import com.fendanix.utils.MD5Utils;
import com.fendanix.utils.MyEditTextWatch;
import com.fendanix.utils.SaveUserUtils;

import java.util.List;

public class SetPwdFragment extends BaseFragment {

    public NBSTraceUnit _nbs_trace;
    View view;
    @BindView(R.id.old_pwd_edt)
    EditText oldPwdEdt;
    @BindView(R.id.show_pwd_ck1)
    CheckBox showPwdCk1;
    @BindView(R.id.show_pwd_rel1)
    RelativeLayout showPwdRel1;
    @BindView(R.id.new_pwd_edt)
    EditText newPwdEdt;
    @BindView(R.id.show_pwd_ck2)
    CheckBox showPwdCk2;
    @BindView(R.id.show_pwd_rel2)
    RelativeLayout showPwdRel2;
    @BindView(R.id.new_pwd_edt2)
    EditText newPwdEdt2;
    @BindView(R.id.show_pwd_ck3)
    CheckBox showPwdCk3;
    @BindView(R.id.show_pwd_rel3)
    RelativeLayout showPwdRel3;
    String value;

    /**
     * Each visibility flag records whether one field shows plain text; onViewClicked flips it and
     * mirrors it into the matching CheckBox, so flag and box stay in step.
     */
    boolean pwdIsVisible = false;
    boolean newpwdIsVisible = false;
    boolean new2pwdIsVisible = false;
    String oldpwd, newpwd, newpwd2;
    /**
     * Each input flag turns true once its field holds more than 7 characters; canBind is told the
     * form is complete only when all three are true.
     */
    boolean isInputOldPwd = false;
    boolean isInputNewPwd = false;
    boolean isInputNew2Pwd = false;
    SetUserInfoActivity activity;
    @BindView(R.id.shuoming_tv)
    TextView shuomingTv;
    @BindView(R.id.forget_tv)
    TextView forgetTv;
    /**
     * Set by checkIsSetPwd; while true, the old-password watcher pins oldpwd to "123" whatever the
     * hidden field contains.
     */
    boolean isDefaultPwd = false;
    /**
     * Snapshot of the saved user taken in onCreateView; when it is null, checkIsSetPwd returns
     * before initview, so no watchers are attached and canBind is never called.
     */
    ReturnUserBean getuser;
    @BindView(R.id.old_linear)
    LinearLayout oldLinear;
    @BindView(R.id.old_linear_view)
    View oldLinearView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.fendanix.ui.fragment.SetPwdFragment",
                container);
        // Read before checkIsSetPwd runs, because that method depends on it.
        getuser = SaveUserUtils.GETUSER();
        view = inflater.inflate(R.layout.fragment_set_pwd, container, false);
        ButterKnife.bind(this, view);
        // getArguments() must return a bundle, so the fragment has to be created with arguments or
        // this line throws.
        value = getArguments().getString("value");
        // Must follow ButterKnife.bind, since checkIsSetPwd and initview touch the bound views.
        checkIsSetPwd();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.fendanix.ui.fragment.SetPwdFragment");
        return view;
    }

    /**
     * Each toggle row flips only its own field; HideReturnsTransformationMethod shows the text and
     * PasswordTransformationMethod masks it again.
     */
    @OnClick({R.id.show_pwd_rel1, R.id.show_pwd_rel2, R.id.show_pwd_rel3, R.id.forget_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.show_pwd_rel1:
                pwdIsVisible = !pwdIsVisible;
                if (pwdIsVisible) {
                    oldPwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    oldPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                showPwdCk1.setChecked(pwdIsVisible);
                break;
            case R.id.show_pwd_rel2:
                newpwdIsVisible = !newpwdIsVisible;
                if (newpwdIsVisible) {
                    newPwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    newPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                showPwdCk2.setChecked(newpwdIsVisible);
                break;
            case R.id.show_pwd_rel3:
                new2pwdIsVisible = !new2pwdIsVisible;
                if (new2pwdIsVisible) {
                    newPwdEdt2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    newPwdEdt2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                showPwdCk3.setChecked(new2pwdIsVisible);
                break;

        }
    }

    private void checkIsSetPwd() {
        if (getuser == null) {
            showMessage(getContext(), "获取用户信息失败");
            return;
        }
        // The stored password is kept in hashed form, so the default is detected by hashing the
        // plain "123" and comparing results.
        isDefaultPwd = MD5Utils.md5Decode32("123").equals(getuser.getPassword());

        if (isDefaultPwd) {
            // With the old row hidden, isInputOldPwd is forced true, so only the two new fields
            // decide readiness.
            oldLinear.setVisibility(View.GONE);
            oldLinearView.setVisibility(View.GONE);
            isInputOldPwd = true;
            oldpwd = "123";
            // The watchers are not attached until initview runs below, so filling the hidden field
            // here does not trigger canBind.
            oldPwdEdt.setText(getuser.getPassword());
        }
        initview();
    }


    private void initview() {
        // The cast requires the host to be SetUserInfoActivity; any other host throws
        // ClassCastException here.
        activity = (SetUserInfoActivity) getActivity();
        oldPwdEdt.addTextChangedListener(new MyEditTextWatch() {
            @Override
            public void afterTextChanged(Editable s) {
                // For example, "1234567" (7 characters) gives false and "12345678" gives true; the
                // length test alone already rejects empty text.
                isInputOldPwd = !TextUtils.isEmpty(s.toString()) && s.toString().length() > 7;
                if (isDefaultPwd) {
                    oldpwd = "123";
                } else {
                    oldpwd = s.toString();
                }
                // Every watcher sends the combined state with the current oldpwd, so the activity
                // always holds the latest old password together with readiness.
                activity.canBind(isInputOldPwd && isInputNewPwd && isInputNew2Pwd, oldpwd);
            }
        });
        newPwdEdt.addTextChangedListener(new MyEditTextWatch() {
            @Override
            public void afterTextChanged(Editable s) {
                isInputNewPwd = !TextUtils.isEmpty(s.toString()) && s.toString().length() > 7;
                newpwd = s.toString();
                activity.canBind(isInputOldPwd && isInputNewPwd && isInputNew2Pwd, oldpwd);
            }
        });
        newPwdEdt2.addTextChangedListener(new MyEditTextWatch() {
            @Override
            public void afterTextChanged(Editable s) {
                isInputNew2Pwd = !TextUtils.isEmpty(s.toString()) && s.toString().length() > 7;
                newpwd2 = s.toString();
                activity.canBind(isInputOldPwd && isInputNewPwd && isInputNew2Pwd, oldpwd);
            }
        });
    }


    /**
     * Submission uses the oldPwd passed in rather than the oldpwd field, and a mismatch between
     * the two new entries shows a message and sends nothing.
     */
    public void doNetSetPwd(final String userId, final String token, final String oldPwd) {

        if (!newpwd2.equals(newpwd)) {
            showMessage(getContext(), "两次输入的密码不一致");
            return;
        }
        //原密码为默认密码123时传1且不传确认密码，否则传0
        String confirm;
        // Comparing against the plain "123" means a default-password caller must pass the oldpwd
        // reported through canBind, which is pinned to "123".
        if ("123".equals(oldPwd)) {
            confirm = "1";
            donet(oldPwd, newpwd, "", confirm);
        } else {
            confirm = "0";
            donet(oldPwd, newpwd, newpwd2, confirm);
        }

    }

    /**
     * Sends oldPwd, newpwd, againPwd and confirm through setPassword; the stream is composed with
     * RxHelper.observableIO2Main bound to this fragment before subscribing.
     */
    private void donet(String oldPwd, final String newpwd, String againPwd, String confirm) {
        RetrofitUtils.getNewApiUrl()
                .setPassword(oldPwd, newpwd, againPwd, confirm)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver<List>(getActivity()) {
                    @Override
                    public void onSuccess(List response) {
                        showMessage(getContext(), "密码修改成功");
                        // The plain new password is hashed before saving, so the stored value has
                        // the same form that checkIsSetPwd compares against.
                        doSaveUser(MD5Utils.md5Decode32(newpwd));
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // Failure shows the message passed to onFailure and leaves the saved user
                        // unchanged.
                        showMessage(getContext(), msg);
                    }
                });
    }

    /**
     * activity stays null if initview never ran, and a destroyed activity must not be touched; in
     * either case nothing is saved and the screen stays open.
     */
    private void doSaveUser(String newpwd) {
        if (activity != null && !activity.isDestroyed()) {
            // Saves first, then goback, so the hash is handed over before the screen leaves.
            activity.doSaveUserinfo(5, newpwd);
            activity.goback();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracing calls bracket the super call: start before it, end after it.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // Reports the pause and current visibility before the fragment's own pause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.fendanix.ui.fragment.SetPwdFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.fendanix.ui.fragment.SetPwdFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.fendanix.ui.fragment.SetPwdFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.fendanix.ui.fragment.SetPwdFragment");
    }
}
