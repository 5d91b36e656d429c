/*
 * Holds six strings for one notice, each null until set.
 */
package com.quanoria.max99.ui.model;

/**
 * 通知条目
 */
public class NoticeItem {
	/**
	 * The fields are package-private, not private, so other classes in this package can read and
	 * write them directly and bypass the setters.
	 */
	String id;
	String title;
	String content;
	String addtime;
	String type;
	String addr;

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}
}
