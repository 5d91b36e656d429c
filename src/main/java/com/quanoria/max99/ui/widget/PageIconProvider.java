/*
 * Supplies a drawable resource id for the tab at a given position.
 */
package com.quanoria.max99.ui.widget;

public interface PageIconProvider {

    int getPageIconResId(int position);
    
}
