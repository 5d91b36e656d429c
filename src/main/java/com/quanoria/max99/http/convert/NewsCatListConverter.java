/*
 * Converts a list of category records into a NewsCatListInfo; call fill before getNewsCatListInfo,
 * which returns null until then.
 */
package com.quanoria.max99.http.convert;

import com.quanoria.max99.http.model.NewsCategoryData;
import com.quanoria.max99.ui.model.NewsCatListInfo;
import com.quanoria.max99.ui.model.NewsCatListInfo.CatInfo;

import java.util.ArrayList;
import java.util.List;

public class NewsCatListConverter {
	private List<NewsCategoryData> categoryDataList;

	private NewsCatListInfo catListInfo;

	public NewsCatListConverter(List<NewsCategoryData> categoryDataList) {
		this.categoryDataList = categoryDataList;
	}

	/**
	 * Each call builds a fresh result. For three categories the flags come out true, false, false,
	 * and an empty list gives an empty catList with nothing selected. A null list throws
	 * NullPointerException in the loop.
	 */
	public void fill() {
		catListInfo = new NewsCatListInfo();
		List<CatInfo> catList = new ArrayList<CatInfo>();
		int i = 0;
		// only the first category is marked as selected
		for (NewsCategoryData categoryData : categoryDataList) {
			catList.add(new CatInfo(categoryData.getId(), categoryData.getName(), categoryData.getPid(), i == 0));
			i++;
		}
		catListInfo.setCatList(catList);
	}

	public NewsCatListInfo getNewsCatListInfo() {
		return catListInfo;
	}

}
