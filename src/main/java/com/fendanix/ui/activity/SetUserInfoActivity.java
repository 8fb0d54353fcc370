/*
 * Hosts one editing screen for a single user field, chosen by the "setinfotype" extra: 0 email, 1
 * nickname, 2 age, 3 invite code, 4 sex, 5 password. onCreate reads the type and current value,
 * and doSetTitle sets the title bar and adds the matching fragment with those arguments. The
 * right-hand button stays disabled until the fragment calls canBind(true) with the text to submit.
 * Tapping the button hands that text to the fragment's network method for the type, and fragments
 * call doSaveUserinfo to write the field into the stored user. Back, the left button and most
 * saves leave through goback, which reports RESULT_OK.
 */
package com.fendanix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.fendanix.R;
import com.fendanix.net.bean.ReturnUserBean;
import com.fendanix.ui.base.BaseActivity;
import com.fendanix.ui.base.BaseFragment;
import com.fendanix.ui.fragment.BindEmailFragment;
import com.fendanix.ui.fragment.SetPwdFragment;
import com.fendanix.ui.fragment.SetUsualInfoFragment;
import com.fendanix.utils.SaveUserUtils;

/**
 * 设置用户信息
 */
public class SetUserInfoActivity extends BaseActivity {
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
    @BindView(R.id.frame)
    FrameLayout frame;
    /**
     * Screen type taken from the intent. It is -1 when the extra is absent, which matches no case
     * in doSetTitle, so no fragment is added.
     */
    int setinfotype;
    /**
     * Set once in doSetTitle. onViewClicked casts it to the concrete class for setinfotype, so the
     * fragment chosen per type and the cast per type must stay in step.
     */
    private BaseFragment baseFragment;
    String value;
    Bundle bundle;
    /**
     * Last text accepted by canBind(true). This is what the right-hand button submits.
     */
    String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_user_info);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        setinfotype = intent.getIntExtra("setinfotype", -1);
        value = intent.getStringExtra("value");
        doSetTitle(setinfotype);
        // The button stays disabled until a fragment reports valid input through canBind, so the
        // right button can't reach onViewClicked while content is still null.
        titlebarRightRel.setEnabled(false);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 根据信息类型（邮箱 昵称 性别 等）设置标题栏并添加对应的fragment
     */
    private void doSetTitle(int setinfotype) {
        // Every case passes the current value under "value". Types 1 to 4 share
        // SetUsualInfoFragment and also pass "type", so that one fragment knows which field it
        // edits.
        switch (setinfotype) {
            case 0://设置邮箱
                setTitleBar("绑定邮箱", R.mipmap.back_icon, "绑定", false);
                baseFragment = new BindEmailFragment();
                bundle = new Bundle();
                bundle.putString("value", value);
                baseFragment.setArguments(bundle);
                break;
            case 1://设置昵称
                setTitleBar("昵称", R.mipmap.back_icon, "保存", false);
                baseFragment = new SetUsualInfoFragment();
                bundle = new Bundle();
                bundle.putString("value", value);
                bundle.putInt("type", 1);
                baseFragment.setArguments(bundle);
                break;
            case 2://设置年龄
                setTitleBar("年龄", R.mipmap.back_icon, "保存", false);
                baseFragment = new SetUsualInfoFragment();
                bundle = new Bundle();
                bundle.putString("value", value);
                bundle.putInt("type", 2);
                baseFragment.setArguments(bundle);
                break;
            case 3://邀请码
                setTitleBar("邀请码", R.mipmap.back_icon, "保存", false);
                baseFragment = new SetUsualInfoFragment();
                bundle = new Bundle();
                bundle.putString("value", value);
                bundle.putInt("type", 3);
                baseFragment.setArguments(bundle);
                break;
            case 4://性别
                setTitleBar("设置性别", R.mipmap.back_icon, "保存", false);
                baseFragment = new SetUsualInfoFragment();
                bundle = new Bundle();
                bundle.putString("value", value);
                bundle.putInt("type", 4);
                baseFragment.setArguments(bundle);
                break;
            case 5://设置密码
                setTitleBar("设置登录密码", R.mipmap.back_icon, "保存", false);
                baseFragment = new SetPwdFragment();
                bundle = new Bundle();
                bundle.putString("value", value);
                baseFragment.setArguments(bundle);
                break;
        }

        // baseFragment stays null when setinfotype is outside 0 to 5. The frame is then left empty
        // and no title is set.
        if (baseFragment != null){
            doAddfragment();
        }

    }


    /**
     * 设置个人信息  字段类型 和 内容
     */
    public void doSaveUserinfo(int type, Object content) {
        // Edits the stored user in place and saves it back; with no stored user nothing is
        // written. Types 1 to 4 also close the screen, while 0 (email) and 5 (password) save and
        // stay open. Any other type saves nothing. content is cast to String in each case, so a
        // non-String value throws ClassCastException.
        ReturnUserBean userBean = SaveUserUtils.GETUSER();
        if (userBean == null) {return;}
        switch (type) {
            case 0://邮箱
                userBean.setEmail((String) content);
                SaveUserUtils.SAVEUSER(userBean);
                break;
            case 1://昵称
                userBean.setNickname((String) content);
                SaveUserUtils.SAVEUSER(userBean);
                goback();
                break;
            case 2://年龄
                userBean.setAge((String) content);
                SaveUserUtils.SAVEUSER(userBean);
                goback();
                break;
            case 3:
                userBean.setInvite_code((String) content);
                SaveUserUtils.SAVEUSER(userBean);
                goback();
                break;
            case 4://性别
                userBean.setSex((String) content);
                SaveUserUtils.SAVEUSER(userBean);
                goback();
                break;
            case 5://密码
                userBean.setPassword((String) content);
                SaveUserUtils.SAVEUSER(userBean);
                break;

        }
    }

    /**
     * Adds rather than replaces. doSetTitle runs only from onCreate, so the frame receives one
     * fragment.
     */
    private void doAddfragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frame, baseFragment);
        transaction.commit();
    }

    /***
     * 判断是否可绑定或保存等  （按钮是否可点击）
     */
    public void canBind(boolean bindd, String content) {
        // Enabled shows in the link colour and disabled in gray. content is stored only when bindd
        // is true, so a later false keeps the old text, but the button can no longer be tapped.
        if (bindd) {
            titlebarRightTv.setTextColor(getResources().getColor(R.color.link_tv_color));
            this.content = content;
        } else {
            titlebarRightTv.setTextColor(getResources().getColor(R.color.home_gray));
        }
        titlebarRightRel.setEnabled(bindd);
    }


    @OnClick({R.id.titlebar_left_rel, R.id.titlebar_right_rel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left_rel:
                goback();
                break;
            case R.id.titlebar_right_rel:
                // A stored user is required before any submit. Only the password path uses its id
                // and token.
                ReturnUserBean userBean = SaveUserUtils.GETUSER();
                if (userBean == null) {
                    showMessage("获取用户信息失败");
                    return;
                }
                // Each branch casts baseFragment to the class doSetTitle created for the same
                // type. Email passes a constant 0 as its first argument.
                if (setinfotype == 0) {
                    ((BindEmailFragment) baseFragment).doNetSetEmail(0, content);
                } else if (setinfotype == 5){
                    ((SetPwdFragment) baseFragment).doNetSetPwd(userBean.getId(), userBean.getToken(), content);
                } else if (setinfotype == 1) {
                    ((SetUsualInfoFragment) baseFragment).doNetSetNickname(content);
                } else if (setinfotype == 2) {
                    // Age is sent only when the text is exactly two characters. For example, "25"
                    // goes out, while "7" or "105" shows the error and the screen stays open.
                    if (content.length() == 2) {
                        ((SetUsualInfoFragment) baseFragment).doNetSetAge(content);
                    } else {
                        showMessage("您输入的年龄不合法");
                    }
                } else if (setinfotype == 3) {
                    ((SetUsualInfoFragment) baseFragment).doNetSetInvitecode(content);
                } else if (setinfotype == 4) {
                    ((SetUsualInfoFragment) baseFragment).doNetSetSex(content);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        goback();
    }

    /**
     * Shared by back, the left button and doSaveUserinfo, so the caller always gets RESULT_OK,
     * whether or not anything was saved.
     */
    public void goback() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These lifecycle overrides only wrap the super call in NBS begin/end hooks and add no
     * behaviour of their own.
     */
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
