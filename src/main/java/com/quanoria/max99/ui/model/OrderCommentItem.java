/*
 * Holds one record tied to an order as strings, each with a plain getter and setter and no checks.
 * It has ids for the record, order, seller and buyer, a score, a time and content, plus avatar,
 * nickname, rank image and identity URL fields.
 */
package com.quanoria.max99.ui.model;

public class OrderCommentItem {

	private String id;
	private String rankimg;
	private String orderid;
	private String selleruid;
	private String buyuid;
	/**
	 * score and time are text, so callers must parse them and handle null or malformed values.
	 */
	private String score;
	private String time;
	private String content;
	private String avatar;
	private String nickname;
	private String identityUrl;

	/**
	 * Each getter returns null for any field whose setter was never called.
	 */
	public String getAvatar() {
		return avatar;
	}

	public String getBuyuid() {
		return buyuid;
	}

	public String getContent() {
		return content;
	}

	public String getId() {
		return id;
	}

	public String getIdentityUrl() {
		return identityUrl;
	}

	public String getNickname() {
		return nickname;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getRankimg() {
		return rankimg;
	}

	public String getScore() {
		return score;
	}

	public String getSelleruid() {
		return selleruid;
	}

	public String getTime() {
		return time;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setBuyuid(String buyuid) {
		this.buyuid = buyuid;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIdentityUrl(String identityUrl) {
		this.identityUrl = identityUrl;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setRankimg(String rankimg) {
		this.rankimg = rankimg;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setSelleruid(String selleruid) {
		this.selleruid = selleruid;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
