/*
 * Singleton over redbag_history.db that reads red-packet records in pages, newest first from the
 * database, and returns each page oldest first; it also saves records keyed by crp_id. getLatest
 * gives the first page, and getBefore, when passed the smallest crp_id shown so far, gives the
 * page before it.
 */
package com.zenvafen.luckygold.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Collections;
import java.util.List;

import de.greenrobot.dao.internal.DaoConfig;

/**
 * 红包接龙的红包记录（REDBAG_HISTORY 表），每个红包（crp_id）一条；按 crp_id 从旧到新一页 10 条
 */
public class HistoryDbService {

    private static final int PAGE_SIZE = 10;
    private static HistoryDbService instance;
    private final RedbagHistoryDao dao;

    private HistoryDbService(Context context) {
        // An anonymous helper creates the table on first open; it is only used to get the writable
        // database, which the DAO then keeps using.
        SQLiteDatabase db = new SQLiteOpenHelper(context, "redbag_history.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // false means the statement has no IF NOT EXISTS, which is acceptable because
                // onCreate runs only for a new database file.
                RedbagHistoryDao.createTable(db, false);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        dao = new RedbagHistoryDao(new DaoConfig(db, RedbagHistoryDao.class));
    }

    public static synchronized HistoryDbService getInstance(Context context) {
        if (instance == null) {
            instance = new HistoryDbService(context.getApplicationContext());
        }
        return instance;
    }

    /** 最新的一页 */
    public List<RedbagHistory> getLatest() {
        // Takes the 10 highest crp_ids and then reverses them; for example, ids 1 to 25 give 16 to
        // 25 in ascending order.
        return ascending(dao.queryBuilder().orderDesc(RedbagHistoryDao.Properties.Crp_id).limit(PAGE_SIZE).list());
    }

    /** crp_id 之前的一页 */
    public List<RedbagHistory> getBefore(int crpId) {
        // The comparison is strictly less than, so after the page above, passing 16 gives 6 to 15;
        // an empty list means there are no older records.
        return ascending(dao.queryBuilder().where(RedbagHistoryDao.Properties.Crp_id.lt(crpId))
                .orderDesc(RedbagHistoryDao.Properties.Crp_id).limit(PAGE_SIZE).list());
    }

    /** 按 crp_id 保存，已有记录时覆盖 */
    public void saveByCrpId(RedbagHistory history) {
        // unique() throws when more than one row matches, so records must only be written through
        // this method to keep one row per crp_id.
        RedbagHistory old = dao.queryBuilder().where(RedbagHistoryDao.Properties.Crp_id.eq(history.getCrp_id())).unique();
        // Reusing the old row id makes insertOrReplace overwrite that row, while a null id inserts
        // a new one; any id already on the argument is discarded.
        history.setId(old == null ? null : old.getId());
        dao.insertOrReplace(history);
    }

    private static List<RedbagHistory> ascending(List<RedbagHistory> list) {
        // Reverses in place and returns the query's own list, so that list must be modifiable.
        Collections.reverse(list);
        return list;
    }
}
