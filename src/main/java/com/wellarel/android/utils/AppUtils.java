/*
 * Stateless static helpers used across the app. They cover money display (subtracting decimals,
 * choosing the 元/万 unit, scaling to 万, trimming zeros), dp-to-pixel conversion, random strings,
 * returning to the main screen, a bubble popup, checking whether a package is installed, and
 * opening a URL. No method keeps state between calls, so they can be called in any order. The
 * amount helpers that take a String parse it with Double.parseDouble, so non-numeric text throws
 * NumberFormatException.
 */
package com.wellarel.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.ui.activitynew.MainActivity;

import java.math.BigDecimal;
import java.util.Random;

/**
 * 
 * app中的一些公共的工具类，如果有增加，都添加到这里
 * 
 */
public class AppUtils {

    /**
     * Goes through Double.toString so that BigDecimal subtracts the short decimal forms rather
     * than the exact binary values. For example, 0.3 minus 0.1 gives exactly 0.2 before the
     * conversion to float, where plain double subtraction gives 0.19999999999999998.
     */
    public static float subtractToFloat(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.subtract(b2).floatValue();
    }

    /**
     * Multiplies by the display density. At density 2.0, 16 dp gives 32 px.
     */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources()
            .getDisplayMetrics());
    }

    /**
     * 
     * Description:根据金额返回不同的单位（元，万）
     */
    public static String getAmountUnit(double money) {
        if (money > 9999) {// 如果金额大于9999的话，显示为万。否则为元
            return "万";
        } else {
            return "元";
        }

    }

    /**
     * 生成随机字符串
     * 
     * @param length 长度
     * @return 返回固定长度的字符串
     */
    public static String randomString(int length) {
        // A new Random is made on each call. Each character is drawn from 62 letters and digits,
        // and a length of zero or less gives an empty string.
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        String sourceStr = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        for (int i = 0; i < length; i++) {
            sb.append(sourceStr.charAt(random.nextInt(sourceStr.length())));
        }
        return sb.toString();
    }

    public static String formatAmount(String amountStr) {

        // Amounts below 10000 come back as the same string. Example: "123456.78" becomes
        // 12.345678, and two digits are kept by cutting rather than rounding, giving "12.34".
        // "150000" has no point, so it becomes "15.0" unchanged.
        double amountDouble = Double.parseDouble(amountStr);
        if (amountDouble >= 10000) {// 如果金额大于等于10000的话，显示为多少万。

            amountDouble = amountDouble / 10000;
            String wanStr = String.valueOf(amountDouble);
            // 只有原始金额带小数点时才截取两位小数
            if (amountStr.contains(".")) {
                // True when more than one digit follows the point. "1.00005" (from "10000.5")
                // becomes "1.00", while "10.0" (from "100000.0") has only one digit after the
                // point and is kept as it is.
                if (wanStr.length() - wanStr.indexOf(".") > 2) {

                    amountStr = wanStr.substring(0, wanStr.indexOf(".") + 3);
                } else {
                    amountStr = wanStr;
                }
            } else {
                amountStr = wanStr;
            }

        }
        return amountStr;
    }

    /**
     * Descript:从web页面跳回app主页面
     * 
     * @param activity
     */
    public static void backToMain(Activity activity) {
        Intent intent4Back = new Intent(activity, MainActivity.class);
        // CLEAR_TOP finishes any activities above an existing MainActivity in the task. The
        // calling activity is then finished as well, so it does not stay behind.
        intent4Back.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent4Back);
        activity.finish();
    }

    /**
     * 显示气泡tips
     * 
     * @param context
     * @param text
     * @param v
     */
    public static void showPopup(Context context, String text, View v) {
        // Inflated with no parent, then shown in a focusable PopupWindow of wrap-content size.
        // showAsDropDown places it below the anchor view v.
        View conentView = LayoutInflater.from(context).inflate(R.layout.popup_bubble_text, null);
        TextView tv = (TextView) conentView.findViewById(R.id.tv_tips);
        tv.setText(text);
        PopupWindow pw = new PopupWindow(conentView, LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT, true);
        // The interceptor returns false, so every touch goes on to the popup's normal handling.
        pw.setTouchInterceptor(new NoOpTouchListener());
        pw.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.popup_bg));
        pw.showAsDropDown(v);
    }

    /**
     * 判断程序是否安装
     * 
     * @param context
     * 
     * @param packageName 包名
     * @return
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        boolean installed = false;
        // A null or empty name returns false without asking the PackageManager. A
        // NameNotFoundException also yields false.
        if (packageName != null && !"".equals(packageName)) {
            try {
                ApplicationInfo info =
                    context.getPackageManager().getApplicationInfo(packageName, 0);
                if (info != null) {
                    installed = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
        }
        return installed;
    }

    /**
     * @param amountPlanOnSale
     * @return
     */
    public static String getWanSuffix(double amountPlanOnSale) {
        // Same 9999 cutoff as getAmountUnit, but amounts at or below it get an empty suffix
        // instead of 元.
        String amountPlanOnSaleStrSuffix = "";
        if (amountPlanOnSale > 9999) {// 如果金额大于9999的话，显示为多少万。
            amountPlanOnSaleStrSuffix = "万";

        }
        return amountPlanOnSaleStrSuffix;
    }

    @SuppressWarnings("static-access")
    public static String getAmountUnitOf(String amountPlanOnSale) {

        // Parses first, so text that is not a number throws NumberFormatException before any unit
        // is chosen.
        double amount = Double.parseDouble(amountPlanOnSale);
        if (amount > 9999) {// 如果金额大于9999的话，显示为多少万。
            return "万".trim();
        } else {
            return "元".trim();
        }

    }

    /**
     * @param context
     * @param repaymentAgreementUrl
     */
    public static void openUrl(Context context, String repaymentAgreementUrl) {
        // Hands the parsed URI to whatever activity handles ACTION_VIEW. If none exists,
        // startActivity throws ActivityNotFoundException.
        Uri uri = Uri.parse(repaymentAgreementUrl);
        Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent2);
    }

    /**
     * @param amount
     * @return
     */
    public static String trimTrailingZeros(String amount) {
        // Handles at most one case per call. "12.000" goes through float and int casts to "12",
        // "12.50" becomes "12.5", and "12.500" matches the "00" branch and loses only one zero,
        // giving "12.50".
        if (amount.endsWith("000")) {
            amount = (int) Float.parseFloat(amount) + "";
        } else if (amount.endsWith("00")) {
            amount = amount.substring(0, amount.length() - 1);
        } else if (amount.endsWith("0")) {
            amount = amount.substring(0, amount.length() - 1);
        }
        return amount;
    }

}
