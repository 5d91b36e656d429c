/*
 * Keeps a map of running loaders keyed by task id. Callers start, stop and delete tasks from their
 * own thread, and each loader thread removes its own entry when it finishes or fails. Every lookup
 * goes through DownloadInfoDao filtered by the current userID, so addTask must stamp that id on
 * the row before startTask can find it. Stop and delete only raise volatile flags; the loader sees
 * them between reads and then saves, reports or deletes on its own thread. Events are queued by
 * post and go to whichever listener is set when they run.
 */
package com.quanoria.filedownloader.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quanoria.filedownloader.download.data.DownloadConfig;
import com.quanoria.filedownloader.download.data.DownloadInfoDao;
import com.quanoria.max99.DatabaseHelper;
import com.quanoria.max99.ui.model.LocalVideoCacheInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The signed-in user's download tasks: each runs on its own thread, fetches its file over HTTP
 * into a ".tmp" file beside the target (resuming with a Range request), records its progress in
 * the task table and, when done, renames the file and moves the task to the video cache table.
 * Listener callbacks arrive on the main thread.
 */
public class DownloadManager {
	private static final String DEFAULT_USER = "customer";
	/**
	 * Smallest gap between two progress saves and progress events while bytes are read, so a fast
	 * stream writes the row at most about twice a second.
	 */
	private static final long PROGRESS_INTERVAL_MS = 500;

	private final Context context;
	private final DownloadInfoDao dao;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Written by the caller's thread and by the loader threads, which remove their own entries, so
	 * it needs a concurrent map; the key present means a loader is active.
	 */
	private final Map<String, Loader> running = new ConcurrentHashMap<>();
	/**
	 * Scopes every DAO lookup; a row saved under another user is invisible to startTask,
	 * getAllTask and addTask's duplicate check.
	 */
	private String userID = DEFAULT_USER;
	private DownloadListener listener;

	public DownloadManager(Context context) {
		this.context = context.getApplicationContext();
		dao = new DownloadInfoDao(this.context);
	}

	public void changeUser(String userID) {
		// Stops the old user's loaders before switching; each still saves its progress under the
		// user id already stored in its row.
		stopAllTask();
		this.userID = userID;
	}

	public void setAllTaskListener(DownloadListener listener) {
		this.listener = listener;
	}

	/**
	 * Returns -1 when the file is already downloaded, 0 when the task is already listed, 1 when it
	 * was added and started.
	 */
	public int addTask(com.quanoria.filedownloader.download.db.DownloadInfo info) {
		// With no path, the file lands in the shared download folder, e.g. fileName "a.mp4" gives
		// downloadPath + "a.mp4".
		if (info.getFilePath() == null) {
			info.setFilePath(DownloadConfig.downloadPath + info.getFileName());
		}
		// Checks the final path, not the ".tmp" file, so a half-finished download is not reported
		// as done.
		if (new File(info.getFilePath()).exists()) {
			return -1;
		}
		if (dao.getDownLoadInfo(userID, info.getTaskID()) != null) {
			return 0;
		}
		// Must come before the save, since startTask reloads the row by the current user and would
		// otherwise not find it.
		info.setUserID(userID);
		dao.saveDownLoadInfo(info);
		startTask(info.getTaskID());
		return 1;
	}

	public List<com.quanoria.filedownloader.download.db.DownloadInfo> getAllTaskBySql() {
		return dao.getUserDownLoadInfo(userID);
	}

	public List<DownloadInfo> getAllTask() {
		List<DownloadInfo> tasks = new ArrayList<>();
		for (com.quanoria.filedownloader.download.db.DownloadInfo sql : getAllTaskBySql()) {
			DownloadInfo task = new DownloadInfo();
			task.setTaskID(sql.getTaskID());
			task.setFileName(sql.getFileName());
			task.setImUrl(sql.getCoverImg());
			task.setFileSize(sql.getFileSize());
			task.setDownFileSize(sql.getDownloadSize());
			// Marks a task as downloading only while its loader is in the running map.
			task.setOnDownloading(running.containsKey(sql.getTaskID()));
			tasks.add(task);
		}
		return tasks;
	}

	public void startTask(String taskID) {
		// Works from the stored row, not the caller's object, so any task saved earlier can be
		// resumed by id.
		com.quanoria.filedownloader.download.db.DownloadInfo info = dao.getDownLoadInfo(userID, taskID);
		if (info == null || running.containsKey(taskID)) {
			return;
		}
		Loader loader = new Loader(info);
		running.put(taskID, loader);
		new Thread(loader, "download-" + taskID).start();
	}

	public void stopTask(String taskID) {
		Loader loader = running.remove(taskID);
		if (loader != null) {
			// Only raises the flag; the loader leaves its loop after the read in progress returns,
			// then saves its progress and posts onStop.
			loader.stopped = true;
		}
	}

