/*
 * Caches child-view lookups in a SparseArray kept as the host view's tag, so later get calls for
 * the same id skip findViewById.
 */
package com.quanoria.max99.ui.widget;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {

    public static <T extends View> T get(View host, int id) {
        SparseArray<View> map = (SparseArray<View>) host.getTag();
        if (map == null) {
            map = new SparseArray<View>();
            host.setTag(map);
        }
        T childView = (T) map.get(id);
        // A null result is stored but looked up again on the next call.
        if (childView == null) {
            childView = (T) host.findViewById(id);
            map.put(id, childView);
        }
        return childView;
    }

}
