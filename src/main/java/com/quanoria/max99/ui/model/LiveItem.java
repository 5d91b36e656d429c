package com.quanoria.max99.ui.model;

/**
 * A live room as the live list and detail replies give it; fields are filled by name (BaseRequest.Reflect). online is "1" while the stream is on, addr is the stream address.
 */
public class LiveItem {
	private String id;
	private String title;
	private String thumb;
	private String avatar;
	private String livestar;
	private String nums;
	private String online;
	private String addr;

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

	public String getLivestar() {
		return livestar;
	}

	public void setLivestar(String livestar) {
		this.livestar = livestar;
	}

	public String getNums() {
		return nums;
	}

	public void setNums(String nums) {
		this.nums = nums;
	}

	public String getOnline() {
		return online;
	}

	public void setOnline(String online) {
		this.online = online;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}
}
