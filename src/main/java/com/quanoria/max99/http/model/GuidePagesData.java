/*
 * Holds one guide page: an image value and a nested DetailEntity with an object id, object type
 * and web URL. All are plain Strings with getters and setters, and their names match the JSON
 * keys.
 */
package com.quanoria.max99.http.model;

public class GuidePagesData {

	// 图片
	private String img;
	private DetailEntity detail;
	public DetailEntity getDetail() {
		return detail;
	}
	public String getImg() {
		return img;
	}
	public void setDetail(DetailEntity detail) {
		this.detail = detail;
	}
	public void setImg(String img) {
		this.img = img;
	}
	
	/**
	 * Static, so it can be created without a GuidePagesData instance.
	 */
	public static class DetailEntity {
		private String object_id;
		private String object_type;
		private String web_url;
		public String getObject_id() {
			return object_id;
		}
		public String getObject_type() {
			return object_type;
		}
		public String getWeb_url() {
			return web_url;
		}
		public void setObject_id(String object_id) {
			this.object_id = object_id;
		}
		public void setObject_type(String object_type) {
			this.object_type = object_type;
		}
		public void setWeb_url(String web_url) {
			this.web_url = web_url;
		}
	}
}
