/*
 * Reads the push SDK's registration id for the application context, stores it in preferences, then
 * invokes the callback set through setRegistdone.
 */
package com.fendanix.utils.jpushutils;

import cn.jpush.android.api.JPushInterface;

import com.fendanix.ui.base.MyApplication;
import com.fendanix.utils.SharePerfencesUtils;

/**
 * Stores the push registration id under JPushSharename/JPushAlias for the login calls, then
 * tells the caller through Registdone.
 */
public class JPushHelperUtils {

    private Registdone registdone;

    public interface Registdone {
        void doregistdone();
    }

    public void setRegistdone(Registdone registdone) {
        this.registdone = registdone;
    }

    public void registJPushId() {
        String registrationID = JPushInterface.getRegistrationID(MyApplication.getContext());
        SharePerfencesUtils.getInstance().putShareString("JPushSharename", "JPushAlias", registrationID);
        // setRegistdone must be called first; with no callback set this throws
        // NullPointerException after the id is already stored.
        registdone.doregistdone();
    }
}
