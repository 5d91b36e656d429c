package com.quanoria.filedownloader.download.task.model;

import com.quanoria.filedownloader.download.db.DownloadInfo;

/**
 * A new download as a course screen hands it to DownloadManager.addTask.
 */
public class DownloadTask extends DownloadInfo {

	public DownloadTask(String taskID, String url, String filePath, String fileName, String coverImg,
			String heroName, String heroId, String courseName, String courseId) {
		super(taskID, url, filePath, fileName, coverImg, heroName, heroId, courseName, courseId);
	}
}
