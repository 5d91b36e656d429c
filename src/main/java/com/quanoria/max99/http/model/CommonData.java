/*
 * Generic reply holder. If never set, status is 0 and data null; toString prints both for logs.
 */
package com.quanoria.max99.http.model;

/**
 * 通用返回：{"status":1,"data":"..."}
 */
public class CommonData {

	private int status;

	private String data;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "CommonData{status=" + status + ", data=" + data + "}";
	}
}
