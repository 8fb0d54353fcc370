/*
 * Base screen for the app's activities: every subclass is locked to portrait with a light status
 * bar at creation, and gets helpers for edge-to-edge system bars, toasts, a shared title bar
 * layout and runtime permission requests. The title bar helpers look up fixed view ids in whatever
 * layout the subclass has already set, so they only work after setContentView and do nothing when
 * the layout has no title text view. Permission checks are handed to the SoulPermission singleton.
 */
package com.fendanix.ui.base;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.fendanix.R;
import com.fendanix.utils.StatusBarUtil;
import com.fendanix.utils.ToastUtils;

public abstract class BaseActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass is fixed to portrait here, so subclasses need not request it themselves.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        new StatusBarUtil().setLightStatusBar(this);
    }

    public void doSplashStatusBar() {
        // Lets content draw behind both the status bar and the navigation bar while keeping stable
        // insets, then makes both bars transparent so the content shows through them.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    protected void setStatusBar() {
        // Unlike doSplashStatusBar, only the status bar area is given to the content; the
        // navigation bar keeps its own color and layout space.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public void showMessage(String message) {
        ToastUtils.showToast(this, message);
    }

    /**
     * Each side object is read as a drawable resource id when it is an Integer and as label text
     * when it is a String, and a null hides that side; any other type leaves the side untouched.
     * Only the back_icon resource gets a click that finishes the activity. Example:
     * setTitleBar("Profile", R.mipmap.back_icon, null) sets the title, shows the back arrow that
     * closes the screen and hides the right side.
     */
    public void setTitleBar(String titlename, Object leftobj, Object rightobj) {
        TextView name_tv = findViewById(R.id.titlename_tv);
        if (name_tv != null) {
            name_tv.setText(titlename);
            RelativeLayout leftrel = findViewById(R.id.titlebar_left_rel);
            RelativeLayout rightrel = findViewById(R.id.titlebar_right_rel);
            if (leftrel != null) {
                if (leftobj == null) {
                    leftrel.setVisibility(View.GONE);
                } else {
                    ImageView leftimg = findViewById(R.id.titlebar_left_imgv);
                    TextView leftTv = findViewById(R.id.titlebar_left_tv);
                    if (leftobj instanceof Integer) {
                        leftimg.setImageResource((Integer) leftobj);
                        if ((Integer) leftobj == R.mipmap.back_icon) {
                            leftrel.setOnClickListener(view -> finish());
                        }
                    } else if (leftobj instanceof String) {
                        leftTv.setText((String) leftobj);
                    }
                }
            }

            if (rightrel != null) {
                if (rightobj == null) {
                    rightrel.setVisibility(View.GONE);
                } else {
                    ImageView rightimg = findViewById(R.id.titlebar_right_imgv);
                    TextView righttv = findViewById(R.id.titlebar_right_tv);
                    if (rightobj instanceof Integer) {
                        rightimg.setImageResource((Integer) rightobj);
                    } else if (rightobj instanceof String) {
                        righttv.setText((String) rightobj);
                    }
                }
            }
        }
    }

    /**
     * Same as the three-argument form, except the back_icon click that finishes the activity is
     * attached only when click is true, so a caller can show the back arrow and install its own
     * listener instead.
     */
    public void setTitleBar(String titlename, Object leftobj, Object rightobj, boolean click) {
        TextView name_tv = findViewById(R.id.titlename_tv);
        if (name_tv != null) {
            name_tv.setText(titlename);
            RelativeLayout leftrel = findViewById(R.id.titlebar_left_rel);
            RelativeLayout rightrel = findViewById(R.id.titlebar_right_rel);
            if (leftrel != null) {
                if (leftobj == null) {
                    leftrel.setVisibility(View.GONE);
                } else {
                    ImageView leftimg = findViewById(R.id.titlebar_left_imgv);
                    TextView leftTv = findViewById(R.id.titlebar_left_tv);
                    if (leftobj instanceof Integer) {
                        leftimg.setImageResource((Integer) leftobj);
                        if ((Integer) leftobj == R.mipmap.back_icon && click) {
                            leftrel.setOnClickListener(view -> finish());
                        }
                    } else if (leftobj instanceof String) {
                        leftTv.setText((String) leftobj);
                    }
                }
            }

            if (rightrel != null) {
                if (rightobj == null) {
                    rightrel.setVisibility(View.GONE);
                } else {
                    ImageView rightimg = findViewById(R.id.titlebar_right_imgv);
                    TextView righttv = findViewById(R.id.titlebar_right_tv);
                    if (rightobj instanceof Integer) {
                        rightimg.setImageResource((Integer) rightobj);
                    } else if (rightobj instanceof String) {
                        righttv.setText((String) rightobj);
                    }
                }
            }
        }
    }

    /**
     * The argument order differs from SoulPermission's, which takes the permissions first and the
     * listener second; the listener receives the outcome of the check or request.
     */
    public void checkPermissions(CheckRequestPermissionsListener listener, Permissions permissions) {
        SoulPermission.getInstance().checkAndRequestPermissions(permissions, listener);
    }

}
