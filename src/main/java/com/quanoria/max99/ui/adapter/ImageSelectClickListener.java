/*
 * Handles a tap on one thumbnail in the image picker. Below the limit, a tap flips item.isSelected
 * and updates the icon, frame, count, callback and map. At the limit, only deselecting is allowed,
 * and a tap on an unselected image posts message 0 to adapter.handler.
 */
package com.quanoria.max99.ui.adapter;

import android.os.Message;
import android.view.View;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.ImageItem;
import com.quanoria.max99.util.ImageScaler;

/**
 * Toggles one image's selection and keeps selectedCount, selectedMap and textCallback in step. The
 * cap of 9 counts ImageScaler.paths plus images picked here.
 */
class ImageSelectClickListener implements View.OnClickListener {

    final ImageItemAdapter adapter;
    final int position;
    final ImageItem item;
    final SelectViewHolder holder;

    ImageSelectClickListener(ImageItemAdapter adapter, int position, ImageItem item,
                             SelectViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The path from adapter.items at the bound position serves as both key and value in
        // selectedMap.
        String path = adapter.items.get(position).imagePath;
        // 判断是否已经选择了9张图片
        if (ImageScaler.paths.size() + adapter.selectedCount < 9) {
            item.isSelected = !item.isSelected;
            if (item.isSelected) {
                holder.checkImage.setImageResource(R.drawable.xuanzhong2);
                holder.frame.setBackgroundResource(R.drawable.gouxuankuang);
                adapter.selectedCount++;
                if (adapter.textCallback != null) {
                    adapter.textCallback.onListen(adapter.selectedCount);
                }
                adapter.selectedMap.put(path, path);
            } else if (!item.isSelected) {
                holder.checkImage.setImageResource(-1);
                holder.frame.setBackgroundColor(0);
                adapter.selectedCount--;
                if (adapter.textCallback != null) {
                    adapter.textCallback.onListen(adapter.selectedCount);
                }
                adapter.selectedMap.remove(path);
            }
        } else if (ImageScaler.paths.size() + adapter.selectedCount >= 9) {// 限制每次最多9张图片
            if (item.isSelected) {
                // isSelected is true here, so the expression sets it to false.
                item.isSelected = item.isSelected ? false : true;
                holder.checkImage.setImageResource(-1);
                holder.frame.setBackgroundColor(0);
                adapter.selectedCount--;
                if (adapter.textCallback != null) {
                    adapter.textCallback.onListen(adapter.selectedCount);
                }
                adapter.selectedMap.remove(path);
            } else {
                Message.obtain(adapter.handler, 0).sendToTarget();
            }
        }
    }
}
