/*
 * Subclassing TypeToken keeps List<TopicCategoryData> available at runtime so Gson decodes each
 * array element as TopicCategoryData.
 */
package com.quanoria.max99.http;

import com.google.gson.reflect.TypeToken;
import com.quanoria.max99.http.model.TopicCategoryData;

import java.util.List;

class TopicCategoryListTypeToken extends TypeToken<List<TopicCategoryData>> {

	final TopicCategoryListCallback callback;

	TopicCategoryListTypeToken(TopicCategoryListCallback callback) {
		this.callback = callback;
	}
}
