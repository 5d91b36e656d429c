/*
 * Plain holder of twelve String fields with one getter and one setter each. There is no
 * constructor or logic, so every field is null until set and reads back unchanged.
 */
package com.quanoria.max99.ui.model;

/**调研的Item*/
public class ResearchItem {
	private String addr;
	private String addtime;
	private String banner;
	/**
	 * commentscount and likecount are kept as text. Incrementing or comparing them needs parsing
	 * and a null guard.
	 */
	private String commentscount;
	private String id;

	/**
	 * isColl and isLike are Strings, not booleans, and this class does not define which values
	 * mean true.
	 */
	private String isColl;
	private String isLike;
	private String likecount;
	private String share;
	private String sub;
	private String thumb;
	private String title;

	public String getAddr() {
		return addr;
	}

	public String getAddtime() {
		return addtime;
	}

	public String getBanner() {
		return banner;
	}

	public String getCommentscount() {
		return commentscount;
	}

	public String getId() {
		return id;
	}

	/**
	 * The field name starts with "is", so the getter is getIsColl rather than isColl(). This
	 * matches the name ReflectionClass.getGetMethod produces for "isColl".
	 */
	public String getIsColl() {
		return isColl;
	}

	public String getIsLike() {
		return isLike;
	}

	public String getLikecount() {
		return likecount;
	}

	public String getShare() {
		return share;
	}

	public String getSub() {
		return sub;
	}

	public String getThumb() {
		return thumb;
	}

	public String getTitle() {
		return title;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

	public void setCommentscount(String commentscount) {
		this.commentscount = commentscount;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsColl(String isColl) {
		this.isColl = isColl;
	}

	public void setIsLike(String isLike) {
		this.isLike = isLike;
	}

	public void setLikecount(String likecount) {
		this.likecount = likecount;
	}

	public void setShare(String share) {
		this.share = share;
	}

	public void setSub(String sub) {
		this.sub = sub;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
