package com.quanoria.max99.http.model;

public class MedalDetailData {

	private int status;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
