/*
 * Turns CommonData into CommonInfo once fill runs: status 1 means success and any other value
 * means failure. The getter returns null before fill or for null data.
 */
package com.quanoria.max99.http.convert;

import com.quanoria.max99.http.model.CommonData;
import com.quanoria.max99.ui.model.CommonInfo;

public class CommonConverter {

	private CommonData data;

	private CommonInfo info;

	public CommonConverter(CommonData data) {
		this.data = data;
	}

	public void fill() {
		if (data != null) {
			info = new CommonInfo(data.getStatus() == 1, data.getData());
		}
	}

	public CommonInfo getCommonInfo() {
		return info;
	}

}
