/*
 * Holds a user profile as eighteen text fields: identity and contact details, creation time,
 * activity counts, score and rank, and identity badge data. Every value, counts included, is a
 * String with a plain getter and setter and no parsing or checks. As a result "12" and "abc" are
 * stored alike, and a missing value is null.
 */
package com.quanoria.max99.http.model;

public class UserData {

	private String id;
	private String nickName;
	private String avatar;
	private String sex;
	private String sign;
	/**
	 * phone is stored exactly as given, with no format check or masking; any display that must
	 * hide digits has to do it itself.
	 */
	private String phone;
	private String createTime;
	/**
	 * The five counts are text, so adding to one means parsing it first: Integer.parseInt of "41"
	 * plus 1, written back as "42". A null count makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	private String dynamicCount;
	private String friendCount;
	private String fansCount;
	private String attentionCount;
	private String tagsCount;
	private String score;
	private String rank;
	/**
	 * rankimg is all lower case while its neighbours are camelCase, so its accessors are
	 * getRankimg and setRankimg, not getRankImg.
	 */
	private String rankimg;
	private String identityUrl;
	private String identity;
	private String identityDesc;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getDynamicCount() {
		return dynamicCount;
	}

	public void setDynamicCount(String dynamicCount) {
		this.dynamicCount = dynamicCount;
	}

	public String getFriendCount() {
		return friendCount;
	}

	public void setFriendCount(String friendCount) {
		this.friendCount = friendCount;
	}

	public String getFansCount() {
		return fansCount;
	}

	public void setFansCount(String fansCount) {
		this.fansCount = fansCount;
	}

	public String getAttentionCount() {
		return attentionCount;
	}

	public void setAttentionCount(String attentionCount) {
		this.attentionCount = attentionCount;
	}

	public String getTagsCount() {
		return tagsCount;
	}

	public void setTagsCount(String tagsCount) {
		this.tagsCount = tagsCount;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getRankimg() {
		return rankimg;
	}

	public void setRankimg(String rankimg) {
		this.rankimg = rankimg;
	}

	public String getIdentityUrl() {
		return identityUrl;
	}

	public void setIdentityUrl(String identityUrl) {
		this.identityUrl = identityUrl;
	}

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public String getIdentityDesc() {
		return identityDesc;
	}

	public void setIdentityDesc(String identityDesc) {
		this.identityDesc = identityDesc;
	}

}
