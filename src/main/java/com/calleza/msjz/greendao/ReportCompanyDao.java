/*
 * Maps ReportCompany to REPORT_COMPANY for greenDAO. The column order id, companyId, companyName
 * is the same in Properties, the DDL, bindValues and readEntity. Unlike in ReferenceCompanyDao,
 * companyId here is a primitive int stored in an INTEGER NOT NULL column. It is therefore bound
 * and read without a null check. AbstractDao calls bindValues before an insert and
 * updateKeyAfterInsert after it, and uses readKey and readEntity when loading from a cursor.
 */
package com.calleza.msjz.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.calleza.msjz.api.response.ReportCompany;

/**
 * Maps ReportCompany to the REPORT_COMPANY table, keyed by the Long id in "_id" (greenDAO 3 DAO form).
 */
public class ReportCompanyDao extends AbstractDao<ReportCompany, Long> {

    public static final String TABLENAME = "REPORT_COMPANY";

    /**
     * Properties of entity ReportCompany.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * int.class matches the entity's primitive companyId, so QueryBuilder conditions on it
         * compare against an integer column.
         */
        public final static Property CompanyId = new Property(1, int.class, "companyId", false, "COMPANY_ID");
        public final static Property CompanyName = new Property(2, String.class, "companyName", false, "COMPANY_NAME");
    }

    public ReportCompanyDao(DaoConfig config) {
        super(config);
    }

    public ReportCompanyDao(DaoConfig config, DaoSession2 daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NOT NULL matches the primitive field: the entity never has a null COMPANY_ID to supply.
        db.execSQL("CREATE TABLE " + constraint + "\"REPORT_COMPANY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COMPANY_ID\" INTEGER NOT NULL," + // 1: companyId
                "\"COMPANY_NAME\" TEXT);"); // 2: companyName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPORT_COMPANY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReportCompany entity) {
        // Clearing resets the parameters a reused statement may still hold; below, only id and
        // companyName can be skipped.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound unconditionally because an int cannot be null; a companyId never set stays 0,
        // which still satisfies NOT NULL.
        stmt.bindLong(2, entity.getCompanyId());

        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(3, companyName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReportCompany entity) {
        // Mirror of the DatabaseStatement overload; the binding indexes must match it.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCompanyId());

        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(3, companyName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset + 0; NULL maps to null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReportCompany readEntity(Cursor cursor, int offset) {
        // companyId is read with getInt and no isNull check, since the column is declared NOT
        // NULL.
        ReportCompany entity = new ReportCompany( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // companyId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // companyName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReportCompany entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Same as in the constructor form: no null check on the NOT NULL column.
        entity.setCompanyId(cursor.getInt(offset + 1));
        entity.setCompanyName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ReportCompany entity, long rowId) {
        // Once the new row id is stored in the entity, a second plain insert of the same object
        // binds that _id and collides on the key instead of adding a row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReportCompany entity) {
        // Returns null for a null entity as well as for an entity that has not been inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReportCompany entity) {
        // Throws on a null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
