/*
 * Entry screen that decides where the app goes next. onCreate closes the screen unless it is the
 * task's root; initView then reads two first-run flags. With no first-open flag, it either shows
 * the agreement dialog or, if agreement was already stored, fetches the start list. Otherwise it
 * waits 1500 ms and opens Login or Main, depending on whether a user is saved. Agreeing stores the
 * flag and calls doNet, which stores the start list and opens GuideActivity no sooner than 1500 ms
 * after the request began. Declining exits the process.
 */
package com.fendanix.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.fendanix.MainActivity;
import com.fendanix.R;
import com.fendanix.net.MyObserver;
import com.fendanix.net.RetrofitUtils;
import com.fendanix.net.RxHelper;
import com.fendanix.net.bean.ReturnUserBean;
import com.fendanix.net.bean.StartListBean;
import com.fendanix.ui.base.BaseActivity;
import com.fendanix.ui.view.AgreeWebDialog;
import com.fendanix.utils.ActivityUtil;
import com.fendanix.utils.SaveUserUtils;
import com.fendanix.utils.SharePerfencesUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 开屏页
 */
public class SplashActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // A splash that isn't the root of its task sits above screens already open, so it closes
        // and leaves them as they are. The NBS end hook still runs on this early return.
        if (!this.isTaskRoot()) {//如果当前不是task的栈底activity 关闭
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        setContentView(R.layout.activity_splash);
        doSplashStatusBar();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        // Both flags count as unset when empty; any non-empty stored value counts as set.
        String fristopenapp = SharePerfencesUtils.getInstance().getShareString("FRISTOPENAPPSHARE", "FRISTOPENAPPKEY");
        String fristagree = SharePerfencesUtils.getInstance().getShareString("FRISTOPENAPPSHARE", "FRISTAGREEKEY");
        if (TextUtils.isEmpty(fristopenapp)) {//当前为第一次打开app
            if (TextUtils.isEmpty(fristagree)) {
                initDialog();
            } else {
                // Agreement was stored on an earlier launch, so the dialog is skipped.
                doNet(System.currentTimeMillis());
            }
        } else {//非第一次打开app
            ReturnUserBean user = SaveUserUtils.GETUSER();
            if (user == null) {
                // A fixed 1500 ms pause shows the splash before routing. A saved user leads to
                // Main; no user leads to Login.
                new Handler().postDelayed(() -> ActivityUtil.getInstance().skipAnotherActivity(SplashActivity.this, LoginActivity.class), 1500);
            } else{
                new Handler().postDelayed(() -> ActivityUtil.getInstance().skipAnotherActivity(SplashActivity.this, MainActivity.class), 1500);
            }
        }

    }

    /**
     * 获取开屏页等数据
     */
    public void doNet(long currenttime) {
        // currenttime is when the request was started, not when the response arrives, so network
        // time counts toward the 1500 ms minimum.
        RetrofitUtils.getNewApiUrl().getStartList()
                .compose(RxHelper.observableIO2Main(SplashActivity.this))
                .subscribe(new MyObserver<List<StartListBean>>(SplashActivity.this, false) {
                               @Override
                               public void onSuccess(List<StartListBean> startListBeans) {
                                   // Example: a call at t=10,000 with the response at t=10,400
                                   // gives setime 11,500 and diff 1,100, so GuideActivity opens
                                   // 1,100 ms later. A response at t=12,000 opens it at once.
                                   long setime = currenttime + 1500;
                                   // The list is written as JSON under STARTLISTSHARE /
                                   // STARTLISTSHAREVALUE before any navigation.
                                   SharePerfencesUtils.getInstance().putShareString("STARTLISTSHARE", "STARTLISTSHAREVALUE", NBSGsonInstrumentation.toJson(new Gson(), startListBeans));
                                   long pre = System.currentTimeMillis();
                                   long diff = setime - pre;
                                   if (pre > setime || pre == setime) {
                                       ActivityUtil.getInstance().skipAnotherActivity(SplashActivity.this, GuideActivity.class);
                                   } else {
                                       new Handler().postDelayed(() -> ActivityUtil.getInstance().skipAnotherActivity(SplashActivity.this, GuideActivity.class), diff);
                                   }
                               }

                               @Override
                               public void onFailure(Throwable e, String errorMsg) {
                                   // On failure nothing is stored, and the wait is a full 1500 ms
                                   // from now, however long the request took. GuideActivity still
                                   // opens.
                                   new Handler().postDelayed(() -> ActivityUtil.getInstance().skipAnotherActivity(SplashActivity.this, GuideActivity.class), 1500);
                               }
                           }
                );
    }
    private void initDialog(){
        // The cancel and confirm buttons route to the listener below. setCancelable(false) keeps
        // back presses and outside touches from closing the dialog, so the user must choose.
        AgreeWebDialog webviewDialog = new AgreeWebDialog(SplashActivity.this, "服务协议和隐私政策", R.layout.dialog_splash_layout, new int[]{R.id.cancel, R.id.confirm}, R.id.content, "同意");
        webviewDialog.setCancelable(false);
        webviewDialog.setOnCenterItemClickListener((dialog, view) -> {
            switch (view.getId()) {
                case R.id.cancel:
                    // Declining ends the process with nothing stored, so the dialog appears again
                    // on the next launch.
                    try {
                        System.exit(0);
                    }catch (Exception ignored){
                        System.exit(1);
                    }
                    break;
                case R.id.confirm:
                  // Storing "true" makes fristagree non-empty, so later launches skip the dialog
                  // and go straight to doNet.
                  SharePerfencesUtils.getInstance().putShareString("FRISTOPENAPPSHARE", "FRISTAGREEKEY", "true");
                  doNet(System.currentTimeMillis());
                    break;
            }
        });
        webviewDialog.show();
        // The text is built from a plain lead-in plus two clickable spans. Each span covers its
        // whole string.
        TextView content = webviewDialog.findViewById(R.id.content);
        SpannableString spannableStringone = new SpannableString("《用户协议》");
        spannableStringone.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("url", "file:///android_asset/service_protocol.html");
                hashMap.put("name", "用户协议");
                // Opens the bundled asset page in WebviewActivity, with the page title passed
                // under "name".
                ActivityUtil.getInstance().skipAnotherActivityWithoutFinish(SplashActivity.this, WebviewActivity.class, hashMap);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, 0, spannableStringone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText("请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。\n你可阅读");
        content.append(spannableStringone);
        content.append("和");
        SpannableString spannableStringtwo = new SpannableString("《隐私政策》");
        spannableStringtwo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("url", "file:///android_asset/privacy_policy.html");
                hashMap.put("name", "隐私政策");
                ActivityUtil.getInstance().skipAnotherActivityWithoutFinish(SplashActivity.this, WebviewActivity.class, hashMap);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, 0, spannableStringtwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.append(spannableStringtwo);
        content.append("了解详细信息。\n另外，为了提供分享功能，我们的产品集成友盟+SDK，SDK将采集您的设备标识和您需要分享的社交账户。\n如你同意，请点击“同意”开始接受我们的服务。");
        // Without LinkMovementMethod, the TextView doesn't deliver taps to the ClickableSpans.
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * These overrides only wrap the default key and lifecycle handling in NBS instrumentation
     * hooks.
     */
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
