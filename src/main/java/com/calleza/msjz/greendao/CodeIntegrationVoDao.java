/*
 * Turns CodeIntegrationVo objects into rows of CODE_INTEGRATION_VO and back, for greenDAO's
 * AbstractDao. The column order is fixed in three places that must agree: Properties (0, 1, 2),
 * the bind indexes in bindValues (1, 2, 3), and the cursor offsets in readKey and readEntity
 * (offset + 0, 1, 2). On insert, a null id stays unbound, so the database assigns a new key.
 * updateKeyAfterInsert then copies that key back into the object, so later updates and deletes
 * find the row.
 */
package com.calleza.msjz.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.calleza.msjz.bean.CodeIntegrationVo;

/**
 * Maps CodeIntegrationVo to the CODE_INTEGRATION_VO table, keyed by the Long id in "_id" (greenDAO 3 DAO form).
 */
public class CodeIntegrationVoDao extends AbstractDao<CodeIntegrationVo, Long> {

    /**
     * The table name that createTable, dropTable and the parent DAO's SQL all use. A rename must
     * change the quoted literals below as well.
     */
    public static final String TABLENAME = "CODE_INTEGRATION_VO";

    /**
     * Properties of entity CodeIntegrationVo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, matching cursor offset 0. The fourth, true,
         * marks the primary key that readKey and getKey work from.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property QrCode = new Property(2, String.class, "qrCode", false, "QR_CODE");
    }

    public CodeIntegrationVoDao(DaoConfig config) {
        super(config);
    }

    public CodeIntegrationVoDao(DaoConfig config, DaoSession2 daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, "IF NOT EXISTS " makes a repeated call harmless. With false, the
        // statement fails if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id lets SQLite hand out a new key whenever a row is inserted with a
        // null id.
        db.execSQL("CREATE TABLE " + constraint + "\"CODE_INTEGRATION_VO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"QR_CODE\" TEXT);"); // 2: qrCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CODE_INTEGRATION_VO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CodeIntegrationVo entity) {
        // The statement is reused across rows, so old bindings must be cleared. Without this, a
        // null field would keep the previous row's value instead of being written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // The id is bound only when set. Left unbound, it goes in as NULL, and the AUTOINCREMENT
        // key picks a new value.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            // SQL parameters count from 1, so userName goes to index 2 while its Property ordinal
            // is 1.
            stmt.bindString(2, userName);
        }

        String qrCode = entity.getQrCode();
        if (qrCode != null) {
            stmt.bindString(3, qrCode);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but on the raw Android statement. Any change
     * to one must be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CodeIntegrationVo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }

        String qrCode = entity.getQrCode();
        if (qrCode != null) {
            stmt.bindString(3, qrCode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Cursor columns count from 0 plus the offset. For example, with offset 3 the key is read
        // from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CodeIntegrationVo readEntity(Cursor cursor, int offset) {
        // Each column is checked for NULL first, so a missing value comes back as null rather than
        // 0 or an empty string.
        CodeIntegrationVo entity = new CodeIntegrationVo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // qrCode
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CodeIntegrationVo entity, int offset) {
        // Refills an existing object instead of creating one, using the same column offsets as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setQrCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(CodeIntegrationVo entity, long rowId) {
        // Copies the row id SQLite assigned back into the object. For example, inserting an object
        // with a null id into a table whose last key is 4 leaves getId() at 5.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CodeIntegrationVo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CodeIntegrationVo entity) {
        // An object whose id is still null counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets update() write changed fields back to an existing row found by its id.
        return true;
    }

}
