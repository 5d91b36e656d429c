/*
 * Holds five strings for one entry: id, title, banner, url and addtime, each null until set.
 * addtime stays a string and url is not validated, so both are used as given.
 */
package com.quanoria.max99.ui.model;

public class ShopItem {

	private String id;
	private String title;
	private String banner;
	private String url;
	private String addtime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBanner() {
		return banner;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

}
