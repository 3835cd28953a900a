/*
 * Turns counts of seconds into display strings: a duration with unit suffixes, a colon-separated
 * clock, or a minutes:seconds countdown. Each has a fixed text for values that are not positive.
 * All of them split the count into days, hours, minutes and seconds the same way, subtracting the
 * larger parts already taken.
 */
package com.wellarel.android.utils;

/**
 * 时间格式化辅助类
 */
public class TimeFormatter {
	/**
	 * Unit suffixes in the same order as the d, h, m, s arrays: day, hour, minute, second.
	 */
	private static String[] units = { "天", "小时", "分", "秒" };

	public static String formatDuration(long duratoinInSecond) {
		if (duratoinInSecond > 0) {
			// Example: 90061 gives d 1, h 1, m 1, s 1 and the text 1天1小时1分1秒. Zero parts are
			// skipped, so 3600 gives just 1小时.
			long d = duratoinInSecond / (24 * 3600);
			long h = duratoinInSecond / 3600 - 24 * d;
			long m = duratoinInSecond / 60 - 24 * d * 60 - 60 * h;
			long s = duratoinInSecond - 24 * d * 60 * 60 - 60 * h * 60 - 60 * m;

			long[] datas = new long[] { d, h, m, s };
			StringBuffer stringBuffer = new StringBuffer();
			for (int i = 0; i < datas.length; i++) {
				if (datas[i] > 0) {
					stringBuffer.append(datas[i] + units[i]);
				}
			}

			return stringBuffer.toString();
		}
		// Zero or negative input returns a fixed status text instead of a duration.
		return "系统已经发标";
	}

	public static String formatClock(long duratoinInSecond) {

		if (duratoinInSecond > 0) {
			long d = duratoinInSecond / (24 * 3600);
			long h = duratoinInSecond / 3600 - 24 * d;
			long m = duratoinInSecond / 60 - 24 * d * 60 - 60 * h;
			long s = duratoinInSecond - 24 * d * 60 * 60 - 60 * h * 60 - 60 * m;

			long[] datas = new long[] { d, h, m, s };

			StringBuffer stringBuffer = new StringBuffer();
			boolean appendS = false;
			for (int i = 0; i < datas.length; i++) {
				// Leading zero parts are dropped until the first non-zero one; from then on every
				// part is printed with at least two digits. Example: 3725 gives 01:02:05 and 59
				// gives 59.
				if (datas[i] > 0 || appendS) {
					if (datas[i] < 10)
						stringBuffer.append("0" + datas[i] + ":");
					else
						stringBuffer.append(datas[i] + ":");
					appendS = true;
				}
			}
			if (appendS) {
				// Removes the colon left after the last printed part.
				stringBuffer.deleteCharAt(stringBuffer.length() - 1);
			}
			return stringBuffer.toString();
		}
		return "马上";
	}

	/**
	 * 补齐0
	 * 
	 * @param num
	 * @param n
	 */
	public static String padNumber(long num, int n) {

		// Builds a format such as %02d, where n is the minimum width, so wider numbers are not
		// cut. Example: padNumber(7, 2) gives 07.
		return String.format("%0" + n + "d", num);
	}

	/**
	 * 倒计时
	 * 
	 * @param numTime
	 * @param nowTime
	 */
	public static String formatCountdown(long numTime, long nowTime) {
		String time = "";
		if (numTime > 0) {
			// numTime is in milliseconds and nowTime in seconds, and only minutes and seconds of
			// the difference appear. Example: numTime 1000000 and nowTime 700 leave 300 seconds,
			// which gives 05:00.
			long d = (numTime / 1000 - nowTime) / (24 * 3600);
			long h = (numTime / 1000 - nowTime) / 3600 - 24 * d;
			long m = (numTime / 1000 - nowTime) / 60 - 24 * d * 60 - 60 * h;
			long s = numTime / 1000 - nowTime - 24 * d * 60 * 60 - 60 * h * 60
					- 60 * m;

			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append(padNumber(m, 2) + ":" + padNumber(s, 2));
			time = (!stringBuffer.toString().equals("")) ? stringBuffer
					.toString() : "";
			return time;
		}
		return "";
	}

	/**
	 * Same splitting and output as formatDuration, with a different fixed text for zero or
	 * negative input.
	 */
	public static String formatDurationOrNow(long duratoinInSecond) {
		if (duratoinInSecond > 0) {
			long d = duratoinInSecond / (24 * 3600);
			long h = duratoinInSecond / 3600 - 24 * d;
			long m = duratoinInSecond / 60 - 24 * d * 60 - 60 * h;
			long s = duratoinInSecond - 24 * d * 60 * 60 - 60 * h * 60 - 60 * m;

			long[] datas = new long[] { d, h, m, s };
			StringBuffer stringBuffer = new StringBuffer();
			for (int i = 0; i < datas.length; i++) {
				if (datas[i] > 0) {
					stringBuffer.append(datas[i] + units[i]);
				}
			}

			return stringBuffer.toString();
		}
		return "马上";
	}

}
