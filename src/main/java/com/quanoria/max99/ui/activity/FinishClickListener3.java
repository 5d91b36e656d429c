/*
 * Implements the FinishClickListener callback for the TagListModifyItemClickListener it holds as
 * owner.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.util.FinishClickListener;

class FinishClickListener3 implements FinishClickListener {

    final TagListModifyItemClickListener owner;

    FinishClickListener3(TagListModifyItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFinishClick() {

    }
}
