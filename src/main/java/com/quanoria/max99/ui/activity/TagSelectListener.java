/*
 * Toggles a tag's selection on click, keeping the item's isSelect string and the colours of its
 * text view in step.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.TagItem;

class TagSelectListener implements View.OnClickListener
{
    final AddTagForPostActivity activity;
    final TagItem item;
    final TextView view;

    TagSelectListener(AddTagForPostActivity activity, TagItem item, TextView view)
    {
        this.activity = activity;
        this.item = item;
        this.view = view;
    }

    @Override
    public void onClick(View v)
    {
        // "2" marks a tag that cannot be deselected, so only a toast is shown and nothing changes.
        if ("2".equals(item.getIsSelect())) {
            activity.showToast("该标签不可取消");

        } else if ("0".equals(item.getIsSelect())) {

            view.setBackgroundColor(activity.getResources().getColor(R.color.color_blue));
            view.setTextColor(activity.getResources().getColor(R.color.text_color_white));

            item.setIsSelect("1");
        } else {
            // Any value other than "0" or "2", including "1" or null, ends up here and is reset to
            // the unselected look and "0".
            view.setBackgroundResource(R.drawable.biaoqian_bg_style);
            view.setTextColor(activity.getResources().getColor(R.color.color_blue));
            item.setIsSelect("0");
        }
    }
}
