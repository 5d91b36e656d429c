/*
 * Converts a NewsContentListData page into a NewsContentListInfo tagged with the caller's catId.
 * fill must run before the getter, which returns null until then.
 */
package com.quanoria.max99.http.convert;

import com.quanoria.max99.http.model.NewsContentListData;
import com.quanoria.max99.http.model.NewsContentListData.ContentListEntity;
import com.quanoria.max99.ui.model.NewsContentListInfo;
import com.quanoria.max99.ui.model.NewsContentListInfo.ContentInfo;

import java.util.ArrayList;
import java.util.List;

public class NewsContentConverter {

	private NewsContentListData data;

	private NewsContentListInfo contentListInfo;

	private String catId;

	public NewsContentConverter(NewsContentListData data, String catId) {
		this.data = data;
		this.catId = catId;
	}

	/**
	 * data must not be null, because fill reads it without a check.
	 */
	public void fill() {
		contentListInfo = new NewsContentListInfo();
		List<ContentInfo> contentList = new ArrayList<>();
		// A null or empty content list still yields an empty list rather than null. The banners,
		// count and special title are set either way.
		if (data.getContentList() != null
				&& !data.getContentList().isEmpty()) {
			for (ContentListEntity entity : data.getContentList()) {
				ContentInfo contentInfo = new ContentInfo(entity.getId(),
						entity.getCatId(), entity.getTitle(),
						entity.getImageCount(), entity.getSummary(),
						entity.getCoverImg(), entity.getRecImg(),
						entity.getImage(), entity.getType(),
						entity.getAngleTag(), entity.getViewCount(),
						entity.getThumb(), entity.getUrl());
				contentList.add(contentInfo);
			}
		}
		contentListInfo.setContentList(contentList);
		contentListInfo.setBannerList(data.getBannerList());
		// The catId set here is the one given to the constructor, not a value read from data.
		contentListInfo.setCatId(catId);
		contentListInfo.setCount(Integer.valueOf(data.getCount()));
		contentListInfo.setSpecial_title(data.getSpecial_title());
	}

	public NewsContentListInfo getNewsContentListInfo() {
		return contentListInfo;
	}

}
