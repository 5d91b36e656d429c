/*
 * Search dialog for HeroListFragment: submitting text opens CourseSearchActivity through
 * startMethod with that text as the query, then closes the dialog.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Context;

import com.quanoria.max99.ui.activity.CourseSearchActivity;
import com.quanoria.max99.ui.activity.SearchDialog;

class HeroListSearchDialog extends SearchDialog {
    final HeroListFragment fragment;

    HeroListSearchDialog(HeroListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void search(String param) {
        CourseSearchActivity.startMethod(fragment.getActivity(), param);
        // Without dismiss the dialog would still be showing when the user comes back from the
        // search screen.
        dismiss();
    }
}
