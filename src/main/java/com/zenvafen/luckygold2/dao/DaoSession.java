/*
 * Builds one session over the database with its own DownloadRecordBeanDao, whose config is a copy
 * of the master's with an identity scope of the requested type.
 */
package com.zenvafen.luckygold2.dao;

import java.util.Map;

public class DaoSession extends org.greenrobot.greendao.AbstractDaoSession {

    private final DownloadRecordBeanDao downloadRecordBeanDao;

    private final org.greenrobot.greendao.internal.DaoConfig downloadRecordBeanDaoConfig;

    public DaoSession(org.greenrobot.greendao.database.Database db, org.greenrobot.greendao.identityscope.IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, org.greenrobot.greendao.internal.DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope gives each session its own entity cache, so objects
        // loaded in one session are not handed out by another.
        downloadRecordBeanDaoConfig = daoConfigMap.get(DownloadRecordBeanDao.class).clone();
        downloadRecordBeanDaoConfig.initIdentityScope(type);

        downloadRecordBeanDao = new DownloadRecordBeanDao(downloadRecordBeanDaoConfig, this);

        registerDao(DownloadRecordBean.class, downloadRecordBeanDao);
    }
    
    public DownloadRecordBeanDao getDownloadRecordBeanDao() {
        return downloadRecordBeanDao;
    }

}
