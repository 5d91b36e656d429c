/*
 * Holds one banner entry as plain strings: id, title, sub, the banner value, and an objectid with
 * its objecttype. Every getter returns the raw field with no default or parsing, so any of them is
 * null until its setter runs.
 */
package com.quanoria.max99.ui.model;

public class BannerItem {

	private String id;
	private String title;
	private String sub;
	private String banner;
	private String objectid;
	private String objecttype;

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

	public String getSub() {
		return sub;
	}

	public void setSub(String sub) {
		this.sub = sub;
	}

	public String getBanner() {
		return banner;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

	public String getObjectid() {
		return objectid;
	}

	public void setObjectid(String objectid) {
		this.objectid = objectid;
	}

	public String getObjecttype() {
		return objecttype;
	}

	public void setObjecttype(String objecttype) {
		this.objecttype = objecttype;
	}

}
