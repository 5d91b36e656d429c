/*
 * Does the same mapping as CommonConverter but into RemoveFromCircleInfo: status 1 is success.
 * getCommonInfo returns null before fill or for null data.
 */
package com.quanoria.max99.http.convert;

import com.quanoria.max99.http.model.CommonData;
import com.quanoria.max99.ui.model.RemoveFromCircleInfo;

public class RemoveFromCircleConverter {

	private CommonData data;

	private RemoveFromCircleInfo info;

	public RemoveFromCircleConverter(CommonData data) {
		this.data = data;
	}

	public void fill() {
		if (data != null) {
			info = new RemoveFromCircleInfo(data.getStatus() == 1,
					data.getData());
		}
	}

	public RemoveFromCircleInfo getCommonInfo() {
		return info;
	}

}
