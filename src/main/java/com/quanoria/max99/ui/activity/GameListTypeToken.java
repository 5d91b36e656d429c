/*
 * Gson type token that captures List<GameItem>, so JSON can be parsed into a typed list of game
 * items.
 */
package com.quanoria.max99.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.quanoria.max99.ui.model.GameItem;

import java.util.List;

class GameListTypeToken extends TypeToken<List<GameItem>> {

	final ShsqEndActivity activity;

	GameListTypeToken(ShsqEndActivity shsq) {
		activity = shsq;
	}
}
