/*
 * Mutable holder of eight string fields for one list item, each null until its setter runs;
 * nothing is parsed or checked.
 */
package com.quanoria.max99.ui.model;

public class MainItem {

	private String id;
	private String title;
	private String sub;
	private String thumb;
	private String avatar;
	/**
	 * addtime is a String, not a date, so any formatting or parsing is left to the caller.
	 */
	private String addtime;
	/**
	 * objectid and objecttype are set separately, and nothing here keeps them consistent with each
	 * other.
	 */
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

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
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
