/*
 * Holds one record as twenty-eight String fields with plain getters and setters. No field is
 * parsed or validated, so values read back as given, or as null if never set. toString reports
 * only state and stateinfo, which keeps log lines short but leaves every other field out.
 */
package com.quanoria.max99.ui.model;

public class SaiItem {
	/**
	 * addr and address are separate fields with no link between them; setting one leaves the other
	 * untouched.
	 */
	private String addr;
	private String address;
	private String addtime;

	/**
	 * apply_url, detail_url, share_url and url are four independent Strings. Nothing here checks
	 * that any of them is non-empty or well-formed.
	 */
	private String apply_url;

	private String banner;
	private String button;
	private String comment_count;
	private String content;
	private String detail_url;
	/**
	 * endday/startday and mendday/mstartday are two separate pairs of text fields. No code here
	 * orders them or checks that a start comes before an end, so callers must parse and compare
	 * them.
	 */
	private String endday;
	private String id;

	private String isColl;
	private String isLike;
	/**
	 * latitude and longitude are text. Numeric use needs Double.parseDouble, which throws
	 * NumberFormatException on an empty or non-numeric value and NullPointerException on null.
	 */
	private String latitude;
	private String like_count;
	private String longitude;
	private String mendday;
	private String message;
	private String mstartday;

	private String share;

	private String share_url;
	private String startday;

	/**
	 * state and stateinfo are the only fields that toString prints.
	 */
	private String state;

	private String stateinfo;
	private String sub;
	private String thumb;
	private String title;
	private String url;

	public String getAddr() {
		return addr;
	}

	public String getAddress() {
		return address;
	}

	public String getAddtime() {
		return addtime;
	}

	public String getApply_url() {
		return apply_url;
	}

	public String getBanner() {
		return banner;
	}

	public String getButton() {
		return button;
	}

	public String getComment_count() {
		return comment_count;
	}

	public String getContent() {
		return content;
	}

	public String getDetail_url() {
		return detail_url;
	}

	public String getEndday() {
		return endday;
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

	public String getLatitude() {
		return latitude;
	}

	public String getLike_count() {
		return like_count;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getMendday() {
		return mendday;
	}

	public String getMessage() {
		return message;
	}

	public String getMstartday() {
		return mstartday;
	}

	public String getShare() {
		return share;
	}

	public String getShare_url() {
		return share_url;
	}

	public String getStartday() {
		return startday;
	}

	public String getState() {
		return state;
	}

	public String getStateinfo() {
		return stateinfo;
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

	public String getUrl() {
		return url;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setApply_url(String apply_url) {
		this.apply_url = apply_url;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

	public void setButton(String button) {
		this.button = button;
	}

	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDetail_url(String detail_url) {
		this.detail_url = detail_url;
	}

	public void setEndday(String endday) {
		this.endday = endday;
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

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLike_count(String like_count) {
		this.like_count = like_count;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setMendday(String mendday) {
		this.mendday = mendday;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMstartday(String mstartday) {
		this.mstartday = mstartday;
	}

	public void setShare(String share) {
		this.share = share;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	public void setStartday(String startday) {
		this.startday = startday;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setStateinfo(String stateinfo) {
		this.stateinfo = stateinfo;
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

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		// For example, state "2" and stateinfo "open" give ">>> MatchItem : state = 2, state info
		// = open", and an unset field prints as "null". Because no other field is included, two
		// different items can print the same text.
		return ">>> MatchItem : state = " + state + ", state info = "
				+ stateinfo;
	}
}
