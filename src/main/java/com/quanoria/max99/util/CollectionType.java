/*
 * Maps each collection kind to a fixed integer code and gives a message lookup keyed by that code.
 */
package com.quanoria.max99.util;

public enum CollectionType {

	COLLECTION_DYNAMIC(1), // 动态
	COLLECTION_NEWS(2), // 新闻
	COLLECTION_VIDEO(3), //视频
	COLLECTION_FIND(4); // 发现

	private final int code;

	CollectionType(int code) {
		this.code = code;
	}

	public int value() {
		return this.code;
	}

	/**
	 * Codes 1 to 4 each get a message; any other code falls to default and returns null.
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
		default:
			break;
		}
		return msg;
	}

	public static void main(String[] args) {
		System.out.println(COLLECTION_DYNAMIC);
		System.out.println(Msg(COLLECTION_DYNAMIC.value()));
	}

}
