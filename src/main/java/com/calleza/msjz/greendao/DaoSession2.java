/*
 * Builds one session of DAOs for the four lmjz_db entities. For each DAO, the constructor copies
 * its registered DaoConfig from the map DaoMaster2 passes in. It gives that copy its own identity
 * scope of the requested type and builds the DAO on it, with this session as owner. registerDao
 * lets AbstractDaoSession route generic calls to the right DAO by entity class. clear empties the
 * identity scopes of all four configs, so later loads build fresh objects from the database.
 */
package com.calleza.msjz.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.calleza.msjz.api.response.ReferenceCompany;
import com.calleza.msjz.api.response.ReferenceProduct;
import com.calleza.msjz.api.response.ReportCompany;
import com.calleza.msjz.bean.CodeIntegrationVo;

/**
 * Holds one DAO per entity type of lmjz_db, all sharing the database passed in (greenDAO 3 form).
 */
public class DaoSession2 extends AbstractDaoSession {

    /**
     * Session-private copies of the master's configs; clear needs them to reach each identity
     * scope.
     */
    private final DaoConfig codeIntegrationVoDaoConfig;
    private final DaoConfig referenceCompanyDaoConfig;
    private final DaoConfig referenceProductDaoConfig;
    private final DaoConfig reportCompanyDaoConfig;

    private final CodeIntegrationVoDao codeIntegrationVoDao;
    private final ReferenceCompanyDao referenceCompanyDao;
    private final ReferenceProductDao referenceProductDao;
    private final ReportCompanyDao reportCompanyDao;

    public DaoSession2(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the scope out of the master's shared config, so two sessions do not share
        // cached entities; if DaoMaster2 had not registered the class, get would return null and
        // clone would throw.
        codeIntegrationVoDaoConfig = daoConfigMap.get(CodeIntegrationVoDao.class).clone();
        codeIntegrationVoDaoConfig.initIdentityScope(type);

        referenceCompanyDaoConfig = daoConfigMap.get(ReferenceCompanyDao.class).clone();
        referenceCompanyDaoConfig.initIdentityScope(type);

        referenceProductDaoConfig = daoConfigMap.get(ReferenceProductDao.class).clone();
        referenceProductDaoConfig.initIdentityScope(type);

        reportCompanyDaoConfig = daoConfigMap.get(ReportCompanyDao.class).clone();
        reportCompanyDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs have scopes, because AbstractDao takes the
        // identity scope from the config when it is constructed.
        codeIntegrationVoDao = new CodeIntegrationVoDao(codeIntegrationVoDaoConfig, this);
        referenceCompanyDao = new ReferenceCompanyDao(referenceCompanyDaoConfig, this);
        referenceProductDao = new ReferenceProductDao(referenceProductDaoConfig, this);
        reportCompanyDao = new ReportCompanyDao(reportCompanyDaoConfig, this);

        // Keys are entity classes, which is how AbstractDaoSession's generic insert and load find
        // the DAO for an entity.
        registerDao(CodeIntegrationVo.class, codeIntegrationVoDao);
        registerDao(ReferenceCompany.class, referenceCompanyDao);
        registerDao(ReferenceProduct.class, referenceProductDao);
        registerDao(ReportCompany.class, reportCompanyDao);
    }

    public void clear() {
        // Only cached objects are dropped; rows in the database are left as they are.
        codeIntegrationVoDaoConfig.clearIdentityScope();
        referenceCompanyDaoConfig.clearIdentityScope();
        referenceProductDaoConfig.clearIdentityScope();
        reportCompanyDaoConfig.clearIdentityScope();
    }

    public CodeIntegrationVoDao getCodeIntegrationVoDao() {
        return codeIntegrationVoDao;
    }

    public ReferenceCompanyDao getReferenceCompanyDao() {
        return referenceCompanyDao;
    }

    public ReferenceProductDao getReferenceProductDao() {
        return referenceProductDao;
    }

    public ReportCompanyDao getReportCompanyDao() {
        return reportCompanyDao;
    }

}
