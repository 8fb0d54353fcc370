/*
 * Drives the VPN connect screen. It shows the stored user's remaining days and charge state, a
 * banner carousel, latency and bandwidth readouts, and a round progress button that starts or
 * stops the tunnel through MainActivity. A tap on that button goes to startClick when
 * ICSOpenVPNApplication.isStart is set. Otherwise it asks MainActivity.canConnect for a code and
 * branches to a connect, a dialog or a trial offer. Tunnel states arrive through onConnType, which
 * resets or fills the ring and readouts and logs each state. Bandwidth readings loop through
 * InnerHandler until its callbacks are removed, and isStart is shared with the VPN application
 * class.
 */
package com.fendanix.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.fendanix.BaseConfig;
import com.fendanix.MainActivity;
import com.fendanix.R;
import com.fendanix.net.Constans;
import com.fendanix.net.MyObserver;
import com.fendanix.net.RetrofitUtils;
import com.fendanix.net.RxHelper;
import com.fendanix.net.base.NetInfoBean;
import com.fendanix.net.bean.CarouselBean;
import com.fendanix.net.bean.PingBean;
import com.fendanix.net.bean.ReturnUserBean;
import com.fendanix.ui.TofragmentImpl;
import com.fendanix.ui.activity.WebviewActivity;
import com.fendanix.ui.base.BaseFragment;
import com.fendanix.ui.view.CommonDialog;
import com.fendanix.ui.view.RoundProgress;
import com.fendanix.utils.ActivityUtil;
import com.fendanix.utils.BuringPointUtils;
import com.fendanix.utils.GetResult;
import com.fendanix.utils.GlideImageLoader;
import com.fendanix.utils.MyNetWorkUtils;
import com.fendanix.utils.MyTextUtils;
import com.fendanix.utils.NetworkInformation;
import com.fendanix.utils.RewardedAdUtils;
import com.fendanix.utils.RoundProgressCountDownTimerUtils;
import com.fendanix.utils.SaveUserUtils;
import com.fendanix.utils.SharePerfencesUtils;
import com.fendanix.utils.TimeUtils;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.ICSOpenVPNApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConnectFragment extends BaseFragment implements TofragmentImpl {
    public NBSTraceUnit _nbs_trace;


    @BindView(R.id.xbanner)
    Banner xbanner;
    @BindView(R.id.userservice_imgv)
    ImageView userserviceImgv;
    @BindView(R.id.connect_state_tv)
    TextView connectStateTv;
    @BindView(R.id.yanshi_num)
    TextView yanshiNum;
    @BindView(R.id.kuandai_num)
    TextView kuandaiNum;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.socProgress)
    RoundProgress circlePercentProgress;
    @BindView(R.id.user_status)
    TextView userStatus;
    @BindView(R.id.timenow_bt)
    TextClock timenowBt;
    @BindView(R.id.user_canusetime)
    TextView userCanusetime;
    @BindView(R.id.lineprogree1)
    TextView lineprogree1;
    @BindView(R.id.lineprogree2)
    TextView lineprogree2;
    @BindView(R.id.charge_bt)
    TextView chargeBt;
    @BindView(R.id.share_imgv)
    ImageView shareImgv;
    private View view;
    /**
     * Holds the point result from doNetGetVpn split on commas. Index 0 is stored under
     * IPSHARE/IPSHAREVALUE and index 1 is shown as latency on connect. It stays null until a
     * result containing a comma arrives, which is why LEVEL_CONNECTED falls back to "- -".
     */
    String[] split;
    /**
     * Countdown given the progress ring while connected. At most one is kept: doRefreshTime
     * cancels the old one before making another, and setProgressState cancels it and sets it to
     * null.
     */
    RoundProgressCountDownTimerUtils roundProgressCountDownTimerUtils;
    /**
     * Cached user, reloaded from SaveUserUtils on view creation, on visibility and on share and
     * ring taps. Other methods, such as doDisConnect, doNetGetVpn and the buy dialogs, read this
     * copy without reloading.
     */
    ReturnUserBean getuser;
    /**
     * Starts true, so the first visible turn does not fetch the carousel a second time after
     * onCreateView's request. A failed fetch sets it false, so the next visible turn retries.
     */
    private boolean isAddCarouseSuccess = true;
    /**
     * Set by doStartConnect and cleared on every LEVEL_NOTCONNECTED. As a result, the stop report
     * in that branch only goes out for a close that follows a connect started from this screen.
     */
    private boolean isClickClose = false;
    /**
     * One handler serves the bandwidth loop. Every path that stops the loop does so by removing
     * all of its callbacks and messages.
     */
    private final InnerHandler mInnerHandler = new InnerHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The begin and end calls bracket the inflate and binding, so the tracing agent times view
        // creation.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.fendanix.ui.fragment.ConnectFragment", container);
        view = inflater.inflate(R.layout.fragment_connect, container, false);
        // Binding must come before any use of the @BindView fields, including the carousel
        // callback that fills xbanner.
        ButterKnife.bind(this, view);
        getuser = SaveUserUtils.GETUSER();
        getCarouselList();
        // Days are compared as the string "0", not as a number, here and in doRefresh. Without a
        // stored user the layout's texts stay until a refresh.
        if (getuser != null) {
            if (TextUtils.isEmpty(getuser.getDue_date()) || "null".equals(getuser.getDue_date())) {
                userCanusetime.setText("可用" + getuser.getSurplus_day() + "天");
            } else {
                userCanusetime.setText("0".equals((getuser.getSurplus_day())) ? "可用" + getuser.getSurplus_day() + "天" : "可用" + getuser.getSurplus_day() + "天/" + getuser.getDue_date() + "到期");
            }
            userStatus.setText("0".equals((getuser.getSurplus_day())) ? "未充值" : "已充值");
            chargeBt.setText("0".equals((getuser.getSurplus_day())) ? "充值" : "续费");
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.fendanix.ui.fragment.ConnectFragment");
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Guards the MainActivity casts below, since the hint can arrive with no activity
            // attached or after it is destroyed.
            if (getActivity() == null || ((MainActivity) getActivity()).isDestroyed()) {
                return;
            }
            if (!isAddCarouseSuccess) {
                getCarouselList();
            }
            ((MainActivity) getActivity()).doNetGetMember(true, 0);
            getuser = SaveUserUtils.GETUSER();
            if (getuser != null) {
                doRefresh(getuser.getSurplus_day(), getuser.getDue_date());
            }
            setCity();
        }

    }


    /**
     * A null list shows only the bundled banner drawable, with no click handler. A list shows each
     * item's image in list order and opens WebviewActivity on tap. An empty list gives the banner
     * no images.
     */
    private void initView(final List<CarouselBean> carouselList) {
        List<Object> images = new ArrayList<>();
        if (carouselList == null) {
            images.add(R.drawable.banner);
            xbanner.setImages(images);
        } else {
            for (int i = 0; i < carouselList.size(); i++) {
                images.add(carouselList.get(i).getImg());
            }
            xbanner.setImages(images);
            xbanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // position indexes carouselList in the same order the images were added. Item
                    // i's tap opens the URL made of Constans.BannerUrl plus item i's id, titled
                    // with its name.
                    CarouselBean carouselBean = carouselList.get(position);
                    HashMap map = new HashMap<>();
                    map.put("url", Constans.BannerUrl + carouselBean.getId());
                    map.put("name", carouselBean.getName());
                    ActivityUtil.getInstance().skipAnotherActivityWithoutFinish(getActivity(), WebviewActivity.class, map);

                }
            });
        }
        // The loader is set before start in both branches, so the null-list fallback is drawn the
        // same way as fetched images.
        xbanner.setImageLoader(new GlideImageLoader());
        xbanner.start();
    }

    /**
     * Clearing pending work first keeps only one reading queued. Without it, each call from
     * LEVEL_CONNECTED and from handleMessage would start another parallel loop.
     */
    private void getNetSpeed() {
        mInnerHandler.removeCallbacksAndMessages(null);
        new MyNetWorkUtils().showNetSpeed(mInnerHandler);
    }

    @OnClick({R.id.charge_bt, R.id.share_imgv, R.id.socProgress, R.id.userservice_imgv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.charge_bt:
                ((MainActivity) getActivity()).alphaIndicator.setTabCurrenItem(1);
                break;

            case R.id.share_imgv:
                getuser = SaveUserUtils.GETUSER();
                if (getuser == null) {
                    showMessage(getContext(), "未获取到用户信息");
                    return;
                }
                UMWeb web = new UMWeb("http://share.example/portal/service/share");
                web.setTitle("尊鱼加速");//标题
                web.setThumb(new UMImage(getActivity(), R.mipmap.zunyu_speed));  //缩略图
                web.setDescription("海外回国游戏加速，视频APP加速，畅听网易云音乐用尊鱼加速低延迟不卡顿");//描述
                // The invite text, with the trimmed user id, is copied before the share sheet
                // opens. The toast shows only when the copy returns true, but sharing goes ahead
                // either way.
                if (MyTextUtils.copy("【福利！使用邀请码：" + getuser.getUserID().trim() + " 。给好友送免费时长，Ta得你也得！还不快戳】", getContext())) {
                    showMessage(getActivity(), "邀请码复制成功,快去分享给好友吧！");
                }
                new ShareAction(getActivity())
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener)
                        .open();
                break;
            case R.id.socProgress:
                getuser = SaveUserUtils.GETUSER();
                if (getuser == null) {
                    showMessage(getContext(), "未获取到用户信息");
                    return;
                }
                // A tap while connected goes to startClick, the same call doNetGetVpn uses to
                // connect. The ring stays disabled until a later state change, setRoundProgress or
                // setProgressState enables it.
                if (ICSOpenVPNApplication.isStart) {
                    circlePercentProgress.setEnabled(false);
                    circlePercentProgress.setStatus(BaseConfig.Progressstart);
                    ((MainActivity) getActivity()).startClick(getuser.getVpn_username(), getuser.getVpn_password());
                    return;
                }
                // Code -1 starts a connect, and 0 offers to retry the location lookup through
                // startSDK. 1, 2 and 4 show plain notices: not yet abroad, no balance, and unknown
                // user status. 3 offers a trial through try_quality. Any other value does nothing.
                switch (((MainActivity) getActivity()).canConnect(getuser)) {
                    case -1:
                        doStartConnect();
                        break;
                    case 0:
                        CommonDialog commonDialog = new CommonDialog()
                                .setConfirm("确定")
                                .setContent("没有获取到位置信息,重新获取？")
                                .setTitle("提示");
                        commonDialog.setOnCertainButtonClickListener(() -> ((MainActivity) getActivity()).startSDK());
                        commonDialog.show(getFragmentManager(), "CommonDialog");
                        break;
                    case 1:
                        showFragmentDialog("确定", "等您漫游到国外、港澳台地区后，为您提供加速服务", "提示");
                        break;
                    case 2:
                        showFragmentDialog("确定", "由于您账户余额不足,尊鱼加速不能为您提供服务.使用尊鱼加速服务,可以去充值页面进行购买", "提示");
                        break;
                    case 3:
                        CommonDialog commonDialog1 = new CommonDialog()
                                .setConfirm("确定")
                                .setContent("是否获取试用的机会")
                                .setTitle("提示");
                        commonDialog1.setOnCertainButtonClickListener(() -> {
                            ((MainActivity) getActivity()).try_quality();
                        });
                        commonDialog1.show(getFragmentManager(), "CommonDialog");
                        break;
                    case 4:
                        showFragmentDialog("确定", "无法获取您的用户状态，暂时无法提供服务", "提示");
                        break;
                }
                break;
            case R.id.userservice_imgv:
                HashMap map = new HashMap<>();
                map.put("url", "http://service.example/portal/service/page/name/CUSTOMER_SERVICE");
                map.put("name", "联系客服");
                ActivityUtil.getInstance().skipAnotherActivityWithoutFinish(getActivity(), WebviewActivity.class, map);

                break;
        }
    }


    @Override
    public void onConnType(ConnectionStatus level) {
        // UI changes are posted through runOnUiThread and skipped when the ring is not bound.
        // Logging through updatelog happens in every case.
        switch (level) {
            case LEVEL_START:
                updatelog("开始连接");
                System.out.println("MainActivity.updateState===开始连接");
                break;
            case LEVEL_CONNECTED:
                if (circlePercentProgress != null) {
                    // On connect, the bandwidth loop starts and the ring is filled to 100 in stop
                    // state and left enabled. Latency comes from split[1], and
                    // MainActivity.getTime is called two seconds later.
                    getActivity().runOnUiThread(() -> {
                        getNetSpeed();
                        setProgressState(BaseConfig.Progressstop, 100, false, true);
                        doSetYanshi(split != null && split.length >= 2 ? split[1] : "- -");
                        new Handler().postDelayed(() -> {
                            ((MainActivity) getActivity()).getTime();
                        }, 2000);
                    });
                }
                System.out.println("ConnectFragment.onConnType===已连接");
                // isStart is set before the connect log, so that log's status argument here is
                // always "1".
                ICSOpenVPNApplication.isStart = true;
                updatelog("已连接");
                // Exceptions are caught and printed, so a missing user, activity or stored point
                // does not stop the state handling.
                try {
                    String ipsharevalue = SharePerfencesUtils.getInstance().getShareString("IPSHARE", "IPSHAREVALUE");
                    NetworkInformation info = NetworkInformation.sharedManager();
                    info.setContext(getActivity());
                    ((MainActivity) getActivity()).userConnectLog(getuser.getToken(), ipsharevalue, ((MainActivity) getActivity()).country, ICSOpenVPNApplication.isStart ? "1" : "0", info.getNetworkType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case LEVEL_VPNPAUSED:
                updatelog("暂停");
                System.out.println("ConnectFragment.onConnType===暂停");
                break;
            case LEVEL_NONETWORK:
                // The no-network, closed, auth-failed and unknown states share one reset. The ring
                // goes to start at 0 and is enabled, both readouts show "- -", and the bandwidth
                // loop stops.
                if (circlePercentProgress != null) {
                    getActivity().runOnUiThread(() -> {
                        setProgressState(BaseConfig.Progressstart, 0, false, true);
                        doSetYanshi("- -");
                        mInnerHandler.removeCallbacksAndMessages(null);
                        doSetspeed("- -");
                    });
                }
                ICSOpenVPNApplication.isStart = false;
                updatelog("无网络");
                System.out.println("ConnectFragment.onConnType===无网络");
                break;
            case LEVEL_CONNECTING_SERVER_REPLIED:
                updatelog("服务器答应");
                System.out.println("ConnectFragment.onConnType==服务器答应");
                break;
            case LEVEL_CONNECTING_NO_SERVER_REPLY_YET:
                updatelog("服务器不答应");
                System.out.println("ConnectFragment.onConnType==服务器不答应");
                break;
            case LEVEL_NOTCONNECTED:
                if (circlePercentProgress != null) {
                    getActivity().runOnUiThread(() -> {
                        setProgressState(BaseConfig.Progressstart, 0, false, true);
                        doSetYanshi("- -");
                        mInnerHandler.removeCallbacksAndMessages(null);
                        doSetspeed("- -");
                    });
                }
                // The stop report needs a stored point, a close that follows a connect started
                // here, and a non-empty BaseConfig.createid.
                if (!TextUtils.isEmpty(SharePerfencesUtils.getInstance().getShareString("IPSHARE", "IPSHAREVALUE")) && isClickClose) {
                    try {
                        if (!TextUtils.isEmpty(BaseConfig.createid)) {
                            ((MainActivity) getActivity()).userConnectedStop(BaseConfig.createid);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                isClickClose = false;
                ICSOpenVPNApplication.isStart = false;
                updatelog("连接关闭");
                System.out.println("ConnectFragment.onConnType===链接关闭");
                break;
            case LEVEL_AUTH_FAILED:
                if (circlePercentProgress != null) {
                    getActivity().runOnUiThread(() -> {
                        setProgressState(BaseConfig.Progressstart, 0, false, true);
                        doSetYanshi("- -");
                        mInnerHandler.removeCallbacksAndMessages(null);
                        doSetspeed("- -");
                    });
                }
                ICSOpenVPNApplication.isStart = false;
                System.out.println("ConnectFragment.onConnType===+认证失败");
                updatelog("认证失败");
                break;
            case LEVEL_WAITING_FOR_USER_INPUT:
                updatelog("等待用户输入");
                break;
            case UNKNOWN_LEVEL:
                if (circlePercentProgress != null) {
                    getActivity().runOnUiThread(() -> {
                        setProgressState(BaseConfig.Progressstart, 0, false, true);
                        doSetYanshi("- -");
                        mInnerHandler.removeCallbacksAndMessages(null);
                        doSetspeed("- -");
                    });
                }
                System.out.println("ConnectFragment.onConnType===未知错误");
                updatelog("未知错误");
                ICSOpenVPNApplication.isStart = false;
                break;

        }
    }

    /**
     * Sends one tracking event per state, with the VPN user name and the stored point. Nothing is
     * sent without a stored user, and any exception is dropped, so logging never interrupts
     * onConnType.
     */
    private void updatelog(String state) {
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            if (SaveUserUtils.GETUSER() != null) {
                hashMap.put("user_name_vpn", SaveUserUtils.GETUSER().getVpn_username());
                hashMap.put("point", SharePerfencesUtils.getInstance().getShareString("IPSHARE", "IPSHAREVALUE"));
                new BuringPointUtils().doCreateJsonbytMap(hashMap, state, "test_vpn_connecttest");
            }
        } catch (Exception e) {

        }
    }

    /**
     * 重新启用进度条
     */
    public void setRoundProgress(boolean isCanCelTime) {
        // Only true re-enables the ring; false leaves it as it is.
        if (isCanCelTime) {
            if (circlePercentProgress != null) {
                circlePercentProgress.setEnabled(true);
            }
        }
    }

    /**
     * 刷新使用过的时间
     */
    public void doRefreshTime(String times) {
        // Acts only while connected. The time is turned into seconds by TimeUtils.formatTurnSecond
        // and then into milliseconds. For example, a value worth 90 seconds gives a 90000 ms
        // countdown ticking every 1000 ms. An existing timer is cancelled first, so two never
        // drive the ring.
        if (ICSOpenVPNApplication.isStart) {
            if (roundProgressCountDownTimerUtils == null) {
                roundProgressCountDownTimerUtils = new RoundProgressCountDownTimerUtils(circlePercentProgress, TimeUtils.formatTurnSecond(times) * 1000L, 1000L);
                roundProgressCountDownTimerUtils.start();
            } else {
                roundProgressCountDownTimerUtils.cancel();
                roundProgressCountDownTimerUtils = new RoundProgressCountDownTimerUtils(circlePercentProgress, TimeUtils.formatTurnSecond(times) * 1000L, 1000L);
                roundProgressCountDownTimerUtils.start();
            }
        }

    }

    /**
     * 断开连接
     */
    public void doDisConnect(String disConnectReson) {
        // Acts only while connected: it shows the reason, then calls startClick, the same call a
        // ring tap makes while connected.
        if (ICSOpenVPNApplication.isStart) {
            showMessage(getActivity(), disConnectReson);
            ((MainActivity) getActivity()).startClick(getuser.getVpn_username(), getuser.getVpn_password());
        }
    }

    /**
     * 获取ping值
     */
    public void doNetGetVpn() {
        // Fetches the points off the main thread and runs the callbacks on the main thread.
        // GetResult.getResult then runs on a new thread and its result returns to the UI thread. A
        // result such as "a,b" splits into ["a","b"]: "a" is stored as the point and the connect
        // starts, and "b" later shows as latency. A result with no comma, a null list or a failure
        // resets the ring instead.
        RetrofitUtils.getNewApiUrl().getVpn().compose(RxHelper.observableIO2Main(this)).subscribe(new MyObserver<List<PingBean>>(getActivity(), false) {
            @Override
            public void onSuccess(List<PingBean> pingBeans) {
                if (pingBeans == null) {
                    showMessage(getContext(), "获取上车点失败");
                    setProgressState(BaseConfig.Progressstart, 0, false, true);
                } else {
                    new Thread(() -> {
                        String result = GetResult.getResult(pingBeans);
                        getActivity().runOnUiThread(() -> {
                            if (result.contains(",")) {
                                split = result.split(",");
                                SharePerfencesUtils.getInstance().putShareString("IPSHARE", "IPSHAREVALUE", split[0]);
                                ((MainActivity) getActivity()).startClick(getuser.getVpn_username(), getuser.getVpn_password());

                            } else {
                                setProgressState(BaseConfig.Progressstart, 0, false, true);
                                showMessage(getActivity(), "获取延迟信息失败，请稍后再试");
                            }
                        });
                    }).start();
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                showMessage(getContext(), errorMsg);
                setProgressState(BaseConfig.Progressstart, 0, false, true);
                doSetYanshi("- -");
                mInnerHandler.removeCallbacksAndMessages(null);
                doSetspeed("- -");
            }
        });
    }

    /**
     * Static, with a weak reference, so queued messages do not hold the fragment. Once the
     * fragment is gone, a message does nothing and the loop ends.
     */
    private static class InnerHandler extends Handler {
        private final WeakReference<ConnectFragment> fragmentWeakReference;
        NetInfoBean netInfoBean = null;

        public InnerHandler(ConnectFragment connectFragment) {
            fragmentWeakReference = new WeakReference<>(connectFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ConnectFragment connectFragment = fragmentWeakReference.get();
            if (connectFragment != null) {
                // A null message object skips the text, but the next reading is still requested.
                // The loop therefore runs until the handler's callbacks are removed.
                netInfoBean = (NetInfoBean) msg.obj;
                if (netInfoBean != null) {
                    connectFragment.doSetspeed(netInfoBean.getNetSpeed() + "");
                }
                connectFragment.getNetSpeed();
            }
        }
    }

    /**
     * 关于进度条的操作
     */
    public void setProgressState(int status, int progress, boolean useAnimation, boolean isEnable) {
        // The running animation ends and the countdown is dropped before the new progress is set,
        // so neither keeps moving the ring afterwards.
        circlePercentProgress.doEndAnimator();
        circlePercentProgress.setStatus(status);
        if (roundProgressCountDownTimerUtils != null) {
            roundProgressCountDownTimerUtils.cancel();
            roundProgressCountDownTimerUtils = null;
        }
        circlePercentProgress.setProgress(progress, useAnimation);
        circlePercentProgress.setEnabled(isEnable);
    }

    public void showFragmentDialog(String confirmText, String content, String title) {
        CommonDialog commonDialog = new CommonDialog()
                .setConfirm(confirmText)
                .setContent(content)
                .setTitle(title);
        commonDialog.show(getFragmentManager(), "CommonDialog");
    }

    /**
     * Both variants show the user's config text with a buy button that switches to tab 1. When
     * allowed, a second button starts a rewarded ad through RewardedAdUtils.
     */
    public void showBuyFragmentDialog(boolean isAllowed) {
        if (isAllowed) {
            CommonDialog commonDialog1 = new CommonDialog()
                    .setConfirm("购买")
                    .setCancel("看广告")
                    .setContent(getuser.getConfig_text())
                    .setTitle("提示");
            commonDialog1.setOnCancelClickListener(() -> {
                RewardedAdUtils.getInstance().lookAd(getActivity(), true);
            });
            commonDialog1.setOnCertainButtonClickListener(() -> {
                ((MainActivity) getActivity()).alphaIndicator.setTabCurrenItem(1);
            });
            commonDialog1.show(getFragmentManager(), "CommonDialog");
        } else {
            CommonDialog commonDialog = new CommonDialog()
                    .setConfirm("购买")
                    .setContent(getuser.getConfig_text())
                    .setTitle("提示");
            commonDialog.setOnCertainButtonClickListener(() -> {
                ((MainActivity) getActivity()).alphaIndicator.setTabCurrenItem(1);
            });
            commonDialog.show(getFragmentManager(), "CommonDialog");
        }
    }

    private void doSetYanshi(String ms) {
        // Writes only while the view is bound and the activity is alive. The placeholder "- -" is
        // drawn in main_color_dark and any real value in link_tv_color.
        if (yanshiNum != null && getActivity() != null && !getActivity().isDestroyed()) {
            yanshiNum.setText(ms);
            if ("- -".equals(ms)) {
                yanshiNum.setTextColor(getResources().getColor(R.color.main_color_dark));
            } else {
                yanshiNum.setTextColor(getResources().getColor(R.color.link_tv_color));
            }
        }
    }

    /**
     * Marks a connect started from this screen and locks the ring in running state at full,
     * animated progress. The check then goes to MainActivity, and the ring stays locked until a
     * state change or a failure path resets it.
     */
    public void doStartConnect() {
        isClickClose = true;
        circlePercentProgress.setEnabled(false);
        circlePercentProgress.setStatus(BaseConfig.ProgressRunning);
        circlePercentProgress.setProgress(100.0F, true);
        ((MainActivity) getActivity()).doNetCheckConnect();
    }

    private void doSetspeed(String speed) {
        // Same guard and colours as doSetYanshi. The placeholder also disables both line bars, and
        // a real value enables them.
        if (kuandaiNum != null && getActivity() != null && !getActivity().isDestroyed()) {
            kuandaiNum.setText(speed);
            if ("- -".equals(speed)) {
                kuandaiNum.setTextColor(getResources().getColor(R.color.main_color_dark));
                lineprogree1.setEnabled(false);
                lineprogree2.setEnabled(false);
            } else {
                kuandaiNum.setTextColor(getResources().getColor(R.color.link_tv_color));
                lineprogree1.setEnabled(true);
                lineprogree2.setEnabled(true);
            }
        }
    }

    /**
     * 获取轮播图
     */
    private void getCarouselList() {
        // On success the flag is set back to true before initView fills the banner. A failure only
        // clears the flag, so the banner keeps whatever it showed.
        RetrofitUtils.getNewApiUrl().getCarouselList().compose(RxHelper.observableIO2Main(this)).subscribe(new MyObserver<List<CarouselBean>>(getActivity(), false) {
            @Override
            public void onSuccess(List<CarouselBean> carouselBeans) {
                isAddCarouseSuccess = true;
                initView(carouselBeans);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                isAddCarouseSuccess = false;
            }
        });
    }

    /**
     * Follows the same rules as onCreateView, with each view null-checked. For example, surplus
     * "5" with due date D gives "可用5天/D到期". Surplus "0" with D gives just "可用0天", plus "未充值" and
     * "充值".
     */
    public void doRefresh(String surplus_day, String dueDate) {
        if (userCanusetime != null) {
            if (TextUtils.isEmpty(dueDate) || "null".equals(dueDate)) {
                userCanusetime.setText("可用" + surplus_day + "天");
            } else {
                userCanusetime.setText("0".equals((surplus_day)) ? "可用" + surplus_day + "天" : "可用" + surplus_day + "天/" + dueDate + "到期");
            }
        }
        if (userStatus != null) {
            userStatus.setText("0".equals((surplus_day)) ? "未充值" : "已充值");
        }
        if (chargeBt != null) {
            chargeBt.setText("0".equals((surplus_day)) ? "充值" : "续费");
        }
    }


    public void setCity() {
        // An empty city from MainActivity falls back to BaseConfig.city.
        if (location != null) {
            if (TextUtils.isEmpty(((MainActivity) getActivity()).getCity())) {
                location.setText(BaseConfig.city);
            } else {
                location.setText(((MainActivity) getActivity()).getCity());
            }
        }
    }

    /**
     * Shows a toast for success, error (with the exception message) and cancel; the start of a
     * share is ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the agent covers the whole creation.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // The session pause is recorded before super.onPause, along with whether the fragment is
        // visible.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // The begin and end calls around super.onResume let the tracing agent time the resume.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.fendanix.ui.fragment.ConnectFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.fendanix.ui.fragment.ConnectFragment");
    }

    @Override
    public void onStart() {
        // The begin and end calls around super.onStart let the tracing agent time the start.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.fendanix.ui.fragment.ConnectFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.fendanix.ui.fragment.ConnectFragment");
    }
}
