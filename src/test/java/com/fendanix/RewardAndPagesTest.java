/*
 * Drives the main screen after login through the rewarded ad, the connect tab's carousel, the
 * share button and the links to web pages. Each step checks both what the UI shows and what the
 * test server recorded. Before each tap, RewardedAd.setTestReward decides whether the ad grants
 * its reward. Constans.BaseUrl is pointed at unreachableApi() to force a failure, and is restored
 * before the step that must reach the server again.
 */
package com.fendanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fendanix.net.Constans;
import com.fendanix.ui.activity.WebviewActivity;
import com.fendanix.utils.SaveUserUtils;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/** Ad reward, carousel, share, customer service and tariff pages. */
public class RewardAndPagesTest extends MainTestCase {

    private static final String USER = "13800000001";
    private static final String PASSWORD = "12345678";
    /**
     * One hour in milliseconds; each granted reward moves the server's expiresAt by exactly this.
     */
    private static final long HOUR = 3600_000L;

    @Test
    public void adRewardAddsTimeAfterConsentAndOnlyWhenEarned() throws Exception {
        MainActivity main = loginToMain(USER, PASSWORD).get();
        // Baseline expiry on the server. Two granted rewards later it must be before + 2 × HOUR,
        // and the unearned ad adds nothing.
        long before = server.user(USER).expiresAt;
        assertTrue(text(main, R.id.user_canusetime).startsWith("可用30天/"));

        RewardedAd.setTestReward(true);
        main.findViewById(R.id.bt).performClick();
        AlertDialog consent = (AlertDialog) dialogWith("Personalized ads");
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("已获取奖励");
        Dialog done = dialogWith("恭喜");
        // The server has the hour as soon as the dialog shows, but the saved user keeps 30 surplus
        // days until confirm is clicked. Only then do the saved value and the tab text read 31.
        assertEquals(before + HOUR, server.user(USER).expiresAt);
        assertEquals("30", SaveUserUtils.GETUSER().getSurplus_day());
        done.findViewById(R.id.confirm).performClick();
        assertEquals("31", SaveUserUtils.GETUSER().getSurplus_day());
        assertTrue(text(main, R.id.user_canusetime).startsWith("可用31天/"));

        // No reward earned: the ad shows and closes, consent is not asked again, nothing is added.
        RewardedAd.setTestReward(false);
        main.findViewById(R.id.bt).performClick();
        // Runs pending main-looper work so the ad flow finishes. The loading dialog must then
        // exist and already be dismissed.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(texts(loading.getWindow().getDecorView()).contains("加载中"));
        assertFalse(loading.isShowing());
        assertEquals(before + HOUR, server.user(USER).expiresAt);

        // A failed addTime offers a retry, which adds the time once the server answers.
        RewardedAd.setTestReward(true);
        // The real address is kept so it can be put back after the failure dialog appears but
        // before retry is tapped; otherwise the retry would fail as well.
        String api = Constans.BaseUrl;
        Constans.BaseUrl = unreachableApi();
        main.findViewById(R.id.bt).performClick();
        Dialog sorry = dialogWith("重试");
        Constans.BaseUrl = api;
        sorry.findViewById(R.id.confirm).performClick();
        dialogWith("恭喜");
        // 2 × HOUR is the first reward plus the retried one.
        assertEquals(before + 2 * HOUR, server.user(USER).expiresAt);
    }

    @Test
    public void carouselRetriesAFailedLoadAndOpensTheBannersPage() throws Exception {
        Intent toMain = login(USER, PASSWORD);
        String api = Constans.BaseUrl;
        // The address is broken before MainActivity starts, so the carousel's first load fails.
        // The fragment's private isAddCarouseSuccess is read by reflection to see that failure.
        Constans.BaseUrl = unreachableApi();
        MainActivity main = startMain(toMain).get();
        ViewPager pages = (ViewPager) ((Banner) main.fragment.getView().findViewById(R.id.xbanner)).getChildAt(0);
        waitUntil("failed load", () -> !(Boolean) ReflectionHelpers.getField(main.fragment, "isAddCarouseSuccess"));
        assertEquals(null, pages.getAdapter());

        Constans.BaseUrl = api;
        // Leaving tab 0 and coming back is what loads the carousel again, now against the restored
        // address.
        main.alphaIndicator.setTabCurrenItem(1);
        main.alphaIndicator.setTabCurrenItem(0);
        // Both banner pages must exist before they are clicked. The server log entry shows the
        // second image was fetched.
        waitUntil("banners", () -> pages.getAdapter() != null && pages.getChildCount() == 2);
        waitUntil("banner images", () -> server.log().contains("GET /upload/banner2.png"));

        Map<String, String> opened = new HashMap<>();
        Intent page = null;
        // Each page must open WebviewActivity. Pairs of name and url are collected so the checks
        // don't depend on page order; page keeps the last intent for starting the screen.
        for (int i = 0; i < 2; i++) {
            pages.getChildAt(i).performClick();
            page = shadowOf(main).getNextStartedActivity();
            assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
            opened.put(page.getStringExtra("name"), page.getStringExtra("url"));
        }
        assertEquals(Constans.BannerUrl + "1", opened.get("新用户福利"));
        assertEquals(Constans.BannerUrl + "2", opened.get("邀请好友送时长"));
        // The web screen uses the intent's name extra as its title.
        WebviewActivity web = start(WebviewActivity.class, page);
        assertEquals(page.getStringExtra("name"), ((TextView) web.findViewById(R.id.titlename_tv)).getText().toString());
    }

    @Test
    public void shareCopiesTheInviteAndThePanelReportsBack() {
        MainActivity main = loginToMain(USER, PASSWORD).get();
        main.fragment.getView().findViewById(R.id.share_imgv).performClick();
        waitForToast("邀请码复制成功,快去分享给好友吧！");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied invite embeds the member's server userID.
        assertEquals("【福利！使用邀请码：" + server.user(USER).userID + " 。给好友送免费时长，Ta得你也得！还不快戳】",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Picks the first entry of the share panel that follows the copy; its failure comes back
        // as a toast.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitForToast("失败QQ 未安装或未登录");
    }

    @Test
    public void customerServiceAndTariffOpenTheirPages() {
        MainActivity main = loginToMain(USER, PASSWORD).get();
        main.fragment.getView().findViewById(R.id.userservice_imgv).performClick();
        WebviewActivity service = next(main, WebviewActivity.class);
        assertEquals("联系客服", ((TextView) service.findViewById(R.id.titlename_tv)).getText().toString());
        // Each page is told apart by the key its url extra ends with.
        assertTrue(service.getIntent().getStringExtra("url").endsWith("CUSTOMER_SERVICE"));

        // Index 2 of the indicator is the tab holding userFragment.
        main.alphaIndicator.setTabCurrenItem(2);
        main.userFragment.getView().findViewById(R.id.zfsm_tv).performClick();
        WebviewActivity tariff = next(main, WebviewActivity.class);
        assertEquals("资费说明", ((TextView) tariff.findViewById(R.id.titlename_tv)).getText().toString());
        assertTrue(tariff.getIntent().getStringExtra("url").endsWith("Tariff_explanation"));
    }
}
