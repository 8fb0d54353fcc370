/*
 * Lists MyCharge orders fetched from the server. onCreate binds the views and sets the title bar,
 * then initview configures the RecyclerView and fires one order request. That request runs through
 * RxHelper's IO-to-main transformer, so the MyObserver callbacks touch views on the main thread. A
 * non-empty result builds or refreshes the adapter; an empty result or a failure only shows a
 * message. The lifecycle overrides wrap each superclass call with tracing hooks.
 */
package com.fendanix.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.fendanix.R;
import com.fendanix.net.MyObserver;
import com.fendanix.net.RetrofitUtils;
import com.fendanix.net.RxHelper;
import com.fendanix.net.bean.MyCharge;
import com.fendanix.ui.adapter.MyChargeAdapter;
import com.fendanix.ui.base.BaseActivity;
import com.fendanix.utils.SpaceItemDecoration;

import java.util.List;

public class ChargeListActivity extends BaseActivity {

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
	@BindView(R.id.recyclerview)
	RecyclerView recyclerview;


	MyChargeAdapter myChargeAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Tracing starts before super.onCreate and activityCreateEndIns runs last, so the measured
		// span covers the whole of creation.
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge_list);
		// Binding must follow setContentView, because the views it fills in exist only once the
		// layout is inflated. setTitleBar and initview then rely on those fields.
		ButterKnife.bind(this);
		setTitleBar("充值订单", R.mipmap.back_icon, null);
		initview();
		NBSAppInstrumentation.activityCreateEndIns();
	}

	private void initview() {
		// The layout manager and spacing decoration are set before the request, so the list can
		// render as soon as an adapter arrives.
		recyclerview.setLayoutManager(new LinearLayoutManager(this));
		recyclerview.addItemDecoration(new SpaceItemDecoration(10));
		doNetGetOrder();

	}

	private void initAdapter(List<MyCharge> listBean) {
		// The adapter is created once, on the first non-empty result. Later calls swap its data
		// with setNewData instead of attaching a new adapter.
		if (null == myChargeAdapter) {
			myChargeAdapter = new MyChargeAdapter(R.layout.recycleview_mycharge_item, listBean);
			recyclerview.setAdapter(myChargeAdapter);
		} else {
			myChargeAdapter.setNewData(listBean);
		}
	}

	/**
	 * 获取订单
	 */
	private void doNetGetOrder() {
		RetrofitUtils.getNewApiUrl().getorderlist()
				.compose(RxHelper.observableIO2Main(this))//线程调度
				.subscribe(new MyObserver<List<MyCharge>>(this,false) {
					@Override
					public void onSuccess(List<MyCharge> response) {
						// An empty list leaves any existing adapter untouched and only shows a
						// message.
						if (response.isEmpty()) {
							showMessage("暂无订单信息");
						} else {
							initAdapter(response);
						}
					}

					@Override
					public void onFailure(Throwable e, String errorMsg) {
						showMessage(errorMsg);
					}
				});
	}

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
