package com.quanoria.max99.ui.widget.draggridview;

/**
 * Adapter of a DragGridView: moves an item to where it was dragged, and hides the item being
 * dragged (-1 shows all).
 */
public interface DragSortAdapter {

	void reorderItems(int oldPosition, int newPosition);

	void setHideItem(int hidePosition);
}
