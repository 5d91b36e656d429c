/*
 * Holds one medal's detail: an outer int status and a data part whose id, title, image,
 * description and inner status have getters only. data has no setter, so getData returns null
 * unless the field is filled by reflection or from inside the class.
 */
package com.quanoria.max99.http.model;

public class MedalDetailData {

	private int status;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}


	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean {
		private String id;
		private String title;
		private String img;
		private String des;
		private int status;

		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getImg() {
			return img;
		}

		public String getDes() {
			return des;
		}

		public int getStatus() {
			return status;
		}
	}
}
