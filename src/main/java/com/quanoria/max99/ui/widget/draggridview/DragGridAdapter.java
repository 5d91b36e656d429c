package com.quanoria.max99.ui.widget.draggridview;

/**
 * Adapter of a DragGridView (DragSortAdapter).
 */
public interface DragGridAdapter extends DragSortAdapter {
}
