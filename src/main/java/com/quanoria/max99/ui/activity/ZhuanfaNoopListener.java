/*
 * Accepts clicks and does nothing with them, so its view reacts to no click.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class ZhuanfaNoopListener implements View.OnClickListener
{
    final ZhuanfaActivity activity;

    ZhuanfaNoopListener(ZhuanfaActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
    }
}
