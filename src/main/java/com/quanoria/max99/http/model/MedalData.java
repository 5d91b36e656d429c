/*
 * Holds a list of medal entries, each with an id, a title, an image and an int status that stays 0
 * unless it is set. MedalDetailData holds the detail of a single medal, and its entry adds a
 * description.
 */
package com.quanoria.max99.http.model;

import java.util.List;

public class MedalData {

	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	public static class DataBean {

		private String id;
		private String title;
		private String img;
		private int status;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getImg() {
			return img;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

	}
}
