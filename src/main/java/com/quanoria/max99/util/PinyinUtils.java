/*
 * Converts Chinese text to pinyin with pinyin4j. converterToFirstSpell keeps one uppercase initial
 * per converted character. getPingYin spells out each character's first reading in lowercase
 * without tones. Characters that are not converted are copied through.
 */
package com.quanoria.max99.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

	/**
	 * 获取首字母
	 */
	public static String converterToFirstSpell(String src){

		 String str = "";

		 char[] srcC=src.toCharArray();
		 HanyuPinyinOutputFormat defFormat=new HanyuPinyinOutputFormat();
		 defFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		 defFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		 for(int i=0;i<srcC.length;i++){
			 // Only codes above 128 are looked up, and ASCII is copied unchanged. A character with
			 // no reading (null array) or one that throws is dropped, so "中a1" gives "Za1".
			 if(srcC[i]>128){
				 try {
					 String[] temp = PinyinHelper.toHanyuPinyinStringArray(srcC[i], defFormat);
			         if (temp != null) {
			        	 // For a character with several readings, only the first reading's initial
			        	 // is kept.
			        	 str += temp[0].charAt(0);
			         }
					  
			    } catch ( Exception e) {
			    	// 无法转换的字符直接忽略
			    }
			 }else{
				 str += srcC[i];
			 }
		 }
	 return str;
	}
	
	/**
	 * 获取拼音字符串
	 */
	public static String getPingYin(String str) {
		String tempStr = "";
		if (CommonUtils.StrIsNull(str)) {
			return tempStr;
		}
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		// 大小写
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		// 设置拼音中的声调格式
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// 设置ü的输出格式
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		// 去空格
		char[] strChar = str.trim().toCharArray();

		try {
			// Only U+4E00 to U+9FA5 is converted. A format error stops the loop and keeps what was
			// built so far, and toLowerCase also lowers copied text, so "Ab中" gives "abzhong".
			for (int i = 0; i < strChar.length; i++) {
				// 如果是中文
				if (Character.toString(strChar[i]).matches("[\\u4E00-\\u9FA5]+")) {
					// 将汉字转成单个拼音放到字符串中
					tempStr += PinyinHelper.toHanyuPinyinStringArray(
							strChar[i], format)[0];
				} else {
					// 如果不是中文,直接放置
					tempStr += Character.toString(strChar[i]);
				}
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
		return tempStr.toLowerCase();
	}

}
