/*
 * Base fragment for the app's screens, adding a toast helper that shows the message through the
 * given context.
 */
package com.fendanix.ui.base;

import android.content.Context;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.fendanix.utils.ToastUtils;

public class BaseFragment extends RxFragment {

    public void showMessage(Context context,String message) {
        ToastUtils.showToast(context,message);
    }
}
