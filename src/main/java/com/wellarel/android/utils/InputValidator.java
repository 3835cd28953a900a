/*
 * Static predicates for form fields: non-blank checks, phone, verification code, password strength
 * and ID-card format and checksum. Several public methods are aliases that delegate to one shared
 * implementation. The EditText variants go through textOf, which turns a missing field or text
 * into an empty string, so the checks return false rather than throwing. Each check returns a
 * boolean; none changes the field except applyInputFilter, which attaches a text watcher.
 */
package com.wellarel.android.utils;

import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Input checks of the forms. Text is compared after trimming, except where two inputs are
 * compared with each other.
 */
public class InputValidator {

	/** 6 to 16 characters, letters, digits and printable symbols, no spaces. */
	private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7E]{6,16}$");
	/** At least one letter and one digit, letters and digits only. */
	private static final Pattern PASSWORD_MIXED = Pattern
			.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]+$");
	/**
	 * Exactly 11 digits; a leading or trailing space is removed by the caller's trim.
	 */
	private static final Pattern PHONE = Pattern.compile("^\\d{11}$");
	private static final Pattern VERIFY_CODE = Pattern.compile("^\\d{4,8}$");
	/**
	 * Either 15 digits, or 17 digits followed by a digit or X/x; this only checks the shape.
	 */
	private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");
	private static final int[] ID_WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String ID_CHECK_CODES = "10X98765432";

	/**
	 * Does not trim; only the checks that call isNotEmpty or trim afterwards ignore spaces.
	 */
	private static String textOf(EditText editText) {
		return editText == null || editText.getText() == null ? "" : editText.getText().toString();
	}

	public static boolean isNotEmpty(String text) {
		return text != null && text.trim().length() > 0;
	}

	public static boolean isNotEmpty(EditText editText) {
		return isNotEmpty(textOf(editText));
	}

	public static boolean isFilled(String text) {
		return isNotEmpty(text);
	}

	public static boolean isFilled(EditText editText) {
		return isNotEmpty(textOf(editText));
	}

	public static boolean hasInput(EditText editText) {
		return isNotEmpty(textOf(editText));
	}

	/** A field is valid when it holds something besides spaces. */
	public static boolean isValid(EditText editText) {
		return isNotEmpty(textOf(editText));
	}

	public static boolean isValidPhone(String phone) {
		return phone != null && PHONE.matcher(phone.trim()).matches();
	}

	public static boolean isSameText(EditText first, EditText second) {
		return textOf(first).equals(textOf(second));
	}

	public static boolean isSameAs(EditText first, EditText second) {
		return isSameText(first, second);
	}

	/** Its callers (FindActivity, PasswordManageActivity) pass the ID-card number they send as "idcard". */
	public static boolean isValidVerifyCode(String code) {
		// The ID-card branch matches only the shape and does not verify the check character.
		return code != null && (VERIFY_CODE.matcher(code.trim()).matches() || ID_CARD.matcher(code.trim()).matches());
	}

	public static boolean isValidPassword(String password) {
		// Not trimmed, and spaces fall outside the allowed range, so a padded password fails.
		return password != null && PASSWORD.matcher(password).matches();
	}

	public static boolean isPasswordLengthValid(String password) {
		return password != null && password.length() >= 6 && password.length() <= 16;
	}

	public static boolean isPasswordPatternValid(String password) {
		// The two lookaheads require a letter and a digit anywhere, and the body allows nothing
		// else.
		return password != null && PASSWORD_MIXED.matcher(password).matches();
	}

	public static boolean isValidPasswordFormat(String password) {
		// Example: "abc12345" passes; "abcdefgh" fails for lack of a digit; "ab1" fails on length.
		return isPasswordLengthValid(password) && isPasswordPatternValid(password);
	}

	/** Rejects one repeated character and runs of consecutive ascending or descending characters. */
	public static boolean isNotSimplePassword(String password) {
		if (password == null || password.length() < 2) {
			return false;
		}
		boolean same = true, up = true, down = true;
		// Each pair of neighbours clears a flag unless their difference is 0, +1 or -1 in every
		// pair. Example: "123456" keeps up and "aaaa" keeps same, so both return false; "123465"
		// clears all three flags and returns true.
		for (int i = 1; i < password.length(); i++) {
			int diff = password.charAt(i) - password.charAt(i - 1);
			same &= diff == 0;
			up &= diff == 1;
			down &= diff == -1;
		}
		return !(same || up || down);
	}

	/** 15 digits, or 17 digits and the check character of the 18-digit number. */
	public static boolean isValidIdCard(String idCard) {
		if (idCard == null || !ID_CARD.matcher(idCard.trim()).matches()) {
			return false;
		}
		// Upper-casing lets a lowercase x match the X among the check codes.
		String id = idCard.trim().toUpperCase();
		if (id.length() == 15) {
			return true;
		}
		// Multiplies each of the first 17 digits by its weight. The sum modulo 11 gives an index
		// from 0 to 10 into the 11 check codes, which must equal the 18th character.
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
		}
		return ID_CHECK_CODES.charAt(sum % 11) == id.charAt(17);
	}

	public static boolean isIdCardValid(String idCard) {
		return isValidIdCard(idCard);
	}

	/** Groups a card number in blocks of four as it is typed. */
	public static void applyInputFilter(EditText editText) {
		editText.addTextChangedListener(new GroupingTextWatcher(editText));
	}
}
