package com.quanoria.lol.until;

import com.quanoria.max99.util.BitmapLoader;

/**
 * The older version's image loader: the same as BitmapLoader.
 */
public class AsynImageLoader extends BitmapLoader {
}
