/*
 * Checks a server for a newer app version and, when one exists, shows an update dialog that leads
 * to an app store or a download page. doUpadate posts to the version endpoint through
 * UpdateAppManager, whose HttpManager adapter hands the request to HttpUtils and file downloads to
 * OkGo. The parseJson callback does the real work: it reads the version, link list, forced-update
 * flag, changelog and store flags. checkVersion compares the server version with the installed
 * versionName via compareVersion, and getUrl picks one link by BaseConfig.country. initDialog then
 * shows the choice, and checkMarket and goToMarket open the link.
 */
package com.fendanix.utils.updateutils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.vector.update_app.HttpManager;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.fendanix.BaseConfig;
import com.fendanix.R;
import com.fendanix.net.Constans;
import com.fendanix.ui.base.MyApplication;
import com.fendanix.ui.view.AgreeWebDialog;
import com.fendanix.utils.ActivityUtil;
import com.fendanix.utils.Rom;
import com.fendanix.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class APKUpdateUtils {


    public APKUpdateUtils() {
    }

    /**
     * A type of 1 marks a check whose "no new version" and domestic-channel outcomes are toasted;
     * any other value keeps those outcomes silent. The ori=1 parameter is posted with every
     * request.
     */
    public void doUpadate(final Activity activity, final int type) {
        Map<String, String> params = new HashMap<>();
        params.put("ori", "1");

        String updateUrl = Constans.BaseUrl + "version";


        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(activity)
                .setHttpManager(new HttpManager() {
                    @Override
                    public void asyncGet(String url, Map<String, String> params, Callback
                            callBack) {

                    }

                    @Override
                    public void asyncPost(String url, Map<String, String> params, Callback callBack) {
                        // Passes whatever postRequset returns straight to the library callback,
                        // which is how the response text reaches parseJson below.
                        callBack.onResponse(HttpUtils.getHttp().postRequset(url, params));
                    }

                    @Override
                    public void download(String url, String path, String fileName, FileCallback
                            callback) {
                        // Maps OkGo's download events onto the library's FileCallback: start
                        // becomes onBefore, progress is reported as fraction and total size, an
                        // error sends a fixed message, and success hands over the saved File.
                        OkGo.get(url).execute(new com.lzy.okgo.callback.FileCallback(path, fileName) {

                            @Override
                            public void onSuccess(Response<File> response) {
                                callback.onResponse(response.body());
                            }

                            @Override
                            public void onStart(Request<File, ? extends Request> request) {
                                super.onStart(request);
                                callback.onBefore();
                            }

                            @Override
                            public void onError(Response<File> response) {
                                super.onError(response);
                                callback.onError("异常");
                            }

                            @Override
                            public void downloadProgress(Progress progress) {
                                super.downloadProgress(progress);
                                callback.onProgress(progress.fraction, progress.totalSize);
                            }
                        });
                    }
                })
                //更新地址
                .setUpdateUrl(updateUrl)
                .setPost(true)
                .setParams(params)
                .build()
                .checkNewApp(new UpdateCallback() {
                    /**
                     * 解析json,自定义协义
                     *
                     * @param json 服务器返回的json
                     * @return UpdateAppBean
                     */
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        Log.e("检查更新", json);
                        // An empty bean is returned on every path; the update dialog is opened
                        // from here through initDialog rather than being driven by the bean.
                        UpdateAppBean updateAppBean = new UpdateAppBean();

                        if (TextUtils.isEmpty(json)) {
                            if (type == 1) {
                                ToastUtils.showToast(activity,"暂无新版本");
                            }
                            return updateAppBean;
                        }
                        try {
                            JSONObject object = NBSJSONObjectInstrumentation.init(json);
                            // If "data" is absent, data is null and the next line throws. The
                            // catch below answers a manual check like an empty response.
                            JSONObject data = object.optJSONObject("data");
                            String version = data.optString("version");
                            String update_url = data.optString("update_url");
                            String constraint = data.optString("constraint");
                            final String log = data.optString("log");
                            JSONObject shop = data.optJSONObject("shop");


                            String s = checkVersion(version);
                            // A destroyed activity gets neither dialog nor toast, even on a manual
                            // check, since both need a live window.
                            if (activity != null && !activity.isDestroyed()) {
                                if ("Yes".equals(s)) {

                                    // getUrl returns the marker in_no_up only for a user in China
                                    // whose only link is a Play Store link.
                                    final String url = getUrl(update_url);


                                    if ("in_no_up".equals(url)) {
                                        if (type == 1) {
                                            ToastUtils.showToast(activity,"国内用户请等待国内渠道更新！");
                                        }
                                    } else {
                                        initDialog(activity, url, shop, constraint, log, type);
                                    }
                                } else {
                                    if (type == 1) {
                                        ToastUtils.showToast(activity,"暂无新版本");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (type == 1) {
                                ToastUtils.showToast(activity,"暂无新版本");
                            }
                        }
                        return updateAppBean;
                    }

                    /**
                     * 有新版本
                     *
                     * @param updateApp        新版本信息
                     * @param updateAppManager app更新管理器
                     */
                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager
                            updateAppManager) {

                        updateAppManager.showDialogFragment();
                    }

                    // Returns the installed versionName, or null if the package lookup fails,
                    // which checkVersion treats as no update.
                    private String getVersionnow() {
                        PackageManager manager = MyApplication.getContext().getPackageManager();
                        try {
                            return manager.getPackageInfo(MyApplication.getContext()
                                    .getPackageName(), 0).versionName;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            return null;
                        }
                    }

                    // Returns "no" when either version is empty, when compareVersion throws, or
                    // when the server's version is not newer.
                    private String checkVersion(String version) {
                        String localVersion = getVersionnow();


                        if (!TextUtils.isEmpty(version) && !TextUtils.isEmpty(localVersion)) {
                            try {
                                // Only a strictly positive difference counts as newer; equal
                                // versions and an older server version both fall through to "no".
                                int result = compareVersion(version, localVersion);
                                if (result > 0) {
                                    return "Yes";
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            return "no";
                        }
                        return "no";
                    }

                    /**
                     * 网络请求之前,类似弹出加载框
                     */
                    @Override
                    protected void onBefore() {

                    }

                    /**
                     * 网路请求之后
                     */
                    @Override
                    protected void onAfter() {

                    }

                    /**
                     * 没有新版本
                     *
                     * @param error 错误信息
                     */
                    @Override
                    protected void noNewApp(String error) {
                    }
                });

    }

    /**
     * 服务器版本号比较
     */
    public static int compareVersion(String version1, String version2) throws Exception {
        // Compares dot-separated parts from left to right, first by the length of each part and
        // then by character order, so numeric parts without leading zeros compare as numbers.
        // Example: 1.10.0 against 1.9.2 ties on 1, then 10 is longer than 9, giving 1. Only the
        // sign of the result is meaningful.
        if (version1 == null || version2 == null) {
            throw new Exception("compareVersion error:illegal params.");
        }
        // The dot is escaped because split takes a regular expression, where a bare dot matches
        // any character.
        String[] versionArr1 = version1.split("\\.");//注意此处为正则匹配，不能用".";
        String[] versionArr2 = version2.split("\\.");
        int minLen = Math.min(versionArr1.length, versionArr2.length);//取最小长度值
        int diff = 0;
        for (int i = 0; i < minLen; i++) {//先比较长度
            diff = versionArr1[i].length() - versionArr2[i].length();
            if (diff != 0) {
                break;
            }
            diff = versionArr1[i].compareTo(versionArr2[i]);//再比较字符
            if (diff != 0) {
                break;
            }
        }
        // If every shared part ties, the version with more parts wins: 1.2 against 1.2.0 gives 2
        // minus 3, so -1.
        diff = diff != 0 ? diff : versionArr1.length - versionArr2.length;
        return diff;
    }

    //获取本地版本号
    public static String getVersionnow() {
        // Performs the same lookup as the callback's own getVersionnow, returning null when the
        // package is not found.
        PackageManager manager = MyApplication.getContext().getPackageManager();
        try {
            return manager.getPackageInfo(MyApplication.getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    //前往应用商店
    public void goToMarket(Context context, String url, boolean isChannel) {

        // The store intent always targets the app's own package id and ignores url; when no store
        // app handles it, the exception is only logged and nothing opens.
        if (isChannel) {
            Uri uri = Uri
                    .parse("market://details?id=com.fendanix");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }

        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // The url is whatever getUrl chose and may be an APK link, a web page or a Play Store
            // link; its scheme decides which app receives the intent.
            intent.setData(Uri.parse(url));

            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * The vendor store is used only when the ROM matches and its flag in shop is "1"; otherwise
     * the url is opened. A missing shop counts as no flags.
     */
    private void checkMarket(Activity activity, String url, JSONObject shop) {
        // optString yields an empty string for absent keys, so a missing flag never equals 1.
        if (shop == null) shop = new JSONObject();
        String oppo = shop.optString("oppo");
        String huawei = shop.optString("huawei");
        String mi = shop.optString("mi");


        // The first matching ROM wins; a device whose ROM matches but whose flag is off falls
        // through to opening the url.
        if (Rom.isOppo() && "1".equals(oppo)) {
            goToMarket(activity, url, true);
        } else if (Rom.isEmui() && "1".equals(huawei)) {
            goToMarket(activity, url, true);
        } else if (Rom.isMiui() && "1".equals(mi)) {
            goToMarket(activity, url, true);
        } else {
            goToMarket(activity, url, false);
        }
    }

    /**
     * Chooses one link from update_url, which may hold two links separated by a pipe, based on
     * whether BaseConfig.country is known and equals 中国. Play Store links are avoided for China
     * and for an unknown country, and preferred elsewhere. Example: with country US and
     * a.apk|play.google.com/x, the Play link is returned; with country 中国, a.apk is returned.
     * Three or more parts, or an empty input, give an empty string.
     */
    private String getUrl(String update_url) {
        if (TextUtils.isEmpty(update_url)) {
            return "";
        }
        // The pipe is escaped because split takes a regular expression.
        String[] split = update_url.split("\\|");


        if (TextUtils.isEmpty(BaseConfig.country)) {
            //国内语言城市未拿到的情况
            if (split.length == 1) {
                return split[0];
            } else if (split.length == 2) {
                String one = split[0];
                String two = split[1];
                if (!one.contains("play.google.com")) {
                    return one;
                } else {
                    return two;
                }
            }
        } else {
            //国内 语言 city能拿到的
            if (split.length == 1 && "中国".equals(BaseConfig.country)) {
                String one = split[0];
                if (!one.contains("play.google.com")) {
                    return one;
                } else {
                    // in_no_up tells doUpadate to skip the dialog and, on a manual check, toast
                    // that the domestic channel will update later.
                    return "in_no_up";
                }
            } else if (split.length == 1 && !"中国".equals(BaseConfig.country)) {
                return split[0];
            } else if (split.length == 2 && "中国".equals(BaseConfig.country)) {
                String one = split[0];
                String two = split[1];
                if (!one.contains("play.google.com")) {
                    return one;
                } else {
                    return two;
                }

            } else if (split.length == 2 && !"中国".equals(BaseConfig.country)) {
                String one = split[0];
                String two = split[1];
                if (one.contains("play.google.com")) {
                    return one;
                } else {
                    return two;
                }
            }
        }

        return "";
    }

    /**
     * A constraint of 1 makes the update mandatory: the cancel button is labelled to quit and
     * exits through ActivityUtil, while any other value lets the user close the dialog without
     * updating. The dialog is not cancelable, so the back key cannot close it without a button
     * choice.
     */
    private void initDialog(final Activity activity, final String url, final JSONObject shop, String constraint, String log, int type) {


        int[] listenedItems = {R.id.cancel, R.id.confirm};
        final AgreeWebDialog dialog = new AgreeWebDialog(activity, "检查到新版本", R.layout
                .dialog_splash_layout,
                listenedItems, R.id.content, "同意");
        dialog.setCancelable(false);
        dialog.setOnCenterItemClickListener(new AgreeWebDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(AgreeWebDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.cancel:
                        if ("1".equals(constraint)) {
                            ActivityUtil.getInstance().exitSystem();
                        }
                        break;
                    case R.id.confirm:
                        // Choosing to update hands the chosen url and the store flags to
                        // checkMarket.
                        checkMarket(activity, url, shop);
                        break;
                }
            }
        });

        dialog.show();
        // Views are looked up after show() and null-checked, so a layout missing any of these ids
        // only leaves that text unchanged.
        TextView content = dialog.findViewById(R.id.content);


        TextView cancel = dialog.findViewById(R.id.cancel);
        TextView confirm = dialog.findViewById(R.id.confirm);


        if (confirm != null) {
            confirm.setText("立即更新");
        }

        if (cancel != null) {
            if ("1".equals(constraint)) {
                cancel.setText("退出应用");
            } else {
                cancel.setText("不更新");
            }
        }

        if (content != null) {
            // The server's log field is shown as the changelog body.
            content.setText(log);
        }


    }
}
