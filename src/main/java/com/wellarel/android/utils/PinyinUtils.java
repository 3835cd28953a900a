/*
 * Converts Chinese text to lowercase pinyin without tone marks using pinyin4j. toPinyin swaps each
 * ideograph in the range 4E00 to 9FA5 for its first full reading and keeps every other character.
 * toPinyinInitials keeps only the first letter of each reading for characters above 128, then
 * strips all non-word characters.
 */
package com.wellarel.android.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

	/**
	 * 汉字转拼音
	 */
	public static String toPinyin(String str) {
        String py = "";
        HanyuPinyinOutputFormat pinyinOutputFormat = new HanyuPinyinOutputFormat();
        pinyinOutputFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        pinyinOutputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so 绿 becomes lv.
        pinyinOutputFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
        
        // Only leading and trailing whitespace is trimmed; a null str throws.
        char[] chars = str.trim().toCharArray();
        // A format error ends the loop and returns what was built so far.
        try {
            for (char c : chars) {
                if (Character.toString(c).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] pyStrArrays = PinyinHelper.toHanyuPinyinStringArray(c, pinyinOutputFormat);
                    // For characters with several readings only the first is used. A null array
                    // keeps the character itself.
                    py += pyStrArrays != null ? pyStrArrays[0] : Character.toString(c);
                } else {
                	py += Character.toString(c);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return py;
    }
	
	/**
	 * Unlike toPinyin, the input is not trimmed and no ü setting is made. Non-ASCII characters
	 * without a reading, such as full-width punctuation, are dropped rather than kept.
	 */
	public static String toPinyinInitials(String s) {
        StringBuffer pinyin = new StringBuffer();
        // 获取字符串字符数组
        char[] charArray = s.toCharArray();
        // 设置汉语拼音的输出格式
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        // 设置输出全部为小写
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        // 不要声调
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // 遍历字符串，获取字符串的拼音
        for (char ch : charArray) {
            // 非ASCII字符取拼音首字母，ASCII字符直接添加
            if (ch > 128) {
                try {
                    // 获取该字符的拼音数组
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(ch, format);
                    // Null for characters pinyin4j has no reading for, so they add nothing.
                    if (temp != null) {
                        // 获取一个，首字符，例如：重，['zhong', 'chong']
                        pinyin.append(temp[0].charAt(0));
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else
                pinyin.append(ch);
        }
        
        // 去除非字母、非数字、非下划线的字符
        String s1 = pinyin.toString().replaceAll("\\W", "").trim();
        // \W removes everything but letters, digits and underscore, so 'Wang Xiao-Ming' becomes
        // WangXiaoMing.
        return s1;
}
}
