/*
 * Builds a NewsCatListInfo from the category list when fill is called; the getter returns null
 * until then.
 */
package com.quanoria.max99.http.convert;

import com.quanoria.max99.http.model.NewsCategoryData;
import com.quanoria.max99.ui.model.NewsCatListInfo;
import com.quanoria.max99.ui.model.NewsCatListInfo.CatInfo;

import java.util.ArrayList;
import java.util.List;

public class NewsCatConverter {

	private List<NewsCategoryData> categories;

	private NewsCatListInfo catListInfo;

	public NewsCatConverter(List<NewsCategoryData> categories) {
		this.categories = categories;
	}

	public void fill() {
		catListInfo = new NewsCatListInfo();
		List<CatInfo> catList = new ArrayList<>();
		int i = 0;
		// The categories list must not be null; an empty list yields an empty catList.
		for (NewsCategoryData data : categories) {
			// Only the first category gets true for the last argument, because i is 0 only on the
			// first pass.
			CatInfo catInfo = new CatInfo(data.getId(), data.getName(),
					data.getPid(), i == 0);
			catList.add(catInfo);
			i++;
		}

		catListInfo.setCatList(catList);
	}

	public NewsCatListInfo getNewsCatListInfo() {
		return catListInfo;
	}

}
