/*
 * Screen for setting a new login password from two entry fields. onCreate reads the id and title
 * extras, then initview disables the save button and attaches watchers that record each field's
 * text and validity and call doRelEable. doRelEable enables and recolors the save button only when
 * both entries are valid, and attaches a click listener that calls doNetSetPwd. That method checks
 * the two entries match before sending the request and opens LoginActivity on success. Two
 * clickable rows toggle masking on each field.
 */
package com.fendanix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.fendanix.R;
import com.fendanix.net.MyObserver;
import com.fendanix.net.RetrofitUtils;
import com.fendanix.net.RxHelper;
import com.fendanix.ui.base.BaseActivity;
import com.fendanix.utils.ActivityUtil;
import com.fendanix.utils.MyEditTextWatch;

import java.util.List;

public class DoResetForgerPwdActivity extends BaseActivity {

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



	@BindView(R.id.new_pwd_edt)
	EditText newPwdEdt;
	@BindView(R.id.new_pwd_edt2)
	EditText newPwdEdt2;
	@BindView(R.id.show_pwd_ck2)
	CheckBox showPwdCk2;
	@BindView(R.id.show_pwd_rel2)
	RelativeLayout showPwdRel2;
	@BindView(R.id.show_pwd_ck3)
	CheckBox showPwdCk3;
	@BindView(R.id.show_pwd_rel3)
	RelativeLayout showPwdRel3;

	/**
	 * Visibility flags start false, so the first click on a row shows that field as plain text,
	 * and each checkbox follows its flag.
	 */
	private boolean newpwdIsVisible;
	private boolean new2pwdIsVisible;

	private String id;
	private String title;
	private String newpwd;
	private String newpwd2;

	/**
	 * Validity flags set by the watchers; both must be true for the save button to be enabled.
	 */
	private boolean isInputNewPwd;
	private boolean isInputNew2Pwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Tracing brackets onCreate: it starts before super.onCreate and ends after initview.
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_do_reset_forger_pwd);
		ButterKnife.bind(this);
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		// title is later passed through as an argument of the password request.
		title = intent.getStringExtra("title");
		initview();
		NBSAppInstrumentation.activityCreateEndIns();
	}

	private void initview() {
		setTitleBar("设置登录密码", R.mipmap.back_icon, "保存");
		// Disabled at start, since neither field has passed the length check yet.
		titlebarRightRel.setEnabled(false);
		newPwdEdt.addTextChangedListener(new MyEditTextWatch() {
			@Override
			public void afterTextChanged(Editable s) {
				// Valid means at least eight characters: "abcdefg" (7) fails the length > 7 test,
				// while "abcdefgh" (8) passes.
				isInputNewPwd = !TextUtils.isEmpty(s.toString()) && (s.toString().length() > 7);
				newpwd = s.toString();
				doRelEable();
			}
		});
		newPwdEdt2.addTextChangedListener(new MyEditTextWatch() {
			@Override
			public void afterTextChanged(Editable s) {
				// Same rule as the first field, applied to the confirmation entry.
				isInputNew2Pwd = !TextUtils.isEmpty(s.toString()) && (s.toString().length() > 7);
				newpwd2 = s.toString();
				doRelEable();
			}
		});

	}


	@OnClick({R.id.show_pwd_rel2, R.id.show_pwd_rel3})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.show_pwd_rel2:
				// The flag flips first. Starting false, the first click shows plain text and
				// checks the box. The second applies masking and unchecks it.
				newpwdIsVisible = !newpwdIsVisible;
				if (newpwdIsVisible) {
					newPwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					newPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				showPwdCk2.setChecked(newpwdIsVisible);

				break;
			// Mirrors the first case, for the confirmation field and its checkbox.
			case R.id.show_pwd_rel3:
				new2pwdIsVisible = !new2pwdIsVisible;
				if (new2pwdIsVisible) {
					newPwdEdt2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					newPwdEdt2.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				showPwdCk3.setChecked(new2pwdIsVisible);
				break;
		}
	}

	private void doRelEable() {
		// Enabled state and text color follow the same condition, so a valid pair shows the link
		// color and anything else shows gray.
		if (isInputNewPwd && isInputNew2Pwd) {
			titlebarRightRel.setEnabled(true);
		} else {
			titlebarRightRel.setEnabled(false);
		}

		if (isInputNewPwd && isInputNew2Pwd) {
			titlebarRightTv.setTextColor(getResources().getColor(R.color.link_tv_color));
		} else {
			titlebarRightTv.setTextColor(getResources().getColor(R.color.home_gray));
		}

		// Each call replaces the previous listener on the same view, so the row keeps one listener
		// however often the text changes.
		titlebarRightRel.setOnClickListener(v->{
			// 调用设置密码请求
			doNetSetPwd("123");

		});
	}


	/**
	 * 设置密码
	 */
	public void doNetSetPwd(String oldpwd) {
		// Mismatched entries stop here with a message, before any request is sent.
		if (!newpwd2.equals(newpwd)) {
			showMessage("两次输入的密码不一致");
			return;
		}
		RetrofitUtils.getNewApiUrl().setUnLoginPassword(oldpwd,newpwd, newpwd2,title,"1")
				.compose(RxHelper.observableIO2Main(this))//线程调度
				.subscribe(new MyObserver<List>(this) {
					@Override
					public void onSuccess(List response) {
						showMessage("密码修改成功");
						// After the success message, control passes to the login screen through
						// ActivityUtil.
						ActivityUtil.getInstance().skipAnotherActivity(DoResetForgerPwdActivity.this,LoginActivity.class);
					}

					// Failures show the given message and leave both fields as they are, so save
					// can be pressed again.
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
		// Start and stop events are reported to the state monitor before the superclass method
		// runs.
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
