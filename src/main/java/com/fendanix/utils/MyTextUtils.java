/*
 * Static text helpers: checking phone numbers and email addresses, converting dp to pixels, and
 * copying text to and reading text from the clipboard.
 */
package com.fendanix.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyTextUtils {

    /**
     * Accepts either 11 digits starting with 1 or a string matching Android's email pattern; null
     * or empty input returns false.
     */
    public static boolean isTelPhoneNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;

        } else {
            // matches() needs the whole string to fit, so "13800000000" passes while
            // "+8613800000000" and "1380000000a" fail.
            Pattern p = Pattern.compile("1[0-9]{10}");
            Matcher m = p.matcher(number);
            if (m.matches())
                return true;
            if (Patterns.EMAIL_ADDRESS.matcher(number).matches())
                return true;
            return false;
        }
    }


    /**
     * Only the digit rule, with no email fallback and no empty check; an empty string simply fails
     * the pattern.
     */
    public static boolean isPhone(String phoneNum) {
        if (phoneNum == null)
            return false;
        Pattern p = Pattern.compile("1[0-9]{10}");
        Matcher m = p.matcher(phoneNum);
        if (m.matches())
            return true;
        else
            return false;
    }


    public static boolean isEmail(String email) {
        if (email == null)
            return false;
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    /**
     * applyDimension scales by screen density and the cast truncates: 3 dp at density 2.625 is
     * 7.875, which becomes 7.
     */
    public static int dp2px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }


    /**
     * Any exception while getting the service or setting the clip returns false instead of
     * propagating.
     */
    public static boolean copy(String content, Context context) {
        try {
            // 得到剪贴板管理器
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", content));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String paste(Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text of the first item of the primary clip.
        return cmb.getPrimaryClip().getItemAt(0).getText().toString();
    }


}
