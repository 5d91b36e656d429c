/*
 * Holds two lists, one of hero items and one of course items, each null until set. The nested
 * classes add nothing to their CourseSearchInfo parents, so they carry the same fields under this
 * class's names.
 */
package com.quanoria.max99.ui.model;

import java.util.List;

public class HotAndNewTrainInfo {

	private List<HeroListEntity> hero_list;
	private List<CourseListEntity> course_list;

	public List<HeroListEntity> getHero_list() {
		return hero_list;
	}

	public void setHero_list(List<HeroListEntity> hero_list) {
		this.hero_list = hero_list;
	}

	public List<CourseListEntity> getCourse_list() {
		return course_list;
	}

	public void setCourse_list(List<CourseListEntity> course_list) {
		this.course_list = course_list;
	}

	/** The same hero and course items as a course search's. */
	public static class HeroListEntity extends CourseSearchInfo.HeroListEntity {
	}

	public static class CourseListEntity extends CourseSearchInfo.CourseListEntity {
	}
}
