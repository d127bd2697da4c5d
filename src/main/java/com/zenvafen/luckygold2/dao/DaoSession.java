package com.zenvafen.luckygold2.dao;

import java.util.Map;

/**
 * Owns one DownloadRecordBeanDao per session; the config is copied so identity-scope settings stay
 * per session.
 */
public class DaoSession extends org.greenrobot.greendao.c_2 {

    private final DownloadRecordBeanDao downloadRecordBeanDao;

    private final org.greenrobot.greendao.c.a_2 downloadRecordBeanDaoConfig;

    public DaoSession(org.greenrobot.greendao.a.a_2 db, org.greenrobot.greendao.b.d_2 type, Map<Class<? extends org.greenrobot.greendao.a_2<?, ?>>, org.greenrobot.greendao.c.a_2>
            daoConfigMap) {
        super(db);

        // Copying the config keeps this session's identity scope apart from other sessions sharing
        // the DaoMaster map.
        downloadRecordBeanDaoConfig = daoConfigMap.get(DownloadRecordBeanDao.class).a();
        downloadRecordBeanDaoConfig.a(type);

        downloadRecordBeanDao = new DownloadRecordBeanDao(downloadRecordBeanDaoConfig, this);

        a(DownloadRecordBean.class, downloadRecordBeanDao);
    }
    
    public DownloadRecordBeanDao getDownloadRecordBeanDao() {
        return downloadRecordBeanDao;
    }

}
