/*
 * Holds one HeroInfoEntity and a list of CourseListEntity groups, and each group holds its own
 * list of DataEntity items, giving three levels of nesting. Nothing is computed: every getter
 * returns the stored reference, so a list handed out can be changed by the caller and the change
 * shows in the model. The snake_case names are used in both the fields and the accessors, so
 * renaming one side means renaming the other to keep them matched.
 */
package com.quanoria.max99.ui.model;

import java.util.List;

public class HeroDetailModel {

	/**
	 * Stays null until setHero_info is called; no default object is created.
	 */
	private HeroInfoEntity hero_info;
	/**
	 * Null until set, and the getter returns this same list rather than a copy.
	 */
	private List<CourseListEntity> course_list;

	public HeroInfoEntity getHero_info() {
		return hero_info;
	}

	public void setHero_info(HeroInfoEntity hero_info) {
		this.hero_info = hero_info;
	}

	public List<CourseListEntity> getCourse_list() {
		return course_list;
	}

	public void setCourse_list(List<CourseListEntity> course_list) {
		this.course_list = course_list;
	}

	/**
	 * Static nested class, so it can be created without an enclosing HeroDetailModel instance.
	 */
	public static class HeroInfoEntity {

		private String id;
		private String name;
		private String first_name;
		private String img;
		private String my_level;
		private String number;
		/**
		 * is_update and is_subscribe are ints and read 0 when never set, while the String fields
		 * read null.
		 */
		private int is_update;
		private int is_subscribe;
		private String current_progress;
		private String study_time;
		/**
		 * Null until set; the list of strings is stored and returned as given.
		 */
		private List<String> uimg_list;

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

		public String getMy_level() {
			return my_level;
		}

		public void setMy_level(String my_level) {
			this.my_level = my_level;
		}

		public String getNumber() {
			return number;
		}

		public void setNumber(String number) {
			this.number = number;
		}

		public int getIs_update() {
			return is_update;
		}

		public void setIs_update(int is_update) {
			this.is_update = is_update;
		}

		public int getIs_subscribe() {
			return is_subscribe;
		}

		public void setIs_subscribe(int is_subscribe) {
			this.is_subscribe = is_subscribe;
		}

		public String getCurrent_progress() {
			return current_progress;
		}

		public void setCurrent_progress(String current_progress) {
			this.current_progress = current_progress;
		}

		public String getStudy_time() {
			return study_time;
		}

		public void setStudy_time(String study_time) {
			this.study_time = study_time;
		}

		public List<String> getUimg_list() {
			return uimg_list;
		}

		public void setUimg_list(List<String> uimg_list) {
			this.uimg_list = uimg_list;
		}

	}

	/**
	 * One group of course items: two label strings plus the items in data, which is null until
	 * set.
	 */
	public static class CourseListEntity {

		private String level_name;
		/**
		 * number is a String here, as in HeroInfoEntity, so any numeric use needs parsing by the
		 * caller.
		 */
		private String number;
		private List<DataEntity> data;

		public String getLevel_name() {
			return level_name;
		}

		public void setLevel_name(String level_name) {
			this.level_name = level_name;
		}

		public String getNumber() {
			return number;
		}

		public void setNumber(String number) {
			this.number = number;
		}

		public List<DataEntity> getData() {
			return data;
		}

		public void setData(List<DataEntity> data) {
			this.data = data;
		}

		/**
		 * Referred to from outside as HeroDetailModel.CourseListEntity.DataEntity; its id is an
		 * int, while HeroInfoEntity's id is a String.
		 */
		public static class DataEntity {

			private int id;
			private int type;
			private String title;
			private String img;
			private String create_time;
			/**
			 * success_flag and type are ints and read 0 when unset.
			 */
			private int success_flag;
			/**
			 * Null until set; the tag strings are stored and returned without copying.
			 */
			private List<String> tag_list;

			public int getId() {
				return id;
			}

			public void setId(int id) {
				this.id = id;
			}

			public int getType() {
				return type;
			}

			public void setType(int type) {
				this.type = type;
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

			public String getCreate_time() {
				return create_time;
			}

			public void setCreate_time(String create_time) {
				this.create_time = create_time;
			}

			public int getSuccess_flag() {
				return success_flag;
			}

			public void setSuccess_flag(int success_flag) {
				this.success_flag = success_flag;
			}

			public List<String> getTag_list() {
				return tag_list;
			}

			public void setTag_list(List<String> tag_list) {
				this.tag_list = tag_list;
			}

		}
	}
}
