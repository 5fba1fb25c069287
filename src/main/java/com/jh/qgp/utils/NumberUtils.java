/*
 * Formats prices as text and builds spans that shrink the currency symbol and the decimal part.
 * All setTextSize variants share one helper and differ only in adding the symbol and in the size
 * ratio.
 */
package com.jh.qgp.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 价格的显示：两位小数、去掉多余的零、货币符号与小数部分缩小的字号。
 */
public class NumberUtils {

	private static final String MONEY_SYMBOL = "¥";

	public static String getMoneySymbol() {
		return MONEY_SYMBOL;
	}

	/** 两位小数，如 12.5 → "12.50"。 */
	public static String getShowPrice(double price) {
		// Always two decimals; DecimalFormat rounds half-even by default, and 3 gives "3.00".
		return new DecimalFormat("0.00").format(price);
	}

	/** 去掉末尾的零，如 12.50 → "12.5"，12.00 → "12"。 */
	public static String getShowPriceRemoveZero(double price) {
		// Rounds to two places first, then strips zeros; toPlainString keeps 100.00 as "100"
		// instead of "1E+2".
		return new BigDecimal(getShowPrice(price)).stripTrailingZeros().toPlainString();
	}

	/**
	 * Shrinks the first character when it is the symbol, and everything from the first dot onward.
	 * For "12.50" with the symbol, the result is "¥12.50" with "¥" and ".50" at 70%. Empty or null
	 * text gives "".
	 */
	private static CharSequence sized(String text, boolean addSymbol, float small) {
		if (TextUtils.isEmpty(text)) {
			return "";
		}
		if (addSymbol && !text.startsWith(MONEY_SYMBOL)) {
			text = MONEY_SYMBOL + text;
		}
		SpannableString span = new SpannableString(text);
		// Checked after the symbol may be added, so text that already begins with it is shrunk
		// even when addSymbol is false.
		if (text.startsWith(MONEY_SYMBOL)) {
			span.setSpan(new RelativeSizeSpan(small), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		int dot = text.indexOf('.');
		if (dot >= 0) {
			// Text without a dot, such as "12", keeps the integer part at full size.
			span.setSpan(new RelativeSizeSpan(small), dot, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return span;
	}

	public static CharSequence setTextSizeGoodsListSingleYiJie(String price) {
		return sized(price, true, 0.7f);
	}

	public static CharSequence setTextSizeGoodsListNoSingleYiJie(String price) {
		return sized(price, true, 0.7f);
	}

	public static CharSequence setTextSizeGoodsSecondKillYiJie(String price) {
		return sized(price, true, 0.7f);
	}

	public static CharSequence setTextSizeNotSymbol(String price) {
		return sized(price, false, 0.7f);
	}

	public static CharSequence setTextSizeNotSymbolYiJieNew(String price) {
		return sized(price, false, 0.7f);
	}

	public static CharSequence setTextSize(String price) {
		return sized(price, false, 0.7f);
	}

	public static CharSequence setTextYHQSize(String price) {
		// Same as setTextSize but shrinks to half size instead of 70%.
		return sized(price, false, 0.5f);
	}

	/** 价格控件不因系统字体放大而变形。 */
	public static void setRMBShow(Context context, TextView textView) {
		if (textView != null) {
			// Turning off font padding drops the extra space above and below the glyphs; a null
			// view is ignored.
			textView.setIncludeFontPadding(false);
		}
	}
}
