/*
 * Subclassing TypeToken keeps the generic type List<NewsCategoryData> at runtime so Gson can
 * decode a typed list.
 */
package com.quanoria.max99.http;

import com.google.gson.reflect.TypeToken;
import com.quanoria.max99.http.model.NewsCategoryData;

import java.util.List;

class CategoryListTypeToken extends TypeToken<List<NewsCategoryData>> {

	final CategoryListCallback callback;

	CategoryListTypeToken(CategoryListCallback callback) {
		this.callback = callback;
	}
}
