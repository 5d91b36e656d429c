/*
 * Binds FeedBackReplyDetailActivity's five view fields by id and routes taps on img_back to its
 * onClick. When a view is missing, findRequiredView throws an exception naming the field or method
 * from the description string, and castView checks the view's type. The back listener is
 * debounced, so rapid repeated taps are dropped. unbind clears the five fields but leaves the
 * click listener attached.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanoria.max99.R;

public class FeedBackReplyDetailActivity$$ViewBinder<T extends FeedBackReplyDetailActivity> implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.tvCreateTime = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'"), R.id.tv_create_time, "field 'tvCreateTime'"));
    target.tvContent = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'"));
    target.tvReplyTime = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_reply_time, "field 'tvReplyTime'"), R.id.tv_reply_time, "field 'tvReplyTime'"));
    target.tvReplyContent = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_reply_content, "field 'tvReplyContent'"), R.id.tv_reply_content, "field 'tvReplyContent'"));
    target.rlReply = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_reply, "field 'rlReply'"), R.id.rl_reply, "field 'rlReply'"));
    ((View)finder.findRequiredView(source, R.id.img_back, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target)
  {
    // Nulling the references lets the views be released once the target is unbound.
    target.tvCreateTime = null;
    target.tvContent = null;
    target.tvReplyTime = null;
    target.tvReplyContent = null;
    target.rlReply = null;
  }
}
