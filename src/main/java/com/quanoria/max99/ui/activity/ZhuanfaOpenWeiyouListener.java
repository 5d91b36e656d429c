/*
 * Opens MyWeiyouActivity for a result with request code 10, so its reply comes back to
 * ZhuanfaActivity's onActivityResult under that code.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.view.View;

class ZhuanfaOpenWeiyouListener implements View.OnClickListener
{
    final ZhuanfaActivity activity;

    ZhuanfaOpenWeiyouListener(ZhuanfaActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity.activity, MyWeiyouActivity.class),10);
    }
}
