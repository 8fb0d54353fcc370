/*
 * Shows the stored user's account name and remaining days, loads a grid of purchasable packages,
 * and pays for the chosen one by Alipay, WeChat Pay or phone-bill deduction. Choosing a package or
 * a payment method rechecks an item in the adapter and recomputes the shown price and duration,
 * which also sets cardid. The buy button uses cardid and paytype to pick one of three server
 * calls. The Alipay result returns through a Handler, the WeChat result through an EventBus Result
 * event, and the phone-bill route through a web page plus the needRefresh flag. Each successful
 * payment route leads to a member refresh on the host MainActivity.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fendanix.MainActivity;
import com.fendanix.R;
import com.fendanix.net.Constans;
import com.fendanix.net.MyObserver;
import com.fendanix.net.RetrofitUtils;
import com.fendanix.net.RxHelper;
import com.fendanix.net.bean.AdvancePay;
import com.fendanix.net.bean.AliBean;
import com.fendanix.net.bean.NewWxPayResult;
import com.fendanix.net.bean.Result;
import com.fendanix.net.bean.ReturnUserBean;
import com.fendanix.net.bean.SetmealBean;
import com.fendanix.ui.activity.WebviewActivity;
import com.fendanix.ui.adapter.SetMealAdapter;
import com.fendanix.ui.base.BaseFragment;
import com.fendanix.utils.ActivityUtil;
import com.fendanix.utils.SaveUserUtils;
import com.fendanix.utils.SystemUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment casts getActivity() to MainActivity in several places, so it must be hosted by that
 * activity.
 */
