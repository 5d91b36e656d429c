/*
 * Holds one user's profile as plain in-memory String fields, filled through setters and read
 * through getters with no logic between them. Unlike the stored profile, the id here is returned
 * exactly as it was set, and a field that has never been set reads as null.
 */
package com.quanoria.max99.ui.model;

public class UserItem {
	/**
	 * Returned unchanged by getId; no encryption step as in the stored profile.
	 */
	private String id;
	private String nickname;
	private String avatar;
	private String address;
	private String email;
	private String sex;
	private String sign;
	private String birthday;
	private String phone;
	private String level;
	private String rank;
	private String rankimg;

	private String score;
	private String create_time;

	/**
	 * Counts are held as text; turning one into a number is left to the caller, who has to handle
	 * null or non-numeric values.
	 */
	private String dynamic_count, friend_count, fans_count, attention_count,
			tags_count;

	/**
	 * The three identity fields are set and read independently; nothing keeps them consistent with
	 * each other.
	 */
	private String identity, identityUrl, identityDesc;

	private String uidnick;

	private String isAtt;// 判断是否关注了

	/**
	 * Held as text like the follow flag, so its encoding is whatever the setter received.
	 */
	private String is_play;

	public String getAddress() {
		return address;
	}

	public String getAttention_count() {
		return attention_count;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getDynamic_count() {
		return dynamic_count;
	}

	public String getEmail() {
		return email;
	}

	public String getFans_count() {
		return fans_count;
	}

	public String getFriend_count() {
		return friend_count;
	}

	public String getId() {
		return id;
	}

	public String getIdentity() {
		return identity;
	}

	public String getIdentityDesc() {
		return identityDesc;
	}

	public String getIdentityUrl() {
		return identityUrl;
	}

	public String getIsAtt() {
		return isAtt;
	}

	public String getIs_play() {
		return is_play;
	}

	public String getLevel() {
		return level;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPhone() {
		return phone;
	}

	public String getRank() {
		return rank;
	}

	public String getRankimg() {
		return rankimg;
	}

	public String getScore() {
		return score;
	}

	public String getSex() {
		return sex;
	}

	public String getSign() {
		return sign;
	}

	public String getTags_count() {
		return tags_count;
	}

	public String getUidnick() {
		return uidnick;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAttention_count(String attention_count) {
		this.attention_count = attention_count;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setDynamic_count(String dynamic_count) {
		this.dynamic_count = dynamic_count;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFans_count(String fans_count) {
		this.fans_count = fans_count;
	}

	public void setFriend_count(String friend_count) {
		this.friend_count = friend_count;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public void setIdentityDesc(String identityDesc) {
		this.identityDesc = identityDesc;
	}

	public void setIdentityUrl(String identityUrl) {
		this.identityUrl = identityUrl;
	}

	public void setIsAtt(String isAtt) {
		this.isAtt = isAtt;
	}

	public void setIs_play(String is_play) {
		this.is_play = is_play;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public void setRankimg(String rankimg) {
		this.rankimg = rankimg;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setTags_count(String tags_count) {
		this.tags_count = tags_count;
	}

	public void setUidnick(String uidnick) {
		this.uidnick = uidnick;
	}

	/**
	 * Declared after the accessors, but it is an ordinary field like the others and starts as
	 * null.
	 */
	private String imgsrc;

	public String getImgsrc() {
		return imgsrc;
	}

	public void setImgsrc(String imgsrc) {
		this.imgsrc = imgsrc;
	}
}
