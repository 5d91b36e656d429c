/*
 * Holds one page of hot posts: an is_final flag, a url template, banner entries and post entries.
 * Each post can carry a nested comment, an ad, recommendations and tags. Counts arrive and stay as
 * strings. The only logic is the like counter: addLikeCount and subLikeCount parse like_count
 * through countOf, step it by one and write it back as text. ExtendCommentEntity sits at the top
 * level, while the ad, recommendation and tag types are nested inside DataListEntity, but all of
 * them are reached only through a post.
 */
package com.quanoria.max99.http.model;

import java.util.List;

public class HotPostData {

	/**
	 * is_final is text here, so an absent value is null rather than the 0 that HeroData's int
	 * field gives.
	 */
	private String is_final;
	private String url_template;
	private List<BannerListEntity> banner_list;
	private List<DataListEntity> data_list;

	public String getIs_final() {
		return is_final;
	}

	public void setIs_final(String is_final) {
		this.is_final = is_final;
	}

	public String getUrl_template() {
		return url_template;
	}

	public void setUrl_template(String url_template) {
		this.url_template = url_template;
	}

	public List<BannerListEntity> getBanner_list() {
		return banner_list;
	}

	public void setBanner_list(List<BannerListEntity> banner_list) {
		this.banner_list = banner_list;
	}

	public List<DataListEntity> getData_list() {
		return data_list;
	}

	public void setData_list(List<DataListEntity> data_list) {
		this.data_list = data_list;
	}

	/**
	 * Parses a count string and returns 0 for anything Integer.parseInt rejects: null, an empty
	 * string, a decimal such as "1.5", or a value beyond int range such as "3000000000". A leading
	 * sign is accepted, so "-3" gives -3. The method is package-private, so only classes in this
	 * package can call it.
	 */
	static int countOf(String count) {
		try {
			return Integer.parseInt(count);
		} catch (NumberFormatException e) {
			// Because the exception is swallowed, a malformed count looks the same as a real 0 to
			// every caller.
			return 0;
		}
	}

	/**
	 * Banner entry holding an id, a title and an image, all as text.
	 */
	public static class BannerListEntity {

		private String id;
		private String title;
		private String img;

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

	}

	/**
	 * A single comment attached to a post through extend_comment. Its like_count is plain text
	 * with no counter helpers, unlike the post's own count.
	 */
	public static class ExtendCommentEntity {

		private String uid;
		private String nickname;
		private String avatar;
		private String content;
		private String create_time;
		private String like_count;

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

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getCreate_time() {
			return create_time;
		}

		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}

		public String getLike_count() {
			return like_count;
		}

