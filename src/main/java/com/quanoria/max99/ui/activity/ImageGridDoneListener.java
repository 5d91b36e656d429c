package com.quanoria.max99.ui.activity;

import android.view.View;

import com.quanoria.max99.util.ImageScaler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

class ImageGridDoneListener implements View.OnClickListener {

	final ImageGridActivity activity;

	ImageGridDoneListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Collects the selected paths in the map's iteration order.
		List<String> temp = new ArrayList<String>();
		Set<Entry<String, String>> entrys = activity.adapter.selectedMap.entrySet();
		Iterator<Entry<String, String>> it = entrys.iterator();
		while (it.hasNext()) {
			Map.Entry<String, String> enter = (Map.Entry<String, String>) it
					.next();
			temp.add(enter.getValue());
		}

		// Appends to the shared ImageScaler.paths until it holds nine, silently dropping
		// the rest. With 7 already there and 4 selected, only 2 are added.
		for (int i = 0; i < temp.size(); i++) {
			if (ImageScaler.paths.size() < 9) {
				ImageScaler.paths.add(temp.get(i));
			}
		}

		activity.finish();
	}

}
