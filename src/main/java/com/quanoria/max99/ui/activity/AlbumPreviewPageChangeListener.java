/*
 * Page-change listener for the album pager: when a page is selected, every page view's zoomable
 * image, found by id 2131493529, has its matrix reset and is redrawn, so any page swiped back to
 * starts unzoomed, and then the activity updates its description for the new index. Each page view
 * must contain that image view, or the lookup yields null and the reset call fails.
 */
package com.quanoria.max99.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.quanoria.max99.ui.widget.ZoomDoubleTapImageView;

import java.util.Iterator;
import java.util.List;

class AlbumPreviewPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final AlbumPreviewActivity activity;
  final List pageViews;

  AlbumPreviewPageChangeListener(AlbumPreviewActivity activity, List paramList)
  {
    this.activity = activity;
    this.pageViews = paramList;
  }

  @Override
  public void onPageScrollStateChanged(int arg1)
  {
  }

  @Override
  public void onPageScrolled(int arg1, float arg2, int arg3)
  {
  }

  @Override
  public void onPageSelected(int paramInt)
  {
    Iterator localIterator = this.pageViews.iterator();
    while (localIterator.hasNext())
    {
      ZoomDoubleTapImageView imageitem = (ZoomDoubleTapImageView)((View)localIterator.next()).findViewById(2131493529);
      imageitem.resetMatrix();
      imageitem.invalidate();
    }
    this.activity.updateDescription(paramInt);
  }
}
