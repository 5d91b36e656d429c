package com.elderix.sdk.net;

import java.lang.ref.SoftReference;
import java.util.Hashtable;

/**
 * Cache whose values the garbage collector may reclaim under memory pressure; a cleared entry
 * reads as absent. Keys must be non-null, since Hashtable rejects null.
 */
public class SoftRefCache<K, V> {
	Hashtable<K, SoftReference<V>> cache;

	public SoftRefCache() {
		cache = new Hashtable<K, SoftReference<V>>();
	}

	public V get(K key) {
		V value = null;
		
	    // try to obtain the key
	    SoftReference<V> reference = cache.get(key);

	    if (reference != null) {
	        // found it, but value may still be null
	        // if the garbage collector has cleared the reference
	    	value = reference.get();
	    	
	    	// Drops the cleared entry so the table does not keep dead references.
	    	if(value == null){
	    	    cache.remove(key);
	    	}
	    }
		
		return value;
	}

	public V put(K key, V value) {
		SoftReference<V> reference = cache.put(key, new SoftReference<V>(value));
		
		if (reference == null) {
			return null; // nothing stored earlier
		} else {
			// Returns the previous value, or null when there was none or it had been cleared; the
			// two cases look the same.
			return reference.get(); // may return null if gc cleared it
		}
		
	}

}
