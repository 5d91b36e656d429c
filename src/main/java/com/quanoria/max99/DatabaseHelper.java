/*
 * Opens the app's SQLite database "quanoria.db" at schema version 3 through ORMLite, and hands out
 * DAOs for mapped classes. One shared instance comes from getHelper. On first creation it builds
 * the LocalVideoCacheInfo table.
 */
package com.quanoria.max99;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.quanoria.max99.ui.model.LocalVideoCacheInfo;

import java.sql.SQLException;

/**
 * 数据库仓库
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper{

    /**
     * The shared helper, created the first time getHelper is called and kept for the life of the
     * process.
     */
    private static DatabaseHelper instance;

    private SQLiteDatabase database;

    /**
     * Version 3 is passed to the Android open helper, which calls onCreate for a new file and
     * onUpgrade when an existing file has a lower version.
     */
    public DatabaseHelper(Context context) {
        super(context, "quanoria.db", null, 3);
    }

    /**
     * Uses the application context so the shared instance does not hold on to the Activity or
     * Service that asked for it.
     */
    public static synchronized DatabaseHelper getHelper(Context context){
        Context applicationContext = context.getApplicationContext();
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null)
                    instance = new DatabaseHelper(applicationContext);
            }
        }
        return instance;
    }

    /**
     * Delegates to ORMLite's getDao and lets its SQLException reach the caller.
     */
    public <T, ID> Dao<T,ID> getObjectDao(Class<T> clazz) throws SQLException {
        return getDao(clazz);
    }


    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        this.database = database;
        try {
            // A failure here is only printed, so the database opens without the table and later
            // DAO queries on LocalVideoCacheInfo fail.
            TableUtils.createTable(connectionSource, LocalVideoCacheInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // A new database then runs the same upgrade step from 1 to 3, which currently does nothing
        // because onUpgrade has an empty body.
        onUpgrade(database, 1, 3);
    }

    /**
     * With an empty body, a database at version 1 or 2 keeps its existing tables unchanged when it
     * is opened at version 3.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }




}
