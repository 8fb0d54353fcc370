/*
 * Shows a web page in an AgentWeb view that fills the screen's main container, taking the URL,
 * title and an optional bottom button bar from the starting Intent's "url", "name" and "addview"
 * extras. onCreate builds and configures the web view first and may then lay one of two button
 * bars over it; each bar writes a marker string to shared preferences before it leaves the screen.
 * The pause, resume and destroy callbacks pass on to the AgentWeb lifecycle, so they rely on
 * onCreate having created mAgentWeb. The other callbacks report lifecycle events to the tracing
 * engine around the superclass calls.
 */
package com.fendanix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.fendanix.R;
import com.fendanix.ui.base.BaseActivity;
import com.fendanix.ui.view.AgreeWebDialog;
import com.fendanix.utils.ActivityUtil;
import com.fendanix.utils.SharePerfencesUtils;

/**
 * 网页展示界面
 */
public class WebviewActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;
    /**
     * The container that holds both the AgentWeb view and any button bar; the other bound views
     * make up the title bar.
     */
    @BindView(R.id.relative)
    RelativeLayout relativeLayout;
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
    /**
     * Created by initView during onCreate and null before that.
     */
    AgentWeb mAgentWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends with activityCreateEndIns at the end of
        // the method, so the whole creation falls between the two calls.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Binding has to follow setContentView because the bound views are looked up in the
        // inflated layout; without it, titlebar and relativeLayout below would be null.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String name = intent.getStringExtra("name");
        String addView = intent.getStringExtra("addview");
        // A null or empty name hides the title bar entirely. For example, an Intent with no "name"
        // extra shows only the page.
        if (TextUtils.isEmpty(name)){
           titlebar.setVisibility(View.GONE);
        }else {
            titlebar.setVisibility(View.VISIBLE);
            setTitleBar(name, R.mipmap.back_icon, null);
        }
        // The web view goes into relativeLayout before any button bar, so a bar added later is
        // drawn over the page at the bottom.
        initView(url);
        // Only the exact strings "addagreebt" and "addagreebt2" add a bar, and calling equals on
        // the literal copes with a null extra. In both cases setTitleBar is called again with no
        // back icon.
        if ("addagreebt".equals(addView)){
            //添加一个按钮用于同意或者不同意，首次开启APP的时候
            addView();
            setTitleBar(name, null, null);
        }
        if ("addagreebt2".equals(addView)){
            //添加一个关闭页面按钮用于已注册用户查看隐私政策
            addView2();
            setTitleBar(name, null, null);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView(String url) {
        // MATCH_PARENT for both width and height.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(relativeLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                .useDefaultIndicator()// 使用默认进度条
                .createAgentWeb()//
                .ready()
                .go(url);
        AgentWebConfig.debug();
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);// 取消 安卓5.0的 滑动到阴影
        mAgentWeb.getWebCreator().getWebView().getSettings().setJavaScriptEnabled(true); //允许 JS 交互
        // Cached pages are used only while they are fresh; an expired page is fetched again.
        mAgentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mAgentWeb.getWebCreator().getWebView().getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mAgentWeb.getWebCreator().getWebView().getSettings().setLoadsImagesAutomatically(true);
        mAgentWeb.getWebCreator().getWebView().getSettings().setNeedInitialFocus(true);
        // The wide viewport together with overview mode lays the page out at its own width and
        // zooms it out to fit the screen.
        mAgentWeb.getWebCreator().getWebView().getSettings().setUseWideViewPort(true);
        mAgentWeb.getWebCreator().getWebView().getSettings().setLoadWithOverviewMode(true);
        mAgentWeb.getWebCreator().getWebView().getSettings().setDomStorageEnabled(true);
        // Pinch zoom is turned on while the on-screen zoom buttons stay hidden.
        mAgentWeb.getWebCreator().getWebView().getSettings().setBuiltInZoomControls(true);
        mAgentWeb.getWebCreator().getWebView().getSettings().setSupportZoom(true);
        mAgentWeb.getWebCreator().getWebView().getSettings().setDisplayZoomControls(false);
    }

    //给页面动态添加2个button,底部
    private void addView(){
        //得到想要加入的view
        View view= LayoutInflater.from(this).inflate(R.layout.agree_web_bt,null);
        if(view!=null){
            //父容器的布局参数为 Relativelayout
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The margins are in pixels, 50 on each side, so the bar sits 50 px above the bottom
            // edge and in from both sides.
            layoutParams.setMargins(50,50,50,50);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); //添加到父布局底部
            relativeLayout.addView(view,layoutParams);     //todo 一直添加按钮要注意检测
            Button agree_bt=view.findViewById(R.id.agree_bt);
            agree_bt.setOnClickListener(v -> {
                    // Agreeing first stores "notatall" under FRISTOPENAPPKEY in FRISTOPENAPPSHARE
                    // and then opens LoginActivity.
                    SharePerfencesUtils.getInstance().putShareString("FRISTOPENAPPSHARE","FRISTOPENAPPKEY","notatall");

                ActivityUtil.getInstance().skipAnotherActivity(WebviewActivity.this, LoginActivity.class);

                });
            Button unagree_bt=view.findViewById(R.id.unagree_bt);
            unagree_bt.setOnClickListener(v -> {
                // Declining only shows a dialog: no preference is written and this screen stays
                // open.
                addDialog();
            });

        }
    }
    //给页面底部动态添加按钮
    private void addView2(){
        //得到想要加入的view
        View view= LayoutInflater.from(this).inflate(R.layout.agree_web_bt2,null);
        if(view!=null){
            //父容器的布局参数为 Relativelayout
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(50,50,50,50);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); //添加到父布局底部
            relativeLayout.addView(view,layoutParams);     //todo 一直添加按钮要注意检测
            Button agree_bt=view.findViewById(R.id.agree_bt);

            agree_bt.setOnClickListener(v -> {

                // Writes "notatall" under FIRSTLOGINVALUE in FIRSTLOGINSHARE, a different store
                // and key from the ones addView uses, then closes this screen.
                SharePerfencesUtils.getInstance().putShareString("FIRSTLOGINSHARE","FIRSTLOGINVALUE","notatall");
                finish();
            });

        }
    }

    //创建一个dialog 提示用户不同意协议
    private void addDialog(){

        // The dialog takes a fixed title, its layout, a single button id, the message view id and
        // the message text from string resources.
        AgreeWebDialog alert = new AgreeWebDialog(WebviewActivity.this, "服务协议和隐私政策",
                R.layout.agreeweb_unagree_dialog,new int[]{R.id.dialog_bt},R.id.dialog_mess,getResources().getString(R.string.agreement_unagree_dialog));
        alert.setOnCenterItemClickListener(new AgreeWebDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(AgreeWebDialog dialog, View view) {
            }
        });
        alert.show();
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity's own pause, and in onResume it is resumed
        // before super.onResume.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();

    }



    @Override
    public void onDestroy() {
        // AgentWeb is torn down before the activity's own destroy.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are reported to the tracing engine and then handled by the superclass
        // unchanged, including the back key.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @see Activity#onRestart
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * @see Activity#onStart
     */
    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * @see Activity#onStop
     */
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
