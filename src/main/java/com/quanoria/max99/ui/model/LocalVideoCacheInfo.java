/*
 * Maps one row of the ORMLite table videocache, made up of a cover image, hero and course names
 * and ids, a course total, cache and watch markers, and a file path. ORMLite fills an empty
 * instance when it reads a row, while other code can build one from a DownloadInfo. Equality and
 * hashing use heroName alone.
 */
package com.quanoria.max99.ui.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quanoria.filedownloader.download.db.DownloadInfo;

@DatabaseTable(tableName = "videocache")
public class LocalVideoCacheInfo {

	/**
	 * 主键，自增长
	 */
	@DatabaseField(generatedId = true)
	private int id;// 主键

	@DatabaseField
	private String coverImg;

	@DatabaseField
	private String heroName;// 英雄名称
	@DatabaseField
	private String heroId;// 英雄Id

	@DatabaseField
	private String courseName;// 课程名称

	@DatabaseField
	private String courseId;// 课程Id
	@DatabaseField
	private String totalCourses;

	@DatabaseField
	private String hasCache;// 是否已缓存

	@DatabaseField
	private boolean hasWatch;// 是否已查看

	@DatabaseField
	private String path;// 下载路径

	/**
	 * ORMLite needs this no-argument constructor to create instances when it reads rows.
	 */
	public LocalVideoCacheInfo() {

	}

	/**
	 * Copies six values from the DownloadInfo, with the file path stored in path. totalCourses,
	 * hasCache and hasWatch stay null, null and false, and id stays 0 until ORMLite generates one
	 * on insert.
	 */
	public LocalVideoCacheInfo(DownloadInfo downloadInfo) {

		this.coverImg = downloadInfo.getCoverImg();
		this.heroName = downloadInfo.getHeroName();
		this.heroId = downloadInfo.getHeroId();
		this.courseName = downloadInfo.getCourseName();
		this.courseId = downloadInfo.getCourseId();
		this.path = downloadInfo.getFilePath();
	}

	/**
	 * Two entries are equal when their heroName strings match, whatever their id, course or path,
	 * so in a HashSet two rows for the same hero keep only one. heroName must be non-null here, or
	 * the call throws NullPointerException.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		LocalVideoCacheInfo that = (LocalVideoCacheInfo) o;

		return heroName.equals(that.heroName);

	}

	public String getCourseId() {
		return courseId;
	}

	public String getCourseName() {
		return courseName;
	}

	public String getCoverImg() {
		return coverImg;
	}

	public String getHasCache() {
		return hasCache;
	}

	public String getHeroId() {
		return heroId;
	}

	public String getHeroName() {
		return heroName;
	}

	public int getId() {
		return id;
	}

	public String getPath() {
		return path;
	}

	public String getTotalCourses() {
		return totalCourses;
	}

	/**
	 * Hashes heroName only, so objects that equals treats as equal share a hash, and it also needs
	 * heroName to be non-null.
	 */
	@Override
	public int hashCode() {
		return heroName.hashCode();
	}

	public boolean isHasWatch() {
		return hasWatch;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public void setCoverImg(String coverImg) {
		this.coverImg = coverImg;
	}

	public void setHasCache(String hasCache) {
		this.hasCache = hasCache;
	}

	public void setHasWatch(boolean hasWatch) {
		this.hasWatch = hasWatch;
	}

	public void setHeroId(String heroId) {
		this.heroId = heroId;
	}

	public void setHeroName(String heroName) {
		this.heroName = heroName;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setTotalCourses(String totalCourses) {
		this.totalCourses = totalCourses;
	}

	/**
	 * Lists every field, quoting the strings and hasWatch, and a null field prints as null inside
	 * its quotes.
	 */
	@Override
	public String toString() {
		return "LocalVideoCacheInfo{" + "id=" + id + ", coverImg='" + coverImg
				+ '\'' + ", heroName='" + heroName + '\'' + ", heroId='"
				+ heroId + '\'' + ", courseName='" + courseName + '\''
				+ ", courseId='" + courseId + '\'' + ", totalCourses='"
				+ totalCourses + '\'' + ", hasCache='" + hasCache + '\''
				+ ", hasWatch='" + hasWatch + '\'' + ", path='" + path + '\''
				+ '}';
	}

}
