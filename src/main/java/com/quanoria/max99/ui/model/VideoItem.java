/*
 * Holds one video's data as plain String fields set and read directly, with no conversion or
 * validation. Counts, sizes, times and yes/no flags all stay as text, so callers parse them and
 * handle null for any field that was never set.
 */
package com.quanoria.max99.ui.model;

public class VideoItem {
	private String addr;
	private String addtime;
	/**
	 * Comment and like counts are text; the caller converts them before any arithmetic.
	 */
	private String commentcount;
	private String auth;
	private String likecount;
	private String id;
	private String share;
	private String title;
	private String size;
	private String avatar;
	/**
	 * A separate field from addr, so a video can carry two addresses and the caller picks which
	 * one to use.
	 */
	private String m3u8;
	private String thumb;
	/**
	 * Collect and like flags are Strings rather than booleans; their encoding is whatever the
	 * setter receives.
	 */
	private String isColl;
	private String isLike;
	/**
	 * Like the other numeric-looking fields, held as text and null until set.
	 */
	private String nums;
	/**
	 * Stored as given; nothing here links it to any other object.
	 */
	private String starid;

	public String getAddr() {
		return addr;
	}

	public String getAddtime() {
		return addtime;
	}

	public String getAuth() {
		return auth;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getCommentcount() {
		return commentcount;
	}

	public String getId() {
		return id;
	}

	public String getIsColl() {
		return isColl;
	}

	public String getIsLike() {
		return isLike;
	}

	public String getLikecount() {
		return likecount;
	}

	public String getM3u8() {
		return m3u8;
	}

	public String getNums() {
		return nums;
	}

	public String getShare() {
		return share;
	}

	public String getSize() {
		return size;
	}

	public String getStarid() {
		return starid;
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

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setCommentcount(String commentcount) {
		this.commentcount = commentcount;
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

	public void setM3u8(String m3u8) {
		this.m3u8 = m3u8;
	}

	public void setNums(String nums) {
		this.nums = nums;
	}

	public void setShare(String share) {
		this.share = share;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setStarid(String starid) {
		this.starid = starid;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
