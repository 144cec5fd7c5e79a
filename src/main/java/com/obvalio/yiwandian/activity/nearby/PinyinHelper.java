/*
 * Turns a string into pinyin one char at a time through pinyin4j, using a lowercase, toneless
 * format that writes ü as v. Each char with a reading adds its first reading; any other char is
 * appended unchanged. getPinyin only delegates to toPinyin.
 */
package com.obvalio.yiwandian.activity.nearby;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音工具类，例如"北京"转为"beijing"；非汉字字符原样保留。
 */
final class PinyinHelper {

    private PinyinHelper() {
    }

    /**
     * 将城市名转为小写无声调的拼音.
     *
     * @param name
     *            城市名
     * @return 拼音
     */
    static String toPinyin(String name) {
        // A new format per call, so calls share no state.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder pinyin = new StringBuilder();
        // Each char is looked up alone; an empty name yields "" and a null name throws at
        // toCharArray.
        for (char c : name.toCharArray()) {
            String[] items = null;
            try {
                // pinyin4j returns null for chars with no Chinese reading, which sends them to the
                // else branch.
                items = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // On this exception items stays null, so the char is kept as is rather than
                // dropped.
                e.printStackTrace();
            }
            // 多音字取第一个读音
            if (items != null && items.length > 0) {
                pinyin.append(items[0]);
            } else {
                // Non-Chinese chars are not lowercased: "A1" stays "A1".
                pinyin.append(c);
            }
        }
        return pinyin.toString();
    }

    /**
     * 获取城市名的拼音.
     *
     * @param name
     *            城市名
     * @return 拼音
     */
    static String getPinyin(String name) {
        return toPinyin(name);
    }
}
