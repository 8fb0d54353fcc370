/*
 * Covers the launch flow of a fresh install: the consent dialog on SplashActivity, its two policy
 * links opening WebviewActivity on bundled asset pages, agreement storing flags and the start
 * image list in shared preferences, then the three-page guide leading to login and later launches
 * going to login or main. Splash navigation is checked to wait at least 1500 ms of uptime. Flags
 * are read back through pref by the file and key names they are stored under.
 */
package com.fendanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fendanix.ui.activity.GuideActivity;
import com.fendanix.ui.activity.LoginActivity;
import com.fendanix.ui.activity.SplashActivity;
import com.fendanix.ui.activity.WebviewActivity;
import com.fendanix.utils.SharePerfencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

/** First-run consent, returning start, guide. */
public class ConsentAndGuideTest extends AppTestCase {

    /**
     * Returns "" for a key never written, as decliningExits relies on.
     */
    private static String pref(String file, String key) {
        return SharePerfencesUtils.getInstance().getShareString(file, key);
    }

    /**
     * Clicks a policy link inside the dialog text and checks the page it opens. The link's
     * ClickableSpan is invoked directly, because a click on the TextView would not reach a span.
     * The web screen's texts must hold the link without its first and last characters, e.g. 《隐私政策》
     * gives 隐私政策. Its WebView must have loaded the asset page, and that asset must open with a
     * non-zero first byte.
     */
    private void tapLink(SplashActivity splash, Dialog dialog, String link, String page) throws Exception {
        TextView content = dialog.findViewById(R.id.content);
        Spanned text = (Spanned) content.getText();
        int at = text.toString().indexOf(link);
        // If the link text is missing, indexOf gives -1 and no span is found, so the [0] lookup
        // throws and fails the test.
        text.getSpans(at, at + link.length(), ClickableSpan.class)[0].onClick(content);
        WebviewActivity web = next(splash, WebviewActivity.class);
        assertTrue(texts(web.getWindow().getDecorView()).contains(link.substring(1, link.length() - 1)));
        WebView webView = findWebView(web.findViewById(R.id.relative));
        assertEquals("file:///android_asset/" + page, shadowOf(webView).getLastLoadedUrl());
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(page)) {
            assertTrue(in.read() > 0);
        }
    }

    /**
     * Depth-first search of the view tree; returns the first WebView met, or null if there is
     * none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void agreeingCachesTheStartListAndOpensTheGuideWhichLeadsToLogin() throws Exception {
        SplashActivity splash = start(SplashActivity.class);
        Dialog dialog = latestDialog();
        tapLink(splash, dialog, "《用户协议》", "service_protocol.html");
        tapLink(splash, dialog, "《隐私政策》", "privacy_policy.html");

        // Uptime taken just before agreeing; the guide must not open until at least 1500 ms have
        // passed since the click.
        long agreedAt = SystemClock.uptimeMillis();
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals("true", pref("FRISTOPENAPPSHARE", "FRISTAGREEKEY"));
        GuideActivity guide = next(splash, GuideActivity.class);
        assertTrue(SystemClock.uptimeMillis() - agreedAt >= 1500);
        // Agreeing caches the start image list, and the guide then requests the first two images
        // from the server's upload path.
        assertTrue(pref("STARTLISTSHARE", "STARTLISTSHAREVALUE").contains("start3.png"));

        // Three pages, the cached images on the first two; the third page's tap leads on.
        ViewPager vp = guide.findViewById(R.id.vp);
        assertEquals(3, vp.getAdapter().getCount());
        waitUntil("start images requested", () -> server.log().contains("GET /upload/start1.png")
                && server.log().contains("GET /upload/start2.png"));
        tapLastPage(guide);
        // Tapping the last page marks the guide as seen with "notatall".
        assertEquals("notatall", pref("FRISTOPENAPPSHARE", "FRISTOPENAPPKEY"));
        next(guide, LoginActivity.class);
    }

    /**
     * ViewPager children are not ordered by page index, so after moving to the third page and
     * idling for layout, every child with a click listener is clicked.
     */
    private void tapLastPage(GuideActivity guide) {
        ViewPager vp = guide.findViewById(R.id.vp);
        vp.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < vp.getChildCount(); i++) {
            if (vp.getChildAt(i).hasOnClickListeners()) {
                vp.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void afterTheGuideTheStartOpensLoginThenMainOnceAUserIsSaved() {
        // Starting the guide directly leaves no cached start list, so no start image is requested.
        GuideActivity guide = start(GuideActivity.class);
        tapLastPage(guide);
        next(guide, LoginActivity.class);
        // Without a cached start list the guide shows its own pictures.
        assertTrue(server.log().stream().noneMatch(line -> line.startsWith("GET /upload/start")));

        long launchedAt = SystemClock.uptimeMillis();
        // The next launch goes from the splash to login after the same delay, and a password login
        // there opens main.
        LoginActivity login = next(start(SplashActivity.class), LoginActivity.class);
        assertTrue(SystemClock.uptimeMillis() - launchedAt >= 1500);
        logIn(login, "13800000001", "12345678");
        assertEquals(MainActivity.class.getName(), opened(login));

        launchedAt = SystemClock.uptimeMillis();
        // Once a user is saved, the splash goes straight to main, again after at least 1500 ms.
        assertEquals(MainActivity.class.getName(), opened(start(SplashActivity.class)));
        assertTrue(SystemClock.uptimeMillis() - launchedAt >= 1500);
    }

    @Test
    public void decliningExits() {
        start(SplashActivity.class);
        Dialog dialog = latestDialog();
        // Declining is expected to end in the harness's ExitCalled, and it stores no agreement
        // flag.
        assertThrows(ExitCalled.class, () -> dialog.findViewById(R.id.cancel).performClick());
        assertEquals("", pref("FRISTOPENAPPSHARE", "FRISTAGREEKEY"));
    }
}
