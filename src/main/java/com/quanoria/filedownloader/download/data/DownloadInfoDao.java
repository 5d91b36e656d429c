/*
 * Wraps an ORMLite DAO for the download task table. The table is created on first construction,
 * and the class is keyed by a String id. Writes and queries log SQL errors and go on, with queries
 * falling back to an empty list or null; only the constructor fails hard.
 */
package com.quanoria.filedownloader.download.data;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;
import com.quanoria.filedownloader.download.db.DownloadInfo;
import com.quanoria.max99.DatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The download tasks not yet finished, one row per task id, with the progress last written.
 */
public class DownloadInfoDao {
	private Dao<DownloadInfo, String> dao;

	public DownloadInfoDao(Context context) {
		try {
			DatabaseHelper helper = DatabaseHelper.getHelper(context);
			TableUtils.createTableIfNotExists(helper.getConnectionSource(), DownloadInfo.class);
			dao = helper.getDao(DownloadInfo.class);
		} catch (SQLException e) {
			// Construction fails outright if the table or DAO cannot be set up, so no instance
			// holds a null dao.
			throw new IllegalStateException(e);
		}
	}

	public void saveDownLoadInfo(DownloadInfo info) {
		try {
			// Inserts a new row or overwrites the one with the same id.
			dao.createOrUpdate(info);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public DownloadInfo getDownLoadInfo(String userID, String taskID) {
		// Scans the user's rows one by one, so a task saved under another user returns null.
		for (DownloadInfo info : getUserDownLoadInfo(userID)) {
			if (info.getTaskID().equals(taskID)) return info;
		}
		return null;
	}

	public List<DownloadInfo> getUserDownLoadInfo(String userID) {
		try {
			Map<String, Object> where = new HashMap<>();
			where.put("userID", userID);
			return dao.queryForFieldValuesArgs(where);
		} catch (SQLException e) {
			e.printStackTrace();
			// A failed query reads as no tasks rather than an error.
			return new ArrayList<>();
		}
	}

	public void deleteDownLoadInfo(String taskID) {
		try {
			// Deletes the row whose id is taskID, with no user filter.
			dao.deleteById(taskID);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
