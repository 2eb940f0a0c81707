/*
 * Reads and writes ReferenceProduct objects in the REFERENCE_PRODUCT table for greenDAO. Four
 * columns, in the order id, companyId, productNo and name, are shared by Properties, the DDL, both
 * bindValues overloads and both readEntity forms. A change to one of these must be made in all of
 * them. AbstractDao binds an entity before an insert, then stores the new row id in it through
 * updateKeyAfterInsert. readKey and readEntity rebuild keys and objects from a cursor, starting at
 * a given column offset.
 */
package com.calleza.msjz.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.calleza.msjz.api.response.ReferenceProduct;

/**
 * Maps ReferenceProduct to the REFERENCE_PRODUCT table, keyed by the Long id in "_id" (greenDAO 3 DAO form).
 */
public class ReferenceProductDao extends AbstractDao<ReferenceProduct, Long> {

    public static final String TABLENAME = "REFERENCE_PRODUCT";

    /**
     * Properties of entity ReferenceProduct.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the key property (the true flag) and maps to "_id"; the other three are plain TEXT
         * columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CompanyId = new Property(1, String.class, "companyId", false, "COMPANY_ID");
        public final static Property ProductNo = new Property(2, String.class, "productNo", false, "PRODUCT_NO");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
    }

    public ReferenceProductDao(DaoConfig config) {
        super(config);
    }

    public ReferenceProductDao(DaoConfig config, DaoSession2 daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists chooses between a statement that tolerates an existing table and one that
        // fails on it.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column except _id carries a constraint, so a product row can have any of companyId,
        // productNo or name left NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"REFERENCE_PRODUCT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COMPANY_ID\" TEXT," + // 1: companyId
                "\"PRODUCT_NO\" TEXT," + // 2: productNo
                "\"NAME\" TEXT);"); // 3: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REFERENCE_PRODUCT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReferenceProduct entity) {
        // Without clearing, a null field skipped below would reuse the value bound for the
        // previous entity on this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving _id unbound, and so NULL, on insert lets SQLite choose the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(2, companyId);
        }

        String productNo = entity.getProductNo();
        if (productNo != null) {
            stmt.bindString(3, productNo);
        }

        String name = entity.getName();
        if (name != null) {
            // name has ordinal 3 and therefore parameter 4, because statement parameters count
            // from 1.
            stmt.bindString(4, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReferenceProduct entity) {
        // Mirror of the DatabaseStatement overload for SQLiteStatement; the binding indexes must
        // stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(2, companyId);
        }

        String productNo = entity.getProductNo();
        if (productNo != null) {
            stmt.bindString(3, productNo);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column at offset + 0 is read; NULL gives null, so callers can tell a
        // missing key from id 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReferenceProduct readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset: with offset 5, id comes from column 5 and name from
        // column 8.
        ReferenceProduct entity = new ReferenceProduct( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // companyId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReferenceProduct entity, int offset) {
        // Every field is set, id included, so nothing from the object's previous state survives a
        // refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompanyId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(ReferenceProduct entity, long rowId) {
        // rowId comes from the insert, and an INTEGER PRIMARY KEY is the row id, so this value
        // equals the new _id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReferenceProduct entity) {
        // Returns null both for a null entity and for an entity that has no id yet.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReferenceProduct entity) {
        // Throws on a null entity; an entity whose id is null is treated as having no key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