public class ChargeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.user_account_imgv)
    ImageView userAccountImgv;
    @BindView(R.id.zhanghao_title)
    TextView zhanghaoTitle;
    @BindView(R.id.zhanghao)
    TextView zhanghao;
    @BindView(R.id.left_time_title)
    TextView leftTimeTitle;
    @BindView(R.id.left_time)
    TextView leftTime;
    @BindView(R.id.buy_interduce)
    TextView buyInterduce;
    @BindView(R.id.rg_pay_wechat)
    RadioButton rgPayWechat;
    @BindView(R.id.rg_pay_phone)
    RadioButton rgPayPhone;
    @BindView(R.id.rg_pay_alipay)
    RadioButton rgPayAlipay;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rmb_icon)
    TextView rmbIcon;
    @BindView(R.id.total_money)
    TextView totalMoney;
    @BindView(R.id.total_money_title)
    TextView totalMoneyTitle;
    @BindView(R.id.pay_type)
    TextView payType;
    @BindView(R.id.buy_now_bt)
    TextView buyNowBt;
    @BindView(R.id.meal_recycleview)
    RecyclerView mealRecycleview;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    private View view;
    ReturnUserBean getuser;
    SetMealAdapter setMealAdapter;
    /**
     * Holds the last package list from the server and stays null until the first load succeeds.
     * The buy button reads this null state as "no package chosen".
     */
    private List<SetmealBean> setmealBeans;
    /**
     * Id of the currently checked package, kept as a string. getTotalMoney sets it, and the buy
     * button reads it.
     */
    String cardid;
    private PayReq req;
    public IWXAPI msgApi;
    /**
     * Replaced on each Alipay order. The pay thread reads this field when the payment finishes, so
     * it posts to the most recent handler.
     */
    private MyHandler myHandler;
    public int SDK_PAY_FLAG;
    public NBSTraceUnit _nbs_trace;

    /**
     * Set just before opening the phone-bill web page. The next time the fragment becomes visible,
     * it forces a member refresh and clears the flag.
     */
    private boolean needRefresh = false;
    private int paytype = 1;//1 支付宝 2 微信支付 0 话费代扣

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Tracing begin and end calls bracket view creation, so the inflate, bind and initView
        // steps fall between them.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.fendanix.ui.fragment.ChargeFragment",
                container);
        view = inflater.inflate(R.layout.fragment_charge, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroy; onGetMessage receives payment results only
        // between the two. A view built again for the same fragment is already registered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.fendanix.ui.fragment.ChargeFragment");
        return view;
    }

    //初始化
    private void initView() {
        swip.setOnRefreshListener(this);
        // Switching the method always moves the check back to position 0 under the new paytype,
        // then recomputes the price. For example, a user on the fifth package who picks phone-bill
        // lands on the first one, which also keeps them out of positions that phone-bill refuses.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rg_pay_wechat:
                        paytype = 2;
                        if (setMealAdapter != null) {
                            setMealAdapter.doAddChecked(0, paytype, true);
                            getTotalMoney(setMealAdapter);
                        }
                        break;
                    case R.id.rg_pay_alipay:
                        paytype = 1;
                        if (setMealAdapter != null) {
                            setMealAdapter.doAddChecked(0, paytype, true);
                            getTotalMoney(setMealAdapter);
                        }
                        break;
                    case R.id.rg_pay_phone:
                        paytype = 0;
                        if (setMealAdapter != null) {

                            setMealAdapter.doAddChecked(0, paytype, true);
                            getTotalMoney(setMealAdapter);
                        }
                        break;
                }
            }
        });
        // Caches the user here. setUserVisibleHint reloads it each time the fragment is shown.
        getuser = SaveUserUtils.GETUSER();
        // Without a stored user, the package list is never set up, so the buy button later
        // reports that no package is chosen. The refresh and payment listeners are attached
        // first so the user can still pull to retry and then pay.
        if (getuser == null) {
            if (swip.isRefreshing()) {
                swip.setRefreshing(false);
            }
            showMessage(getContext(), "获取用户信息失败");
            return;
        }
        // Falls back to the username when the nickname is null or empty.
        zhanghao.setText(TextUtils.isEmpty(getuser.getNickname()) ? getuser.getUsername() : getuser.getNickname());
        leftTime.setText("可用" + getuser.getSurplus_day() + "天");
        getCardList("1");
    }

    /**
     * The agreement link opens inside WebviewActivity and passes the url and page title as string
     * extras.
     */
    @OnClick({R.id.buy_interduce, R.id.buy_now_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buy_interduce:
                //用户协议
                HashMap<String, String> map = new HashMap<>();
                map.put("url", "http://agreement.example/portal/service/page/name/SERVICE_PROTOCOL");
                map.put("name", "用户协议");
                ActivityUtil.getInstance().skipAnotherActivityWithoutFinish(getActivity(), WebviewActivity.class, map);
                break;
            case R.id.buy_now_bt:
                // Both checks give the same message. The list may never have loaded, or it may
                // have loaded empty, which leaves cardid unset.
                if (setmealBeans == null) {
                    showMessage(getContext(), "请选择套餐");
                    return;
                }
                if (TextUtils.isEmpty(cardid)) {
                    showMessage(getContext(), "请选择套餐");
                    return;
                }
                doSelectPayType(paytype, cardid);
                break;
        }
    }

    /**
     * Reads the stored user again instead of the cached field, so a logout after the view was
     * built is caught here. SystemUtils.getVersion() is called, but its value is not used.
     */
    private void doSelectPayType(int paytype, String cardid) {
        ReturnUserBean beaan = SaveUserUtils.GETUSER();
        if (beaan == null) {
            showMessage(getContext(), "获取用户信息失败");
            return;
        }
        SystemUtils.getVersion();
        switch (paytype) {
            case 0:
                //话费代扣
                if (TextUtils.isEmpty(beaan.getMobile())) {
                    showMessage(getActivity(), "您未绑定手机号，无法使用话费代扣");
                    return;
                } else {
                    doNetadvancePay(cardid, beaan.getMobile());
                }
                break;
            case 1:
                doNetgetAiliPay(cardid + "");
                break;
            case 2:
                doNetgetWechat(cardid + "");
                break;
            default:
                showMessage(getContext(), "支付方式获取失败");
                break;
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on each visibility change, but only acts when the fragment becomes visible and the
        // host is alive. This hook can fire before onCreateView, which is why doRefresh checks for
        // a null view.
        if (!isVisibleToUser || (MainActivity) getActivity() == null || ((MainActivity) getActivity()).isDestroyed()) return;
        getuser = SaveUserUtils.GETUSER();
        // True only after a phone-bill page was opened, so the first showing after that sends true
        // to doNetGetMember. Every other showing sends false and rewrites the remaining days from
        // the stored user.
        if (needRefresh) {
            ((MainActivity) getActivity()).doNetGetMember(true, 1);//用户套餐信息刷新覆盖到首页
            needRefresh=false;
        } else {
            ((MainActivity) getActivity()).doNetGetMember(false, 1);//用户套餐信息刷新覆盖到首页
            if (null != getuser)
                doRefresh(getuser.getSurplus_day());
        }
    }

    /**
     * 提交订单获取wxPay信息
     */
    private void doNetgetWechat(String cardid) {
        // Asks the server to create a WeChat order for the package. The reply carries the fields
        // for the client-side PayReq.
        RetrofitUtils.getNewApiUrl().wechat(cardid)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver<NewWxPayResult>(getActivity()) {
                    @Override
                    public void onSuccess(NewWxPayResult data) {
                        //支付
                        msgApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
                        msgApi.registerApp("YOUR_WECHAT_APP_ID");
                        req = new PayReq();
                        // A null reply opens nothing and shows no message, so the user sees no
                        // response to the tap.
                        if (data != null) {
                            req.appId = data.getAppid();
                            req.partnerId = data.getPartnerid();
                            req.prepayId = data.getPrepayid();
                            req.packageValue = data.getPackageX();
                            req.nonceStr = data.getNoncestr();
                            // PayReq wants the timestamp as a string, so the number is
                            // concatenated with "".
                            req.timeStamp = data.getTimestamp() + "";
                            req.sign = data.getSign();
                            msgApi.sendReq(req);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showMessage(getContext(), errorMsg);
                    }
                });
    }

    /**
     * Asks the server for a signed Alipay order string, then hands it to the Alipay SDK off the
     * main thread.
     */
    private void doNetgetAiliPay(String cardid) {
        RetrofitUtils.getNewApiUrl().alipay(cardid)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver<AliBean>(getActivity()) {
                    @Override
                    public void onSuccess(AliBean data) {
                        //支付
                        myHandler = new MyHandler((MainActivity) getActivity());
                        Runnable payRunnable = () -> {
                            // 调用支付接口获取支付结果
                            PayTask alipay = new PayTask(getActivity());
                            // payV2 blocks until the user finishes or leaves the Alipay flow. That
                            // is why it runs on its own thread, and the result map comes back to
                            // the handler as msg.obj.
                            Map<String, String> result = alipay.payV2(data.getData(), true);
                            Message msg = new Message();
                            // Must be 0. MyHandler only handles what == 0 and throws on any other
                            // value.
                            msg.what = 0;
                            msg.obj = result;
                            if (myHandler != null) {
                                myHandler.sendMessage(msg);
                            }
                        };

                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showMessage(getContext(), errorMsg);
                    }
                });
    }

    private void doNetadvancePay(String cardid, String tel) {
        RetrofitUtils.getNewApiUrl().advancePay(cardid, tel)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver<AdvancePay>(getActivity()) {
                    @Override
                    public void onSuccess(AdvancePay data) {
                        //话费代扣

                        HashMap<String, String> map = new HashMap<>();
                        // The server reply supplies the deduction page URL. The outcome is not
                        // returned here, so needRefresh makes the fragment re-query membership
                        // when it is shown again.
                        map.put("url", data.getMessage().getRequrl());
                        map.put("name", "话费代扣");
                        needRefresh = true;
                        ActivityUtil.getInstance().skipAnotherActivityWithoutFinish(getActivity(), WebviewActivity.class, map);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // A failed request clears any earlier flag, so no forced refresh follows.
                        needRefresh = false;
                        showMessage(getContext(), errorMsg);
                    }
                });
    }


    /**
     * Each success replaces the layout manager and adapter with new ones built from the fresh
     * list. The item click listener is re-attached each time and reads paytype when clicked, not
     * when attached.
     */
    private void getCardList(String type) {
        RetrofitUtils.getNewApiUrl().getCardList(type)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver<List<SetmealBean>>(getActivity(), false) {
                    @Override
                    public void onSuccess(List<SetmealBean> data) {
                        if (swip.isRefreshing()) swip.setRefreshing(false);
                        setmealBeans = data;
                        mealRecycleview.setLayoutManager(new GridLayoutManager(getContext(), 3));
                        setMealAdapter = new SetMealAdapter(R.layout.recycleview_recharge_item, setmealBeans);
                        mealRecycleview.setAdapter(setMealAdapter);
                        setMealAdapter.setOnItemClickListener((adapter, view, position) -> {
                            // Phone-bill deduction is allowed only for the first three grid
                            // positions (0 to 2). Tapping position 3 while paytype is 0 shows a
                            // hint and leaves the check where it was.
                            if ((paytype == 0) && (position > 2)) {
                                showMessage(getActivity(), "话费代扣不支持当前套餐");
                                return;
                            }
                            setMealAdapter.doAddChecked(position, paytype, true);
                            getTotalMoney(setMealAdapter);
                        });
                        // Checks the first package as soon as the list arrives, so cardid and the
                        // price are set before any tap.
                        setMealAdapter.doAddChecked(0, paytype, false);
                        getTotalMoney(setMealAdapter);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // The old adapter and cardid stay in place, so a failed refresh still lets
                        // the user buy from the previous list.
                        if (swip.isRefreshing()) swip.setRefreshing(false);
                        showMessage(getContext(), "获取失败，请下拉刷新");
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh needs a stored user. Without one it stops the spinner and shows the
        // error instead of loading.
        ReturnUserBean beaan = SaveUserUtils.GETUSER();
        if (beaan == null) {
            if (swip.isRefreshing()) {
                swip.setRefreshing(false);
            }
            showMessage(getContext(), "获取用户信息失败");
            return;
        }
        // setChecked fires the radio listener only if the phone button was not already checked.
        // Setting paytype to 0 directly covers the case where it already was.
        rgPayPhone.setChecked(true);
        paytype = 0;
        beaan.getId();
        beaan.getToken();
        // The list is always requested with type "1", both here and in initView.
        getCardList("1");
    }

    /**
     * Derives cardid and the shown price from the adapter's checked position. A whole price drops
     * the decimal: 30.0 shows "30", 29.9 shows "29.9". Months and days are compared as the string
     * "0", so when both are "0" the duration text is left unchanged. An empty list selects nothing.
     */
    private void getTotalMoney(SetMealAdapter setMealAdapter) {
        // Guards an empty or missing adapter. The checked position comes from the adapter, so the
        // radio and item listeners must update the adapter before calling here.
        if (setMealAdapter != null && setMealAdapter.getItemCount() > 0) {
            SetmealBean setmealBean = setMealAdapter.getItem(setMealAdapter.getCheckedpos());
            cardid = setmealBean.getId() + "";
            // The cast test catches whole prices. For example, a new_money of 30.0 equals (int)
            // 30, so the text shows "30".
            if (setmealBean.getNew_money() == (int) setmealBean.getNew_money())
                totalMoney.setText((int) setmealBean.getNew_money() + "");
            else
                totalMoney.setText(setmealBean.getNew_money() + "");
            if ((!"0".equals(setmealBean.getMonths())) && (!"0".equals(setmealBean.getDays()))) {
                payType.setText("可加速时长" + setmealBean.getMonths() + "个月 " + setmealBean.getDays() + "天");
            } else if ((!"0".equals(setmealBean.getMonths())) && ("0".equals(setmealBean.getDays()))) {
                payType.setText("可加速时长" + setmealBean.getMonths() + "个月 ");
            } else if (("0".equals(setmealBean.getMonths())) && (!"0".equals(setmealBean.getDays()))) {
                payType.setText("可加速时长" + setmealBean.getDays() + "天 ");
            }
        }
    }

    //接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(Result result) {
        //支付成功 0
        //支付取消 -2
        //支付失败 -1
        switch (result.getPayResult()) {
            // Codes other than -1, 0 and -2 fall through with no message and leave the shared
            // result value unchanged. The value is stored in a static field on Constans that other
            // code can read.
            case -1:
                showMessage(getContext(), "支付失败");
                Constans.WEI_XIN_PAY_RESULT = -1;
                break;
            // Only success touches the host. It reloads membership and online time through
            // MainActivity and relies on the fragment still being attached when the event is
            // delivered.
            case 0:
                showMessage(getContext(), "支付成功");
                Constans.WEI_XIN_PAY_RESULT = 0;
                ((MainActivity) getActivity()).doNetGetMember(true, 1);//刷新一次用户套餐信息
                ((MainActivity) getActivity()).getTime();//上网时间刷新覆盖到首页
                break;
            case -2:
                showMessage(getContext(), "您已取消支付");
                Constans.WEI_XIN_PAY_RESULT = -2;
                break;
        }
    }

    /**
     * Called from setUserVisibleHint, possibly before the view is bound. The null check skips the
     * update until leftTime exists.
     */
    public void doRefresh(String surplus_day) {
        if (leftTime != null)
            leftTime.setText("可用" + surplus_day + "天");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy, not when the view is destroyed. Payment events can therefore
        // still arrive after the view is gone and before the fragment itself is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and its end mark comes after, so the framework work
        // falls inside the traced span. The same wrapping pattern is repeated in onPause, onResume
        // and onStart.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.fendanix.ui.fragment.ChargeFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.fendanix.ui.fragment.ChargeFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.fendanix.ui.fragment.ChargeFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.fendanix.ui.fragment.ChargeFragment");
    }

    /**
     * Static and holding only a weak reference to the activity, so a queued payment message keeps
     * neither the fragment nor the activity alive. All feedback goes through MainActivity, not the
     * fragment.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<MainActivity> activityWeakReference;

        public MyHandler(MainActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    // The comment below marks "9000" as success. Any other status shows the SDK's
                    // memo text and does not refresh membership.
                    if (TextUtils.equals("9000", result.get("resultStatus"))) {
                        //支付成功

                        if (activityWeakReference.get() != null && !activityWeakReference.get().isDestroyed()) {
                            activityWeakReference.get().showMessage("支付成功");
                            activityWeakReference.get().doNetGetMember(true, 1);//刷新一次用户套餐信息
                            SaveUserUtils.GETUSER();
                            activityWeakReference.get().getTime();//上网时间刷新覆盖到首页
                        }
                    } else {
                        if (activityWeakReference.get() != null && !activityWeakReference.get().isDestroyed())
                            activityWeakReference.get().showMessage(result.get("memo"));
                    }
                    break;
                default:
                    // Any other message code is treated as a programming error and throws on the
                    // handler's thread.
                    throw new IllegalStateException("Unexpected value: " + msg.what);
            }
        }
    }
}
