/*
 * Captures List<CircleSearchInfo> as a runtime type, so Gson can decode the search results in
 * CircleSearchCallback.
 */
package com.quanoria.max99.http;

import com.google.gson.reflect.TypeToken;
import com.quanoria.max99.ui.model.CircleSearchInfo;

import java.util.List;

class CircleSearchTypeToken extends TypeToken<List<CircleSearchInfo>> {
	final CircleSearchCallback owner;
	CircleSearchTypeToken(CircleSearchCallback owner) {
		this.owner = owner;
	}
}
