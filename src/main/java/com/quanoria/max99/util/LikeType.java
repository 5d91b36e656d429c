/*
 * Maps each like target, and the comments on it, to an integer code from 1 to 8, with a message
 * lookup by code.
 */
package com.quanoria.max99.util;

public enum LikeType {

	LIKE_DYNAMIC(1), // 动态
	LIKE_DYNAMIC_COMMENT(2), // 动态评论
	LIKE_NEWS(3), //新闻
	LIKE_NEWS_COMMENT(4), //新闻评论
	LIKE_VIDEO(5), // 视频
	LIKE_VIDEO_COMMENT(6), // 视频评论
	LIKE_FIND(7), //发现
	LIKE_FIND_COMMENT(8); //发现评论

	private final int code;

	LikeType(int code) {
		this.code = code;
	}

	public int value() {
		return this.code;
	}

	/**
	 * Only codes 1 to 4 have a message; the video and find codes 5 to 8 return null, as does any
	 * unknown code.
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
		System.out.println(LIKE_DYNAMIC);
		System.out.println(Msg(LIKE_DYNAMIC.value()));
	}

}
