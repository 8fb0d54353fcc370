/*
 * Extends the VPN MainActivity to start a connection with fixed account details once a server
 * address is in shared preferences. On create it inflates the registration layout, binds its
 * single button and asks for storage and location permissions. A button click stores a fixed
 * address and calls the inherited startClick on a worker thread. doNetGetVpn instead fetches a
 * server list, reduces it with GetResult off the main thread, then stores the first
 * comma-separated part and calls startClick on the UI thread. The four-argument updateState logs
 * each connection level and keeps ICSOpenVPNApplication.isStart in step with it.
 */
package com.fendanix.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.wxy.vpn2018.MainActivity;
import com.fendanix.R;
import com.fendanix.net.MyObserver;
import com.fendanix.net.RetrofitUtils;
import com.fendanix.net.RxHelper;
import com.fendanix.net.bean.PingBean;
import com.fendanix.utils.GetResult;
import com.fendanix.utils.SharePerfencesUtils;
import com.fendanix.utils.ToastUtils;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.ICSOpenVPNApplication;

import java.util.List;

public class Main2Activity extends MainActivity implements CheckRequestPermissionsListener{
    @BindView(R.id.bt)
    Button bt;
    /**
     * Holds the parts of the last GetResult string that contained a comma; only element 0 is used,
     * as the address stored before startClick.
     */
    private String[] split;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registe);
        // Binding must follow setContentView because it looks up R.id.bt in the view tree just
        // inflated; the permission request then runs with this activity as listener.
        ButterKnife.bind(this);
        checkPermissions(this, Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION));
    }

    @Override
    public void onAllPermissionOk(Permission[] allPermissions) {
    }

    @Override
    public void onPermissionDenied(Permission[] refusedPermissions) {
    }

    @OnClick(R.id.bt)
    public void onViewClicked() {
        new Thread() {
            @Override
            public void run() {
                // The write comes before startClick so the stored address is already updated when
                // it runs; both calls happen on this worker thread, not the UI thread.
                SharePerfencesUtils.getInstance().putShareString("IPSHARE", "IPSHAREVALUE", "203.0.113.10");
                startClick("13000000000", "PASSWORD_PLACEHOLDER");
            }
        }.start();
    }

    /**
     * Hands the permission set to SoulPermission, which reports back through onAllPermissionOk or
     * onPermissionDenied on the given listener.
     */
    public void checkPermissions(CheckRequestPermissionsListener listener, Permissions requestPermissions){
        SoulPermission.getInstance().checkAndRequestPermissions(requestPermissions, listener);
    }

    public void doNetGetVpn(){
        // Three outcomes end in the same failure toast: a null list, a network failure, or a
        // reduced result without a comma.
        RetrofitUtils.getNewApiUrl().getVpn()
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver<List<PingBean>>(this,false) {
                    @Override
                    public void onSuccess(final List<PingBean> myPingBeans) {
                        if(myPingBeans == null){
                            ToastUtils.showToast(Main2Activity.this,"获取上车点失败");
                            return;
                        }
                        new Thread(){
                            @Override
                            public void run() {
                                // GetResult.getResult runs on this extra thread to keep its work
                                // off the UI thread; the string is then handed back with
                                // runOnUiThread for the toast or startClick.
                                String result = GetResult.getResult(myPingBeans);
                                Main2Activity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only a result with at least one comma counts: "a,b,c"
                                        // splits into three parts and "a" is stored, while a plain
                                        // "a" takes the toast branch.
                                        if(result.contains(",")){
                                            split = result.split(",");
                                            SharePerfencesUtils.getInstance().putShareString("IPSHARE", "IPSHAREVALUE", split[0]);
                                            startClick("13000000000", "PASSWORD_PLACEHOLDER");
                                        }else{
                                            ToastUtils.showToast(Main2Activity.this,"获取上车点失败");
                                        }

                                    }
                                });
                            }
                        }.start();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        ToastUtils.showToast(Main2Activity.this,"获取上车点失败");
                    }
                });
    }

    @Override
    public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent) {

    }

    public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level) {
        switch (level) {
            case LEVEL_START:
                System.out.println("MainActivity.updateState===开始连接");
                break;
            case LEVEL_CONNECTED:
                ICSOpenVPNApplication.isStart=true;
                System.out.println("MainActivity.updateState===已连接");
                break;
            case LEVEL_VPNPAUSED:
                System.out.println("MainActivity.updateState===暂停");
                break;
            case LEVEL_NONETWORK:
                ICSOpenVPNApplication.isStart=false;
                System.out.println("MainActivity.updateState===无网络");
                break;
            case LEVEL_CONNECTING_SERVER_REPLIED:
                System.out.println("MainActivity.updateState===服务器答应");
                break;
            case LEVEL_CONNECTING_NO_SERVER_REPLY_YET:
                System.out.println("MainActivity.updateState===服务器不答应");
                break;
            case LEVEL_NOTCONNECTED:
                ICSOpenVPNApplication.isStart=false;
                System.out.println("MainActivity.updateState===连接关闭");
                break;
            case LEVEL_AUTH_FAILED:
                ICSOpenVPNApplication.isStart=false;
                System.out.println("MainActivity.updateState===认证失败");
                break;
            case LEVEL_WAITING_FOR_USER_INPUT:
                System.out.println("MainActivity.updateState===等待用户输入");
                break;
            case UNKNOWN_LEVEL:
                System.out.println("MainActivity.updateState===未知错误");
                break;
        }
    }
}
