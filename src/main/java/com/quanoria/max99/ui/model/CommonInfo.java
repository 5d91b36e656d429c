/*
 * An immutable pair of a success flag and a message, both fixed at construction. toString returns
 * only the message, so concatenating an instance yields the message text.
 */
package com.quanoria.max99.ui.model;

/**
 * 请求结果：是否成功和服务器返回的提示
 */
public class CommonInfo {

	private boolean success;

	private String message;

	public CommonInfo(boolean success, String message) {
		this.success = success;
		this.message = message;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return message;
	}
}
