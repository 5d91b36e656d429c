/*
 * Set once through the constructor; getError and toString both return the message, so it can be
 * shown directly as text.
 */
package com.quanoria.max99.http.model;

/**
 * 错误返回：{"status":0,"data":"错误信息"}
 */
public class CommonErrorData {

	private int status;

	private String data;

	public CommonErrorData(int status, String data) {
		this.status = status;
		this.data = data;
	}

	public int getStatus() {
		return status;
	}

	public String getError() {
		return data;
	}

	@Override
	public String toString() {
		return data;
	}
}
