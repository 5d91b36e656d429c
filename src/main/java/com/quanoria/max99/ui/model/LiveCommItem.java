/*
 * Plain holder for one comment's five strings: id, uid, avatar, nickname and content, each null
 * until set.
 */
package com.quanoria.max99.ui.model;

/**
 * One comment of a live room's comment list; fields are filled by name (BaseRequest.Reflect).
 */
public class LiveCommItem {
	private String id;
	private String uid;
	private String avatar;
	private String nickname;
	/**
	 * content is stored exactly as given; no trimming or length check is made here.
	 */
	private String content;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
