/*
 * Shows the signed-in user's profile screen: display name, due date, remaining days and app
 * version, all read from the user stored by SaveUserUtils. When the page becomes visible it
 * re-reads that user, asks MainActivity.doNetGetMember(false, 2) to fetch member data, and redraws
 * through doRefresh. Taps open the user-info, charge-list and web pages, run an update check, show
 * the ad-consent request, or log out. Logout calls the server and on success clears the stored
 * user before opening the login screen.
 */
package com.fendanix.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.ads.consent.ConsentInformation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.fendanix.MainActivity;
import com.fendanix.R;
import com.fendanix.net.Constans;
import com.fendanix.net.MyObserver;
import com.fendanix.net.RetrofitUtils;
import com.fendanix.net.RxHelper;
import com.fendanix.net.bean.ReturnUserBean;
import com.fendanix.ui.activity.ChargeListActivity;
import com.fendanix.ui.activity.LoginActivity;
import com.fendanix.ui.activity.UserInfoActivity;
import com.fendanix.ui.activity.WebviewActivity;
import com.fendanix.ui.base.BaseFragment;
import com.fendanix.utils.ActivityUtil;
import com.fendanix.utils.RewardedAdUtils;
import com.fendanix.utils.SaveUserUtils;
import com.fendanix.utils.updateutils.APKUpdateUtils;

import de.blinkt.openvpn.core.ICSOpenVPNApplication;

import java.util.HashMap;
import java.util.List;

