package com.quanoria.lol.face;

import com.quanoria.max99.thirdparty.face.FaceManager;

/**
 * The older version's emoji helper: FaceManager.
 */
public class FaceConversionUtil {

	public static FaceManager getInstace() {
		return FaceManager.getInstace();
	}
}
