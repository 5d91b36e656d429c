/*
 * Guide dialog that pages through intro screens. The type given at construction chooses both the
 * pager adapter and the indicator page count. An OnPageChangeListener keeps the indicator in step
 * with the pager. For type 1, the main button also opens TrainingCampMainActivity.
 */
package com.quanoria.max99.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.adapter.CourseGuidePagerAdapter;
import com.quanoria.max99.ui.adapter.MainGuidePagerAdapter;
import com.quanoria.max99.ui.widget.AutoScrollViewPager;
import com.quanoria.max99.ui.widget.PageIndicatorView;

public class CourseGuideDialog extends Dialog {

    @OnClick({R.id.iv_close, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                this.dismiss();
                break;
            case R.id.btn:
                this.dismiss();
                // The dialog is dismissed first, then for type 1 the training camp screen is
                // started. Other types just close.
                if (type == 1) {
                    context.startActivity(new Intent(context, TrainingCampMainActivity.class));
                }

                break;
        }
    }

    @Bind(R.id.view_pager)
    AutoScrollViewPager viewPager;
    @Bind(R.id.pageview)
    PageIndicatorView pageview;

    private Context context;
    /**
     * Defaults to 0 with the one-argument constructor, which takes the course-guide branch.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_course_guide);
        ButterKnife.bind(this);
        // The indicator totals are fixed here (5 for the main guide, 4 for the course guide)
        // rather than read from the adapters.
        if (type == 1) {
            viewPager.setAdapter(new MainGuidePagerAdapter(context));
            pageview.setTotalPage(5);
        }else{
            viewPager.setAdapter(new CourseGuidePagerAdapter(context));
            pageview.setTotalPage(4);
        }
        // The indicator starts on the first page, and settype(1) is applied before any page
        // change.
        pageview.setCurrentPage(0);
        pageview.settype(1);
        // Only onPageSelected does work: it moves the indicator to the selected position, such as
        // 2 when the third page settles.
        viewPager
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        pageview.setCurrentPage(position);
                    }
                });

    }

    public CourseGuideDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    public CourseGuideDialog(Context context, int type) {
        super(context, R.style.Dialog);
        this.context = context;
        this.type = type;
    }
}
