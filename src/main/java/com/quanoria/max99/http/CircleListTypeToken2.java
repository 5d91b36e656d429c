package com.quanoria.max99.http;

import com.google.gson.reflect.TypeToken;
import com.quanoria.max99.http.model.CircleData;

import java.util.List;

/**
 * Subclassing keeps List<CircleData> visible to Gson; owner is stored but not read here.
 */
class CircleListTypeToken2 extends TypeToken<List<CircleData>> {
	final CircleListCallback3 owner;
	CircleListTypeToken2(CircleListCallback3 owner) {
		this.owner = owner;
	}
}