public class UserFragment extends BaseFragment {
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.user_info)
    TextView userInfo;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.time_line_imgv)
    ImageView timeLineImgv;
    @BindView(R.id.time_line)
    TextView timeLine;
    @BindView(R.id.lasttime_imgv)
    ImageView lasttimeImgv;
    @BindView(R.id.lasttime_tv)
    TextView lasttimeTv;
    @BindView(R.id.cz_tv)
    TextView czTv;
    @BindView(R.id.fwxy_tv)
    TextView fwxyTv;
    @BindView(R.id.logout_bt)
    TextView logoutBt;
    @BindView(R.id.zfsm_tv)
    TextView zfsmTv;
    @BindView(R.id.check_update_linear)
    LinearLayout checkUpdateLinear;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.adset)
    TextView adset;
    @BindView(R.id.adview)
    View adView;


    private View view;

    /**
     * Snapshot of the stored user. It is taken at view creation and replaced each time the page
     * becomes visible.
     */
    ReturnUserBean getuser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.fendanix.ui.fragment.UserFragment", container);
        view = inflater.inflate(R.layout.fragment_user, container, false);
        ButterKnife.bind(this, view);
        // The user is read after binding and before initView, which returns early when this is
        // null.
        getuser = SaveUserUtils.GETUSER();
        initView(view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.fendanix.ui.fragment.UserFragment");
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before onCreateView, which is why doRefresh checks every view for
        // null. The activity is also skipped when it is absent or destroyed.
        if (isVisibleToUser && (MainActivity) getActivity() != null && !((MainActivity) getActivity()).isDestroyed()) {
            getuser = SaveUserUtils.GETUSER();
            ((MainActivity) getActivity()).doNetGetMember(false,2);
            if (getuser != null) {
                // Display name falls back to the username when the nickname is empty. Example:
                // nickname "" and username "u1" shows "u1".
                doRefresh(getuser.getSurplus_day(), TextUtils.isEmpty(getuser.getNickname()) ? getuser.getUsername() : getuser.getNickname(), getuser.getDue_date());
            }
        }
    }

    private void initView(View view) {
        if (getuser == null) {
            // With no stored user the screen shows a message and keeps its layout defaults. The
            // version and ad entries are left unset.
            showMessage(getContext(),"读取用户失败");
            return;
        }
        version.setText("V" + APKUpdateUtils.getVersionnow());
        userName.setText(TextUtils.isEmpty(getuser.getNickname()) ? getuser.getUsername() : getuser.getNickname());
        // An empty due date shows the " — — " placeholder instead of a blank.
        timeLine.setText(TextUtils.isEmpty(getuser.getDue_date()) ? " — — " : getuser.getDue_date());
        // The remaining-day count is placed between the two label strings. Example: surplus day 30
        // gives "可用30天".
        lasttimeTv.setText("可用" + getuser.getSurplus_day() + "天");
        // The ad-settings entry and ad view appear only when Constans.OPENADMOB is on and the
        // consent library reports the location as in the EEA or unknown.
        if (Constans.OPENADMOB && ConsentInformation.getInstance(getContext()).isRequestLocationInEeaOrUnknown()) {
            adset.setVisibility(View.VISIBLE);
            adView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler serves all eight ids. The web entries pass a map with "url" and "name" to
     * WebviewActivity.
     */
    @OnClick({R.id.user_info, R.id.cz_tv, R.id.fwxy_tv, R.id.yszc_tv, R.id.zfsm_tv, R.id.check_update_linear, R.id.logout_bt,R.id.adset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_info:
                ActivityUtil.getInstance().skipAnotherActivityWithoutFinish(getActivity(), UserInfoActivity.class);
                break;
            case R.id.cz_tv:
                ActivityUtil.getInstance().skipAnotherActivityWithoutFinish(getActivity(), ChargeListActivity.class);
                break;
            case R.id.fwxy_tv:
                HashMap fwxy_map = new HashMap();
                fwxy_map.put("url", "file:///android_asset/service_protocol.html");
                fwxy_map.put("name", "服务协议");
                ActivityUtil.getInstance().skipAnotherActivityWithoutFinish(getActivity(), WebviewActivity.class, fwxy_map);
                break;
            case R.id.yszc_tv:
                HashMap yszc_map = new HashMap();
                yszc_map.put("url", "file:///android_asset/privacy_policy.html");
                yszc_map.put("name", "隐私政策");
                ActivityUtil.getInstance().skipAnotherActivityWithoutFinish(getActivity(), WebviewActivity.class, yszc_map);
                break;
            case R.id.zfsm_tv:
                HashMap map = new HashMap();
                map.put("url", "http://gl.tariffs.example/portal/service/page/name/Tariff_explanation");
                map.put("name", "资费说明");
                ActivityUtil.getInstance().skipAnotherActivityWithoutFinish(getActivity(), WebviewActivity.class, map);
                break;
            case R.id.check_update_linear:
                // Argument 1 is passed to the update check from this button. Its meaning is set
                // inside APKUpdateUtils.
                new APKUpdateUtils().doUpadate(getActivity(), 1);
                break;
            case R.id.logout_bt:
                // Logout is requested only while a stored user exists, so a missing user makes the
                // button do nothing.
                if (SaveUserUtils.GETUSER() != null) {
                    doLogout();
                }
                break;
            case R.id.adset:
                RewardedAdUtils.getInstance().showAskrequestInEea(getActivity(),false);
                break;
            default:
                break;
        }
    }


    private void doLogout() {
        RetrofitUtils.getNewApiUrl().dologout().compose(RxHelper.<List>observableIO2Main(this)).subscribe(new MyObserver<List>(getActivity(), false) {
            @Override
            public void onSuccess(List response) {
                // When the static isStart flag is set, startClick receives the stored VPN username
                // and password, and the flag is then cleared. This step must precede ClearUser so
                // the credentials are still read from storage.
                if (ICSOpenVPNApplication.isStart) {
                    ((MainActivity) getActivity()).startClick(SaveUserUtils.GETUSER().getVpn_username(), SaveUserUtils.GETUSER().getVpn_password());
                    ICSOpenVPNApplication.isStart = false;
                }
                SaveUserUtils.ClearUser();
                // Unlike the menu entries, this uses skipAnotherActivity rather than the
                // WithoutFinish variant.
                ActivityUtil.getInstance().skipAnotherActivity(getActivity(), LoginActivity.class);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // On failure the stored user is kept and the screen stays as it is.
                showMessage(getContext(),"退出登录失败");
            }
        });

    }

    /**
     * Redraws the three labels from the given values, checking each view for null. This makes it
     * callable before binding or after views are released.
     */
    public void doRefresh(String day, String name, String dueDate) {
        if (lasttimeTv != null) {
            lasttimeTv.setText("可用" + day + "天");
        }
        if (timeLine != null) {
            timeLine.setText(TextUtils.isEmpty(dueDate) ? " — — " : dueDate);
        }
        if (userName != null) {
            userName.setText(name);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and the session-end call follows it.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // The pause report includes whether the fragment is visible at that moment.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resume and start each wrap their super call in matching begin and end tracing calls that
        // name this class.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.fendanix.ui.fragment.UserFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.fendanix.ui.fragment.UserFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.fendanix.ui.fragment.UserFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.fendanix.ui.fragment.UserFragment");
    }

}
