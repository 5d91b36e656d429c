/*
 * Holds one reply: an is_final string and three lists of banners, courses and subjects, each list
 * with its own nested element class. The nested classes are separate types even where names
 * overlap, so TrainAndRecommendInfo.CourseListEntity is a different type from
 * HeroDetailModel.CourseListEntity and HotAndNewTrainInfo.CourseListEntity. Ids are ints in all
 * three element classes, while level is an int in courses but a String in subjects.
 */
package com.quanoria.max99.ui.model;

import java.util.List;

public class TrainAndRecommendInfo {

	/**
	 * is_final is a String, not a boolean, so any test of it has to compare the text.
	 */
	private String is_final;
	/**
	 * Each list stays null until its setter runs, and each getter returns the stored list itself.
	 */
	private List<BannerListEntity> banner_list;
	private List<CourseListEntity> course_list;
	private List<SubjectListEntity> subject_list;

	public String getIs_final() {
		return is_final;
	}

	public void setIs_final(String is_final) {
		this.is_final = is_final;
	}

	public List<BannerListEntity> getBanner_list() {
		return banner_list;
	}

	public void setBanner_list(List<BannerListEntity> banner_list) {
		this.banner_list = banner_list;
	}

	public List<CourseListEntity> getCourse_list() {
		return course_list;
	}

	public void setCourse_list(List<CourseListEntity> course_list) {
		this.course_list = course_list;
	}

	public List<SubjectListEntity> getSubject_list() {
		return subject_list;
	}

	public void setSubject_list(List<SubjectListEntity> subject_list) {
		this.subject_list = subject_list;
	}

	/**
	 * hero_id is an int here but a String in NewsContentListInfo.BannerInfo; skip_type is a String
	 * while type is an int.
	 */
	public static class BannerListEntity {

		private int id;
		private int hero_id;
		private int type;
		private String skip_type;
		private String title;
		private String subhead;
		private String img;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getHero_id() {
			return hero_id;
		}

		public void setHero_id(int hero_id) {
			this.hero_id = hero_id;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public String getSkip_type() {
			return skip_type;
		}

		public void setSkip_type(String skip_type) {
			this.skip_type = skip_type;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getSubhead() {
			return subhead;
		}

		public void setSubhead(String subhead) {
			this.subhead = subhead;
		}

		public String getImg() {
			return img;
		}

		public void setImg(String img) {
			this.img = img;
		}

	}

	/**
	 * level is an int here; progress and the time fields are strings and are not parsed.
	 */
	public static class CourseListEntity {

		private int id;
		private String name;
		private String img;
		private int level;
		private int is_update;
		private String current_progress;
		/**
		 * last_study_time and study_time are separate strings, and nothing here orders or compares
		 * them.
		 */
		private String last_study_time;
		private String study_time;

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

		public String getImg() {
			return img;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public int getLevel() {
			return level;
		}

		public void setLevel(int level) {
			this.level = level;
		}

		public int getIs_update() {
			return is_update;
		}

		public void setIs_update(int is_update) {
			this.is_update = is_update;
		}

		public String getCurrent_progress() {
			return current_progress;
		}

		public void setCurrent_progress(String current_progress) {
			this.current_progress = current_progress;
		}

		public String getLast_study_time() {
			return last_study_time;
		}

		public void setLast_study_time(String last_study_time) {
			this.last_study_time = last_study_time;
		}

		public String getStudy_time() {
			return study_time;
		}

		public void setStudy_time(String study_time) {
			this.study_time = study_time;
		}

	}

	/**
	 * level and number are strings here, unlike CourseListEntity.level, and url is kept as given.
	 */
	public static class SubjectListEntity {

		private int id;
		private String title;
		private String subhead;
		private String img;
		private String level;
		private String number;
		private String url;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getSubhead() {
			return subhead;
		}

		public void setSubhead(String subhead) {
			this.subhead = subhead;
		}

		public String getImg() {
			return img;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public String getLevel() {
			return level;
		}

		public void setLevel(String level) {
			this.level = level;
		}

		public String getNumber() {
			return number;
		}

		public void setNumber(String number) {
			this.number = number;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

	}
}
