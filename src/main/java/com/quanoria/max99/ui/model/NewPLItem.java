/*
 * Holds one record as strings, each with a plain getter and setter: several ids, a like count,
 * content with optional reply text and reply name, a time, and an avatar and nickname.
 */
package com.quanoria.max99.ui.model;

public class NewPLItem {

	/**
	 * id, eid, cid, nid and uid are independent, and nothing here checks which of them are set or
	 * how they relate.
	 */
	private String id;
	private String eid;
	private String cid;
	private String nid;
	private String uid;
	/**
	 * likecount is text, so any counting happens after the caller parses it.
	 */
	private String likecount;
	private String content;
	/**
	 * replycontent and replyname are separate from content and stay null unless their setters are
	 * called.
	 */
	private String replycontent;
	private String replyname;
	private String addtime;
	private String avatar;
	private String nickname;

	
	/**
	 * Each getter returns the stored value or null, and the setters below overwrite it without
	 * validation.
	 */
	public String getAddtime() {
		return addtime;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getCid() {
		return cid;
	}

	public String getContent() {
		return content;
	}

	public String getEid() {
		return eid;
	}

	public String getId() {
		return id;
	}

	public String getLikecount() {
		return likecount;
	}

	public String getNickname() {
		return nickname;
	}

	public String getNid() {
		return nid;
	}

	public String getReplycontent() {
		return replycontent;
	}

	public String getReplyname() {
		return replyname;
	}

	public String getUid() {
		return uid;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setEid(String eid) {
		this.eid = eid;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLikecount(String likecount) {
		this.likecount = likecount;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public void setReplycontent(String replycontent) {
		this.replycontent = replycontent;
	}

	public void setReplyname(String replyname) {
		this.replyname = replyname;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
