/*
 * Supplies both the title and icon resource id per page position.
 */
package com.quanoria.max99.ui.widget;

public interface PageTitleProvider {

    String getPageTitle(int position);

    int getPageIconResId(int position);
    
}
