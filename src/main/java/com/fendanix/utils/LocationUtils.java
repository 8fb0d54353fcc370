/*
 * A base activity that gets a single AMap location fix and stores the resulting country and city
 * in its fields and in BaseConfig. It then posts the city as a sticky EventBus event.
 * initLocationSDK must run first: startSDK, cancelSDK and destorySDK act on the client it creates
 * and do nothing while it is null. The class also serves as a SoulPermission callback and offers
 * helpers for the status bar, permission checks and toasts.
 */
package com.fendanix.utils;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.wxy.vpn2018.MainActivity;
import com.fendanix.BaseConfig;
import com.fendanix.net.bean.LoactionResultBean;
import com.fendanix.ui.base.MyApplication;

import org.greenrobot.eventbus.EventBus;

/**
 * Abstract, so a concrete subclass supplies the screen; it is also the listener that the location
 * client and permission requests call back.
 */
public abstract class LocationUtils extends MainActivity implements

        AMapLocationListener, CheckRequestPermissionsListener

{

    /**
     * Written by onLocationChanged or setCountry; stays null until one of them runs.
     */
    public String country;

    /**
     * Only written by a successful fix in onLocationChanged.
     */
    public String city;

    //声明mLocationOption对象
    protected AMapLocationClientOption mLocationOption = null;

    protected AMapLocationClient mLocationClient = null;


    public LocationUtils() {

    }


    /**
     * The three flags are OR-ed so content draws under both the status bar and the navigation bar,
     * which are then made transparent.
     */
    public void doSplashStatusBar() {


        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        this.getWindow().setNavigationBarColor(Color.TRANSPARENT);
        this.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }


    public void setCountry(String country) {
        this.country = country;
    }


    /**
     * Setting only the full-screen layout flag replaces any earlier flags, including
     * hide-navigation, and leaves the navigation bar colour as it was.
     */
    protected void setStatusBar() {

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }


    /**
     * Any error code other than 0 is ignored, so the fields, BaseConfig and listeners keep their
     * previous values.
     */
    @Override

    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation.getErrorCode() == 0) {
            //可在其中解析aMapLocation获取相应内容。
            country = aMapLocation.getCountry();
            // If the province contains any of the three listed names, country is overwritten with
            // a fixed value before it is stored.
            String province = aMapLocation.getProvince();
            if (province.contains("台湾") || province.contains("香港") || province.contains("澳门"))
                country = "中國";
            city = aMapLocation.getCity();
            // Copied into static BaseConfig so code without a reference to this activity can read
            // the last fix.
            BaseConfig.city = city;
            BaseConfig.country = country;
            // Sticky, so a subscriber that registers after the fix still receives the latest city.
            EventBus.getDefault().postSticky(new LoactionResultBean(city));
        }
    }


    /**
     * Builds a new client on each call; with once-location set, each start yields one fix and then
     * the client stops on its own.
     */
    protected void initLocationSDK() {

        //初始化定位
        mLocationClient = new AMapLocationClient(MyApplication.getContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象

        mLocationOption = new AMapLocationClientOption();
        //设置定位场景，目前支持三种场景（签到、出行、运动，默认无场景）
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);

        if (null != mLocationClient) {
            // The option is applied before startLocation so the SignIn purpose and one-shot mode
            // take effect; stopLocation first ends any request already running.
            mLocationClient.setLocationOption(mLocationOption);
            //停止定位后，本地定位服务并不会被销毁
            mLocationClient.stopLocation();
            //启动定位
            mLocationClient.startLocation();
        }

    }

    //检查是否有某个权限
    public boolean checkpermissions(String permission) {
        // Checks the permission against this app's package name and treats only PERMISSION_GRANTED
        // as true.
        PackageManager packageManager = getPackageManager();
        return packageManager.checkPermission(permission, MyApplication.getContext().getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }


    // 开始定位


    public void startSDK() {
        // Does nothing before initLocationSDK; afterwards, in one-shot mode each call asks for one
        // more fix.
        if (null != mLocationClient) {
            //开启定位
            mLocationClient.startLocation();
        }
    }

    // 取消定位


    protected void cancelSDK() {

        if (null != mLocationClient) {

            mLocationClient.stopLocation();
        }
    }

    // 销毁定位


    protected void destorySDK() {

        if (null != mLocationClient) {

            mLocationClient.onDestroy();
        }
    }


    /**
     * Empty, so when this activity is the listener a refusal has no effect unless a subclass
     * overrides it.
     */
    @Override

    public void onPermissionDenied(Permission[] refusedPermissions) {

    }


    /**
     * Empty as well; a subclass overrides it to act once every permission is granted.
     */
    @Override

    public void onAllPermissionOk(Permission[] allPermissions) {

    }


    /**
     * The result goes to the given listener, which may be this activity itself.
     */
    public void checkPermissions(CheckRequestPermissionsListener listener, Permissions permissions) {

        SoulPermission.getInstance().checkAndRequestPermissions(permissions, listener);
    }


    public void showMessage(String msg) {
        ToastUtils.showToast(this, msg);
    }

}
