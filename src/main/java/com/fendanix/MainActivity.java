/*
 * Hosts the three-page main screen and links it to the VPN, location and account behaviour
 * inherited from LocationUtils. onCreate binds the views and registers on EventBus. It then starts
 * the SDK, asks for storage and location permissions, and has initData build the pager; location
 * tracking only starts once those permissions come back granted. Server calls go through
 * RetrofitUtils with RxHelper.observableIO2Main and hand their results to the fragment fields.
 * EventBus subscribers react to connection progress, expiry, push results, location results and
 * add-time requests. Static BaseConfig fields such as NEEDSHOWDIALOG and createid carry state from
 * one callback to the next.
 */
package com.fendanix;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.yinglan.alphatabs.AlphaTabsIndicator;
import com.fendanix.net.Constans;
import com.fendanix.net.MyExecption;
import com.fendanix.net.MyObserver;
import com.fendanix.net.RetrofitUtils;
import com.fendanix.net.RxHelper;
import com.fendanix.net.base.RxExceptionUtil;
import com.fendanix.net.bean.AddTimeBean;
import com.fendanix.net.bean.CreateBean;
import com.fendanix.net.bean.LoactionResultBean;
import com.fendanix.net.bean.ReturnUserBean;
import com.fendanix.net.bean.RoundProgressResult;
import com.fendanix.net.bean.VpnTime;
import com.fendanix.ui.activity.LoginActivity;
import com.fendanix.ui.activity.WebviewActivity;
import com.fendanix.ui.adapter.MainFragmentVpAdapter;
import com.fendanix.ui.fragment.ChargeFragment;
import com.fendanix.ui.fragment.ConnectFragment;
import com.fendanix.ui.fragment.UserFragment;
import com.fendanix.ui.view.CommonDialog;
import com.fendanix.utils.ActivityUtil;
import com.fendanix.utils.LocationUtils;
import com.fendanix.utils.RewardedAdUtils;
import com.fendanix.utils.SaveUserUtils;
import com.fendanix.utils.SharePerfencesUtils;
import com.fendanix.utils.jpushutils.JPushResult;
import com.fendanix.utils.updateutils.APKUpdateUtils;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.ICSOpenVPNApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends LocationUtils {

    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.alphaIndicator)
    public AlphaTabsIndicator alphaIndicator;

    private MainFragmentVpAdapter vpAdapter;
    /**
     * initData fixes the page order: index 0 is ConnectFragment, 1 is ChargeFragment and 2 is
     * UserFragment, the same values doRefresh switches on as target.
     */
    List<Fragment> fragments = new ArrayList<>();
    public ConnectFragment fragment;
    public ChargeFragment chargeFragment;
    public UserFragment userFragment;
    public IWXAPI api;
    /**
     * Set true when a member fetch fails and false when one succeeds, so doNetGetMember(false, …)
     * only goes to the server after an earlier failure.
     */
    public boolean needRefUser = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing begins before super.onCreate and ends with activityCreateEndIns, so the measured
        // span covers layout inflation, binding and initData.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, because the binding looks up viewpager, alphaIndicator and
        // bt in the inflated layout.
        ButterKnife.bind(this);
        // Sticky JPushResult and LoactionResultBean events posted earlier are delivered during
        // this call, before initData has created fragment. onGetLocationResult therefore checks
        // fragment for null.
        EventBus.getDefault().register(this);
        startSDK();
        setStatusBar();
        // Answers arrive through onAllPermissionOk, which starts location, or through
        // onPermissionDenied.
        checkPermissions(MainActivity.this, Permissions.build(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_FINE_LOCATION
                , android.Manifest.permission.ACCESS_COARSE_LOCATION));
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    /**
     * city is the field inherited from LocationUtils, filled in once location results arrive.
     */
    public String getCity() {
        return city;
    }

    /**
     * Opens the web page on top of this activity without finishing it; ActivityUtil passes the
     * three map entries to WebviewActivity.
     */
    private void doAgree() {
        HashMap<String, String> hm = new HashMap<>();
        hm.put("url", "http://service.example/portal/service/page/name/Tariff_explanation");
        hm.put("name", "资费说明");
        hm.put("addview", "addagreebt2");
        ActivityUtil.getInstance().skipAnotherActivityWithoutFinish(this, WebviewActivity.class, hm);
    }

    private void initData() {
        fragment = new ConnectFragment();
        fragments.add(fragment);
        chargeFragment = new ChargeFragment();
        fragments.add(chargeFragment);
        userFragment = new UserFragment();
        fragments.add(userFragment);
        vpAdapter = new MainFragmentVpAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT, fragments);
        viewpager.setAdapter(vpAdapter);
        // With three pages, a limit of 2 keeps every page alive from any position, so the three
        // fragment fields stay attached while the user swipes.
        viewpager.setOffscreenPageLimit(2);
        alphaIndicator.setViewPager(viewpager);
        // The tariff page opens on every launch as long as getShareString returns an empty or null
        // value for this key.
        if (TextUtils.isEmpty(SharePerfencesUtils.getInstance().getShareString("FIRSTLOGINSHARE", "FIRSTLOGINVALUE"))) {
            doAgree();
        }

    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        // onGetRoundMessage sets NEEDSHOWDIALOG when a timeout arrives while the activity is in
        // the background. Showing the dialog here and clearing the flag shows the expiry notice
        // once, on the next start. Constans.OPENADMOB selects the text that offers watching an ad.
        if (BaseConfig.NEEDSHOWDIALOG && fragment != null) {
            if (Constans.OPENADMOB) {
                fragment.showFragmentDialog("确定", "时长已到期，请购买时长或者点击start按钮观看广告获取免费时长", "提示");
            } else {
                fragment.showFragmentDialog("确定", "时长已到期，请购买时长", "提示");
            }

            BaseConfig.NEEDSHOWDIALOG = false;
        }
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelSDK();
        destorySDK();
        // Clearing sticky events stops a later registration from receiving stale push or location
        // results.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        // The process exit is only reached after SDK cancel/destroy and the EventBus cleanup have
        // run.
        if(SaveUserUtils.GETUSER()!=null){
            try{
                System.exit(0);
            }catch (Exception e){
                System.exit(1);
            }
        }


    }

    @Override
    public void onAllPermissionOk(Permission[] allPermissions) {
        super.onAllPermissionOk(allPermissions);
        // Runs only when every requested permission was granted, so a partial grant never starts
        // location.
        initLocationSDK();

    }

    @Override
    public void onPermissionDenied(Permission[] refusedPermissions) {
        super.onPermissionDenied(refusedPermissions);
        // Shows one message per refused permission, each naming the permission.
        if (refusedPermissions != null) {
            for (int i = 0; i < refusedPermissions.length; i++) {
                showMessage(refusedPermissions[i].permissionName + "权限没有打开");
            }
        }

    }

    public void regToWx() {
        // Each call replaces api. wxLogin calls this right before sendReq, so api is set there.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
    }

    private void wxLogin() {
        if (isWXAppInstalledAndSupported()) {
            regToWx();
            SendAuth.Req req = new SendAuth.Req();
            // The authorization response is delivered by the WeChat SDK to its event handler, not
            // returned to this method.
            req.scope = "snsapi_userinfo";
            req.state = "none";
            api.sendReq(req);
        } else {
            Toast.makeText(this, "安装微信后才支持微信登录", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isWXAppInstalledAndSupported() {
        // Builds a separate throwaway IWXAPI, so wxLogin still needs regToWx to set api before
        // sending.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        // Only isWXAppInstalled is consulted; no version or support check is made.
        return msgApi.isWXAppInstalled();
    }


    @Override
    public void startClick(String name, String passwd) {
        super.startClick(name, passwd);
    }

    @Override
    public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent) {
        // Forwards only the ConnectionStatus level to ConnectFragment; the state text, log
        // message, resource id and intent are dropped.
        fragment.onConnType(level);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to UMShareAPI so share or login flows started through that SDK get
        // their answers.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    public void doNetGetMember(boolean needtoast, int target) {
        // Example: after a successful fetch, doNetGetMember(false, 1) returns here at once. After
        // a failure, the same call fetches again and refreshes ChargeFragment.
        if (!(needtoast || needRefUser)) {
            return;
        }
        RetrofitUtils.getNewApiUrl().getMemberInfo()
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver<ReturnUserBean>(this, target == 0 ? false : true) {
                    @Override
                    public void onSuccess(ReturnUserBean userBean) {
                        needRefUser = false;
                        // The user is saved before doRefresh, so SaveUserUtils.GETUSER already
                        // returns the new data when the fragments update.
                        SaveUserUtils.SAVEUSER(userBean);
                        doRefresh(target, userBean);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        needRefUser = true;
                    }
                });
    }

    public void getTime() {
        RetrofitUtils.getNewApiUrl().getTime()
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver<VpnTime>(this, false) {
                    @Override
                    public void onSuccess(VpnTime time) {
                        // The parts are joined with ':' and no padding, so values 1, 5 and 9 give
                        // "1:5:9"; any zero-padding has to come from the getters.
                        String timeformatter = time.getHours() + ":" + time.getMinutes() + ":" + time.getSeconds();
                        if (fragment != null) {
                            fragment.doRefreshTime(timeformatter);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        if (fragment != null) {
                            // A failed time fetch disconnects through ConnectFragment, passing
                            // along the error message.
                            fragment.doDisConnect(errorMsg);
                        }

                    }
                });
    }

    public void try_quality() {
        RetrofitUtils.getNewApiUrl().try_quality()
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver<Object>(this, false) {
                    @Override
                    public void onSuccess(Object obj) {
                        showMessage("用户激活成功");
                        // After activation, the member data is fetched again with target 0 so the
                        // connect page shows the new remaining days.
                        doNetGetMember(true, 0);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showMessage("用户激活失败");
                    }
                });
    }

    /**
     * Each value goes out under its parameter name, except type, which is sent as
     * "network_type".
     */
    public void userConnectLog(String token,String ip,String area,String is_success,String type) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token",token);
        hashMap.put("ip", ip);
        hashMap.put("area", area);
        hashMap.put("is_success", is_success);
        hashMap.put("network_type", type);
        RetrofitUtils.getNewApiUrl().userConnectedLog(hashMap)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver<CreateBean>(this, false) {
                    @Override
                    public void onSuccess(CreateBean createBean) {
                        // Holds the server id of the open connection log until userConnectedStop
                        // succeeds and resets it to "".
                        BaseConfig.createid=createBean.getId();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                    }
                });
    }

    public void userConnectedStop(String id) {
        RetrofitUtils.getNewApiUrl().userConnectedStop(id)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver<List>(this, false) {
                    @Override
                    public void onSuccess(List obj) {
                        BaseConfig.createid="";
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

    private void doRefresh(int target, ReturnUserBean userBean) {
        // Target 0 refreshes ConnectFragment, 1 ChargeFragment and 2 UserFragment; any other value
        // does nothing. UserFragment shows the nickname, or the username when the nickname is
        // empty.
        switch (target) {
            case 0:
                if (fragment != null) {
                    fragment.doRefresh(userBean.getSurplus_day(), userBean.getDue_date());
                }
                break;
            case 1:
                if (chargeFragment != null) {
                    chargeFragment.doRefresh(userBean.getSurplus_day());
                }
                break;
            case 2:
                if (userFragment != null) {
                    userFragment.doRefresh(userBean.getSurplus_day(), TextUtils.isEmpty(userBean.getNickname())?userBean.getUsername():userBean.getNickname(), userBean.getDue_date());
                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRoundMessage(RoundProgressResult result) {
        // A "连接中" result only switches the round progress on; results other than this and
        // "timeout" are ignored.
        if ("连接中".equals(result.getResult())) {
            if (fragment != null) {
                fragment.setRoundProgress(true);
            }

        }
        // On "timeout", the inherited startClick is called with the stored VPN credentials. The
        // expiry dialog then shows now if the activity is in the foreground, or is deferred to
        // onStart through NEEDSHOWDIALOG. Nothing happens when no user is stored.
        if ("timeout".equals(result.getResult())) {
            ReturnUserBean userBean = SaveUserUtils.GETUSER();
            if(userBean!=null) {
                startClick(userBean.getVpn_username(), userBean.getVpn_password());
                if (ActivityUtil.isForeground(this)) {
                    if (Constans.OPENADMOB) {
                        fragment.showFragmentDialog("确定", "时长已到期，请购买时长或者点击start按钮观看广告获取免费时长", "提示");
                    } else {
                        fragment.showFragmentDialog("确定", "时长已到期，请购买时长", "提示");
                    }
                } else {
                    BaseConfig.NEEDSHOWDIALOG = true;
                }
            }
        }
    }


    /**
     * Sticky, so a result posted before registration is still handled. For "1", a running VPN is
     * passed to startClick with the stored credentials and isStart is cleared; the user is then
     * cleared and LoginActivity opens. "2" does only the VPN step. Other values do nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetJPushResult(JPushResult result) {

        if ("1".equals(result.getResult())) {
            if (ICSOpenVPNApplication.isStart) {
                startClick(SaveUserUtils.GETUSER().getVpn_username(), SaveUserUtils.GETUSER().getVpn_password());
                ICSOpenVPNApplication.isStart = false;
            }
            SaveUserUtils.ClearUser();
            ActivityUtil.getInstance().skipAnotherActivity(this, LoginActivity.class);
        }else{
            if ("2".equals(result.getResult())) {
                if (ICSOpenVPNApplication.isStart) {
                    startClick(SaveUserUtils.GETUSER().getVpn_username(), SaveUserUtils.GETUSER().getVpn_password());
                    ICSOpenVPNApplication.isStart = false;
                }
            }
        }
    }

    /**
     * Each location result refreshes the city shown on the connect page and then runs the APK
     * update check with argument 0.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetLocationResult(LoactionResultBean bean) {
        if (fragment != null) {
            fragment.setCity();
        }

        new APKUpdateUtils().doUpadate(this, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doNAddtime(AddTimeBean event) {
        // An AddTimeBean event only triggers the add-time request; the event's contents are not
        // read.
        doNetAddtime();

    }

    public void doNetCheckConnect() {
        RetrofitUtils.getNewApiUrl().checkConnected()
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver<Object>(this, false) {
                    @Override
                    public void onSuccess(Object result) {
                        fragment.doNetGetVpn();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        fragment.setProgressState(BaseConfig.Progressstart, 0, false, true);
                        if(e instanceof MyExecption){
                            if("1052".equals(((MyExecption)e).getCode())){
                                fragment.showBuyFragmentDialog(Constans.OPENADMOB);
                            }else{
                                fragment.showFragmentDialog("确定", errorMsg, "提示");
                            }
                        }else{
                            fragment.showFragmentDialog("确定", RxExceptionUtil.exceptionHandler(e), "提示");
                        }

                    }
                });
    }

    /**
     * Checks run in order and the first match wins. 0 means no location permission, or no country
     * in either field for a user whose type isn't "1". 1 (non-debug builds only) means country is
     * "中国", or country is empty and BaseConfig.country is "中国", for a user whose type isn't "1". 3
     * means try_quality is "0", and -1 means none of these. Example: type "1" with try_quality "0"
     * passes the country checks and returns 3.
     */
    public int canConnect(ReturnUserBean userBean) {
        if (!(checkpermissions(android.Manifest.permission.ACCESS_FINE_LOCATION) || checkpermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION))) {
            return 0;
        }

        if (TextUtils.isEmpty(country) && TextUtils.isEmpty(BaseConfig.country) && !"1".equals(userBean.getUser_type())) {
            return 0;
        }

        if (!Constans.isDebug) {
            if (TextUtils.isEmpty(country) && "中国".equals(BaseConfig.country) && !"1".equals(userBean.getUser_type())) {
                return 1;
            }

            if ("中国".equals(country) && !"1".equals(userBean.getUser_type())) {
                return 1;
            }
        }

        if ("0".equals(userBean.getTry_quality())) {
            return 3;
        }
        return -1;

    }
    /**
     * Time of the last back press that only showed the exit hint; 0 means the first press always
     * shows the hint.
     */
    long currenttimefrist = 0;

    @Override
    public void onBackPressed() {
        long currenttimelast = System.currentTimeMillis();
        // Example: a press at 10000 ms shows the hint, and a second at 11500 ms (1500 ≤ 2000)
        // exits. A second press at 12500 ms would show the hint again and restart the window.
        if (currenttimelast - currenttimefrist > 2000) {
            showMessage("再按一次退出应用");
            currenttimefrist = currenttimelast;
        } else {
            super.onBackPressed();
        }
    }



    private void doNetAddtime() {
        RetrofitUtils.getNewApiUrl().doAddTime()
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver<ReturnUserBean>(this, true) {
                    @Override
                    public void onSuccess(ReturnUserBean userBean) {
                        CommonDialog mCommonDialog = new CommonDialog().setConfirm("确定").setContent("您已成功增加时间,继续上网吧").setTitle("恭喜");
                        // The new user data is saved and applied to the connect page inside the
                        // confirm callback, so it takes effect when the button is pressed, not
                        // when the response arrives.
                        mCommonDialog.setOnCertainButtonClickListener(() -> {
                            SaveUserUtils.SAVEUSER(userBean);
                            doRefresh(0, userBean);
                        });
                        mCommonDialog.show(getSupportFragmentManager(), "CommonDialog");
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        CommonDialog mCommonDialog = new CommonDialog().setConfirm("重试").setCancel("取消").setContent("获取时长失败，您可以点击重试，给您造成的困扰万分抱歉").setTitle("抱歉");
                        mCommonDialog.setOnCertainButtonClickListener(() -> {
                            // Each retry sends a new request, and a further failure opens a new
                            // dialog, so retries continue only while the user keeps pressing
                            // confirm.
                            doNetAddtime();
                        });
                        mCommonDialog.show(getSupportFragmentManager(), "CommonDialog");
                    }
                });
    }

    @OnClick(R.id.bt)
    public void onViewClicked() {
        // Bound to the bt view through MainActivity_ViewBinding's debounced listener.
        RewardedAdUtils.getInstance().lookAd(this, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        // The key is still handled by the superclass; the instrumentation call only records it.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    protected void onRestart() {
        // Begin and end instrumentation calls surround super, so the timed span covers exactly the
        // superclass restart work.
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
}
