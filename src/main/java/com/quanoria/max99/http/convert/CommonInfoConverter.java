/*
 * Turns a CommonData into a CommonInfo. Call fill first, or getCommonInfo returns null, as it also
 * does for null data; status 1 gives true and any other value gives false.
 */
package com.quanoria.max99.http.convert;

import com.quanoria.max99.http.model.CommonData;
import com.quanoria.max99.ui.model.CommonInfo;

public class CommonInfoConverter {
    private CommonData commonData;

    private CommonInfo commonInfo;

    public CommonInfoConverter(CommonData commonData) {
	this.commonData = commonData;
    }

    public void fill() {
	if (commonData != null) {
	    commonInfo = new CommonInfo(commonData.getStatus() == 1 ? true : false, commonData.getData());
	}
    }

    public CommonInfo getCommonInfo() {
	return commonInfo;
    }
}
