/*
 * Holds the state of one download: URL, file name, total and downloaded byte counts, and a flag
 * for whether it is downloading. It derives a percent progress and the file's extension from these
 * fields.
 */
package com.quanoria.filedownloader.download;

public class DownloadInfo {

	private String taskID;

	private String imUrl;
	private long fileSize = 0; // 文件的大小
	private long downFileSize = 0; // 下载文件的大小
	private String fileName;
	private  boolean onDownloading;

	public DownloadInfo() {
		super();
	}

	public long getDownFileSize() {
		return downFileSize;
	}

	public String getFileName() {
		return fileName;
	}

	public long getFileSize() {
		return fileSize;
	}

	public String getImUrl() {
		return imUrl;
	}

	public int getProgress() {
		// Multiplies before dividing to keep integer precision, e.g. 512 of 2048 bytes gives 51200
		// / 2048 = 25. A size of 0 returns 0 instead of dividing by zero.
		return fileSize == 0 ? 0 : (int) (downFileSize * 100 / fileSize);
	}

	public String getTaskID() {
		return taskID;
	}

	public String getType() {
		String type = null;
		if (fileName != null) {
			String fnl = fileName.toLowerCase();
			if (fnl.contains(".")) {
				// Keeps the dot and takes only the last extension, e.g. "Data.TAR.GZ" gives ".gz".
				// A null name or a name with no dot returns null.
				type = fnl.substring(fnl.lastIndexOf("."), fnl.length());
			}
		}
		return type;
	}

	public boolean isOnDownloading() {
		return onDownloading;
	}

	public void setDownFileSize(long downFileSize) {
		this.downFileSize = downFileSize;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public void setImUrl(String url) {
		this.imUrl = url;
	}

	public void setOnDownloading(boolean onDownloading) {
		this.onDownloading = onDownloading;
	}

	public void setTaskID(String taskID) {
		this.taskID = taskID;
	}
}
