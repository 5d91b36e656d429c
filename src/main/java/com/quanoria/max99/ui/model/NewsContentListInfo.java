/*
 * Holds a category id, an int count, a special title and two lists whose element types are the
 * nested BannerInfo and ContentInfo. ContentInfo reuses NewsContentListData.ImageEntity for its
 * image list, which ties this model to that http model type. ContentInfo can be built empty and
 * filled through its setters, or built in one call with all thirteen fields.
 */
package com.quanoria.max99.ui.model;

import com.quanoria.max99.http.model.NewsContentListData;
import java.util.List;

public class NewsContentListInfo {

	private String catId;
	/**
	 * count is an int and reads 0 when unset; nothing here ties it to the size of contentList, so
	 * the two can differ.
	 */
	private int count;
	private String special_title;
	/**
	 * Both lists are null until set and are returned without copying.
	 */
	private List<BannerInfo> bannerList;
	private List<ContentInfo> contentList;

	public String getCatId() {
		return catId;
	}

	public void setCatId(String catId) {
		this.catId = catId;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getSpecial_title() {
		return special_title;
	}

	public void setSpecial_title(String special_title) {
		this.special_title = special_title;
	}

	public List<BannerInfo> getBannerList() {
		return bannerList;
	}

	public void setBannerList(List<BannerInfo> bannerList) {
		this.bannerList = bannerList;
	}

	public List<ContentInfo> getContentList() {
		return contentList;
	}

	public void setContentList(List<ContentInfo> contentList) {
		this.contentList = contentList;
	}

	/**
	 * type and course_type are ints that read 0 when unset, while hero_id and course_id are
	 * strings that read null.
	 */
	public static class BannerInfo {

		private String id;
		private String title;
		private String image;
		/**
		 * Only stores the int; any choice made from its value happens in the caller.
		 */
		private int type;
		private String hero_id;
		private String course_id;
		private int course_type;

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

		public String getImage() {
			return image;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public String getHero_id() {
			return hero_id;
		}

		public void setHero_id(String hero_id) {
			this.hero_id = hero_id;
		}

		public String getCourse_id() {
			return course_id;
		}

		public void setCourse_id(String course_id) {
			this.course_id = course_id;
		}

		public int getCourse_type() {
			return course_type;
		}

		public void setCourse_type(int course_type) {
			this.course_type = course_type;
		}

	}

	/**
	 * Its catId is separate from the outer class's catId, and nothing keeps the two equal.
	 */
	public static class ContentInfo {

		private String id;
		private String catId;
		private String title;
		/**
		 * imageCount and viewCount are strings, so callers must parse them before any arithmetic;
		 * neither is checked against the size of image.
		 */
		private String imageCount;
		private String summary;
		private String coverImg;
		private String recImg;
		/**
		 * The element type comes from the http model package, so a change to
		 * NewsContentListData.ImageEntity changes what this list holds.
		 */
		private List<NewsContentListData.ImageEntity> image;
		private String type;
		private String angleTag;
		private String viewCount;
		private String thumb;
		private String url;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getCatId() {
			return catId;
		}

		public void setCatId(String catId) {
			this.catId = catId;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getImageCount() {
			return imageCount;
		}

		public void setImageCount(String imageCount) {
			this.imageCount = imageCount;
		}

		public String getSummary() {
			return summary;
		}

		public void setSummary(String summary) {
			this.summary = summary;
		}

		public String getCoverImg() {
			return coverImg;
		}

		public void setCoverImg(String coverImg) {
			this.coverImg = coverImg;
		}

		public String getRecImg() {
			return recImg;
		}

		public void setRecImg(String recImg) {
			this.recImg = recImg;
		}

		public List<NewsContentListData.ImageEntity> getImage() {
			return image;
		}

		public void setImage(List<NewsContentListData.ImageEntity> image) {
			this.image = image;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getAngleTag() {
			return angleTag;
		}

		public void setAngleTag(String angleTag) {
			this.angleTag = angleTag;
		}

		public String getViewCount() {
			return viewCount;
		}

		public void setViewCount(String viewCount) {
			this.viewCount = viewCount;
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

		/**
		 * Leaves every field null. Declaring the thirteen-argument constructor removes Java's
		 * implicit default, so this one is needed to build an instance and fill it by setters.
		 */
		public ContentInfo() {
		}
		
		/**
		 * Twelve of the thirteen arguments are Strings, so swapping two of them still compiles;
		 * the argument order follows the field order.
		 */
		public ContentInfo(String id, String catId, String title, String imageCount, String summary, String coverImg, String recImg,
				List<NewsContentListData.ImageEntity> image, String type, String angleTag, String viewCount, String thumb, String url) {
			this.id = id;
			this.catId = catId;
			this.title = title;
			this.imageCount = imageCount;
			this.summary = summary;
			this.coverImg = coverImg;
			this.recImg = recImg;
			this.image = image;
			this.type = type;
			this.angleTag = angleTag;
			this.viewCount = viewCount;
			this.thumb = thumb;
			this.url = url;
		}

	}
}
