package com.pribetro.wo.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

/**
 * Names to lower-case pinyin for sorting and grouping contacts (pinyin4j).
 */
public class PinyinUtil {

	/** The name's pinyin, lower case and without tones; other characters kept, lower-cased. */
	public static String toPinyin(String name) {
		if (name == null) {
			return "";
		}
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		StringBuilder sb = new StringBuilder();
		for (char c : name.trim().toCharArray()) {
			String[] pinyins = null;
			try {
				pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (Exception e) {
				e.printStackTrace();
			}
			sb.append(pinyins != null && pinyins.length > 0 ? pinyins[0] : String.valueOf(Character.toLowerCase(c)));
		}
		return sb.toString();
	}

	/** The upper-case first letter of the name's pinyin, '#' when it is not a letter A-Z. */
	public static char getFirstLetter(String name) {
		String pinyin = toPinyin(name);
		char c = pinyin.length() > 0 ? Character.toUpperCase(pinyin.charAt(0)) : '#';
		return c >= 'A' && c <= 'Z' ? c : '#';
	}
}
