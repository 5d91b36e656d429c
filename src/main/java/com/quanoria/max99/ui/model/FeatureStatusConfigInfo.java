/*
 * Holds three strings, a name, a status and a URL, set together by the constructor and each
 * replaceable later through its setter; none is checked, so a null is kept as given.
 */
package com.quanoria.max99.ui.model;

public class FeatureStatusConfigInfo {

	private String name;
	private String status;
	private String url;

	public FeatureStatusConfigInfo(String name, String status, String url) {
		this.name = name;
		this.status = status;
		this.url = url;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
