/*
 * Keeps one static DownloadManager for the app while the service runs: it is created in onCreate,
 * recreated in onStart if missing, and stopped with stopAllTask and cleared in onDestroy. onBind
 * returns null, so the service can only be started, not bound.
 */
package com.quanoria.filedownloader.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DownLoadService extends Service{

	private static DownloadManager downLoadManager;
	
	/**
	 * Returns null before the service is created and after it is destroyed, so callers must check
	 * the result.
	 */
	public static DownloadManager getDownLoadManager(){
		return downLoadManager;
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		downLoadManager = new DownloadManager(this);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		downLoadManager.stopAllTask();
		downLoadManager = null;
	}
	

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		if(downLoadManager == null)
			downLoadManager = new DownloadManager(this);
	}
}
