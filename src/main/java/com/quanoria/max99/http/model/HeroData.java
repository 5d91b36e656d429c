/*
 * Holds a typed reply whose data part carries an is_final flag, a list of tag entries and a list
 * of hero entries. HeroListBean adds nothing to the course-search hero entry it extends, so the
 * hero list and the course search share one item shape.
 */
package com.quanoria.max99.http.model;

import java.util.List;

public class HeroData {

	private String type;
	private DataBean data;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {

		/**
		 * is_final is an int here, so an unset value reads 0; HotPostData keeps its is_final as a
		 * String, where an unset value is null.
		 */
		private int is_final;
		private List<TagListBean> tag_list;
		private List<HeroListBean> hero_list;

		public int getIs_final() {
			return is_final;
		}

		public void setIs_final(int is_final) {
			this.is_final = is_final;
		}

		public List<TagListBean> getTag_list() {
			return tag_list;
		}

		public void setTag_list(List<TagListBean> tag_list) {
			this.tag_list = tag_list;
		}

		public List<HeroListBean> getHero_list() {
			return hero_list;
		}

		public void setHero_list(List<HeroListBean> hero_list) {
			this.hero_list = hero_list;
		}

		public static class TagListBean {

			private int id;
			private String name;

			public int getId() {
				return id;
			}

			public void setId(int id) {
				this.id = id;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

		}

		/** The same hero item as a course search's. */
		public static class HeroListBean extends com.quanoria.max99.ui.model.CourseSearchInfo.HeroListEntity {
		}
	}
}
