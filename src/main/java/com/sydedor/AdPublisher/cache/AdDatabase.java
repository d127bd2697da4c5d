package com.sydedor.AdPublisher.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.sydedor.AdPublisher.StringDecoder;
import com.sydedor.AdPublisher.utils.DeviceUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class AdDatabase {

    public static final String DATABASE_NAME = StringDecoder.decode("");

    public static final String APP_INFO_TABLE = StringDecoder.decode("");
    public static final String TASK_ID_COLUMN = StringDecoder.decode("");
    public static final String INFO_COLUMN = StringDecoder.decode("");
    public static final String PERIOD_COLUMN = StringDecoder.decode("");
    public static final String CREATE_APP_INFO_SQL =
            "CREATE TABLE IF NOT EXISTS [" + APP_INFO_TABLE + "] (\n" +
            "[" + TASK_ID_COLUMN + "] VARCHAR NOT NULL PRIMARY KEY, \n" +
            "[" + INFO_COLUMN + "] VARCHAR, \n" +
            "[" + PERIOD_COLUMN + "] VARCHAR);\n";

    public static final String INSTALL_STATUS_TABLE = StringDecoder.decode("");
    public static final String AD_APP_ID_COLUMN = StringDecoder.decode("");
    public static final String PACKAGE_NAME_COLUMN = StringDecoder.decode("");
    public static final String STATUS_COLUMN = StringDecoder.decode("");
    public static final String CREATE_INSTALL_STATUS_SQL =
            "CREATE TABLE IF NOT EXISTS [" + INSTALL_STATUS_TABLE + "] (\n" +
                    "[" + AD_APP_ID_COLUMN + "] VARCHAR NOT NULL PRIMARY KEY, \n" +
                    "[" + PACKAGE_NAME_COLUMN + "] VARCHAR, \n" +
                    "[" + STATUS_COLUMN + "] INT);\n";

    private static AdDatabase instance = null;

    public static AdDatabase getInstance(Context context) {
        if (null == instance) instance = new AdDatabase(context);
        return instance;
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, 1);
        }

        private void createTables(SQLiteDatabase sqLiteDatabase) {
            try {
                sqLiteDatabase.execSQL(CREATE_APP_INFO_SQL);
                sqLiteDatabase.execSQL(CREATE_INSTALL_STATUS_SQL);
            } catch (Exception e) {
            }
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            createTables(sqLiteDatabase);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase,
                                 int oldVersion, int newVersion) {
        }
    }

    private AdDatabase(Context context) {
        this.context = context.getApplicationContext();
    }

    protected Context context;
    protected SQLiteDatabase database;

    public SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            database = new DatabaseHelper(context).getWritableDatabase();
        }
        return database;
    }

    private boolean isTaskValid(AdTask task) {
        return task != null &&
                !TextUtils.isEmpty(task.getTaskId()) &&
                !TextUtils.isEmpty(task.getRequestId()) &&
                !TextUtils.isEmpty(task.getPackageName());
    }

    public ArrayList<AdTask> loadTasks() {
        Cursor cursor = null;
        SQLiteDatabase database = getDatabase();
        ArrayList<AdTask> tasks = new ArrayList<>();
        try {
            cursor = database.query(APP_INFO_TABLE, null, null, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    AdTask task = new AdTask();
                    task.parseJson(DeviceUtils.unscramble(cursor.getString(cursor.getColumnIndex(INFO_COLUMN))),
                            DeviceUtils.unscramble(cursor.getString(cursor.getColumnIndex(PERIOD_COLUMN))));
                    if (!TextUtils.isEmpty(task.getTaskId())) {
                        tasks.add(task);
                    } else {
                        deleteTask(task.getTaskId());
                    }
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) cursor.close();
        }
        return tasks;
    }

    public int updateTaskInfo(AdTask task) {
        if (isTaskValid(task)) {
            JSONObject jsonObject = task.toJson();
            if (jsonObject != null) {
                String info = DeviceUtils.scramble(jsonObject.toString());
                SQLiteDatabase database = getDatabase();
                ContentValues cv = new ContentValues();
                cv.put(TASK_ID_COLUMN, task.getTaskId());
                cv.put(INFO_COLUMN, info);
                String where = TASK_ID_COLUMN + "=?";
                return database.update(APP_INFO_TABLE, cv, where, new String[] {task.getTaskId()});
            }
        }
        return -1;
    }

    public int updateTaskDetail(AdTask task) {
        if (isTaskValid(task)) {
            JSONObject jsonObject = task.toPeriodJson();
            if (jsonObject != null) {
                String info = DeviceUtils.scramble(jsonObject.toString());
                SQLiteDatabase database = getDatabase();
                ContentValues cv = new ContentValues();
                cv.put(TASK_ID_COLUMN, task.getTaskId());
                cv.put(PERIOD_COLUMN, info);
                String where = TASK_ID_COLUMN + "=?";
                return database.update(APP_INFO_TABLE, cv, where, new String[] {task.getTaskId()});
            }
        }
        return -1;
    }

    public long insertTaskInfo(AdTask task) {
        if (isTaskValid(task)) {
            JSONObject jsonObject = task.toJson();
            if (jsonObject != null) {
                String info = DeviceUtils.scramble(jsonObject.toString());
                SQLiteDatabase database = getDatabase();
                ContentValues cv = new ContentValues();
                cv.put(TASK_ID_COLUMN, task.getTaskId());
                cv.put(INFO_COLUMN, info);
                return database.replace(APP_INFO_TABLE, null, cv);
            }
        }
        return -1;
    }

    public int deleteTask(String taskId) {
        SQLiteDatabase database = getDatabase();
        String where = TASK_ID_COLUMN + "=?";
        return database.delete(APP_INFO_TABLE, where, new String[] {taskId});
    }

    public ArrayList<String> loadPendingPackages() {
        Cursor cursor = null;
        SQLiteDatabase database = getDatabase();
        ArrayList<String> pkgs = new ArrayList<>();
        try {
            String where = STATUS_COLUMN + "=?";
            cursor = database.query(INSTALL_STATUS_TABLE, null, where, new String[]{String.valueOf(1)}, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    pkgs.add(cursor.getString(cursor.getColumnIndex(PACKAGE_NAME_COLUMN)));
                }
            }
        } catch (Exception ignored) {

        } finally {
            if (cursor != null) cursor.close();
        }
        return pkgs;
    }

    private long insertInstallStatus(String appId, String pkgName, int status) {
        if (TextUtils.isEmpty(appId)) return -1;
        SQLiteDatabase database = getDatabase();
        ContentValues cv = new ContentValues();
        cv.put(AD_APP_ID_COLUMN, appId);
        cv.put(PACKAGE_NAME_COLUMN, pkgName);
        cv.put(STATUS_COLUMN, status);
        return database.replace(INSTALL_STATUS_TABLE, null, cv);
    }

    public int updateInstallStatus(String pkgName, boolean success) {
        SQLiteDatabase database = getDatabase();
        ContentValues cv = new ContentValues();
        int status = success ? 1 : 2;
        cv.put(STATUS_COLUMN, status);
        String where = PACKAGE_NAME_COLUMN + "=?";
        return database.update(INSTALL_STATUS_TABLE, cv, where, new String[] {pkgName});
    }

    public long recordInstall(String appId, String pkgName, int status) {
        if (TextUtils.isEmpty(appId)) return -1;
        SQLiteDatabase database = getDatabase();
        Cursor cursor = null;
        try {
            // A package already recorded with status 1 keeps that status
            if (status != 1) {
                String where = PACKAGE_NAME_COLUMN + "=?";
                cursor = database.query(INSTALL_STATUS_TABLE, null, where, new String[]{pkgName}, null, null, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        if (cursor.getInt(cursor.getColumnIndex(STATUS_COLUMN)) == 1) {
                            status = 1;
                            break;
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) cursor.close();
        }

        return insertInstallStatus(appId, pkgName, status);
    }

    public int deleteFinishedInstalls() {
        SQLiteDatabase database = getDatabase();
        String where = STATUS_COLUMN + "=?";
        return database.delete(INSTALL_STATUS_TABLE, where, new String[] {String.valueOf(2)});
    }
}
