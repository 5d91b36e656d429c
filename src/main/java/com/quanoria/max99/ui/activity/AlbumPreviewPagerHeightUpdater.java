/*
 * Runnable that sets the pager's height to the height of the activity's sc view, falling back to a
 * screen-based height when sc reports no height yet.
 */
package com.quanoria.max99.ui.activity;

import android.view.ViewGroup;

import com.quanoria.max99.util.DisplayUtil;

class AlbumPreviewPagerHeightUpdater
  implements Runnable
{
  final AlbumPreviewActivity activity;

  AlbumPreviewPagerHeightUpdater(AlbumPreviewActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    int i = this.activity.sc.getHeight();
    // getHeight is 0 before layout; in the fallback a 1920 px screen at density 3 gives 1920 - 345
    // = 1575 px, the dp value truncated by the int cast.
    if (i != 0)
    {
      ViewGroup.LayoutParams layoutParams2 = this.activity.pager.getLayoutParams();
      layoutParams2.height = i;
      this.activity.pager.setLayoutParams(layoutParams2);
    }
    else
    {
      // 未测得高度时使用屏幕高度减去115dp
      ViewGroup.LayoutParams layoutParams = this.activity.pager.getLayoutParams();
      layoutParams.height = (DisplayUtil.getScreenHeight(this.activity) - (int)DisplayUtil.dpToPix(115.0F, this.activity));
      this.activity.pager.setLayoutParams(layoutParams);
    }
  }
}
