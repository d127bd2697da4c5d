/*
 * Singleton SQLiteOpenHelper over download.db that keeps one DownloadModel row per package name:
 * queryByPackageName maps a row back into a model, and saveOrUpdate writes a model and replaces
 * any row with the same package. The UNIQUE package column is what makes that replacement work,
 * and row ids come from the database rather than from the model.
 */
package com.zenvafen.luckygold.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 下载记录的存取，每个包名一条
 */
public class DownloadDbService extends SQLiteOpenHelper {

    private static final String TABLE = "download";
    private static DownloadDbService instance;

    private DownloadDbService(Context context) {
        super(context, "download.db", null, 1);
    }

    /**
     * Synchronized so two threads cannot create two helpers; holding the application context keeps
     * any activity passed in from being retained.
     */
    public static synchronized DownloadDbService getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadDbService(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // packagename UNIQUE is what lets saveOrUpdate replace an existing row; SQLite does not
        // count NULL values as duplicates, so rows without a package name never replace each
        // other.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, download_id INTEGER, tid TEXT,"
                + " packagename TEXT UNIQUE, name TEXT, url TEXT, path TEXT, progress INTEGER, download_status INTEGER,"
                + " status INTEGER, step INTEGER, cpa_type INTEGER)");
    }

    /**
     * The schema version is 1 and this method does nothing, so raising the version without adding
     * migration code leaves the old table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public DownloadModel queryByPackageName(String packageName) {
        // A null package cannot be bound as a selection argument, so the method returns null
        // before querying.
        if (packageName == null) {
            return null;
        }
        // try-with-resources closes the cursor on every path; the database itself stays open for
        // the singleton.
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, "packagename = ?", new String[]{packageName}, null, null, null)) {
            // No row gives null; the unique column guarantees at most one row.
            if (!cursor.moveToFirst()) {
                return null;
            }
            DownloadModel model = new DownloadModel();
            // Columns are looked up by name, so reordering the CREATE TABLE statement does not
            // affect this mapping.
            model.setId(cursor.getInt(cursor.getColumnIndex("id")));
            model.setDownloadId(cursor.getInt(cursor.getColumnIndex("download_id")));
            model.setTid(cursor.getString(cursor.getColumnIndex("tid")));
            model.setPackagename(cursor.getString(cursor.getColumnIndex("packagename")));
            model.setName(cursor.getString(cursor.getColumnIndex("name")));
            model.setUrl(cursor.getString(cursor.getColumnIndex("url")));
            model.setPath(cursor.getString(cursor.getColumnIndex("path")));
            model.setProgress(cursor.getInt(cursor.getColumnIndex("progress")));
            model.setDownload_status(cursor.getInt(cursor.getColumnIndex("download_status")));
            model.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
            model.setStep(cursor.getInt(cursor.getColumnIndex("step")));
            model.setCpa_type(cursor.getInt(cursor.getColumnIndex("cpa_type")));
            return model;
        }
    }

    /** 按包名保存，已有记录时覆盖 */
    public void saveOrUpdate(DownloadModel model) {
        // id is not put, so the database assigns a new one for every write.
        ContentValues values = new ContentValues();
        values.put("download_id", model.getDownloadId());
        values.put("tid", model.getTid());
        values.put("packagename", model.getPackagename());
        values.put("name", model.getName());
        values.put("url", model.getUrl());
        values.put("path", model.getPath());
        values.put("progress", model.getProgress());
        values.put("download_status", model.getDownload_status());
        values.put("status", model.getStatus());
        values.put("step", model.getStep());
        values.put("cpa_type", model.getCpa_type());
        // CONFLICT_REPLACE deletes the row with the same package name and inserts a new one, so
        // the id changes on each save; for example, if 3 is the highest id used so far, re-saving
        // that row gives it id 4.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
