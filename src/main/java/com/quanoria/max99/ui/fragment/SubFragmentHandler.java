/*
 * Passes every message's obj, cast to NewsContentListInfo, to SubFragment.doPost regardless of
 * what. An obj of any other type throws ClassCastException.
 */
package com.quanoria.max99.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.ui.model.NewsContentListInfo;

class SubFragmentHandler extends Handler
{
	final SubFragment subFragment;

	SubFragmentHandler(SubFragment subFragment) {
		this.subFragment = subFragment;
	}

	@Override
	public void handleMessage(Message message)
	{
		subFragment.doPost((NewsContentListInfo) message.obj);
	}

};
