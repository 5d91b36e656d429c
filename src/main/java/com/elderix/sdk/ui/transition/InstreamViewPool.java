/*
 * Pools InstreamADView instances for in-stream ads in two buckets of at most 8 views each. The ad
 * type picks which bucket is used. obtainView reuses a view that matches an ad key and page, or
 * creates one, evicting the least recently used view when the bucket is full. Views are reset when
 * the active StreamHelper key changes, hidden when they fall outside a visible range, and hidden
 * then destroyed together when their key is released. Helpers are held weakly by key, so the pool
 * does not keep them alive.
 */
package com.elderix.sdk.ui.transition;

import android.app.Activity;
import android.support.v4.view.ViewCompat;

import com.elderix.sdk.model.AdData;
import com.torrobex.sdk.InstreamADView;
import com.torrobex.sdk.StreamHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InstreamViewPool {
    /**
     * Key of the helper last passed to activate; isCurrent compares against it.
     */
    private String lastKey = null;

    /**
     * A capacity-bounded list of views; it never grows past capacity because add evicts first.
     */
    class ViewPoolBucket {
        private List<InstreamADView> views = null;
        private int capacity = 0;

        public ViewPoolBucket(int cap) {
            capacity = cap;
            views = new ArrayList<InstreamADView>(capacity);
        }

        private void evictLeastUsed() {
            if (views == null || views.size() == 0) {
                return;
            }
            // Evicts the view with the smallest least-used time; on a tie the earliest in the list
            // stays the candidate.
            InstreamADView evict = views.get(0);
            for (InstreamADView v : views) {
                if (evict.getLeastUsedTime() > v.getLeastUsedTime()) {
                    evict = v;
                }
            }
            views.remove(evict);
            evict.destroy();
        }

        public void add(InstreamADView view) {
            if (views != null) {
                if (views.size() >= capacity) {
                    evictLeastUsed();
                }
                views.add(view);
            }
        }

        public void destroyByKey(String key) {
            // Matches are collected first and removed afterwards, because removing from an
            // ArrayList while iterating it with for-each throws ConcurrentModificationException.
            List<InstreamADView> tmp = new ArrayList<InstreamADView>();
            for (InstreamADView v : views) {
                if (v != null && v.getKey().equals(key)) {
                    tmp.add(v);
                }
            }
            for (InstreamADView v : tmp) {
                v.destroy();
                views.remove(v);
            }
        }

        public void hideNotVisible(String key, int page, int position) {
            for (InstreamADView v : views) {
                if (!v.isVisible(key, page, position)) {
                    v.stop();
                    v.onHide();
                }
            }
        }

        public boolean containsPage(String key, int page) {
            InstreamADView v = findByPage(key, page);
            return v != null;
        }

        public InstreamADView findByPage(String key, int page) {
            InstreamADView v = null;
            for (InstreamADView av : views) {
                if (av.isMatchPageKey(key, page)) {
                    v = av;
                    break;
                }
            }
            return v;
        }

        public List<InstreamADView> collectVisible(String key, int start, int end) {
            // Returns null rather than an empty list when nothing is visible; the pool-level
            // collectVisible handles that.
            List<InstreamADView> out = null;
            for (int i = 0; i < views.size(); ++i) {
                InstreamADView v = views.get(i);
                if (v.isVisible(key, start, end)) {
                    if (out == null) {
                        out = new ArrayList<InstreamADView>();
                    }
                    out.add(v);
                }
            }
            return out;
        }

        public void resetOthers(InstreamADView view) {
            // With a null view the skip id is -1, so every view is reset unless one reports id -1.
            int skipId = view == null ? -1 : view.getADID();
            for (InstreamADView v : views) {
                if (v.getADID() != skipId) {
                    v.reset();
                }
            }
        }

        public void hideByKey(String key) {
            for (InstreamADView view : views) {
                if (view.getKey().equals(key)) {
                    view.stop();
                    view.onHide();
                }
            }
        }
    }

    private ViewPoolBucket activePool = null;
    private ViewPoolBucket inactivePool = null;
    private Map<String, WeakReference<StreamHelper>> helpers = null;

    public InstreamViewPool() {
        activePool = new ViewPoolBucket(8);
        inactivePool = new ViewPoolBucket(8);
        helpers = new HashMap<String, WeakReference<StreamHelper>>();
    }

    public InstreamADView obtainView(Activity activity, int adid, String placement, String adkey,
            AdData profile, StreamHelper.TransientProperties props, int page, int index, boolean invalid) {
        // Views for ad types that usesInactivePool selects go to the inactive bucket, all others
        // to the active one; lookups stay within that bucket.
        ViewPoolBucket pool = AdData.AdSettings.usesInactivePool(profile.getType()) ? inactivePool : activePool;
        InstreamADView view = pool.findByPage(adkey, page);
        if (view != null) {
            // A reused view is touched so that it counts as recently used for eviction.
            view.touch();
        } else {
            view = new InstreamADView(activity);
            view.initProperties(adid, placement, adkey, profile, props, index, invalid);
            ViewCompat.setHasTransientState(view, false);
            pool.add(view);
        }
        return view;
    }

    public int findPageState(String adkey, int page) {
        boolean found = (inactivePool.containsPage(adkey, page) || activePool.containsPage(adkey, page));
        // Returns -2 when either bucket holds a view for this key and page, and -1 otherwise.
        return found ? -2 : -1;
    }

    public List<InstreamADView> collectVisible(String key, int start, int end) {
        List<InstreamADView> result = new ArrayList<InstreamADView>();
        List<InstreamADView> tmp = null;
        tmp = activePool.collectVisible(key, start, end);
        if (tmp != null) {
            result.addAll(tmp);
        }
        tmp = inactivePool.collectVisible(key, start, end);
        if (tmp != null) {
            result.addAll(tmp);
        }
        return result;
    }

    public void recycleView(InstreamADView view) {
        activePool.resetOthers(view);
        inactivePool.resetOthers(view);
    }

    public void register(StreamHelper helper) {
        if (helper != null) {
            helpers.put(helper.getKey(), new WeakReference<StreamHelper>(helper));
        }
    }

    public void destroyByKey(String key) {
        // Only stops and hides the key's views, leaving them in the buckets; releaseKey removes
        // them.
        activePool.hideByKey(key);
        inactivePool.hideByKey(key);
    }

    public void releaseKey(String key) {
        try {
            // Views are hidden first and then destroyed and removed from both buckets; any
            // exception is dropped.
            destroyByKey(key);
            activePool.destroyByKey(key);
            inactivePool.destroyByKey(key);
        } catch (Exception e) {

        }
    }

    public void updateVisibility(String key, int start, int end) {
        activePool.hideNotVisible(key, start, end);
        inactivePool.hideNotVisible(key, start, end);
    }

    public boolean isCurrent(StreamHelper helper) {
        return helper.getKey().equals(lastKey);
    }

    public void activate(StreamHelper helper) {
        String key = helper.getKey();
        // The keys are compared with != on references, so only a different String instance
        // triggers the reset of every view in both buckets.
        if (lastKey != key) {
            recycleView(null);
        }
        lastKey = key;
        helper.checkIdle();
    }

    public void unregister(StreamHelper helper) {
        try {
            String key = helper.getKey();
            releaseKey(key);
            helpers.remove(key);
        } catch (Exception e) {

        }
    }
}
