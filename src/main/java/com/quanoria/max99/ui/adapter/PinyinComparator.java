/*
 * Orders contacts by the pinyin of their nicknames; ContactListAdapter uses it to sort its list.
 */
package com.quanoria.max99.ui.adapter;

import com.quanoria.max99.ui.model.UserItem;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.PinyinUtil;

import java.util.Comparator;

class PinyinComparator implements Comparator<UserItem> {
	public int compare(UserItem item, UserItem otherItem) {
		String pinyin = PinyinUtil.getPingYin(item.getNickname());
		String otherPinyin = PinyinUtil.getPingYin(otherItem.getNickname());
		// Pinyin that StrIsNull flags is replaced by "UU". compareTo compares char codes, so "UU"
		// sorts after uppercase strings up to "UU" but before any lowercase string.
		pinyin = CommonUtils.StrIsNull(pinyin)?"UU":pinyin;
		otherPinyin = CommonUtils.StrIsNull(otherPinyin)?"UU":otherPinyin;
		return pinyin.compareTo(otherPinyin);
	}
}
