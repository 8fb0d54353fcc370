/*
 * Lets the user edit one profile value: a nickname, an age, an invite code or a sex choice, picked
 * by the integer "type" argument. The starting value comes from the "value" argument. Each edit
 * calls SetUserInfoActivity.canBind with a flag and the current entry; the flag is true only when
 * the entry is non-empty and differs from the starting value. The doNetSet* methods send a value
 * to the server through RetrofitUtils. On success, doSaveUser hands the value and its type code to
 * the activity and returns to the previous screen.
 */
package com.fendanix.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.fendanix.R;
import com.fendanix.net.MyObserver;
import com.fendanix.net.RetrofitUtils;
import com.fendanix.net.RxHelper;
import com.fendanix.ui.activity.SetUserInfoActivity;
import com.fendanix.ui.base.BaseFragment;
import com.fendanix.utils.MyEditTextWatch;

import java.util.List;

public class SetUsualInfoFragment extends BaseFragment {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.nickname_edt)
    EditText nicknameEdt;
    @BindView(R.id.clear_bt)
    Button clearBt;
    @BindView(R.id.clear_ck_rel)
    RelativeLayout clearCkRel;
    @BindView(R.id.relear)
    LinearLayout linearLayout;
    @BindView(R.id.man_rb)
    RadioButton manRb;
    @BindView(R.id.women_rb)
    RadioButton womenRb;
    @BindView(R.id.sercet_rb)
    RadioButton sercetRb;
    @BindView(R.id.rg)
    RadioGroup rg;
    View view;
    /**
     * Starting value from the arguments. Each edit is compared against it, and in mode 4 it is
     * parsed as an integer to preselect a radio button.
     */
    String value;
    /**
     * Mode selector: 1 nickname, 2 age, 3 invite code, 4 sex. Any other value, including 0 when
     * the argument is absent, gets the plain text field with no hint or filter.
     */
    int type;
    /**
     * Latest text from the watcher. It is only written here, never read back by the network calls,
     * which take their value as a parameter.
     */
    String nickname;
    /**
     * Sex code sent to the activity: 1 for manRb, 2 for womenRb, 0 for sercetRb. The default of 0
     * stays when value cannot be parsed.
     */
    int sextype = 0;

    SetUserInfoActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.fendanix.ui.fragment.SetUsualInfoFragment", container);
        view = inflater.inflate(R.layout.fragment_set_nickname, container, false);
        // Arguments are read before initView runs, because initView branches on type and fills the
        // field from value.
        Bundle bundle = getArguments();
        value = bundle.getString("value");
        type = bundle.getInt("type");
        // Binding must happen before initView, since initView touches nicknameEdt, linearLayout
        // and rg.
        ButterKnife.bind(this, view);
        initView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.fendanix.ui.fragment.SetUsualInfoFragment");
        return view;
    }

    private void initView() {
        activity = (SetUserInfoActivity) getActivity();
        if (type == 1) {
            nicknameEdt.setHint("请输入昵称");
            // Nickname mode caps input at 12 characters. Other modes set no length limit here.
            nicknameEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        }
        if (type == 2) {
            nicknameEdt.setHint("请输入年龄");
            nicknameEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (type == 3) {
            nicknameEdt.setHint("请输入邀请码");
        }
        if (type == 4) {
            // Mode 4 hides the text-entry container bound to linearLayout and uses the radio group
            // instead.
            linearLayout.setVisibility(View.GONE);
            rg.setVisibility(View.VISIBLE);
            doCheckRg();
            doSetRbChecked();
        } else {
            // The starting text is set before the watcher is added, so filling the field does not
            // trigger a canBind call.
            nicknameEdt.setText(value);
            nicknameEdt.addTextChangedListener(new MyEditTextWatch() {
                @Override
                public void afterTextChanged(Editable s) {
                    nickname = s.toString();
                    // Example: value "Tom". Typing "Tomy" calls canBind(true, "Tomy"), while
                    // erasing back to "Tom" or to "" calls canBind with false.
                    activity.canBind(!TextUtils.isEmpty(nickname) && !nickname.equals(value), nickname);
                }
            });
        }
    }


    @OnClick(R.id.clear_ck_rel)
    public void onViewClicked() {
        // In text modes, clearing the field fires the watcher, which calls canBind(false, "").
        nicknameEdt.setText("");
    }

    public void doNetSetNickname(String nickname) {
        // The request is composed with RxHelper.observableIO2Main bound to this fragment. Success
        // and failure both arrive in the MyObserver callbacks, and the other doNetSet* methods
        // follow the same shape.
        RetrofitUtils.getNewApiUrl().doUpdateMemberNickname(nickname).compose(RxHelper.<List>observableIO2Main(this)).subscribe(new MyObserver<List>(getActivity()) {
            @Override
            public void onSuccess(List response) {
                showMessage(getContext(), "修改成功");
                // Type code 1 tells the activity which field the saved value belongs to. The age,
                // invite code and sex calls pass 2, 3 and 4.
                doSaveUser(nickname, 1);

            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                showMessage(getContext(), errorMsg);
            }
        });
    }

    public void doNetSetAge(String age) {
        RetrofitUtils.getNewApiUrl().doUpdateMemberAge(age).compose(RxHelper.<List>observableIO2Main(this)).subscribe(new MyObserver<List>(getActivity()) {
            @Override
            public void onSuccess(List response) {
                showMessage(getContext(), "修改成功");
                doSaveUser(age, 2);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                showMessage(getContext(), errorMsg);
            }
        });
    }

    public void doNetSetInvitecode(String invite_code) {
        // Invite codes go through addUserTime rather than a member-update call, but success is
        // saved with type code 3 like the others.
        RetrofitUtils.getNewApiUrl().addUserTime(invite_code).compose(RxHelper.<List>observableIO2Main(this)).subscribe(new MyObserver<List>(getActivity()) {
            @Override
            public void onSuccess(List response) {
                showMessage(getContext(), "修改成功");
                doSaveUser(invite_code, 3);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                showMessage(getContext(), errorMsg);
            }
        });
    }

    public void doNetSetSex(String sex) {
        RetrofitUtils.getNewApiUrl().doUpdateMemberSex(sex).compose(RxHelper.<List>observableIO2Main(this)).subscribe(new MyObserver<List>(getActivity()) {
            @Override
            public void onSuccess(List response) {
                showMessage(getContext(), "修改成功");
                doSaveUser(sex, 4);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                showMessage(getContext(), errorMsg);
            }
        });
    }

    private void doCheckRg() {
        // Each check change maps the button id to a sex code, then reports to the activity whether
        // it differs from the starting value.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.man_rb:
                    sextype = 1;
                    break;
                case R.id.women_rb:
                    sextype = 2;
                    break;
                case R.id.sercet_rb:
                    sextype = 0;
                    break;
            }
            // Example: value "2" and manRb checked gives sextype 1, so the code is "1" and
            // canBind(true, "1") is called. Checking womenRb again gives canBind(false, "2").
            String sexCode = sextype+"";
            activity.canBind(!sexCode.equals(value), sexCode);
        });
    }

    /**
     * Runs after doCheckRg, so checking the starting button fires the listener. That listener sees
     * the same code as value and calls canBind with false.
     */
    private void doSetRbChecked() {
        try {
            // A non-numeric value throws here and is swallowed, leaving no button checked and
            // sextype at 0. A number such as 3 parses but checks no button.
            sextype = Integer.parseInt(value);
            if (sextype == 1) {
                manRb.setChecked(true);
            }
            if (sextype == 2) {
                womenRb.setChecked(true);
            }
            if (sextype == 0) {
                sercetRb.setChecked(true);
            }
        } catch (Exception e) {
        }

    }

    /**
     * The parameters shadow the value and type fields. The saved data comes from the caller, not
     * from the starting arguments.
     */
    private void doSaveUser(String value, int type) {
        // The activity was captured in initView, and a destroyed one is skipped, so a response
        // arriving late does nothing.
        if (activity != null && !activity.isDestroyed()) {
            activity.doSaveUserinfo(type, value);
            activity.goback();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracing calls bracket each super lifecycle call. Here tracing starts before
        // super.onCreate, and the session-end call follows it.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // Reports whether the fragment was visible at the moment it pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resume and start use the same begin/end pair around super, passing this class name.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.fendanix.ui.fragment.SetUsualInfoFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.fendanix.ui.fragment.SetUsualInfoFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.fendanix.ui.fragment.SetUsualInfoFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.fendanix.ui.fragment.SetUsualInfoFragment");
    }
}
