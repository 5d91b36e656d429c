/*
 * A favourites entry kept entirely as strings, addtime included, so nothing here parses or checks
 * a value. The fields are package-private, so code in the same package can read or set them
 * without the accessors. Every field is null until it is set, and title and thumb are declared
 * further down but behave like the others.
 */
package com.quanoria.max99.ui.model;

/**
 * 收藏条目
 */
public class CollItem {
	String id;
	String objectid;
	String objecttype;
	String content;
	String contentimgs;
	String addtime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContentimgs() {
		return contentimgs;
	}

	public void setContentimgs(String contentimgs) {
		this.contentimgs = contentimgs;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	String thumb;

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
}
