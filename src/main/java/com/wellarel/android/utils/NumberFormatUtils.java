/*
 * Turns numbers into display strings. It offers default-locale formatting without grouping,
 * removal of trailing fractional zeros, grouped formatting with a chosen number of decimals, and
 * fixed two-decimal output.
 */
package com.wellarel.android.utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class NumberFormatUtils {

	/**
	 * 不带分组分隔符格式化数值
	 * 
	 * @param annualRate
	 */
	public static String formatDoubleNoGrouping(double annualRate) {
		// The default-locale instance keeps at most three fraction digits, so 12345.6789 becomes
		// "12345.679".
		NumberFormat formater = NumberFormat.getInstance();
		formater.setGroupingUsed(false);

		return formater.format(annualRate);
	}

	/**
	 * 严格删除浮点型末尾的0
	 * @param s 为你要删 除0的数值
	 */
	public static String trimFloatZeros(float s) {
		String str = String.valueOf(s);
		// Only strings with a "." after the first character are trimmed. For example, 3.0f gives
		// "3.0", then "3.", then "3", and 100f gives "100.0", which becomes "100" with its integer
		// zeros kept.
		if (str.indexOf(".") > 0) {
			str = str.replaceAll("0+?$", "");//去掉多余的0
			str = str.replaceAll("[.]$", "");//如最后一位是.则去掉
		}
		return str;
	}
	//删除字符串数值末尾多余的0
	public static String trimTrailingZeros(String rate) {
		// Same rule applied to text: "12.500" becomes "12.5", "100.00" becomes "100", and "100" is
		// left unchanged.
		if (rate.indexOf(".") > 0) {
			rate = rate.replaceAll("0+?$", "");//去掉多余的0
			rate = rate.replaceAll("[.]$", "");//如最后一位是.则去掉
		}
		return rate;
	}
	public static String formatWithDecimals(String money, int decimal_num) {
		String s_num = "";
		if (money != null && money.length() >= 1) {
			// Throws NumberFormatException for non-numeric text. Null or empty text returns "".
			double num = Double.parseDouble(money);
			NumberFormat df = null;
			// decimal_num 2 builds "###,###.##", so "1234567.891" gives "1,234,567.89". With 0,
			// "1234.6" gives "1,235". Optional digits drop trailing zeros, so "5.10" gives "5.1".
			if (decimal_num != 0) {
				StringBuffer sbf = new StringBuffer();
				sbf.append("###,###.");
				for (int i = 0; i < decimal_num; i++) {
					sbf.append("#");
				}
				df = new DecimalFormat(sbf.toString());

			} else {
				df = new DecimalFormat("###,###");
			}
			s_num = df.format(num);
		}
		return s_num;
	}
	
	/**
	 * 严格删除浮点型末尾的0
	 * @param s 为你要删 除0的数值
	 */
	public static String trimDoubleZeros(double s) {
		String str = String.valueOf(s);
		// Same trimming as for floats, so 100.0 becomes "100".
		if (str.indexOf(".") > 0) {
			str = str.replaceAll("0+?$", "");//去掉多余的0
			str = str.replaceAll("[.]$", "");//如最后一位是.则去掉
		}
		return str;
	}
	
	/**
	 * format float to decimal with two places
	 * 
	 * @param money
	 */
	public static String formatFloatTwoDecimals(float money) {
		// Always two decimals, so 0.5f gives "0.50".
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		return decimalFormat.format(money);
	}
	

}
