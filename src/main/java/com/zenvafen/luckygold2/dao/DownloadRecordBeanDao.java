package com.zenvafen.luckygold2.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * greenDAO data access for DownloadRecordBean, keyed by the Long _id column; column order here
 * must match the Properties ordinals and the bind indexes below.
 */
public class DownloadRecordBeanDao extends org.greenrobot.greendao.AbstractDao<DownloadRecordBean, Long> {

    public static final String TABLENAME = "DOWNLOAD_RECORD_BEAN";

    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag; the cursor reads and statement binds use ordinal
         * plus one as the SQL parameter index.
         */
        public final static org.greenrobot.greendao.Property id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property appId = new org.greenrobot.greendao.Property(1, String.class, "appId", false, "APP_ID");
        public final static org.greenrobot.greendao.Property appName = new org.greenrobot.greendao.Property(2, String.class, "appName", false, "APP_NAME");
        public final static org.greenrobot.greendao.Property appPackageName = new org.greenrobot.greendao.Property(3, String.class, "appPackageName", false, "APP_PACKAGE_NAME");
        public final static org.greenrobot.greendao.Property appLink = new org.greenrobot.greendao.Property(4, String.class, "appLink", false, "APP_LINK");
        public final static org.greenrobot.greendao.Property downloadPath = new org.greenrobot.greendao.Property(5, String.class, "downloadPath", false, "DOWNLOAD_PATH");
        /**
         * Primitive long, so this column is declared NOT NULL and is always bound, unlike the
         * nullable String columns.
         */
        public final static org.greenrobot.greendao.Property addTime = new org.greenrobot.greendao.Property(6, long.class, "addTime", false, "ADD_TIME");
    }

    public DownloadRecordBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id means SQLite assigns the key when the entity's id is null at insert
        // time.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_RECORD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"APP_ID\" TEXT," + // 1: appId
                "\"APP_NAME\" TEXT," + // 2: appName
                "\"APP_PACKAGE_NAME\" TEXT," + // 3: appPackageName
                "\"APP_LINK\" TEXT," + // 4: appLink
                "\"DOWNLOAD_PATH\" TEXT," + // 5: downloadPath
                "\"ADD_TIME\" INTEGER NOT NULL );"); // 6: addTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    // Library hook: binds the entity to a database statement.
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, DownloadRecordBean entity) {
        // Clearing first matters because null fields are skipped rather than bound; without it a
        // reused statement would keep the previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound (SQL NULL), letting SQLite generate the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(2, appId);
        }
 
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(3, appName);
        }
 
        String appPackageName = entity.getAppPackageName();
        if (appPackageName != null) {
            stmt.bindString(4, appPackageName);
        }
 
        String appLink = entity.getAppLink();
        if (appLink != null) {
            stmt.bindString(5, appLink);
        }
 
        String downloadPath = entity.getDownloadPath();
        if (downloadPath != null) {
            stmt.bindString(6, downloadPath);
        }
        // Always bound; a default 0 is stored when addTime was never set.
        stmt.bindLong(7, entity.getAddTime());
    }

    // Library hook: binds the entity to an SQLite statement.
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadRecordBean entity) {
        // Same reason as the other binder: skipped nulls must not inherit stale bindings from a
        // reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(2, appId);
        }
 
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(3, appName);
        }
 
        String appPackageName = entity.getAppPackageName();
        if (appPackageName != null) {
            stmt.bindString(4, appPackageName);
        }
 
        String appLink = entity.getAppLink();
        if (appLink != null) {
            stmt.bindString(5, appLink);
        }
 
        String downloadPath = entity.getDownloadPath();
        if (downloadPath != null) {
            stmt.bindString(6, downloadPath);
        }
        stmt.bindLong(7, entity.getAddTime());
    }

    // Library hook: reads the primary key from the cursor.
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset lets the row start mid-cursor, e.g. offset 3 reads the id from column 3 and
        // addTime from column 9.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    // Library hook: reads a whole entity from the cursor.
    @Override
    public DownloadRecordBean readEntity(Cursor cursor, int offset) {
        DownloadRecordBean entity = new DownloadRecordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // appId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // appName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // appPackageName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // appLink
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // downloadPath
            cursor.getLong(offset + 6) // addTime
        );
        return entity;
    }

    // Library hook: stores the generated row id in the entity.
    @Override
    /**
     * Writes the SQLite-assigned row id back so the caller's object can later be updated or
     * deleted by key.
     */
    protected final Long updateKeyAfterInsert(DownloadRecordBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    // Only the key can be written back: the record has no other setters, and nothing refreshes one in place.
    @Override
    public void readEntity(Cursor cursor, DownloadRecordBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    public Long getKey(DownloadRecordBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DownloadRecordBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
