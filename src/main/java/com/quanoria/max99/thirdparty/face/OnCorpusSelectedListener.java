package com.quanoria.max99.thirdparty.face;

/**
 * Told when a face of the face panel is chosen, or the panel's delete key is pressed.
 */
public interface OnCorpusSelectedListener {

	void onCorpusSelected(FaceItem emoji);

	void onCorpusDeleted();
}
