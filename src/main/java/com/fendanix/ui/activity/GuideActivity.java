/*
 * Builds a swipeable guide screen whose pages are a ViewPager filled from two lists. One list
 * holds three local drawables. The other holds image URLs decoded from a JSON start list cached in
 * shared preferences. Both lists are filled before the adapter is built. A click on any page calls
 * doAgree, which stores a first-open marker and moves on to LoginActivity. The lifecycle overrides
 * only wrap the superclass calls with NBS instrumentation hooks.
 */
package com.fendanix.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.fendanix.R;
import com.fendanix.net.Constans;
import com.fendanix.net.bean.StartListBean;
import com.fendanix.ui.adapter.GuideViewpageAdapter;
import com.fendanix.ui.base.BaseActivity;
import com.fendanix.utils.ActivityUtil;
import com.fendanix.utils.SharePerfencesUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Drawable ids for the three guide pages, added in initView before the adapter receives this
     * list.
     */
    List<Integer> images = new ArrayList<>();
    /**
     * Holds either exactly three entries, some of which may be empty strings, or a single empty
     * string as a fallback.
     */
    List<String> imagesString = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the superclass work falls inside the traced
        // span that activityCreateEndIns closes.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        doSplashStatusBar();
        // vp stays null until this bind, so binding has to come before the setAdapter call below.
        ButterKnife.bind(this);
        // The adapter is given these list objects, so they are filled first.
        initView();
        GuideViewpageAdapter guideViewpageAdapter = new GuideViewpageAdapter(imagesString,images, this);
        // Every page shares one listener, so a click on any page ends the guide.
        guideViewpageAdapter.setOnItemClicListener(new GuideViewpageAdapter.OnItemClicListener() {
            @Override
            public void onClick() {
                doAgree();
            }
        });
        vp.setAdapter(guideViewpageAdapter);
        NBSAppInstrumentation.activityCreateEndIns();
    }


    private void doAgree() {
        // Writes the first-open marker value "notatall" under the FRISTOPENAPPSHARE store and
        // FRISTOPENAPPKEY key before leaving the guide.
        SharePerfencesUtils.getInstance().putShareString("FRISTOPENAPPSHARE", "FRISTOPENAPPKEY", "notatall");
        ActivityUtil.getInstance().skipAnotherActivity(this, LoginActivity.class);
    }

    private void initView() {
        images.add(R.drawable.icon_guide1);
        images.add(R.drawable.icon_guide2);
        images.add(R.drawable.icon_guide3);
        // The cached start list is expected to be a JSON array of StartListBean objects.
        String shareString = SharePerfencesUtils.getInstance().getShareString("STARTLISTSHARE", "STARTLISTSHAREVALUE");
        // A null or empty value yields the single-empty-string fallback.
        if (TextUtils.isEmpty(shareString)){
            imagesString.add("");
        }else {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            // A stored value that is not a JSON array makes getAsJsonArray throw, and nothing here
            // catches it.
            JsonArray jsonArray = parser.parse(shareString).getAsJsonArray();
            for (JsonElement element : jsonArray) {
                //使用GSON，直接转成Bean对象
                StartListBean startListBean = NBSGsonInstrumentation.fromJson(gson, element, StartListBean.class);
                // An empty string stands in for an element Gson maps to null, so later entries
                // keep their positions.
                if (startListBean == null) {
                    imagesString.add("");
                    continue;
                }
                // Each img path is appended to the Constans.BASEAPKDOWNLOADURL prefix.
                imagesString.add(Constans.BASEAPKDOWNLOADURL+startListBean.getImg());
            }
            // Any count but three falls back. Two beans give a size of 2, so the list becomes
            // [""]. Three elements with one null give [url, "", url], which is kept.
            if (imagesString.size()!=3){
                imagesString.clear();
                imagesString.add("");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the lifecycle overrides below only add NBS hooks around the superclass call and
        // change no behaviour.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Begin and end hooks bracket super in the same pattern that onResume uses.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
