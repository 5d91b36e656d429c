/*
 * Receives the new count of picked images after each toggle.
 */
package com.quanoria.max99.ui.adapter;

/**
 * 选择图片数监听接口
 */
public interface OnSelectCountListener {
    void onListen(int count);
}
