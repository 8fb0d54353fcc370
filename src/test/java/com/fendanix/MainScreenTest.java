/*
 * Follows a first login to the main screen by hand, without startMain, so each step can be
 * checked: the tariff page, the permission request and its answer, the three tabs, the two-press
 * back exit, and that the tariff page does not open again.
 */
package com.fendanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.fendanix.ui.activity.LoginActivity;
import com.fendanix.ui.activity.WebviewActivity;
import com.fendanix.utils.SharePerfencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** The main screen. */
public class MainScreenTest extends MainTestCase {

    /**
     * The permissions the main screen asks for, in the order it asks; the test compares them as
     * lists, so order matters.
     */
    private static final String[] ASKED = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @Test
    public void mainShowsTheTariffPageTabsAndLocationAfterThePermissionRequest() {
        // Denied up front so that the main screen has to request them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(ASKED);
        locateAt("日本", "东京都", "东京");
        LoginActivity login = start(LoginActivity.class);
        logIn(login, "13800000001", "12345678");
        MainActivity main = next(login, MainActivity.class);

        // First login: the tariff page; its close button stores the flag.
        WebviewActivity tariff = next(main, WebviewActivity.class);
        assertTrue(texts(tariff.getWindow().getDecorView()).contains("资费说明"));
        tariff.findViewById(R.id.agree_bt).performClick();
        // Closing the tariff page stores "notatall" and finishes the page.
        assertEquals("notatall", SharePerfencesUtils.getInstance().getShareString("FIRSTLOGINSHARE", "FIRSTLOGINVALUE"));
        assertTrue(tariff.isFinishing());

        // The permission request; granting it starts the location.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Arrays.asList(ASKED), Arrays.asList(request.requestedPermissions));
        // Before the grant no location is read, so the city is still empty.
        assertEquals("", BaseConfig.city);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        // One result per requested permission, all granted.
        int[] granted = new int[ASKED.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        main.onRequestPermissionsResult(request.requestCode, ASKED, granted);
        waitUntil("location", () -> "东京".equals(BaseConfig.city));

        // Three tabs; a tab click shows its page.
        ViewGroup tabs = main.findViewById(R.id.alphaIndicator);
        ViewPager pages = main.findViewById(R.id.viewpager);
        assertEquals(Arrays.asList("加速", "充值", "我的"), texts(tabs));
        assertEquals(3, pages.getAdapter().getCount());
        // Clicked from the last tab back to the first, so every click moves the pager away from
        // its current page.
        for (int tab : new int[]{2, 1, 0}) {
            tabs.getChildAt(tab).performClick();
            assertEquals(tab, pages.getCurrentItem());
            assertTrue(tabs.getChildAt(tab).isSelected());
        }

        // Back: a hint; a second press within 2 s finishes.
        main.onBackPressed();
        waitForToast("再按一次退出应用");
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // Once closed, the tariff page does not open again.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the permission dialog's start, answered above
        }
        // Another MainActivity start must not queue the tariff page again, now that its flag is
        // stored.
        start(MainActivity.class);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
