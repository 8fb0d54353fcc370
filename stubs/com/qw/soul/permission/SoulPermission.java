// Stand-in for the SoulPermission library (not served by any registry): checks permissions and asks the current activity for the missing ones.
package com.qw.soul.permission;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SoulPermission {

    private static final int REQUEST_CODE = 0x50;
    private static SoulPermission instance;

    private Activity current;
    private boolean tracking;

    public static synchronized SoulPermission getInstance() {
        if (instance == null) {
            instance = new SoulPermission();
        }
        return instance;
    }

    /**
     * Reports all-ok at once when every permission is held; otherwise asks the activity for the
     * missing ones and reports the refused ones, or all-ok when the user grants them. The activity
     * is the listener itself when it is one, else the activity in front.
     */
    public void checkAndRequestPermissions(Permissions permissions, CheckRequestPermissionsListener listener) {
        Activity activity = listener instanceof Activity ? (Activity) listener : current;
        if (activity != null) {
            track(activity);
        }
        String[] names = permissions.getPermissionNames();
        List<String> missing = new ArrayList<>();
        for (String name : names) {
            if (activity == null || ContextCompat.checkSelfPermission(activity, name) != PackageManager.PERMISSION_GRANTED) {
                missing.add(name);
            }
        }
        if (missing.isEmpty()) {
            listener.onAllPermissionOk(toPermissions(names));
        } else if (activity instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            fragment.all = names;
            fragment.missing = missing.toArray(new String[0]);
            fragment.listener = listener;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, "soul_permission_request").commitNowAllowingStateLoss();
        } else {
            listener.onPermissionDenied(toPermissions(missing.toArray(new String[0])));
        }
    }

    private static Permission[] toPermissions(String[] names) {
        Permission[] list = new Permission[names.length];
        for (int i = 0; i < names.length; i++) {
            list[i] = new Permission(names[i]);
        }
        return list;
    }

    private void track(Activity activity) {
        current = activity;
        if (tracking) {
            return;
        }
        tracking = true;
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity a, Bundle savedInstanceState) {
                current = a;
            }

            @Override
            public void onActivityStarted(@NonNull Activity a) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity a) {
                current = a;
            }

            @Override
            public void onActivityPaused(@NonNull Activity a) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity a, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity a) {
                if (current == a) {
                    current = null;
                }
            }
        });
    }

    /** Headless fragment that asks for the missing permissions and receives the answer. */
    public static class RequestFragment extends Fragment {

        String[] all;
        String[] missing;
        CheckRequestPermissionsListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (missing != null) {
                requestPermissions(missing, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || listener == null) {
                return;
            }
            // An interrupted request answers with empty arrays: everything asked for counts as refused.
            List<String> refused = new ArrayList<>();
            if (permissions.length == 0) {
                refused.addAll(Arrays.asList(missing));
            }
            for (int i = 0; i < permissions.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    refused.add(permissions[i]);
                }
            }
            if (refused.isEmpty()) {
                listener.onAllPermissionOk(toPermissions(all));
            } else {
                listener.onPermissionDenied(toPermissions(refused.toArray(new String[0])));
            }
            listener = null;
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
