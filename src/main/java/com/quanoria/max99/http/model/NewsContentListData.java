package com.quanoria.max99.http.model;

import com.quanoria.max99.ui.model.NewsContentListInfo;
import java.util.List;

public class NewsContentListData {

	private String count;
	private String special_title;
	private List<NewsContentListInfo.BannerInfo> bannerList;
	private List<ContentListEntity> contentList;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getSpecial_title() {
		return special_title;
	}

	public void setSpecial_title(String special_title) {
		this.special_title = special_title;
	}

	public List<NewsContentListInfo.BannerInfo> getBannerList() {
		return bannerList;
	}

	public void setBannerList(List<NewsContentListInfo.BannerInfo> bannerList) {
		this.bannerList = bannerList;
	}

	public List<ContentListEntity> getContentList() {
		return contentList;
	}

	public void setContentList(List<ContentListEntity> contentList) {
		this.contentList = contentList;
	}

	@Override
	public String toString() {
		return "NewsContentListData{count=" + count + ", contentList=" + (contentList == null ? 0 : contentList.size()) + "}";
	}

	public static class ContentListEntity {

		private String id;
		private String catId;
		private String title;
		private String imageCount;
		private String summary;
		private String coverImg;
		private String recImg;
		private List<ImageEntity> image;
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

		public List<ImageEntity> getImage() {
			return image;
		}

		public void setImage(List<ImageEntity> image) {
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

	}

	public static class ImageEntity {

		private String src;
		private String des;

		public String getSrc() {
			return src;
		}

		public void setSrc(String src) {
			this.src = src;
		}

		public String getDes() {
			return des;
		}

		public void setDes(String des) {
			this.des = des;
		}

	}
}
