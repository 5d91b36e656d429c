/*
 * Handles a tap on a comment row. When the entity has circle info with a non-empty circle id, it
 * opens the dynamic detail through the adapter. Otherwise it hands the object id and object type
 * to a CommonUtils helper chosen by the adapter's type.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;

import com.quanoria.max99.ui.model.CircleCommentListInfo;
import com.quanoria.max99.ui.model.CircleCommentListInfo.CommentEntity;
import com.quanoria.max99.ui.model.CircleCommentListInfo.CommentEntity.CircleInfoEntity;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.StringUtil;

class CommentClickListener implements View.OnClickListener {
	final CircleCommentAdapter adapter;
	final CircleCommentListInfo.CommentEntity entity;

	CommentClickListener(CircleCommentAdapter adapter, CircleCommentListInfo.CommentEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {

		CircleCommentListInfo.CommentEntity.CircleInfoEntity circle_info = entity.getCircle_info();
		// Mode 1 falls back to toobzan and mode 0 to toobcoll; both modes open the same detail
		// screen.
		if (adapter.type == 1) {
			if (circle_info == null
					|| StringUtil.isEmpty(circle_info.getCircle_id())) {
				CommonUtils.toobzan(adapter.context, entity.getObjectid(), entity.getObjecttype());
			} else {
				adapter.openDynamicDetail(entity,circle_info);
			}
		} else {

			if (entity.getCircle_info() == null
					|| StringUtil
							.isEmpty(entity.getCircle_info().getCircle_id())) {
				CommonUtils.toobcoll(adapter.context, entity.getObjectid(), entity.getObjecttype());
			} else {
				adapter.openDynamicDetail(entity,circle_info);
			}
		}
	}
}
