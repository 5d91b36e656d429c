/*
 * Supplies ViewPagerImgActivity's pager with one zoomable PhotoView per entry of the activity's
 * imageArray. Each page first shows the cached thumbnail from thumbArray at the same index, or a
 * default picture, and then starts the full-size load, which reports to a single shared
 * loadHandler. Pages are added and removed directly on the ViewPager, and no pager state is saved
 * or restored.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.widget.widgetimg.PhotoView;
import com.quanoria.max99.util.ImageCache;

import org.json.JSONException;

public class ViewPagerImgActivity$ImagePagerAdapter extends PagerAdapter {

    /**
     * One handler receives the full-size results for every page, told apart by the position passed
     * with each load.
     */
    private Handler loadHandler = new ImagePagerLoadHandler(this);
    final ViewPagerImgActivity activity;

    public ViewPagerImgActivity$ImagePagerAdapter(ViewPagerImgActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Reads the URL from imageArray by position, so the url argument goes unused. A JSONException
     * is printed and the view is still returned, sized to fill the pager.
     */
    public View addview(String url, int position) {
        PhotoView photoView = new PhotoView(activity);
        photoView.setOnViewTapListener(new ImagePagerTapListener(this));
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photoView.setPadding(5, 5, 5, 5);
        try {
            // Joins the URL and the index, so "a.jpg" at index 3 becomes "a.jpg3" and pages stay
            // distinct even when URLs repeat.
            photoView.setTag(activity.imageArray.getString(position)+position);
            if (activity.thumbArray != null) {
                Bitmap bitmap = ImageCache.getBitmapbycache(activity.thumbArray.getString(position));
                if (bitmap != null) {
                    photoView.setImageBitmap(bitmap);
                } else {
                    photoView.setImageResource(R.drawable.newscontent_defaultpic);
                }
            } else {
                photoView.setImageResource(R.drawable.newscontent_defaultpic);
            }
            ImageCache.loadBitmap(activity, activity.imageArray.getString(position), true, position, loadHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        return photoView;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void finishUpdate(View view) {
    }

    @Override
    public int getCount() {
        // The page count follows imageArray's length at the time of each call.
        return activity.imageArray.length();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View view = null;
        try {
            // The view built here is also the key returned to the pager, and isViewFromObject
            // compares the two by identity.
            view = addview(activity.imageArray.getString(position), position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((ViewPager) container).addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classloader) {
    }

    @Override
    public Parcelable saveState() {
        // Returns null, so nothing is kept across recreation, and restoreState ignores whatever it
        // is given.
        return null;
    }

    @Override
    public void startUpdate(View view) {
    }
}
