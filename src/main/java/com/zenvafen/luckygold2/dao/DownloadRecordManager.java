/*
 * Gives app code one shared object for saving, deleting and looking up download records by appId.
 * getInstance creates the instance once and re-reads the static DaoSession from the App on each
 * call. setRecord stages a record, and save replaces any stored record with the same appId by
 * deleting it and inserting the staged one. Database exceptions are caught, printed and logged,
 * not thrown to the caller.
 */
package com.zenvafen.luckygold2.dao;

import android.content.Context;

import com.zenvafen.luckygold2.App;
import com.solrodex.utils.logger.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadRecordManager {

    Context context;
    static DownloadRecordManager instance = null;
    static DaoSession daoSession;
    DownloadRecordBean record;


    private DownloadRecordManager(Context context) {
        this.context = context;
    }

    public static DownloadRecordManager getInstance(Context context) {
        // The instance is created only once and keeps the context from that first call; later
        // contexts are not stored.
        if (instance == null) {
            instance = new DownloadRecordManager(context);
        }
        // Runs on every call, even when the instance exists. The application context must be an
        // App, or the cast throws.
        daoSession = ((App) context.getApplicationContext()).getDaoSession();
        return instance;
    }

    public DownloadRecordManager setRecord(DownloadRecordBean record) {
        this.record = record;
        return this;
    }

    /**
     * setRecord must be called first; with no staged record, record.getAppId() throws and the
     * exception is only logged.
     */
    public void save() {
        List<DownloadRecordBean> queryBeans = new ArrayList<>();
        try {
            queryBeans = daoSession.getDownloadRecordBeanDao().queryBuilder()
                    .where(DownloadRecordBeanDao.Properties.appId.eq(record.getAppId()))
                    .list();
            // Only the first match is deleted; if several rows share the appId, the rest stay in
            // the table.
            if (queryBeans.size() != 0) {//有数据，就先删掉旧的
                deleteById(queryBeans.get(0).getId());
            }
            // The session finds DownloadRecordBeanDao by the record's class; after the insert,
            // record holds its new id.
            daoSession.insert(record);
        } catch (Exception e) {
            e.printStackTrace();
            // The prefix depends only on whether the query found a match, so an exception thrown
            // by the query itself, with the list still empty, is logged as "add error".
            LogUtils.e(((queryBeans.size() == 0) ? "add error:" : "update error:") + e.toString() );
        }
    }

    /**
     * 通过id删除单个
     */
    public void deleteById(long id) {
        try {
            daoSession.getDownloadRecordBeanDao().deleteByKey(id);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("delete error:" + e.toString());
        }
    }

    /**
     * 查通过appId查询
     */
    public DownloadRecordBean queryByAppId(String appId) {
        try {
            List<DownloadRecordBean> queryBeans = daoSession.getDownloadRecordBeanDao().queryBuilder()
                    .where(DownloadRecordBeanDao.Properties.appId.eq(appId))
                    .list();
            if (queryBeans.size() != 0) {
                // Returns the first match. Null comes back both when nothing matches and when the
                // query throws.
                return queryBeans.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("getData error:" + e.toString());
        }
        return null;
    }


}
