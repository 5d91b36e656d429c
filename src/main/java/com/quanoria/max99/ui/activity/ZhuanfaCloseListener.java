/*
 * Closes ZhuanfaActivity on click by calling finish, without looking at the content box first.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class ZhuanfaCloseListener implements View.OnClickListener
{
    final ZhuanfaActivity activity;

    ZhuanfaCloseListener(ZhuanfaActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
