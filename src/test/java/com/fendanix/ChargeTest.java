/*
 * Exercises the charge tab of MainActivity after a real login against the API replacement: package
 * and pay-method choice, the totals and rules shown, the orders the server records, and how each
 * pay route reports back. Alipay runs through a PayTask test switch; WeChat through a package
 * installed in the shadow package manager and answers started the way WeChat starts the app's pay
 * entry. Each flow ends by checking that the member's remaining days, and for a live connection
 * the ring's time, follow the server.
 */
package com.fendanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alipay.sdk.app.PayTask;
import com.fendanix.ui.activity.WebviewActivity;
import com.fendanix.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;
import io.reactivex.plugins.RxJavaPlugins;

/** The charge tab, phone-bill pay, Alipay and WeChat pay. */
public class ChargeTest extends MainTestCase {

    private MainActivity main;

    /** Logs in, opens the charge tab and waits for its package grid. */
    private View chargeTab(String account) {
        main = loginToMain(account, "12345678").get();
        // Intents started during login are dropped so later next calls see only screens opened
        // from the tab.
        shadowOf(main).clearNextStartedActivities();
        // Child 1 of the tab strip is the charge tab; child 0 is the tab holding the connect ring,
        // and child 2 is used only to leave and re-enter.
        main.alphaIndicator.getChildAt(1).performClick();
        View tab = main.chargeFragment.getView();
        RecyclerView grid = tab.findViewById(R.id.meal_recycleview);
        // Six rows means the server's package list has arrived and been laid out.
        waitUntil("package grid", () -> grid.getChildCount() == 6);
        return tab;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View item(View tab, int position) {
        // Idle first so pending layout binds the holder; an unbound position gives null here.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = tab.findViewById(R.id.meal_recycleview);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private void pullToRefresh(View tab) throws Exception {
        SwipeRefreshLayout swip = tab.findViewById(R.id.swip);
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // is read and called as a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swip.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swip)).onRefresh();
        // The tab's own code must end refreshing, which marks the reload as done.
        waitUntil("refresh ends", () -> !swip.isRefreshing());
    }

    @Test
    public void chargeTabShowsAccountPackagesAndPayRules() throws Exception {
        View tab = chargeTab("13800000001");
        assertEquals("测试用户", text(tab, R.id.zhanghao));
        assertEquals("可用30天", text(tab, R.id.left_time));
        List<String> shown = texts(tab.findViewById(R.id.meal_recycleview));
        // The grid shows day counts, month names and a price; containsAll ignores order and extra
        // texts.
        assertTrue(shown.toString(), shown.containsAll(List.of("30天", "7天", "1天", "1个月", "3个月", "6个月", "29.9")));
        // The first package is selected at start, so its price and duration fill the summary.
        assertEquals("30", text(tab, R.id.total_money));
        assertEquals("可加速时长30天 ", text(tab, R.id.pay_type));

        item(tab, 3).performClick();
        assertEquals("29.9", text(tab, R.id.total_money));
        assertEquals("可加速时长1个月 ", text(tab, R.id.pay_type));

        // Phone-bill pay: back to the first package, later ones grey and refused.
        tab.findViewById(R.id.rg_pay_phone).performClick();
        assertEquals("30", text(tab, R.id.total_money));
        // Refused packages are marked by a gray price; position 2 keeps another colour and stays
        // allowed.
        int gray = main.getResources().getColor(R.color.gray);
        assertEquals(gray, ((TextView) item(tab, 3).findViewById(R.id.pay_money)).getCurrentTextColor());
        assertFalse(gray == ((TextView) item(tab, 2).findViewById(R.id.pay_money)).getCurrentTextColor());
        // Tapping a refused package only toasts and leaves the total at the first package's price.
        item(tab, 3).performClick();
        waitForToast("话费代扣不支持当前套餐");
        assertEquals("30", text(tab, R.id.total_money));
        item(tab, 2).performClick();
        assertEquals("2", text(tab, R.id.total_money));
        assertEquals("可加速时长1天 ", text(tab, R.id.pay_type));

        // Pull to refresh reloads the grid (first package again) and resets to phone-bill pay.
        pullToRefresh(tab);
        assertEquals("30", text(tab, R.id.total_money));
        tab.findViewById(R.id.rg_pay_alipay).performClick();
        pullToRefresh(tab);
        assertTrue(((RadioButton) tab.findViewById(R.id.rg_pay_phone)).isChecked());

        // The purchase-notes link opens a web page titled as the user agreement.
        tab.findViewById(R.id.buy_interduce).performClick();
        WebviewActivity page = next(main, WebviewActivity.class);
        assertEquals("用户协议", text(page.getWindow().getDecorView(), R.id.titlename_tv));

        // The tab's view built again for the same fragment loads its grid again.
        rebuildView(main, main.chargeFragment);
        View again = main.chargeFragment.getView();
        RecyclerView grid = again.findViewById(R.id.meal_recycleview);
        waitUntil("package grid again", () -> grid.getChildCount() == 6);

        // No packages on offer: the grid empties, and the answer is handled without an error.
        Field cards = ApiServer.class.getDeclaredField("cards");
        cards.setAccessible(true);
        ((List<?>) cards.get(server)).clear();
        List<Throwable> errors = new ArrayList<>();
        // Collecting RxJava's undeliverable errors lets the test assert none occurred; the finally
        // block restores the default handler for later tests.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            pullToRefresh(again);
        } finally {
            RxJavaPlugins.reset();
        }
        assertEquals(List.of(), errors);
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    @Test
    public void phoneBillPayOpensTheOrderPageAndRefreshesOnReturn() {
        View tab = chargeTab("13800000001");
        tab.findViewById(R.id.rg_pay_phone).performClick();
        tab.findViewById(R.id.buy_now_bt).performClick();
        WebviewActivity page = next(main, WebviewActivity.class);
        // The first recorded order carries the pay type, the selected card id and an order number.
        Map<String, String> order = server.orders().get(0);
        assertEquals("话费代扣", order.get("pay_type"));
        assertEquals("1", order.get("card_id"));
        // The web page loads the server's pay page for that order number.
        assertEquals(server.baseUrl() + "pay/page?order_no=" + order.get("order_no"), page.getIntent().getStringExtra("url"));
        assertEquals("话费代扣", text(page.getWindow().getDecorView(), R.id.titlename_tv));

        // Paying the order on the server, then leaving and re-entering the tab, makes the tab
        // reload the member: 30 days become 60.
        server.payOrder(order.get("order_no"));
        main.alphaIndicator.getChildAt(2).performClick();
        main.alphaIndicator.getChildAt(1).performClick();
        waitUntil("member refreshed", () -> "可用60天".equals(text(tab, R.id.left_time)));
    }

    @Test
    public void phoneBillPayNeedsABoundMobile() {
        // An empty mobile on the server counts as unbound, and no order may be created.
        server.user("13800000001").mobile = "";
        View tab = chargeTab("13800000001");
        tab.findViewById(R.id.rg_pay_phone).performClick();
        tab.findViewById(R.id.buy_now_bt).performClick();
        waitForToast("您未绑定手机号，无法使用话费代扣");
        assertTrue(server.orders().isEmpty());
    }

    @Test
    public void alipayShowsTheUnpaidMemoAndRefreshesWhenPaid() {
        // A location is set so the connect ring can connect later in this test.
        locateAt("日本", "東京都", "東京");
        View tab = chargeTab("13800000001");
        // Without the PayTask test switch the payment stays unpaid, which the tab reports by toast
        // while the order is still recorded.
        tab.findViewById(R.id.buy_now_bt).performClick();
        waitForToast("支付未完成");
        Map<String, String> order = server.orders().get(0);
        assertEquals("支付宝", order.get("pay_type"));
        assertEquals("未支付", order.get("status"));
        assertEquals("可用30天", text(tab, R.id.left_time));

        // Paid while connected: the payment's notice credits the member on the server; the
        // charge tab's days and the ring's remaining time follow.
        waitUntil("located", () -> "日本".equals(BaseConfig.country));
        main.alphaIndicator.getChildAt(0).performClick();
        main.fragment.getView().findViewById(R.id.socProgress).performClick();
        // The ring shows remaining hours: 30 days is 720 hours, so a running clock starts at 719;
        // 60 days likewise gives 1439.
        waitUntil("connected", () -> text(main, R.id.socProgress).startsWith("已连接 719:"));
        main.alphaIndicator.getChildAt(1).performClick();
        // The switch makes the next Alipay call report success; the order is paid on the server
        // separately so the member really gains days.
        PayTask.setTestPaid(true);
        server.payOrder(order.get("order_no"));
        tab.findViewById(R.id.buy_now_bt).performClick();
        waitForToast("支付成功");
        waitUntil("member refreshed", () -> "可用60天".equals(text(tab, R.id.left_time)));
        waitUntil("time refreshed", () -> text(main, R.id.socProgress).startsWith("已连接 1439:"));
        assertEquals(2, server.orders().size());
    }

    /** WeChat installed on the device: its pay entry is named in its meta-data, as the SDK reads it. */
    private static void installWechat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        // Installing into the shadow package manager makes the SDK find WeChat on the device.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** WeChat's answer to a payment, started as WeChat starts the app's pay entry. */
    private void answerFromWechat(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.fendanix";
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // send starts an activity, which Robolectric only records, so the intent is taken from the
        // application and started by hand.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        answer.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // isFinishing proves the entry closed itself after handling the answer.
        assertTrue(start(WXPayEntryActivity.class, answer).isFinishing());
    }

    @Test
    public void wechatPayAnswersReachTheChargeTab() {
        installWechat();
        View tab = chargeTab("13800000001");
        tab.findViewById(R.id.rg_pay_wechat).performClick();
        // Position 1 is the second package, card id 2 on the server.
        item(tab, 1).performClick();
        tab.findViewById(R.id.buy_now_bt).performClick();
        Intent[] sent = new Intent[1];
        // The pay request goes out as an activity start aimed at WeChat's package, carrying the
        // order number as prepay id.
        waitUntil("pay request to WeChat", () -> (sent[0] = shadowOf(main).getNextStartedActivity()) != null);
        Map<String, String> order = server.orders().get(0);
        assertEquals("微信支付", order.get("pay_type"));
        assertEquals("2", order.get("card_id"));
        assertEquals("com.tencent.mm", sent[0].getComponent().getPackageName());
        assertEquals(order.get("order_no"), sent[0].getStringExtra("_wxapi_payreq_prepayid"));

        // Each errCode maps to its own toast: -1 failure, -2 cancel, 0 success.
        answerFromWechat(-1);
        waitForToast("支付失败");
        answerFromWechat(-2);
        waitForToast("您已取消支付");
        // Paid on the server before the success answer, so the reload finds the 7-day package
        // added: 30 becomes 37.
        server.payOrder(order.get("order_no"));
        answerFromWechat(0);
        waitForToast("支付成功");
        waitUntil("member refreshed", () -> "可用37天".equals(text(tab, R.id.left_time)));
    }
}
