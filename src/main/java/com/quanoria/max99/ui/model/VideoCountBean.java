/*
 * Wraps a list of count entries, each pairing a count with a hero_id, both as text.
 */
package com.quanoria.max99.ui.model;

import java.util.List;

public class VideoCountBean {

	private List<H> hs;


	/**
	 * getH and getHs read the same field, and setH and setHs write it, so either name pair works.
	 */
	public List<H> getH() {
		return hs;
	}

	public List<H> getHs() {
		return hs;
	}

	public void setH(List<H> h) {
		this.hs = h;
	}

	public void setHs(List<H> hs) {
		this.hs = hs;
	}

	/**
	 * Static nested type, so entries can be created without a VideoCountBean instance.
	 */
	public static class H {
		private String count;
		private String hero_id;

		public String getCount() {
			return count;
		}

		public String getHero_id() {
			return hero_id;
		}

		public void setCount(String count) {
			this.count = count;
		}

		public void setHero_id(String hero_id) {
			this.hero_id = hero_id;
		}

	}
}
