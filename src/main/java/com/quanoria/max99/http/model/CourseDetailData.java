/*
 * Model of a course detail reply whose payload sits under data: the course info, its content
 * sections, anchors and related articles. Ids are ints for the course, the next course and
 * anchors, but strings for articles and the hero, so callers convert as needed. Unset int fields
 * are 0, and unset objects or lists are null.
 */
package com.quanoria.max99.http.model;

import java.util.List;

public class CourseDetailData {

	/**
	 * This is null until set or filled, so getData needs a null check before reaching course_info.
	 */
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {

		private CourseInfoBean course_info;
		/**
		 * content_lsit, anchor_list and article_list are independent lists, and any of them can be
		 * null or empty.
		 */
		private List<ContentLsitBean> content_lsit;
		private List<AnchorListBean> anchor_list;
		private List<ArticleListBean> article_list;

		public CourseInfoBean getCourse_info() {
			return course_info;
		}

		public void setCourse_info(CourseInfoBean course_info) {
			this.course_info = course_info;
		}

		public List<ContentLsitBean> getContent_lsit() {
			return content_lsit;
		}

		public void setContent_lsit(List<ContentLsitBean> content_lsit) {
			this.content_lsit = content_lsit;
		}

		public List<AnchorListBean> getAnchor_list() {
			return anchor_list;
		}

		public void setAnchor_list(List<AnchorListBean> anchor_list) {
			this.anchor_list = anchor_list;
		}

		public List<ArticleListBean> getArticle_list() {
			return article_list;
		}

		public void setArticle_list(List<ArticleListBean> article_list) {
			this.article_list = article_list;
		}

		public static class CourseInfoBean {

			/**
			 * id identifies this course and next_id the one after it; both are ints that read 0
			 * when unset.
			 */
			private int id;
			private int next_id;
			/**
			 * next_title has a getter but no setter, so within this class it is only filled from
			 * the reply.
			 */
			private String next_title;
			/**
			 * An int flag that this class only stores and never interprets.
			 */
			private int success_flag;
			private String title;
			private String des;
			private String author;
			private String time;
			private String video;
			private String img;
			private String hero_id;
			private String hero_name;
			/**
			 * Each tag carries only a name.
			 */
			private List<TaglistBean> taglist;

			public int getId() {
				return id;
			}

			public void setId(int id) {
				this.id = id;
			}

			public String getNext_title() {
				return next_title;
			}

			public int getNext_id() {
				return next_id;
			}

			public void setNext_id(int next_id) {
				this.next_id = next_id;
			}

			public int getSuccess_flag() {
				return success_flag;
			}

			public void setSuccess_flag(int success_flag) {
				this.success_flag = success_flag;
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

			public String getAuthor() {
				return author;
			}

			public void setAuthor(String author) {
				this.author = author;
			}

			public String getTime() {
				return time;
			}

			public void setTime(String time) {
				this.time = time;
			}

			public String getVideo() {
				return video;
			}

			public void setVideo(String video) {
				this.video = video;
			}

			public String getImg() {
				return img;
			}

			public void setImg(String img) {
				this.img = img;
			}

			public String getHero_id() {
				return hero_id;
			}

			public void setHero_id(String hero_id) {
				this.hero_id = hero_id;
			}

			public String getHero_name() {
				return hero_name;
			}

			public void setHero_name(String hero_name) {
				this.hero_name = hero_name;
			}

			public List<TaglistBean> getTaglist() {
				return taglist;
			}

			public void setTaglist(List<TaglistBean> taglist) {
				this.taglist = taglist;
			}

			public static class TaglistBean {

				private String name;

				public String getName() {
					return name;
				}

				public void setName(String name) {
					this.name = name;
				}

			}
		}

		/**
		 * One content section, with a title, body text and an image.
		 */
		public static class ContentLsitBean {

			private String title;
			private String content;
			private String img;

			public String getTitle() {
				return title;
			}

			public void setTitle(String title) {
				this.title = title;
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

		/**
		 * An anchor entry; its id is an int, unlike the string ids of articles.
		 */
		public static class AnchorListBean {

			private int id;
			private String nickname;
			private String img;

			public int getId() {
				return id;
			}

			public void setId(int id) {
				this.id = id;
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

		}

		/**
		 * Holds only an id and a title, and the id is a string.
		 */
		public static class ArticleListBean {

			private String id;
			private String title;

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

		}
	}
}
