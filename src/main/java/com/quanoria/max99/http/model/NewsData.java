/*
 * Holds one news article reply: id, title, content, thumbnail, urls, like and comment counts, like
 * and collect flags, a comment list and recommended items. Flags and counts all stay as strings
 * with no helpers, so toggling a like means writing new text through the setters. VideoDetailData
 * reuses both the comment list and the recommended item type, so a change to CommentListBean, its
 * ListBean or RecommendedListBean also changes the video reply.
 */
package com.quanoria.max99.http.model;

import java.util.List;

public class NewsData {

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {

		private String object_id;
		private String title;
		private String content;
		private String thumb;
		private String url;
		private String share_url;
		private String like_count;
		private String comment_count;
		/**
		 * is_like and is_collect are string flags; an absent value is null, not false.
		 */
		private String is_like;
		private String is_collect;
		/**
		 * comment_list is a wrapper object rather than the list itself, so reaching the comments
		 * takes getComment_list().getList(), and either call may return null.
		 */
		private CommentListBean comment_list;
		private List<RecommendedListBean> recommended_list;

		public String getObject_id() {
			return object_id;
		}

		public void setObject_id(String object_id) {
			this.object_id = object_id;
		}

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

		public String getThumb() {
			return thumb;
		}

		public void setThumb(String thumb) {
			this.thumb = thumb;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getShare_url() {
			return share_url;
		}

		public void setShare_url(String share_url) {
			this.share_url = share_url;
		}

		public String getLike_count() {
			return like_count;
		}

		public void setLike_count(String like_count) {
			this.like_count = like_count;
		}

		public String getComment_count() {
			return comment_count;
		}

		public void setComment_count(String comment_count) {
			this.comment_count = comment_count;
		}

		public String getIs_like() {
			return is_like;
		}

		public void setIs_like(String is_like) {
			this.is_like = is_like;
		}

		public String getIs_collect() {
			return is_collect;
		}

		public void setIs_collect(String is_collect) {
			this.is_collect = is_collect;
		}

		public CommentListBean getComment_list() {
			return comment_list;
		}

		public void setComment_list(CommentListBean comment_list) {
			this.comment_list = comment_list;
		}

		public List<RecommendedListBean> getRecommended_list() {
			return recommended_list;
		}

		public void setRecommended_list(List<RecommendedListBean> recommended_list) {
			this.recommended_list = recommended_list;
		}

		/**
		 * Wraps one list of comments. The class is not final, and VideoDetailData's comment list
		 * extends it without changes.
		 */
		public static class CommentListBean {

			private List<ListBean> list;

			public List<ListBean> getList() {
				return list;
			}

			public void setList(List<ListBean> list) {
				this.list = list;
			}

			/**
			 * One comment. Its fields use camelCase (identityUrl, isLike) or run-together names
			 * (createtime, likecount) instead of the snake_case used elsewhere, so any mapping
			 * that matches by field name must use these exact spellings.
			 */
			public static class ListBean {

				private String id;
				private String uid;
				private String nickname;
				private String avatar;
				private String identityUrl;
				private String content;
				private String createtime;
				/**
				 * likecount is text with no counter helpers, unlike HotPostData's posts, so
				 * changing it means parsing it and writing it back by hand.
				 */
				private String likecount;
				private String isLike;
				private String benickname;
				private String beconment;

				public String getId() {
					return id;
				}

				public void setId(String id) {
					this.id = id;
				}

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

				public String getAvatar() {
					return avatar;
				}

				public void setAvatar(String avatar) {
					this.avatar = avatar;
				}

				public String getIdentityUrl() {
					return identityUrl;
				}

				public void setIdentityUrl(String identityUrl) {
					this.identityUrl = identityUrl;
				}

				public String getContent() {
					return content;
				}

				public void setContent(String content) {
					this.content = content;
				}

				public String getCreatetime() {
					return createtime;
				}

				public void setCreatetime(String createtime) {
					this.createtime = createtime;
				}

				public String getLikecount() {
					return likecount;
				}

				public void setLikecount(String likecount) {
					this.likecount = likecount;
				}

				public String getIsLike() {
					return isLike;
				}

				public void setIsLike(String isLike) {
					this.isLike = isLike;
				}

				public String getBenickname() {
					return benickname;
				}

				public void setBenickname(String benickname) {
					this.benickname = benickname;
				}

				public String getBeconment() {
					return beconment;
				}

				public void setBeconment(String beconment) {
					this.beconment = beconment;
				}

			}
		}

		/**
		 * Recommended item holding an id, type, title, summary, thumbnail and view count, all as
		 * text. type is a free string, so any branching on it is left to the caller.
		 */
		public static class RecommendedListBean {

			private String id;
			private String type;
			private String title;
			private String summary;
			private String thumb;
			/**
			 * view_count is text, so sorting it as a string puts "10" before "9"; parse it before
			 * comparing.
			 */
			private String view_count;

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getType() {
				return type;
			}

			public void setType(String type) {
				this.type = type;
			}

			public String getTitle() {
				return title;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public String getSummary() {
				return summary;
			}

			public void setSummary(String summary) {
				this.summary = summary;
			}

			public String getThumb() {
				return thumb;
			}

			public void setThumb(String thumb) {
				this.thumb = thumb;
			}

			public String getView_count() {
				return view_count;
			}

			public void setView_count(String view_count) {
				this.view_count = view_count;
			}

		}
	}
}