	public void deleteTask(String taskID) {
		Loader loader = running.remove(taskID);
		if (loader != null) {
			// Locks the loader so a save already in progress finishes first and any later save
			// sees deleted and is skipped, so the row is not written back after it is removed
			// below.
			synchronized (loader) {
				loader.stopped = true;
				loader.deleted = true;
			}
		}
		com.quanoria.filedownloader.download.db.DownloadInfo info = dao.getDownLoadInfo(userID, taskID);
		if (info != null) {
			new File(info.getFilePath() + ".tmp").delete();
		}
		dao.deleteDownLoadInfo(taskID);
	}

	public void stopAllTask() {
		// Iterates a copy of the keys because stopTask removes entries as it goes.
		for (String taskID : new ArrayList<>(running.keySet())) {
			stopTask(taskID);
		}
	}

	private void post(final int what, final com.quanoria.filedownloader.download.db.DownloadInfo info) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// The listener is read when the event runs on the main thread, so events queued
				// before setAllTaskListener(null) are dropped. The info passed is the object the
				// loader keeps updating, so the listener sees its values at delivery time.
				DownloadListener l = listener;
				if (l == null) return;
				switch (what) {
					case 0: l.onStart(info); break;
					case 1: l.onProgress(info, false); break;
					case 2: l.onStop(info, false); break;
					case 3: l.onError(info); break;
					// Any code not listed, 4 as the loader uses it, means success.
					default: l.onSuccess(info);
				}
			}
		});
	}

	private class Loader implements Runnable {
		final com.quanoria.filedownloader.download.db.DownloadInfo info;
		/**
		 * Set from the caller's thread and read in the loader's loop, hence volatile.
		 */
		volatile boolean stopped;
		volatile boolean deleted;

		Loader(com.quanoria.filedownloader.download.db.DownloadInfo info) {
			this.info = info;
		}

		private synchronized void save() {
			if (!deleted) dao.saveDownLoadInfo(info);
		}

		@Override
		public void run() {
			File tmp = new File(info.getFilePath() + ".tmp");
			HttpURLConnection conn = null;
			try {
				tmp.getParentFile().mkdirs();
				// Resumes from the bytes already in the ".tmp" file.
				long done = tmp.exists() ? tmp.length() : 0;
				conn = (HttpURLConnection) new URL(info.getUrl()).openConnection();
				// E.g. 1000 bytes on disk sends "bytes=1000-".
				if (done > 0) conn.setRequestProperty("Range", "bytes=" + done + "-");
				int code = conn.getResponseCode();
				// Any other status, such as a refused range, goes to the error path below.
				if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
					throw new IOException("HTTP " + code);
				}
				// A 200 means the whole body is coming, so writing restarts at 0.
				if (code == HttpURLConnection.HTTP_OK) done = 0;
				long length = conn.getContentLength();
				// After a 206 the content length covers only the rest, e.g. 1000 done plus 4000
				// sent gives 5000. An unknown length (-1) stores 0, which is replaced by the final
				// count after the loop.
				info.setFileSize(length < 0 ? 0 : done + length);
				info.setDownloadSize(done);
				save();
				post(0, info);
				InputStream in = conn.getInputStream();
				RandomAccessFile out = new RandomAccessFile(tmp, "rw");
				try {
					// Truncates old bytes when restarting from 0, so a shorter new body leaves no
					// stale tail.
					out.setLength(done);
					out.seek(done);
					byte[] buf = new byte[8192];
					long last = 0;
					int n;
					while (!stopped && (n = in.read(buf)) != -1) {
						out.write(buf, 0, n);
						done += n;
						info.setDownloadSize(done);
						// last starts at 0, so the first chunk always saves and posts.
						if (System.currentTimeMillis() - last >= PROGRESS_INTERVAL_MS) {
							last = System.currentTimeMillis();
							save();
							post(1, info);
						}
					}
				} finally {
					out.close();
					in.close();
				}
				if (stopped) {
					if (!deleted) {
						save();
						post(2, info);
					} else {
						// Removes the partial file here too, since the loader may have written to
						// it after deleteTask deleted it.
						tmp.delete();
					}
					return;
				}
				if (info.getFileSize() == 0) info.setFileSize(done);
				// A failed rename is turned into an error, so the task stays listed with its
				// progress instead of being moved to the cache.
				if (!tmp.renameTo(new File(info.getFilePath()))) throw new IOException("rename failed");
				running.remove(info.getTaskID());
				dao.deleteDownLoadInfo(info.getTaskID());
				// Only after the task row is gone does the file appear in the video cache table.
				DatabaseHelper.getHelper(context).getObjectDao(LocalVideoCacheInfo.class).create(new LocalVideoCacheInfo(info));
				// A last progress event with the final counts, then success.
				post(1, info);
				post(4, info);
			} catch (Exception e) {
				e.printStackTrace();
				running.remove(info.getTaskID());
				if (!deleted) {
					save();
					post(3, info);
				}
			} finally {
				if (conn != null) conn.disconnect();
			}
		}
	}
}
