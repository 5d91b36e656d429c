/*
 * Subclasses Gson's TypeToken so the full generic type List<CircleData> survives erasure when
 * lists are deserialized.
 */
package com.quanoria.max99.http;

import com.google.gson.reflect.TypeToken;
import com.quanoria.max99.http.model.CircleData;

import java.util.List;

class CircleListTypeToken extends TypeToken<List<CircleData>> {
    final CircleListCallback parent;

    CircleListTypeToken(CircleListCallback parent) {
        this.parent = parent;
    }

}
