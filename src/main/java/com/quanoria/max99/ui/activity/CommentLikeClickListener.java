package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.quanoria.max99.http.api.NewsApi;
import com.quanoria.max99.http.api.PhotoCommentApi;
import com.quanoria.max99.http.api.VideoApi;
import com.quanoria.max99.ui.model.NewPLItem;
import com.quanoria.max99.util.CommonUtils;

class CommentLikeClickListener implements android.view.View.OnClickListener {
    final CommentListActivity activity;
    final NewPLItem item;
    final TextView textView;

    CommentLikeClickListener(CommentListActivity commentlistactivity, NewPLItem newplitem, TextView textview) {
        activity = commentlistactivity;
        item = newplitem;
        textView = textview;
    }

    @Override
    public void onClick(View view) {
        // Without a login the click does nothing here. commentType 1 uses VideoApi, 0 uses NewsApi, and
        // any other value uses PhotoCommentApi. Each reply handler holds this listener so it can
        // update the count view.
        if (CommonUtils.islogin(activity.activity))
            if (activity.commentType == 1) {
                VideoApi.Zanpl(activity.activity, activity.newsId, item.getId(), true, new VideoCommentLikeHandler(this));
            } else if (activity.commentType == 0) {
                NewsApi.Zanpl(activity.activity, activity.newsId, item.getId(), true, new NewsCommentLikeHandler(this));
            } else {
                PhotoCommentApi.Zanpl(activity.activity, activity.newsId, item.getId(), true, new PhotoCommentLikeHandler(this));
            }
    }

}
