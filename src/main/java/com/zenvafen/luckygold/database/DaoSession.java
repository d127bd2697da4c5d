/*
 * greenDAO session over an already open database that registers no DAOs of its own.
 */
package com.zenvafen.luckygold.database;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoSession;

/**
 * 数据库会话
 */
public class DaoSession extends AbstractDaoSession {

    public DaoSession(SQLiteDatabase db) {
        super(db);
    }
}
