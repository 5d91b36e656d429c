package com.quanoria.max99.util;

/**
 * A dialog button's action (FinishClickListener).
 */
public interface OnFinishClickListener extends FinishClickListener {
}
