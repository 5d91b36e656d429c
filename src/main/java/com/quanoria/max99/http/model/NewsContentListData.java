/*
 * Holds one page of news content: a count, a special title, banner entries and content entries.
 * The banner and content entries reuse types from NewsContentListInfo, and ContentListEntity adds
 * nothing to the ContentInfo it extends, so the list screens and this reply share their item
 * shapes.
 */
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
		// Prints the size of the content list rather than its items, and prints 0 for a null list,
		// so an empty list and a missing one look the same. With count "12" and three items the
		// result is "NewsContentListData{count=12, contentList=3}".
		return "NewsContentListData{count=" + count + ", contentList=" + (contentList == null ? 0 : contentList.size()) + "}";
	}

	/** The same content item as the list screens'. */
	public static class ContentListEntity extends NewsContentListInfo.ContentInfo {
	}

	/**
	 * Image with a source and a description; no field in this file refers to this class.
	 */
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
