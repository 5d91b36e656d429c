package com.quanoria.filedownloader.download;

import com.quanoria.filedownloader.download.db.DownloadInfo;

/**
 * 
 * 下载状态的接口回调
 *
 */
public interface DownloadListener {
	
	/**
	 * These callbacks take the db DownloadInfo, not the DownloadInfo class in this package.
	 */
	void onStart(DownloadInfo downloadInfo);
	
	void onProgress(DownloadInfo downloadInfo,boolean onlyUpdateView);
	
	void onError(DownloadInfo downloadInfo);
	
	void onStop(DownloadInfo downloadInfo,boolean deleteFile);
	
	void onSuccess(DownloadInfo downloadInfo);

}
