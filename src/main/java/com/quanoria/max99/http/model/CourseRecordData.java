/*
 * Holds one reply whose data part joins a hero's basic info, a list of anchor entries and a list
 * of dynamic entries. Callers reach everything through getData(), which returns null until setData
 * is called, and then through the nested getters. Each list may also be null, so check it before
 * iterating. The anchor list reuses the entry type nested in CourseDetailData instead of declaring
 * its own, so a change to that type changes this reply as well.
 */
package com.quanoria.max99.http.model;

import java.util.List;

public class CourseRecordData {

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {

		private HeroInfoBean hero_info;
		private List<CourseDetailData.DataBean.AnchorListBean> anchor_list;
		private List<DynamicListBean> dynamic_list;

		public HeroInfoBean getHero_info() {
			return hero_info;
		}

		public void setHero_info(HeroInfoBean hero_info) {
			this.hero_info = hero_info;
		}

		public List<CourseDetailData.DataBean.AnchorListBean> getAnchor_list() {
			return anchor_list;
		}

		public void setAnchor_list(List<CourseDetailData.DataBean.AnchorListBean> anchor_list) {
			this.anchor_list = anchor_list;
		}

		public List<DynamicListBean> getDynamic_list() {
			return dynamic_list;
		}

		public void setDynamic_list(List<DynamicListBean> dynamic_list) {
			this.dynamic_list = dynamic_list;
		}

		/**
		 * Four text fields with no checks; id is a String, so comparing it with a numeric id means
		 * parsing it first.
		 */
		public static class HeroInfoBean {

			private String id;
			private String name;
			private String first_name;
			private String img;

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			public String getFirst_name() {
				return first_name;
			}

			public void setFirst_name(String first_name) {
				this.first_name = first_name;
			}

			public String getImg() {
				return img;
			}

			public void setImg(String img) {
				this.img = img;
			}

		}

		/**
		 * Entry of dynamic_list with no id field, so two entries can be told apart only by their
		 * name, content and image.
		 */
		public static class DynamicListBean {

			private String name;
			private String content;
			private String img;

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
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

		}
	}
}