		public void setLike_count(String like_count) {
			this.like_count = like_count;
		}

	}

	/**
	 * One post. Most fields are text taken as given. Nothing here ties content_img to
	 * content_img_thumb, so their indexes line up only if both lists were set in matching order.
	 * extend_comment, extend_ad, extend_recommend and tag_names stay null when they are not set.
	 */
	public static class DataListEntity {

		private String id;
		private String uid;
		private String nickname;
		private String avatar;
		private String identity_url;
		private String create_time;
		private String content_type;
		private String content;
		private String title;
		private String des;
		private String img;
		private List<String> content_img;
		private List<String> content_img_thumb;
		private String like_count;
		private String comment_count;
		private String is_like;
		private String is_hot_comment;
		private ExtendCommentEntity extend_comment;
		private ExtendAdEntity extend_ad;
		private List<ExtendRecommendEntity> extend_recommend;
		private List<TagNamesEntity> tag_names;
		/**
		 * hot_time has a getter but no setter, so it can be filled only by reflection or by code
		 * in this class.
		 */
		private String hot_time;

		public String getHot_time() {
			return hot_time;
		}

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

		public String getIdentity_url() {
			return identity_url;
		}

		public void setIdentity_url(String identity_url) {
			this.identity_url = identity_url;
		}

		public String getCreate_time() {
			return create_time;
		}

		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}

		public String getContent_type() {
			return content_type;
		}

		public void setContent_type(String content_type) {
			this.content_type = content_type;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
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

		public List<String> getContent_img() {
			return content_img;
		}

		public void setContent_img(List<String> content_img) {
			this.content_img = content_img;
		}

		public List<String> getContent_img_thumb() {
			return content_img_thumb;
		}

		public void setContent_img_thumb(List<String> content_img_thumb) {
			this.content_img_thumb = content_img_thumb;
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

		public String getIs_hot_comment() {
			return is_hot_comment;
		}

		public void setIs_hot_comment(String is_hot_comment) {
			this.is_hot_comment = is_hot_comment;
		}

		public ExtendCommentEntity getExtend_comment() {
			return extend_comment;
		}

		public void setExtend_comment(ExtendCommentEntity extend_comment) {
			this.extend_comment = extend_comment;
		}

		public ExtendAdEntity getExtend_ad() {
			return extend_ad;
		}

		public void setExtend_ad(ExtendAdEntity extend_ad) {
			this.extend_ad = extend_ad;
		}

		public List<ExtendRecommendEntity> getExtend_recommend() {
			return extend_recommend;
		}

		public void setExtend_recommend(List<ExtendRecommendEntity> extend_recommend) {
			this.extend_recommend = extend_recommend;
		}

		public List<TagNamesEntity> getTag_names() {
			return tag_names;
		}

		public void setTag_names(List<TagNamesEntity> tag_names) {
			this.tag_names = tag_names;
		}

		/**
		 * Turns like_count into an int via countOf, adds one and stores the result back as text:
		 * "7" becomes "8", and null or "abc" becomes "1" because countOf yields 0. At
		 * Integer.MAX_VALUE the addition wraps, so "2147483647" becomes "-2147483648".
		 */
		public void addLikeCount() {
			like_count = String.valueOf(countOf(like_count) + 1);
		}

		/**
		 * Steps like_count down by one but clamps it at 0, so "1" and "0" both end as "0", and so
		 * does an unparseable value. Calling addLikeCount and then subLikeCount restores a numeric
		 * count, but it turns a malformed one such as "abc" into "0" instead of the original text.
		 */
		public void subLikeCount() {
			like_count = String.valueOf(Math.max(0, countOf(like_count) - 1));
		}

		/**
		 * Ad slot of a post: an object id, an object type and a web url, all text, each of which
		 * may be null.
		 */
		public static class ExtendAdEntity {

			private String object_id;
			private String object_type;
			private String web_url;

			public String getObject_id() {
				return object_id;
			}

			public void setObject_id(String object_id) {
				this.object_id = object_id;
			}

			public String getObject_type() {
				return object_type;
			}

			public void setObject_type(String object_type) {
				this.object_type = object_type;
			}

			public String getWeb_url() {
				return web_url;
			}

			public void setWeb_url(String web_url) {
				this.web_url = web_url;
			}

		}

		/**
		 * Circle recommendation attached to a post. follow_count and dynamic_count are text with
		 * no helpers, and is_follow is a string flag rather than a boolean, so it holds whatever
		 * string was set.
		 */
		public static class ExtendRecommendEntity {

			private String circle_id;
			private String name;
			private String logo_url;
			private String follow_count;
			private String dynamic_count;
			private String is_follow;

			public String getCircle_id() {
				return circle_id;
			}

			public void setCircle_id(String circle_id) {
				this.circle_id = circle_id;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			public String getLogo_url() {
				return logo_url;
			}

			public void setLogo_url(String logo_url) {
				this.logo_url = logo_url;
			}

			public String getFollow_count() {
				return follow_count;
			}

			public void setFollow_count(String follow_count) {
				this.follow_count = follow_count;
			}

			public String getDynamic_count() {
				return dynamic_count;
			}

			public void setDynamic_count(String dynamic_count) {
				this.dynamic_count = dynamic_count;
			}

			public String getIs_follow() {
				return is_follow;
			}

			public void setIs_follow(String is_follow) {
				this.is_follow = is_follow;
			}

		}

		/**
		 * Tag on a post, carrying its own id and name plus circle_id and circle_creator_id as
		 * text.
		 */
		public static class TagNamesEntity {

			private String id;
			private String name;
			private String circle_id;
			private String circle_creator_id;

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

			public String getCircle_id() {
				return circle_id;
			}

			public void setCircle_id(String circle_id) {
				this.circle_id = circle_id;
			}

			public String getCircle_creator_id() {
				return circle_creator_id;
			}

			public void setCircle_creator_id(String circle_creator_id) {
				this.circle_creator_id = circle_creator_id;
			}

		}
	}
}
