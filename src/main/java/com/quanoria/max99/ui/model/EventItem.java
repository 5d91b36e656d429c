/*
 * Holds one event record as string properties, each with a plain getter and setter and no logic
 * between them. Every value is kept as text, including the ones named for counts, coordinates and
 * flags, so callers must parse them. A new instance starts with every field null, and nothing
 * checks what the setters receive.
 */
package com.quanoria.max99.ui.model;

public class EventItem {

	/**
	 * addr and address are separate fields, so setting one leaves the other unchanged, and a
	 * reader must know which one was filled.
	 */
	private String addr;
	private String address;
	private String addtime;
	private String banner;
	private String button;
	/**
	 * commCount and comment_count are likewise independent, as are likeCount and like_count below,
	 * and no method copies one into the other.
	 */
	private String commCount;
	private String comment_count;
	private String content;
	/**
	 * The day fields are stored exactly as given, and nothing checks their format or that a start
	 * comes before an end.
	 */
	private String endday;
	private String id;
	/**
	 * isColl and isLike are strings rather than booleans, so a check against them must use the
	 * exact text the data carries.
	 */
	private String isColl;
	private String isLike;
	/**
	 * latitude and longitude are kept as text, so a caller using Double.parseDouble gets
	 * NumberFormatException for non-numeric text and NullPointerException for null.
	 */
	private String latitude;
	private String likeCount;
	private String like_count;
	private String longitude;
	/**
	 * mendday and mstartday are distinct from endday and startday and have their own accessors.
	 */
	private String mendday;
	private String message;
	private String mstartday;
	private String share;
	private String share_url;
	private String show_type;
	private String startday;
	private String state;
	private String sub;
	private String thumb;
	private String title;
	private String url;

	/**
	 * Each getter returns the stored reference, or null if the matching setter was never called.
	 */
	public String getAddr() {
		return addr;
	}

	public String getAddress() {
		return address;
	}

	public String getAddtime() {
		return addtime;
	}

	public String getBanner() {
		return banner;
	}

	public String getButton() {
		return button;
	}

	public String getCommCount() {
		return commCount;
	}

	public String getComment_count() {
		return comment_count;
	}

	public String getContent() {
		return content;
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

	public String getLikeCount() {
		return likeCount;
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

	public String getShow_type() {
		return show_type;
	}

	public String getStartday() {
		return startday;
	}

	public String getState() {
		return state;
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

	/**
	 * Setters overwrite without validation, and passing null clears the value.
	 */
	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

	public void setButton(String button) {
		this.button = button;
	}

	public void setCommCount(String commCount) {
		this.commCount = commCount;
	}

	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}

	public void setContent(String content) {
		this.content = content;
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

	public void setLikeCount(String likeCount) {
		this.likeCount = likeCount;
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

	public void setShow_type(String show_type) {
		this.show_type = show_type;
	}

	public void setStartday(String startday) {
		this.startday = startday;
	}

	public void setState(String state) {
		this.state = state;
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

	/**
	 * Like every other setter here, this one accepts any string, including null.
	 */
	public void setUrl(String url) {
		this.url = url;
	}
}
