/*
 * Base for the Robolectric tests: before each test the app's base and download URLs are pointed at
 * a new ApiServer and System.exit is turned into an exception; after each test the VPN engine,
 * static config, EventBus default and VPN listeners are reset so nothing leaks into the next test.
 * next and opened read an activity's started intent, start builds and resumes an activity, and
 * waitUntil pumps the main looper while real time passes for background threads.
 */
package com.fendanix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.robolectric.RuntimeEnvironment;

import com.fendanix.net.Constans;
import com.fendanix.ui.activity.LoginActivity;
import com.fendanix.ui.fragment.LoginByPwdFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import de.blinkt.openvpn.core.ICSOpenVPNApplication;
import de.blinkt.openvpn.core.VpnEngine;
import de.blinkt.openvpn.core.VpnStatus;

/**
 * Runs the app as it starts (manifest, MyApplication) against a fresh API replacement on
 * 127.0.0.1, with helpers that let the main looper and the io threads work until a condition holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /** Thrown instead of ending the JVM when the app calls System.exit. */
    public static class ExitCalled extends SecurityException {
        public ExitCalled(int status) {
            super("System.exit(" + status + ")");
        }
    }

    protected ApiServer server;

    @Before
    public void startServer() {
        // The static Constans fields are overwritten before any screen reads them.
        server = ApiServer.start();
        Constans.BaseUrl = server.baseUrl();
        Constans.BASEAPKDOWNLOADURL = server.uploadUrl();
        // The empty checkPermission lets every other action through, so exit is the only call
        // whose behaviour changes.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled(status);
            }
        });
    }

    @After
    public void stopServer() throws Exception {
        System.setSecurityManager(null);
        // Statics live across tests in one JVM, so the engine, start flag and location fields go
        // back to their defaults.
        VpnEngine.stop();
        ICSOpenVPNApplication.isStart = false;
        BaseConfig.country = "";
        BaseConfig.city = "";
        BaseConfig.createid = "";
        BaseConfig.NEEDSHOWDIALOG = false;
        // Clearing defaultInstance makes the next getDefault build a new bus, dropping this test's
        // subscribers and sticky events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Screens of a finished test are never destroyed: drop their VPN state listeners.
        Field states = VpnStatus.class.getDeclaredField("listeners");
        states.setAccessible(true);
        ((List<?>) states.get(null)).clear();
        server.stop();
    }

    /** Idles the main looper (and its clock) until the condition holds, or fails after 10 s. */
    protected void waitUntil(String what, BooleanSupplier condition) {
        // The deadline uses wall time, since the looper's clock jumps ahead with each idleFor.
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            // Each pass advances the looper clock by 100 ms and runs what falls due, so delayed
            // posts fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting for: " + what);
            }
            try {
                // The short real sleep gives io threads time to hand results to the main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected void waitForToast(String text) {
        try {
            waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            // The rethrown error adds the latest toast text, or null if none was shown.
            throw new AssertionError(e.getMessage() + ", latest toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    protected <T extends Activity> T start(Class<T> activity) {
        return start(activity, new Intent(RuntimeEnvironment.getApplication(), activity));
    }

    protected <T extends Activity> T start(Class<T> activity, Intent intent) {
        // setup runs create, start, postCreate, resume and visible; idle then runs what those
        // posted.
        T started = Robolectric.buildActivity(activity, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    /** Waits for the activity to start another one, then starts that one as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        // A one-slot array lets the lambda hand out the intent it found; each poll consumes one
        // started intent.
        Intent[] intent = new Intent[1];
        waitUntil("start of " + expected.getSimpleName(),
                () -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Only the first started intent is checked; a different class fails the test rather than
        // being skipped.
        if (!expected.getName().equals(intent[0].getComponent().getClassName())) {
            throw new AssertionError("started " + intent[0].getComponent().getClassName());
        }
        return start(expected, intent[0]);
    }

    /** Clicks the view and waits for the toast it should show. */
    protected void tap(View view, String toast) {
        // Resetting first keeps an older toast with the same text from satisfying the wait.
        ShadowToast.reset();
        view.performClick();
        waitForToast(toast);
    }

    /** Waits for the activity to start another one; answers the started class without starting it. */
    protected String opened(Activity from) {
        Intent[] intent = new Intent[1];
        waitUntil("a started screen", () -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        return intent[0].getComponent().getClassName();
    }

    /** Taps the login screen's password tab; answers the tab's view. */
    protected View passwordTab(LoginActivity login) {
        // The click swaps fragments; idle lets that transaction commit before the search.
        login.findViewById(R.id.loginbypwd_bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment tab : login.getSupportFragmentManager().getFragments()) {
            if (tab instanceof LoginByPwdFragment) {
                return tab.getView();
            }
        }
        throw new AssertionError("no password tab");
    }

    /** Types the account and password into the login screen's password tab and taps its log-in button. */
    protected void logIn(LoginActivity login, String account, String password) {
        View tab = passwordTab(login);
        ((EditText) tab.findViewById(R.id.phone_edt)).setText(account);
        ((EditText) tab.findViewById(R.id.verify_edt)).setText(password);
        // Cleared so a later waitForToast sees only toasts from this attempt.
        ShadowToast.reset();
        // No wait here: callers wait for the outcome toast or screen themselves.
        tab.findViewById(R.id.dolog_or_reg_bt).performClick();
    }

    protected Dialog latestDialog() {
        // isShowing is not checked, so a latest dialog already dismissed also ends the wait.
        waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Every text shown below the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Invisible or gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; buttons, being TextViews, are included, in depth-first child
        // order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
