/*
 * Network helpers. One returns received traffic in megabytes. One queues a speed message to a
 * Handler. One runs the system ping and pulls the average delay out of its output.
 */
package com.fendanix.utils;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;

import com.fendanix.net.base.NetInfoBean;
import com.fendanix.ui.base.MyApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Random;

public class MyNetWorkUtils {

    private long lastTotalRxBytes = 0;

    private long lastTimeStamp = 0;


    /**
     * Returns 0 when per-uid stats are unsupported; otherwise it returns the device-wide received
     * bytes divided by 1024 twice. Integer division truncates, so 5,500,000 bytes gives 5.
     */
    public long getTotalRxBytes() {
        //getUidRxBytes 返回 -1 表示不支持
        return TrafficStats.getUidRxBytes(MyApplication.getContext().getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes() / 1024 / 1024);//转为MB

    }


    public void showNetSpeed(Handler handler) {
        // nextInt(6) gives 0 to 5 and values below 3 are raised to 3, so the bean's first value is
        // 12, 16 or 20.
        int level = new Random().nextInt(6);
        if (level < 3) {
            level = 3;
        }
        Message message = handler.obtainMessage();

        message.what = 100;

        message.obj = new NetInfoBean(level * 4, "10");
        // Arrives at the handler as what 100 after a 2-second delay.
        handler.sendMessageDelayed(message, 2000);
    }


    /**
     * Sends four pings. On the line containing "avg" it takes the text between the first "/" at or
     * after index 20 and the next ".". For example, "rtt min/avg/max/mdev = 10.1/20.5/30.2/4.0 ms"
     * yields "20". It returns an empty string if no such line appears and "1000" if starting the
     * process fails.
     */
    private String showNetDelay(String pingUrl) {

        String resault = new String();

        String pingNet = "/system/bin/ping -c 4 " + pingUrl;

        try {

            Process process = Runtime.getRuntime().exec(pingNet);

            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String content = new String();

            while ((content = bufferedReader.readLine()) != null) {

                if (content.contains("avg")) {
                    int delay_sta = content.indexOf("/", 20);

                    int delay_end = content.indexOf(".", delay_sta);

                    System.out.println("延迟:" + content.substring((delay_sta + 1), delay_end));

                    resault = content.substring(delay_sta + 1, delay_end);

                }
            }
            return resault;
        } catch (IOException e) {

            e.printStackTrace();
        }

        return "1000";
    }

}
