/*
 * Small working replacement for the EaseUI chat screen kit of the Easemob SDK (not served by any
 * registry), over the in-process chat replacement in com.easemob.chat.
 */
package com.easemob.easeui.domain;

public class EaseUser {
	private final String username;
	private String nick, avatar;

	public EaseUser(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
}
