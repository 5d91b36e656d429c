/*
 * Holds a list of expert entries, each with a uid, nickname, image and a number. The list keeps
 * the order in which it was set; nothing here sorts it.
 */
package com.quanoria.max99.http.model;

import java.util.List;

public class ExpertRankModel {

	private List<ListEntity> list;

	public List<ListEntity> getList() {
		return list;
	}

	public void setList(List<ListEntity> list) {
		this.list = list;
	}

	public static class ListEntity {

		private String uid;
		private String nickname;
		private String img;
		/**
		 * number is text, so comparing or sorting by it needs parsing, and this class has no
		 * fallback for a value that fails to parse.
		 */
		private String number;

		public String getUid() {
			return uid;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getImg() {
			return img;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public String getNumber() {
			return number;
		}

		public void setNumber(String number) {
			this.number = number;
		}

	}
}
