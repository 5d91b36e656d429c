/*
 * Opens CircleSearchActivity when clicked, putting the fragment's searchInfos list into a Bundle
 * under key "src" and then overriding the activity's pending transition with two fixed resources.
 */
package com.quanoria.max99.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.quanoria.max99.ui.activity.CircleSearchActivity;
import com.quanoria.max99.util.ActivityUtil;

class CircleSearchClickListener
    implements android.view.View.OnClickListener
{
    final CircleListFragment fragment;

    CircleSearchClickListener(CircleListFragment circlelistfragment)
    {
        fragment = circlelistfragment;
    }

    @Override
    public void onClick(View view)
    {
        Bundle bundle = new Bundle();
        // The list is read when the click happens, so it carries whatever searchInfos holds at
        // that moment.
        bundle.putParcelableArrayList("src", fragment.searchInfos);
        ActivityUtil.gotoActivityWithData(fragment.activity, CircleSearchActivity.class, bundle, false);
        fragment.activity.overridePendingTransition(0x7f040027, 0x7f040030);
    }
}
