/*
 * Holds one page of social posts as a list plus a boolean isMore that stays false unless it is
 * set. Each entry carries a nickname, an avatar, a publish time, a source, an address, content, an
 * image and a detail, all kept as text with plain accessors.
 */
package com.quanoria.max99.http.model;

import java.util.List;

public class SocialData {

	private boolean isMore;
	private List<ListBean> list;

	/**
	 * The getter is named isIsMore because the field is isMore. Renaming it would change the
	 * property name that bean-style tools derive from it.
	 */
	public boolean isIsMore() {
		return isMore;
	}

	public void setIsMore(boolean isMore) {
		this.isMore = isMore;
	}

	public List<ListBean> getList() {
		return list;
	}

	public void setList(List<ListBean> list) {
		this.list = list;
	}

	public static class ListBean {

		private String nickname;
		private String avatar;
		/**
		 * publish_view_time is plain text and nothing here parses it as a date, so ordering by it
		 * gives string ordering.
		 */
		private String publish_view_time;
		private String source;
		private String address;
		private String content;
		private String img;
		private String detail;

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public String getPublish_view_time() {
			return publish_view_time;
		}

		public void setPublish_view_time(String publish_view_time) {
			this.publish_view_time = publish_view_time;
		}

		public String getSource() {
			return source;
		}

		public void setSource(String source) {
			this.source = source;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getImg() {
			return img;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public String getDetail() {
			return detail;
		}

		public void setDetail(String detail) {
			this.detail = detail;
		}

	}
}
