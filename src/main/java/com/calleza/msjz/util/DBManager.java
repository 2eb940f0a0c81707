/*
 * Gives the whole process one entry point to a greenDAO SQLite database. The database holds
 * reference companies, reference products, report companies and code-integration records. Every
 * operation opens a fresh DaoMaster and DaoSession over the helper's readable or writable
 * database, so entities are not cached across calls. Inserts return quietly on null input. The
 * query methods return all rows, except queryReportCompanies, which filters on part of the company
 * name.
 */
package com.calleza.msjz.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calleza.msjz.api.response.ReferenceCompany;
import com.calleza.msjz.api.response.ReferenceProduct;
import com.calleza.msjz.api.response.ReportCompany;
import com.calleza.msjz.bean.CodeIntegrationVo;
import com.calleza.msjz.greendao.DaoMaster2;
import com.calleza.msjz.greendao.DaoSession2;
import com.calleza.msjz.greendao.ReportCompanyDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DBManager {

	
	private final static String dbName = "lmjz_db";
	/**
	 * Set lazily by getInstance; because the field is static, the Context passed by the first
	 * caller stays referenced for the life of the process.
	 */
	private static DBManager mInstance;
	private Context context;

	/**
	 * Built in the constructor; the null checks in the database getters rebuild it if it has been
	 * cleared.
	 */
	private DaoMaster2.DevOpenHelper openHelper;
	
	public DBManager(Context context){
		this.context = context;
		this.openHelper = new DaoMaster2.DevOpenHelper(context, dbName, null);
	}
	
	/**
     * 获取单例管理类
     */
    public static DBManager getInstance(Context context) {
        // Double-checked creation: the outer check skips the lock once an instance exists, and the
        // inner check stops two threads that both saw null from each building one.
        if (mInstance == null) {
            synchronized (DBManager.class) {
                if (mInstance == null) {
                    mInstance = new DBManager(context);
                }
            }
        }
        return mInstance;
    }
    
    public void deleteCodeIntegrationVo() {
		getWriteDaoSession().getCodeIntegrationVoDao().deleteAll();
	}
    
    public void deleteReportCompanies() {
		getWriteDaoSession().getReportCompanyDao().deleteAll();
	}
    
    public DaoSession2 getReadDaoSession() {
		// A new session per call means objects loaded here are not shared with any other call's
		// session.
		DaoMaster2 daoMaster = new DaoMaster2(getReadableDatabase());
		DaoSession2 daoSession = daoMaster.newSession();
		return daoSession;
	}
    
    public SQLiteDatabase getReadableDatabase() {
    	if (openHelper == null) {
			openHelper = new DaoMaster2.DevOpenHelper(context, dbName, null);
		}
		return openHelper.getReadableDatabase();
	}
    
    public SQLiteDatabase getWritableDatabase() {
		if (openHelper == null) {
			openHelper = new DaoMaster2.DevOpenHelper(context, dbName, null);
		}
		return openHelper.getWritableDatabase();
	}
    
    public DaoSession2 getWriteDaoSession() {
		DaoMaster2 daoMaster = new DaoMaster2(getWritableDatabase());
		DaoSession2 daoSession = daoMaster.newSession();
		return daoSession;
	}

    public void insertCodeIntegrationVo(CodeIntegrationVo codeIntegrationVo) {
		if (codeIntegrationVo == null) {
			return;
		}
		// A single record goes through the plain insert; the list methods below use insertInTx.
		getWriteDaoSession().getCodeIntegrationVoDao().insert(codeIntegrationVo);
	}
    
    public void insertCompanies(List<ReferenceCompany> companyList) {
		if (companyList == null) {
			return;
		}
		// insertInTx writes the whole list inside one transaction.
		getWriteDaoSession().getReferenceCompanyDao().insertInTx(companyList);
	}
    
    public void insertProducts(List<ReferenceProduct> productList) {
		if (productList == null) {
			return;
		}
		getWriteDaoSession().getReferenceProductDao().insertInTx(productList);
	}
    
    public void insertReportCompanies(List<ReportCompany> companyList) {
		if (companyList == null) {
			return;
		}
		getWriteDaoSession().getReportCompanyDao().insertInTx(companyList);
	}

    public List<CodeIntegrationVo> queryCodeIntegrationVo() {
		// The query builder has no conditions, so this returns every stored row.
		List<CodeIntegrationVo> codeIntegrationVoList = getReadDaoSession().getCodeIntegrationVoDao().queryBuilder().list();
		return codeIntegrationVoList;
	}
    
	
	public List<ReferenceCompany> queryCompanies() {
		List<ReferenceCompany> callLogs = getReadDaoSession().getReferenceCompanyDao().queryBuilder().list();
		return callLogs;
	}
	
	public List<ReferenceProduct> queryProducts() {
		List<ReferenceProduct> callLogs = getReadDaoSession().getReferenceProductDao().queryBuilder().list();
		return callLogs;
	}
	
	public List<ReportCompany> queryReportCompanies(String name) {
		QueryBuilder<ReportCompany> qb = getReadDaoSession().getReportCompanyDao().queryBuilder();
		// The name is wrapped in % wildcards for a LIKE substring match, so "abc" becomes "%abc%";
		// a null name becomes the literal pattern "%null%".
		qb.where(ReportCompanyDao.Properties.CompanyName.like("%"+name+"%"));
		return qb.list();
	}
}
