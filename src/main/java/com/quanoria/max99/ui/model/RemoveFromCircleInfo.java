/*
 * Immutable result pair fixed at construction; toString returns only the message, so showing the
 * object as text shows just that message.
 */
package com.quanoria.max99.ui.model;

/**
 * 从圈子移除动态的结果：是否成功和服务器返回的提示
 */
public class RemoveFromCircleInfo {

	private boolean success;

	private String message;

	public RemoveFromCircleInfo(boolean success, String message) {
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
