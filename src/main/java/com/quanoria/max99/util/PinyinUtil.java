/*
 * Converts Chinese text to pinyin with pinyin4j. converterToFirstSpell keeps only uppercase
 * initials and leaves ASCII as it is. getPingYin writes full toneless lowercase syllables and
 * copies other characters. Both take only the first reading of a character that has several.
 */
package com.quanoria.max99.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtil
{
    /**
     * 汉字转换位汉语拼音首字母，英文字符不变
     *
     * @param chines
     *            汉字
     * @return 拼音
     */
    public static String converterToFirstSpell(String chines)
    {
        String pinyinName = "";
        // Has no null check, so the input must be non-null.
        char[] nameChar = chines.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < nameChar.length; i++)
        {
            // Every char above 128 is treated as Chinese. For example, a character whose first
            // reading is ZHANG adds Z, while 'a' is kept as 'a'.
            if (nameChar[i] > 128)
            {
                // When a char has no reading, the lookup does not yield a usable array and throws.
                // The empty catch then drops that char silently.
                try
                {
                    pinyinName += PinyinHelper.toHanyuPinyinStringArray(
                            nameChar[i], defaultFormat)[0].charAt(0);
                }
                catch (Exception e)
                {
                }
            }
            else
            {
                pinyinName += nameChar[i];
            }
        }
        return pinyinName;
    }

    /**
     * 汉字转为拼音
     */
    public static String getPingYin(String hanzi)
    {
        // Returns "" whenever CommonUtils.StrIsNull reports the input as empty.
        if (CommonUtils.StrIsNull(hanzi))
        {
            return "";
        }

        // 创建汉语拼音处理类
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        // 输出设置，大小写，音标方式
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        //设置将汉字转为汉语拼音的格式
        defaultFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
        // WITH_V, set above, writes ü as v, so lü becomes lv. Syllables are joined with no
        // separator.
        String pingyin = "";
        // Trimming removes leading and trailing whitespace before conversion.
        char[] input = hanzi.trim().toCharArray();
        try
        {
            // The regex covers only U+4E00 to U+9FA5. Other chars, including Chinese punctuation,
            // are copied unchanged.
            for (int i = 0; i < input.length; i++)
            {
                //如果字符是汉字
                if (java.lang.Character.toString(input[i]).matches(
                        "[\\u4E00-\\u9FA5]+"))
                {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(
                            input[i], defaultFormat);
                    String p = temp[0];
                    pingyin += p;
                }
                else
                {
                    pingyin += java.lang.Character.toString(input[i]);
                }
            }
        }
        catch (BadHanyuPinyinOutputFormatCombination e)
        {
            // A format error leaves the loop early and returns only what was built so far.
            e.printStackTrace();
        }
        // Lowercasing also applies to copied non-Chinese characters, so "A" becomes "a".
        return pingyin.toLowerCase();
    }
}
