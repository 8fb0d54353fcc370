/*
 * Login screen that switches between two login fragments in one container and offers WeChat login.
 * The SMS and password fragments are added once under the tags "ONE" and "TWO" and then hidden or
 * shown. showNum tracks which fragment is visible, so repeated switches are skipped. WeChat login
 * runs as a chain of callbacks. UMShareAPI returns the user's openid and name, JPush registration
 * finishes, and then doNet posts the login through Retrofit/Rx. On success the user is saved and
 * MainActivity opens. The text links open bundled asset HTML pages in WebviewActivity.
 */
package com.fendanix.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.fendanix.MainActivity;
import com.fendanix.R;
import com.fendanix.net.MyObserver;
import com.fendanix.net.RetrofitUtils;
import com.fendanix.net.RxHelper;
import com.fendanix.net.bean.ReturnUserBean;
import com.fendanix.ui.base.BaseActivity;
import com.fendanix.ui.fragment.LoginByPwdFragment;
import com.fendanix.ui.fragment.LoginBySmsFragment;
import com.fendanix.utils.ActivityUtil;
import com.fendanix.utils.SaveUserUtils;
import com.fendanix.utils.SharePerfencesUtils;
import com.fendanix.utils.SystemUtils;
import com.fendanix.utils.jpushutils.JPushHelperUtils;
import com.fendanix.utils.updateutils.APKUpdateUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.check_linear)
    LinearLayout checkLinear;
    @BindView(R.id.login_fragment)
    FrameLayout loginFragment;
    @BindView(R.id.thirdlogin)
    TextView thirdlogin;
    @BindView(R.id.loginbysms_bt)
    TextView loginbysmsBt;
    @BindView(R.id.loginbypwd_bt)
    TextView loginbypwdBt;
    @BindView(R.id.yhxy)
    TextView yhxy;
    @BindView(R.id.yszc)
    TextView yszc;
    @BindView(R.id.relative3)
    RelativeLayout relative3;
    @BindView(R.id.logo)
    ImageView logo;

    /**
     * Each initFragment method starts a new transaction and stores it here, so the field only
     * holds the most recent one.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Cached references that hideFragment and the show calls use. Either one may still be null
     * until its fragment is first added or restored.
     */
    LoginBySmsFragment loginBySmsFragment;
    LoginByPwdFragment loginByPwdFragment;
    /**
     * 0 means nothing is shown yet, 1 means SMS and 2 means password. Because it starts at 0, the
     * first initFragment1 call from onCreate always runs.
     */
    private int showNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setStatusBar();
        initFragment1();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Reassigned on every isWXAppInstalledAndSupported call.
     */
    private IWXAPI api;

    private void regToWx() {
    }

    @OnClick({R.id.check_linear, R.id.loginbysms_bt, R.id.loginbypwd_bt, R.id.yhxy, R.id.yszc, R.id.relative3})
    public void onViewClicked(View view) {
        // A single handler serves every clickable view bound by the click annotation above and
        // dispatches on the view id.
        switch (view.getId()) {
            case R.id.check_linear:
                break;
            case R.id.loginbysms_bt:
                // The active mode's label turns bold and its button is disabled, so clicking it
                // again is ignored. The other button is re-enabled.
                loginbysmsBt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                loginbypwdBt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                loginbypwdBt.setEnabled(true);
                loginbysmsBt.setEnabled(false);
                initFragment1();
                break;
            case R.id.loginbypwd_bt:
                loginbypwdBt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                loginbysmsBt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                loginbypwdBt.setEnabled(false);
                loginbysmsBt.setEnabled(true);
                initFragment2();
                break;
            case R.id.yhxy:
                Map<String, String> map = new HashMap<>();
                String url = "file:///android_asset/service_protocol.html";
                String name = "用户协议";
                map.put("url", url);
                map.put("name", name);
                ActivityUtil.getInstance().skipAnotherActivityWithoutFinish(this, WebviewActivity.class, map);
                break;
            case R.id.yszc:
                Map<String, String> map2 = new HashMap<>();
                String url2 = "file:///android_asset/privacy_policy.html";
                String name2 = "隐私政策";
                map2.put("url", url2);
                map2.put("name", name2);
                ActivityUtil.getInstance().skipAnotherActivityWithoutFinish(this, WebviewActivity.class, map2);
                break;
            case R.id.relative3:
                // Starts the WeChat login chain that ends in doNet.
                wxLogin();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.logo)
    public void onViewClicked() {
    }

    private void initFragment1() {
        // The guard keeps the SMS fragment from being shown again while it is already visible.
        if (showNum == 1) {
            return;
        }
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Each fragment is created and added only once and reused afterwards, also when the
        // manager restores it under its tag ("ONE" for SMS, "TWO" for password).
        if (loginBySmsFragment == null) {
            // Both tags are looked up here, so a restored password fragment is also picked up.
            // initFragment2 relies on this lookup because onCreate runs this method first.
            loginBySmsFragment = (LoginBySmsFragment) getSupportFragmentManager().findFragmentByTag("ONE");
            loginByPwdFragment = (LoginByPwdFragment) getSupportFragmentManager().findFragmentByTag("TWO");
        }
        if (loginBySmsFragment == null) {
            loginBySmsFragment = new LoginBySmsFragment(this);
            fragmentTransaction.add(R.id.login_fragment, loginBySmsFragment, "ONE");
        }
        // Both fragments are hidden before the target is shown, so only one stays visible in
        // login_fragment.
        hideFragment(fragmentTransaction);
        fragmentTransaction.show(loginBySmsFragment);
        // commit schedules the transaction on the main thread instead of running it at once.
        fragmentTransaction.commit();
        showNum = 1;
    }


    private void initFragment2() {
        if (showNum == 2) {
            return;
        }
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // There is no tag lookup here. A restored "TWO" fragment is only found through the lookup
        // that initFragment1 did in onCreate.
        if (loginByPwdFragment == null) {
            loginByPwdFragment = new LoginByPwdFragment(this);
            fragmentTransaction.add(R.id.login_fragment, loginByPwdFragment, "TWO");
        }
        hideFragment(fragmentTransaction);
        fragmentTransaction.show(loginByPwdFragment);
        fragmentTransaction.commit();
        showNum = 2;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Null fragments are skipped because either one may not have been added yet.
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (loginBySmsFragment != null) {
            fragmentTransaction.hide(loginBySmsFragment);
        }
        if (loginByPwdFragment != null) {
            fragmentTransaction.hide(loginByPwdFragment);
        }
    }


    private void wxLogin() {
        // When the check fails, the user only sees a toast and no login is attempted.
        if (isWXAppInstalledAndSupported()) {
            // getPlatformInfo authorizes with WeChat and reports the result through one of the
            // four callbacks.
            UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    // The user's openid and name come from the result map under these keys.
                    final String openid = map.get("openid");
                    final String name = map.get("name");
                    // The login request waits until JPush registration reports done, so the stored
                    // alias is set by the time it is read.
                    JPushHelperUtils jPushHelperUtils = new JPushHelperUtils();
                    jPushHelperUtils.setRegistdone(new JPushHelperUtils.Registdone() {
                        @Override
                        public void doregistdone() {
                            String shareString = SharePerfencesUtils.getInstance().getShareString(
                                    "JPushSharename", "JPushAlias");
                            String version = SystemUtils.getVersion();
                            // The WeChat openid is passed as the account with the fixed password
                            // "111111" and loginType "2". The JPush alias and the app version are
                            // passed too.
                            doNet(openid, "111111", "2", shareString, version, name);
                        }
                    });
                    jPushHelperUtils.registJPushId();
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    throwable.printStackTrace();
                    System.out.println("LoginActivity.onError");
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    System.out.println("LoginActivity.onCancel");
                }
            });
        } else {
            Toast.makeText(LoginActivity.this, "安装微信后才支持微信登录", Toast.LENGTH_SHORT).show();
        }
    }


    private boolean isWXAppInstalledAndSupported() {
        // A new IWXAPI is created and registered on every call.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WX_APP_ID");
        // The result reflects only whether WeChat is installed.
        return api.isWXAppInstalled();
    }

    private void doNet(String openid, String password, String loginType, String alise
            , String version, String nickname) {
        // The order differs from doNet's own parameters. The alias goes third, a literal 1 fourth
        // and loginType last. nickname is not passed on.
        RetrofitUtils.getNewApiUrl().doLogin(openid, password, alise, 1, version, loginType)
                .compose(RxHelper.<ReturnUserBean>observableIO2Main(this))
                .subscribe(new MyObserver<ReturnUserBean>(this) {
                    @Override
                    public void onSuccess(ReturnUserBean loginedBean) {
                        showMessage("登录成功");
                        // The user is saved before navigating, so MainActivity can read it.
                        SaveUserUtils.SAVEUSER(loginedBean);
                        ActivityUtil.getInstance().skipAnotherActivity(LoginActivity.this, MainActivity.class);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        new APKUpdateUtils().doUpadate(LoginActivity.this, 0);
                        showMessage(errorMsg);
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the lifecycle overrides below only add NBS hooks around the superclass calls.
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
