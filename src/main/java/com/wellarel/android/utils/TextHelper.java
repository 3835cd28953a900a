/*
 * Text helpers for display. buildColoredHtml builds an HTML string with a colored span and parses
 * it through Html.fromHtml. replaceCardName swaps one fixed card name for another, and toHalfWidth
 * converts full-width characters to their half-width forms by code arithmetic.
 */
package com.wellarel.android.utils;

import android.text.Html;

/**
 * 文字特殊处理类
 * 
 */
public class TextHelper {
    static public CharSequence buildColoredHtml(String color, String templete1, String templete2) {
        // Same as the suffix variant with an empty suffix.
        return TextHelper.buildColoredHtmlWithSuffix(color, templete1, templete2, "");
    }

    static public CharSequence buildColoredHtmlWithSuffix(String color, String templete1,
        String templete2, String suffix) {
        StringBuilder sb = new StringBuilder();

        // Plain text comes first, then the colored part, then the suffix. ("#ff0000", "5%", "rate
        // ") gives "rate <font color='#ff0000'>5%</font>". The inputs are not escaped, so any
        // markup in them is parsed.
        sb.append(templete2).append("<font color='").append(color).append("'>").append(templete1)
            .append("</font>").append(suffix);
        return Html.fromHtml(sb.toString());
    }

    /**
     * Null comes back as null. Otherwise every occurrence of the name is replaced.
     */
    static public String replaceCardName(String temp) {
        if (temp != null) {
            return temp.replace("加息卡", "融金卡");
        }
        return temp;
    }

    /**
     * 全角转半角的转换
     * 
     * @param QJstr 全角的字符串
     * @return 半角的字符串
     */
    public static String toHalfWidth(String QJstr) {
        String outStr = "";
        String tStr = "";
        char[] tempa = QJstr.toCharArray();
        for (int i = 0; i < tempa.length; i++) {
            // 12288 becomes 32. Codes from 65281 to 65374 move down by 65248, so 65313 becomes 65.
            // Every other character is kept, and a null input throws NullPointerException.
            if (tempa[i] == 12288) {
                tempa[i] = 32;
            } else if ((tempa[i] > 65280) && (tempa[i] < 65375)) {
                tempa[i] = (char) (tempa[i] - 65248);
            }
        }
        tStr = new String(tempa);
        outStr = outStr + tStr;
        return outStr;
    }
}
