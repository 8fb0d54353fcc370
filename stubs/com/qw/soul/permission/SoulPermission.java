// Stand-in for the SoulPermission library (not served by any registry): checks permissions and asks for the missing ones.
package com.qw.soul.permission;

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

    public static synchronized SoulPermission getInstance() {
        if (instance == null) {
            instance = new SoulPermission();
        }
        return instance;
    }

    /**
     * Reports all-ok at once when every permission is held; otherwise asks for the missing ones and
     * reports the refused ones, or all-ok when the user grants them. The listener is the asking
     * activity, as in every call of the app.
     */
    public void checkAndRequestPermissions(Permissions permissions, CheckRequestPermissionsListener listener) {
        FragmentActivity activity = (FragmentActivity) listener;
        String[] names = permissions.getPermissionNames();
        List<String> missing = new ArrayList<>();
        for (String name : names) {
            if (ContextCompat.checkSelfPermission(activity, name) != PackageManager.PERMISSION_GRANTED) {
                missing.add(name);
            }
        }
        if (missing.isEmpty()) {
            listener.onAllPermissionOk(toPermissions(names));
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.all = names;
        fragment.missing = missing.toArray(new String[0]);
        fragment.listener = listener;
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, "soul_permission_request").commitNowAllowingStateLoss();
    }

    private static Permission[] toPermissions(String[] names) {
        Permission[] list = new Permission[names.length];
        for (int i = 0; i < names.length; i++) {
            list[i] = new Permission(names[i]);
        }
        return list;
    }

    /** Headless fragment that asks for the missing permissions and receives the answer. */
    public static class RequestFragment extends Fragment {

        String[] all;
        String[] missing;
        CheckRequestPermissionsListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // One that the system re-created after its activity was rebuilt holds no request.
            if (missing != null) {
                requestPermissions(missing, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An interrupted request answers with empty arrays: everything asked for counts as refused.
            List<String> refused = new ArrayList<>();
            if (permissions.length == 0) {
                refused.addAll(Arrays.asList(missing));
            }
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    refused.add(permissions[i]);
                }
            }
            if (refused.isEmpty()) {
                listener.onAllPermissionOk(toPermissions(all));
            } else {
                listener.onPermissionDenied(toPermissions(refused.toArray(new String[0])));
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
