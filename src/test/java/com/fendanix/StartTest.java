/*
 * Checks that a first launch follows the package's launcher intent to SplashActivity, which must
 * show the agreement dialog at once. The dialog's texts are joined so that a failed check prints
 * everything shown.
 */
package com.fendanix;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.fendanix.ui.activity.SplashActivity;
import com.fendanix.ui.base.MyApplication;

import org.junit.Test;

public class StartTest extends AppTestCase {

    @Test
    public void launcherShowsTheAgreementOnFirstRun() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.fendanix");
        assertTrue(launch.getComponent().getClassName().equals(SplashActivity.class.getName()));
        SplashActivity splash = start(SplashActivity.class, launch);
        // Read right after start, so the dialog must already be up once the splash has been
        // started.
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        String shown = String.join("\n", texts(dialog.getWindow().getDecorView()));
        assertTrue(shown, shown.contains("服务协议和隐私政策") && shown.contains("《用户协议》") && shown.contains("同意"));
    }
}
