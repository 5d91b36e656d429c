package com.quanoria.max99.ui.model;

import java.util.List;

public class HotAndNewTrainInfo {

	private List<HeroListEntity> hero_list;
	private List<CourseListEntity> course_list;

	public List<HeroListEntity> getHero_list() {
		return hero_list;
	}

	public void setHero_list(List<HeroListEntity> hero_list) {
		this.hero_list = hero_list;
	}

	public List<CourseListEntity> getCourse_list() {
		return course_list;
	}

	public void setCourse_list(List<CourseListEntity> course_list) {
		this.course_list = course_list;
	}

	public static class HeroListEntity {

		private int id;
		private String name;
		private String img;
		private int status;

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

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

	}

	public static class CourseListEntity {

		private int id;
		private String name;
		private String title;
		private String des;
		private String img;
		private String create_time;
		private int level;
		private int type;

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

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getDes() {
			return des;
		}

		public void setDes(String des) {
			this.des = des;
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

		public int getLevel() {
			return level;
		}

		public void setLevel(int level) {
			this.level = level;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

	}
}
