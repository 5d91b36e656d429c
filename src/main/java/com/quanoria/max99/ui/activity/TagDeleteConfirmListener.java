/*
 * Runs when deleting a tag is confirmed. It sends the delete request for the captured tag id and
 * hands the reply to a TagDeleteHandler, which can reach the tag and its list index through this
 * object.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.http.api.CommentHttp;
import com.quanoria.max99.ui.model.TagItem;
import com.quanoria.max99.util.FinishClickListener;

class TagDeleteConfirmListener implements FinishClickListener {
	final int position;
	final TagListModifyItemClickListener parent;
	final TagItem tag;

	TagDeleteConfirmListener(TagListModifyItemClickListener parent, TagItem tag,
			int position) {
		this.parent = parent;
		this.tag = tag;
		this.position = position;
	}

	@Override
	public void onFinishClick() {
		CommentHttp.deleteUserTag(this.parent.activity.activity,
				this.tag.getId(), true, new TagDeleteHandler(this));
	}
}
