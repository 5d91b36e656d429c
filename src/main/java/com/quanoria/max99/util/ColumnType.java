/*
 * Maps each column object type to an integer code from 1 to 9 and looks up a message by that code.
 */
package com.quanoria.max99.util;

public enum ColumnType {
	OBJECTTYPE_NEWS(1), // 新闻
	OBJECTTYPE_VIDEO(2), // 视频
	OBJECTTYPE_LIVE(3), // 直播
	OBJECTTYPE_EVENT(4), // 事件
	OBJECTTYPE_EXPLORE(5),
	OBJECTTYPE_MALL(6), // 商城
	OBJECTTYPE_RESEARCH(7),
	OBJECTTYPE_DYNAMIC(8), // 动态
	OBJECTTYPE_DYNAMIC_COMMENT(9); // 动态对象的评论

	private final int code;

	ColumnType(int code) {
		this.code = code;
	}

	public int value() {
		return this.code;
	}

	/**
	 * Codes 7 and 9 share the same message text; any code outside 1 to 9 returns null.
	 */
	public static String Msg(int code) {
		String msg = null;
		switch (code) {
		case 1:
			msg = "";
			break;
		case 2:
			msg = "";
			break;
		case 3:
			msg = "";
			break;
		case 4:
			msg = "";
			break;
		case 5:
			msg = "";
			break;
		case 6:
			msg = "";
			break;
		case 7:
			msg = " 研发日记栏目！";
			break;
		case 8:
			msg = "";
			break;
		case 9:
			msg = " 研发日记栏目！";
			break;
		default:
			break;
		}
		return msg;
	}

	/**
	 * Prints the constant's name, then the message looked up for its code 1.
	 */
	public static void main(String[] args) {
		System.out.println(OBJECTTYPE_NEWS);
		System.out.println(Msg(OBJECTTYPE_NEWS.value()));
	}

}
