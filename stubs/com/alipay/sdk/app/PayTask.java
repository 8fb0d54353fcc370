// Stand-in for the Alipay payment SDK (a billing service): payV2 answers unpaid.
// The answer is resultStatus "6001" with a memo. Only a test's own call PayTask.setTestPaid(true) makes
// the next payV2 answer paid ("9000"); the setting is then used up.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static boolean testPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only: the next payment answers paid. */
    public static synchronized void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    /**
     * orderInfo and isShowPayLoading are ignored here; the Alipay SDK sends the order to its
     * service and can show a loading view.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (takeTestPaid()) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "支付未完成");
        }
        return result;
    }

    private static synchronized boolean takeTestPaid() {
        boolean paid = testPaid;
        testPaid = false;
        return paid;
    }
}
