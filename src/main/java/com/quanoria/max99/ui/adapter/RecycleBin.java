/*
 * Keeps pools of detached child views so that a list-like container can reuse them by position and
 * view type. setViewTypeCount must run first: it creates one SparseArray per type and points
 * scrapViews at the first one, so single-type mode and type 0 share a pool. Views enter the pools
 * through addScrapView, or through scrapActiveViews, which moves every non-null active view into
 * its type's pool and then trims each pool to the active count. getScrapView takes a view back out
 * through retrieveFromScrap.
 */
package com.quanoria.max99.ui.adapter;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class RecycleBin {

	/**
	 * 按ViewType分组的废弃View池，每种类型一个SparseArray
	 */
	private SparseArray<View>[] typedScrapViews;

	/**
	 * Parallel arrays indexed by child slot: activeViewTypes[i] is the view type of
	 * activeViews[i], and -1 marks an emptied slot.
	 */
	private View[] activeViews = new View[0];
	private int[] activeViewTypes = new int[0];
	private SparseArray<View> scrapViews;

	/**
	 * view种类数
	 */
	private int viewTypeCount;

	/**
	 * *****************************************************************************
	 * 方法名 ：retrieveFromScrap 参数 ：SparseArray<View> views返回 ：View 说明 ：从SparseArray的持有的view集合中
	 * 根据position位置，找到指定的View,并从views中移除后返回；找不到时取出最后一项
	 * ****************************************************************************
	 */
	static View retrieveFromScrap(SparseArray<View> views, int position) {
		// Prefers the view stored under the exact position; otherwise it returns the entry at the
		// last index, which in a SparseArray holds the largest key. With keys {2, 5, 9}, position
		// 5 returns the view at key 5 and position 7 returns the view at key 9. Either way the
		// view leaves the pool, and an empty pool gives null.
		int size = views.size();
		if (size > 0) {
			// See if we still have a view for this position.
			for (int i = 0; i < size; i++) {
				int fromPosition = views.keyAt(i);
				View view = views.get(fromPosition);
				if (fromPosition == position) {
					views.remove(fromPosition);
					return view;
				}
			}
			// Did not find a view for this position
			int fromPosition = size - 1;
			View result = views.valueAt(fromPosition);
			views.remove(views.keyAt(fromPosition));
			return result;
		}
		return null;
	}

	/**
	 * 方法名 ：trimScrapViews 参数 ：none 返回 ：void 说明 ：删除各个ScrapView中超出活动View数量的项
	 * 
	 */
	private void trimScrapViews() {
		// RecycleBin中持有多少个活动的View(指window中当前显示的所有view
		final int activeViewCount = activeViews.length;
		// RecycleBin中持有多少种类型的View，一般情况下，即不存在ViewType的话，一般为1
		final int typeCount = viewTypeCount;
		// RecycleBin内维护的多种scrapViews，保存了各个类型的List
		final SparseArray<View>[] scrapViews = typedScrapViews;

		// 依次从1-n种scrapViews中，删除其中数量大于当前active类型的个数，防止过量保存View而消耗内存
		for (int typeNum = 0; typeNum < typeCount; typeNum++) {
			SparseArray<View> typedScrap = scrapViews[typeNum];
			int typedScrapSize = typedScrap.size();
			// Removes entries from the highest keys down until the pool is no larger than the
			// active count. With 5 scrap views and 3 active slots, excess is 2, so the entries at
			// indices 4 and 3 go. A zero or negative excess removes nothing.
			int excess = typedScrapSize - activeViewCount;
			int last = typedScrapSize - 1;
			for (int i = 0; i < excess; i++) {
				typedScrap.remove(typedScrap.keyAt(last--));
			}
		}
	}

	/**
	 * *******************************************************************
	 * 方法名 ：getScrapView 参数 ：type 返回 ：View 说明 ：从当前ScrapView找到一个合适的View如果存在
	 * *******************************************************************
	 */
	View getScrapView(int position, int type) {
		// In single-type mode the type argument is ignored. In multi-type mode, a type outside the
		// pool range yields null rather than an exception.
		if (viewTypeCount == 1) {
			// 单类型View,返回单类型View中的集合中的View
			return retrieveFromScrap(scrapViews, position);
		} else {
			// 多类型View
			int whichScrap = type;
			// 返回指定位置的类型view
			if (whichScrap >= 0 && whichScrap < typedScrapViews.length) {
				return retrieveFromScrap(typedScrapViews[whichScrap], position);
			}
		}
		return null;
	}

	/****************************************************************************
	 * 方法名 ：scrapActiveViews 参数 ：none 返回 ：void 说明 ：将当前所有ActiveView移入对应类型的ScrapView中备用
	 * ****************************************************************************
	 */
	void scrapActiveViews() {
		// 当前RecycleBin中的活动View
		final View[] activeViews = this.activeViews;
		// 当前RecycleBin内部保存的当前活动的类型，例如ListView或GridView同一时刻有多个不同的View显示活动子项
		final int[] activeViewTypes = this.activeViewTypes;
		// 当前RecycleBin中保存的ViewType列表的个数，即ListView中是否有多种类型的Item类型
		final int typeCount = this.viewTypeCount;
		// 当前是否为多类型View,为1时，代表ListView里只有1种类型的Item，也就表示不需要使用到typedScrapViews
		final boolean multipleScraps = typeCount > 1;
		/*
		 * (1)如果是多类型View，放入时scrapViews指向typedScrapViews[i]
		 * (2)如果是单类型View，scrapViews与typedScrapViews[0]指向同样的容器
		 */
		SparseArray<View> scrapViews = this.scrapViews;
		final int count = activeViews.length;
		View victim;
		// Scrap keys are the slot indices i, not adapter positions, and a later put under the same
		// key replaces the earlier view.
		for (int i = count - 1; i >= 0; i--) {
			// 从最后一个开始备份
			victim = activeViews[i];
			if (victim != null) {
				// 只有当前victim有数据时，即第i个已经正在使用中，记录第i个处于什么类型View
				int whichScrap = activeViewTypes[i];
				// 将所有第i项 都置为空
				activeViews[i] = null;
				activeViewTypes[i] = -1;

				// 不可回收的类型跳过
				if (!isScrapType(whichScrap)) {
					// A view of negative type is discarded here after its slot is cleared, so it
					// ends up in no pool.
					continue;
				}
				if (multipleScraps) {
					/*
					 * 如果该类型为多类型View，那么scrapViews为一个持有多类型的容器,那么这个持有view并且有类型区别
					 * 的容器就是typedScrapViews[whichScrap]，即把相同类型的放到同一个集合中
					 */
					scrapViews = this.typedScrapViews[whichScrap];
				}
				// (1)如果视单类型view那么scrapViews都是指向共同的一个typedScrapViews[0]
				// (2)如果是多类型view的话，scrapViews依次指向对应类型的集合的引用typedScrapViews[whichScrap],连个指向不同类型view对应的集合的引用
				scrapViews.put(i, victim);
				// 将victim View保存到scrap集合后，如果Android SDK >=14,还需要将所有的View的
				// AccessibilityDelegate终止
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

					// Clearing the delegate drops any accessibility behaviour attached while the
					// view was active. setAccessibilityDelegate exists only from API 14, hence the
					// version check.
					victim.setAccessibilityDelegate(null);
				}
			}
		}
		// 在完成备份所有的活动View后，遍历各个Scrap，移除超出活动View数量的旧项
		trimScrapViews();
	}

	/**
	 * *****************************************************************************
	 * 方法名 addScrapView 参数 View scrap, int position, int viewType 接受参数 返回值
	 * void 返回 说明 将没有使用，或者等下再使用的View添加到ScrapView中备用( 注意只是添加到备用的View中一遍以后使用
	 * ******************************************************************************
	 */
	void addScrapView(View scrap, int position, int viewType) {
		// Requires setViewTypeCount to have run first. In multi-type mode viewType must lie in [0,
		// viewTypeCount), because it indexes the array directly. An existing view under the same
		// position is replaced.
		if (viewTypeCount == 1) {
			scrapViews.put(position, scrap);
		} else {
			int whichScrap = viewType;
			// 多类型view
			typedScrapViews[whichScrap].put(position, scrap);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

			scrap.setAccessibilityDelegate(null);
		}
	}

	/**
	 * *****************************************************************************
	 * 方法名 isScrapType 参数 int type 返回值 boolean 说明 该类型是否可回收(type >= 0)
	 * ****************************************************************************
	 **/
	protected boolean isScrapType(int type) {
		return type >= 0;
	}

	/**
	 * 设置View类型数，并为每种类型创建一个ScrapView
	 */
	public void setViewTypeCount(int viewTypeCount) {
		if (viewTypeCount < 1) {
			throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
		}
		// Calling this again builds fresh pools and discards every scrap view held so far.
		SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
		for (int i = 0; i < viewTypeCount; i++) {
			scrapViews[i] = new SparseArray<View>();
		}
		this.viewTypeCount = viewTypeCount;
		this.scrapViews = scrapViews[0];
		this.typedScrapViews = scrapViews;
	}
}
