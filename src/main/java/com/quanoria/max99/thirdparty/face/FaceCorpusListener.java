package com.quanoria.max99.thirdparty.face;

/**
 * A face panel's listener (OnCorpusSelectedListener).
 */
public interface FaceCorpusListener extends OnCorpusSelectedListener {
}
