/*
 * Base for tests that start on the main screen. @Config installs StaticGeocoder so Geocoder
 * lookups return the list locateAt set, whatever the coordinates, and locateAt also feeds a GPS
 * fix to the shadow LocationManager. loginToMain chains login, which logs in by password and takes
 * the intent LoginActivity starts, with startMain, which builds MainActivity from it, expects the
 * tariff page and grants the permissions asked. text, rebuildView and dialogWith read the connect
 * tab and dialogs.
 */
package com.fendanix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fendanix.ui.activity.LoginActivity;
import com.fendanix.ui.activity.WebviewActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Jobs that start on the main screen: a password login through LoginActivity, then MainActivity
 * with location granted, where the device's geocoder names the place set by locateAt.
 */
@Config(shadows = MainTestCase.StaticGeocoder.class)
public abstract class MainTestCase extends AppTestCase {

    /** The device's geocoder: answers the address set by the test for any fix. */
    @Implements(Geocoder.class)
    public static class StaticGeocoder {
        /**
         * Static, so the value outlives a test; clearPlace resets it to an empty list before each
         * test, which means "no place found".
         */
        static List<Address> answer = Collections.emptyList();

        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as present so the app goes on to use it.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Ignores the coordinates and maxResults and returns the same list every time.
            return answer;
        }
    }

    @Before
    public void clearPlace() {
        StaticGeocoder.answer = Collections.emptyList();
    }

    /** A GPS fix on the device's location service, which the geocoder names country/province/city. */
    protected void locateAt(String country, String province, String city) {
        Address address = new Address(Locale.CHINA);
        address.setCountryName(country);
        address.setAdminArea(province);
        address.setLocality(city);
        List<Address> answer = new ArrayList<>();
        answer.add(address);
        StaticGeocoder.answer = answer;
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // The coordinates do not matter, since StaticGeocoder ignores them.
        fix.setLatitude(35.68);
        fix.setLongitude(139.69);
        // Stamped with the current wall time and elapsed realtime so the fix reads as current.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // Hands the fix to the shadow location service, which passes it to the app's listeners and
        // keeps it as the last known location.
        shadowOf(manager).simulateLocation(fix);
    }

    /**
     * Logs the account in by password on LoginActivity and brings up the main screen it opens,
     * where the user grants the storage and location permissions it asks for.
     */
    protected ActivityController<MainActivity> loginToMain(String account, String password) {
        return startMain(login(account, password));
    }

    /** Logs the account in by password on LoginActivity; answers the main screen's intent. */
    protected Intent login(String account, String password) {
        LoginActivity login = start(LoginActivity.class);
        logIn(login, account, password);
        // A one-element array lets the polling lambda store the intent; reading it also removes it
        // from the started-activity queue.
        Intent[] intent = new Intent[1];
        waitUntil("main screen", () -> (intent[0] = shadowOf(login).getNextStartedActivity()) != null);
        return intent[0];
    }

    protected ActivityController<MainActivity> startMain(Intent intent) {
        // setup() runs the activity through create, start and resume with the login's intent, and
        // the idle runs the work it posted.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The first login opens the tariff page over the main screen.
        Intent tariff = shadowOf(main.get()).getNextStartedActivity();
        if (tariff == null || !WebviewActivity.class.getName().equals(tariff.getComponent().getClassName())) {
            throw new AssertionError("no tariff page: " + tariff);
        }
        ShadowActivity.PermissionsRequest request = shadowOf(main.get()).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and PERMISSION_GRANTED is 0, so every requested permission
        // is reported granted.
        int[] granted = new int[request.requestedPermissions.length];
        main.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The text a view of the connect tab shows (for the ring, the text it draws). */
    protected static String text(MainActivity main, int id) {
        View view = main.fragment.getView().findViewById(id);
        // The ring is not a TextView; its content description is read instead, and String.valueOf
        // gives "null" if it has none.
        return view instanceof TextView ? ((TextView) view).getText().toString() : String.valueOf(view.getContentDescription());
    }

    /** Destroys the tab's view and builds it again, the fragment itself staying. */
    protected static void rebuildView(MainActivity main, Fragment tab) {
        // Two commitNow calls run synchronously: detach destroys the view, and attach builds it
        // again through onCreateView on the same fragment instance.
        main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
    }

    /** An API address on 127.0.0.1 where nothing listens. */
    protected static String unreachableApi() throws IOException {
        // Port 0 takes a free loopback port; try-with-resources closes the socket before the URL
        // is returned, so nothing is listening on that port afterwards.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/v17/";
        }
    }

    /** The showing dialog that holds the text. */
    protected Dialog dialogWith(String text) {
        // Only the latest dialog is checked, and it must be showing; an earlier dialog with the
        // text does not count.
        waitUntil("dialog with " + text, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text);
        });
        return ShadowDialog.getLatestDialog();
    }
}
