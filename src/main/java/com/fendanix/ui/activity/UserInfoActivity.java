/*
 * Shows the saved member and hands each edit to SetUserInfoActivity. showUser and doSetInfo both
 * read SaveUserUtils.GETUSER() afresh, so the rows and the value passed on follow the stored user
 * and not a copy held here. After an edit returns RESULT_OK, showUser reads it again, and that is
 * how the change appears. A missing user only raises a toast and leaves the rows as they were.
 */
package com.fendanix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.fendanix.R;
import com.fendanix.net.bean.ReturnUserBean;
import com.fendanix.ui.base.BaseActivity;
import com.fendanix.utils.SaveUserUtils;

/**
 * 个人信息: a row a field. A tap opens SetUserInfoActivity with the field's setinfotype (0 email,
 * 1 nickname, 2 age, 3 invite code, 4 sex, 5 password) and its current value; on RESULT_OK the
 * saved user is shown again.
 */
public class UserInfoActivity extends BaseActivity {

    /**
     * Only compared in onActivityResult; any value works while the two agree.
     */
    private static final int REQUEST_SET_INFO = 1;

    private TextView emailTv;
    private TextView nicknameTv;
    private TextView ageTv;
    private TextView inviteTv;
    private TextView sexTv;
    private TextView pwdTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        setTitleBar("个人信息", R.mipmap.back_icon, null);
        emailTv = findViewById(R.id.email_tv);
        nicknameTv = findViewById(R.id.nickname_tv);
        ageTv = findViewById(R.id.age_tv);
        inviteTv = findViewById(R.id.invite_tv);
        sexTv = findViewById(R.id.sex_tv);
        pwdTv = findViewById(R.id.pwd_tv);
        // These codes must match the switch in doSetInfo: 0 for email through 5 for password.
        findViewById(R.id.email_rel).setOnClickListener(view -> doSetInfo(0));
        findViewById(R.id.nickname_rel).setOnClickListener(view -> doSetInfo(1));
        findViewById(R.id.age_rel).setOnClickListener(view -> doSetInfo(2));
        findViewById(R.id.invite_rel).setOnClickListener(view -> doSetInfo(3));
        findViewById(R.id.sex_rel).setOnClickListener(view -> doSetInfo(4));
        findViewById(R.id.pwd_rel).setOnClickListener(view -> doSetInfo(5));
        // Runs after the six TextViews are bound, since it writes into them.
        showUser();
    }

    private void showUser() {
        ReturnUserBean userBean = SaveUserUtils.GETUSER();
        if (userBean == null) {
            showMessage("读取用户失败");
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so an unset field shows the placeholder
        // either way.
        emailTv.setText(TextUtils.isEmpty(userBean.getEmail()) ? "未绑定" : userBean.getEmail());
        nicknameTv.setText(TextUtils.isEmpty(userBean.getNickname()) ? "未设置" : userBean.getNickname());
        ageTv.setText(TextUtils.isEmpty(userBean.getAge()) ? "未设置" : userBean.getAge());
        inviteTv.setText(TextUtils.isEmpty(userBean.getInvite_code()) ? "未填写" : userBean.getInvite_code());
        sexTv.setText(getSexText(userBean.getSex()));
        // The password itself is never shown, only the 修改 prompt.
        pwdTv.setText("修改");
    }

    /**
     * The codes SetUsualInfoFragment sends: 1 man, 2 woman, 0 not told.
     */
    private String getSexText(String sex) {
        // Comparing from the constant keeps a null sex safe; any other value, for example "3" or
        // null, falls through to 未设置.
        if ("1".equals(sex)) {
            return "男";
        }
        if ("2".equals(sex)) {
            return "女";
        }
        if ("0".equals(sex)) {
            return "保密";
        }
        return "未设置";
    }

    private void doSetInfo(int setinfotype) {
        ReturnUserBean userBean = SaveUserUtils.GETUSER();
        if (userBean == null) {
            showMessage("读取用户失败");
            return;
        }
        String value;
        // Example: doSetInfo(3) sends the invite code. Code 5 and any unknown code take the
        // default branch and send the password.
        switch (setinfotype) {
            case 0:
                value = userBean.getEmail();
                break;
            case 1:
                value = userBean.getNickname();
                break;
            case 2:
                value = userBean.getAge();
                break;
            case 3:
                value = userBean.getInvite_code();
                break;
            case 4:
                value = userBean.getSex();
                break;
            default:
                value = userBean.getPassword();
                break;
        }
        Intent intent = new Intent(this, SetUserInfoActivity.class);
        intent.putExtra("setinfotype", setinfotype);
        // An unset field goes out as a null extra, which getStringExtra returns as null.
        intent.putExtra("value", value);
        startActivityForResult(intent, REQUEST_SET_INFO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back or cancel gives RESULT_CANCELED, so the rows are not reloaded.
        if (requestCode == REQUEST_SET_INFO && resultCode == RESULT_OK) {
            showUser();
        }
    }
}
