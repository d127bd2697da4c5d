/*
 * Maps RedbagHistory entities to rows of the REDBAG_HISTORY SQLite table through greenDAO's
 * AbstractDao. bindValues writes an entity into an insert or update statement, readKey and the two
 * readEntity methods rebuild it from a cursor, and updateKeyAfterInsert stores the generated row
 * id. Column order must agree everywhere: Properties ordinal n is cursor offset n and statement
 * bind index n+1, so adding or moving a column means changing all of them together.
 */
package com.zenvafen.luckygold.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * 红包历史表
 */
public class RedbagHistoryDao extends AbstractDao<RedbagHistory, Long> {

    public static final String TABLENAME = "REDBAG_HISTORY";

    /**
     * Properties of entity RedbagHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Crp_id = new Property(1, int.class, "crp_id", false, "CRP_ID");
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property Is_grap = new Property(4, String.class, "is_grap", false, "IS_GRAP");
        public final static Property Usernick = new Property(5, String.class, "usernick", false, "USERNICK");
        public final static Property Useravatar = new Property(6, String.class, "useravatar", false, "USERAVATAR");
        public final static Property Master_id = new Property(7, String.class, "master_id", false, "MASTER_ID");
        /**
         * Declared boolean but stored as INTEGER 0 or 1; bindValues and both readEntity methods do
         * the conversion.
         */
        public final static Property IsEmpty = new Property(8, boolean.class, "isEmpty", false, "IS_EMPTY");
        /**
         * The only nullable column; a NULL reward reads back as null, not as an empty string.
         */
        public final static Property Reward = new Property(9, String.class, "reward", false, "REWARD");
    }


    public RedbagHistoryDao(DaoConfig config) {
        super(config);
    }

    public RedbagHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column except REWARD is NOT NULL, and _id is AUTOINCREMENT, so SQLite generates it
        // when the id is left NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"REDBAG_HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CRP_ID\" INTEGER NOT NULL ," + // 1: crp_id
                "\"TIME\" INTEGER NOT NULL ," + // 2: time
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"IS_GRAP\" TEXT NOT NULL ," + // 4: is_grap
                "\"USERNICK\" TEXT NOT NULL ," + // 5: usernick
                "\"USERAVATAR\" TEXT NOT NULL ," + // 6: useravatar
                "\"MASTER_ID\" TEXT NOT NULL ," + // 7: master_id
                "\"IS_EMPTY\" INTEGER NOT NULL ," + // 8: isEmpty
                "\"REWARD\" TEXT);"); // 9: reward
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REDBAG_HISTORY\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, RedbagHistory entity) {
        // Clears earlier bindings so that a parameter skipped below, a null id or reward, ends up
        // NULL instead of keeping a value bound for an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so an insert gets a new row id from SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCrp_id());
        stmt.bindLong(3, entity.getTime());
        stmt.bindLong(4, entity.getType());
        // These four strings must be non-null: Android's bindString rejects null, and their
        // columns are NOT NULL.
        stmt.bindString(5, entity.getIs_grap());
        stmt.bindString(6, entity.getUsernick());
        stmt.bindString(7, entity.getUseravatar());
        stmt.bindString(8, entity.getMaster_id());
        stmt.bindLong(9, entity.getIsEmpty() ? 1l : 0l);

        String reward = entity.getReward();
        if (reward != null) {
            stmt.bindString(10, reward);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public RedbagHistory readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, letting it read rows where other
        // columns come first. Any nonzero IS_EMPTY reads as true.
        RedbagHistory entity = new RedbagHistory( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // crp_id
                cursor.getLong(offset + 2), // time
                cursor.getInt(offset + 3), // type
                cursor.getString(offset + 4), // is_grap
                cursor.getString(offset + 5), // usernick
                cursor.getString(offset + 6), // useravatar
                cursor.getString(offset + 7), // master_id
                cursor.getShort(offset + 8) != 0, // isEmpty
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // reward
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, RedbagHistory entity, int offset) {
        // Fills an existing entity in place with the same column mapping as the constructor-based
        // readEntity above; the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCrp_id(cursor.getInt(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setIs_grap(cursor.getString(offset + 4));
        entity.setUsernick(cursor.getString(offset + 5));
        entity.setUseravatar(cursor.getString(offset + 6));
        entity.setMaster_id(cursor.getString(offset + 7));
        entity.setIsEmpty(cursor.getShort(offset + 8) != 0);
        entity.setReward(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(RedbagHistory entity, long rowId) {
        // Stores the SQLite-assigned row id in the entity so later key-based updates or deletes
        // find the row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(RedbagHistory entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }


}
