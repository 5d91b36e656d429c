/*
 * Maps a CircleDetailData onto a CircleDetailInfo: call fill, then getCircleDetailInfo, which
 * returns null before fill or when the data was null.
 */
package com.quanoria.max99.http.convert;

import com.quanoria.max99.http.model.CircleDetailData;
import com.quanoria.max99.ui.model.CircleDetailInfo;

public class CircleDetailConverter {

	private CircleDetailData data;

	private CircleDetailInfo info;

	public CircleDetailConverter(CircleDetailData data) {
		this.data = data;
	}

	public void fill() {
		if (data != null) {
			// isFollow becomes true only for the text "1"; "0", any other value or null gives
			// false.
			info = new CircleDetailInfo(data.getCatId(), data.getCircleId(),
					data.getLogoUrl(), data.getBgUrl(), data.getName(),
					data.getCreatorId(), data.getWebViewUrl(),
					data.getFollowBase(), data.getFollowCount(),
					data.getDynamicCount(), "1".equals(data.getIsFollow()),
					data.getShareUrl(), data.getShareTitle(),
					data.getShareDescribe(), data.getShareImage());
		}
	}

	public CircleDetailInfo getCircleDetailInfo() {
		return info;
	}

}
