/*
 * Holds one database session that owns a DAO for each of the three bean types. The constructor
 * clones each DAO's shared config, gives the clone an identity scope of the requested type, builds
 * the DAO on it and registers it under its entity class. clear empties those three identity
 * scopes, so objects cached in this session are dropped and later queries build fresh ones.
 */
package com.selratro.virtualcard.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession  extends AbstractDaoSession {

    private final DaoConfig certBeanDaoConfig;
    private final DaoConfig certTypeBeanDaoConfig;
    private final DaoConfig virtualCardBeanDaoConfig;

    private final CertBeanDao certBeanDao;
    private final CertTypeBeanDao certTypeBeanDao;
    private final VirtualCardBeanDao virtualCardBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // daoConfigMap must hold an entry for each of the three DAO classes, or get returns null
        // and clone throws. Cloning gives this session its own identity scope, separate from other
        // sessions built from the same map.
        certBeanDaoConfig = daoConfigMap.get(CertBeanDao.class).clone();
        certBeanDaoConfig.initIdentityScope(type);

        certTypeBeanDaoConfig = daoConfigMap.get(CertTypeBeanDao.class).clone();
        certTypeBeanDaoConfig.initIdentityScope(type);

        virtualCardBeanDaoConfig = daoConfigMap.get(VirtualCardBeanDao.class).clone();
        virtualCardBeanDaoConfig.initIdentityScope(type);

        certBeanDao = new CertBeanDao(certBeanDaoConfig, this);
        certTypeBeanDao = new CertTypeBeanDao(certTypeBeanDaoConfig, this);
        virtualCardBeanDao = new VirtualCardBeanDao(virtualCardBeanDaoConfig, this);

        // Registration links each entity class to its DAO, so the base session's generic entity
        // methods can find the right DAO.
        registerDao(CertBean.class, certBeanDao);
        registerDao(CertTypeBean.class, certTypeBeanDao);
        registerDao(VirtualCardBean.class, virtualCardBeanDao);
    }
    
    /**
     * Only the caches are emptied; rows in the database are untouched, and entity objects already
     * handed out stay valid but are no longer tracked.
     */
    public void clear() {
        certBeanDaoConfig.getIdentityScope().clear();
        certTypeBeanDaoConfig.getIdentityScope().clear();
        virtualCardBeanDaoConfig.getIdentityScope().clear();
    }

    public CertBeanDao getCertBeanDao() {
        return certBeanDao;
    }

    public CertTypeBeanDao getCertTypeBeanDao() {
        return certTypeBeanDao;
    }

    public VirtualCardBeanDao getVirtualCardBeanDao() {
        return virtualCardBeanDao;
    }

}
