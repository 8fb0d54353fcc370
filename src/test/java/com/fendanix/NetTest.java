/*
 * Exercises the network stack end to end against the test server inherited from AppTestCase. Each
 * request comes from the API interface that RetrofitUtils returns and is composed with RxHelper's
 * IO-to-main transformer, bound to a LoginActivity. A MyObserver subclass then records what it
 * receives in an Answer. subscribe only wires this up and returns at once, and call then blocks
 * until a callback has set done. The tests cover server codes reaching onSuccess or onFailure, a
 * refused connection, and an answer dropped after the host pauses.
 */
package com.fendanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.fendanix.net.Constans;
import com.fendanix.net.MyExecption;
import com.fendanix.net.MyObserver;
import com.fendanix.net.NewApiUrl;
import com.fendanix.net.RetrofitUtils;
import com.fendanix.net.RxHelper;
import com.fendanix.net.base.BaseResponse;
import com.fendanix.net.bean.ReturnUserBean;
import com.fendanix.net.bean.StartListBean;
import com.fendanix.net.bean.VpnTime;
import com.fendanix.ui.activity.LoginActivity;
import com.fendanix.utils.SaveUserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import io.reactivex.Observable;

/**
 * The network layer as the app joins it: NewApiUrl from RetrofitUtils, CustomResponseBodyConverter,
 * RxHelper bound to LoginActivity, and MyObserver, against the API replacement's rules.
 */
public class NetTest extends AppTestCase {

    /** What the observer was handed. */
    private static class Answer<T> {
        /**
         * The fields are volatile because the observer writes them on its callback thread while
         * the test thread polls them. Each callback sets done last, so data, error and message are
         * already visible when done reads true.
         */
        volatile T data;
        volatile Throwable error;
        volatile String message;
        /**
         * onMain records whether onSuccess ran on the main looper. completed is set apart from
         * done, so a request that ends without onSuccess or onFailure can still be observed.
         */
        volatile boolean done, completed, onMain;
    }

    private static NewApiUrl api() {
        return RetrofitUtils.getNewApiUrl();
    }

    /**
     * Returns before any callback has run. Callers must wait on done or completed before reading
     * the answer.
     */
    private static <T> Answer<T> subscribe(LoginActivity host, Observable<BaseResponse<T>> request) {
        Answer<T> answer = new Answer<>();
        request.compose(RxHelper.<T>observableIO2Main(host)).subscribe(new MyObserver<T>(host, false) {
            @Override
            public void onSuccess(T data) {
                answer.onMain = Looper.myLooper() == Looper.getMainLooper();
                answer.data = data;
                answer.done = true;
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                answer.error = e;
                answer.message = errorMsg;
                answer.done = true;
            }

            @Override
            public void onComplete() {
                // The base observer's own completion handling still runs first; only then is
                // completed set.
                super.onComplete();
                answer.completed = true;
            }
        });
        return answer;
    }

    /**
     * Blocks until onSuccess or onFailure has fired. A request that only completes would leave
     * done false and the wait unmet.
     */
    private <T> Answer<T> call(LoginActivity host, Observable<BaseResponse<T>> request) {
        Answer<T> answer = subscribe(host, request);
        waitUntil("an answer", () -> answer.done);
        return answer;
    }

    /**
     * Only data is returned, so a refused login yields null and the caller's next dereference
     * fails.
     */
    private ReturnUserBean login(LoginActivity host, String account, String password) {
        return call(host, api().doLogin(account, password, "", 1, "1.0", "0")).data;
    }

    /**
     * A refusal means no data, plus a MyExecption carrying the server's code, plus the text handed
     * to onFailure. The error's string becomes the failure message if the type check fails.
     */
    private static void assertRefused(String code, String msg, Answer<?> answer) {
        assertNull(answer.data);
        assertTrue(String.valueOf(answer.error), answer.error instanceof MyExecption);
        assertEquals(code, ((MyExecption) answer.error).getCode());
        assertEquals(msg, answer.message);
    }

    @Test
    public void serverAnswersReachTheObservers() {
        LoginActivity host = start(LoginActivity.class);

        // "1000": the data reach onSuccess on the main thread; the plain password logs in and the
        // user comes back with its md5 hex
        Answer<ReturnUserBean> first = call(host, api().doLogin("13800000001", "12345678", "", 1, "1.0", "0"));
        assertTrue(first.onMain);
        assertEquals("13800000001", first.data.getUsername());
        assertEquals("254a4a79ca1f096b3712674ad1bdebda", first.data.getPassword());
        SaveUserUtils.SAVEUSER(first.data);
        assertEquals("254a4a79ca1f096b3712674ad1bdebda", SaveUserUtils.GETUSER().getPassword());
        // 719 h 59 min is one minute short of 30 × 24 = 720 hours, which is what getTime reports
        // for this freshly logged-in account.
        VpnTime time = call(host, api().getTime()).data;
        assertEquals(719, time.getHours());
        assertEquals(59, time.getMinutes());

        // a second login makes the saved token stale: "-5" reaches onFailure as MyExecption
        assertNotEquals(first.data.getToken(), login(host, "13800000001", "12345678").getToken());
        assertRefused("-5", "登录超时或账号已在其他设备登录", call(host, api().getMemberInfo()));

        // no time left: checkConnected and getTime answer "1052" with the user's config_text
        ReturnUserBean spent = login(host, "13800000002", "12345678");
        // This account is saved before the two requests so that they run as this user.
        SaveUserUtils.SAVEUSER(spent);
        // Guards the next checks: with an empty config_text they would also pass on an empty
        // message.
        assertFalse(spent.getConfig_text().isEmpty());
        assertRefused("1052", spent.getConfig_text(), call(host, api().checkConnected()));
        assertRefused("1052", spent.getConfig_text(), call(host, api().getTime()));
    }

    @Test
    public void wrongCodeAndNoNetworkReachOnFailure() throws Exception {
        LoginActivity host = start(LoginActivity.class);

        // login by SMS with a code other than the one sent: the server's refusal
        assertTrue(call(host, api().send("13800000009", "0")).data.isEmpty());
        // Picks whichever of two codes differs from the one the server recorded, so the login
        // fails whatever code was sent.
        String wrong = "000000".equals(server.lastCode("13800000009")) ? "111111" : "000000";
        assertRefused("1002", "验证码错误", call(host, api().doLogin("13800000009", wrong, "", 1, "1.0", "1")));

        // nothing listens on the port: the readable message
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Constans.BaseUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/v17/";
        }
        Answer<List<StartListBean>> down = call(host, api().getStartList());
        // A refused connection reaches onFailure as a ConnectException, with a fixed readable
        // message instead of the exception text.
        assertTrue(String.valueOf(down.error), down.error instanceof ConnectException);
        assertEquals("网络连接失败，请检查网络", down.message);
    }

    @Test
    public void anAnswerAfterTheHostPausesIsDropped() throws Exception {
        // setup() takes the activity through create, start and resume, so the request is bound to
        // a resumed host.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        Answer<ReturnUserBean> answer = subscribe(controller.get(),
                api().doLogin("13800000001", "12345678", "", 1, "1.0", "0"));
        // A non-empty token on the server shows the login request has been handled; the further
        // 300 ms sleep precedes the pause.
        while (server.user("13800000001").token.isEmpty()) {
            Thread.sleep(10);
        }
        Thread.sleep(300);
        // After the pause the request still completes, but neither onSuccess nor onFailure runs,
        // so done stays false.
        controller.pause();
        waitUntil("the request ends", () -> answer.completed);
        assertFalse(answer.done);
    }
}
