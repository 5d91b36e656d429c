/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.event;

public class EventQueue {
	private final java.io.File file;
	private final int limit;
	
	public EventQueue(java.io.File file, int limit) {
		this.file = file;
		this.limit = limit;
	}
	public boolean flush() {
		return false;
	}
	public void add(String event) {
		
	}
	public void setObserver(com.elderix.sdk.observer.EventObserver observer) {
		
	}
}
