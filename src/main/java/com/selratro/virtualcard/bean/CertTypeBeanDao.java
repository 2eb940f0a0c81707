/*
 * Maps CertTypeBean objects to the SQLite table CERT_TYPE_BEAN for greenDAO. createTable and
 * dropTable handle the schema. The bindValues overloads put the seven fields into parameters 1 to
 * 7, and the readEntity overloads read them from cursor columns offset+0 to offset+6.
 * updateKeyAfterInsert hands the generated row id back to the object. Any column change must keep
 * the CREATE order, the bind positions, the cursor offsets and the Properties ordinals the same.
 */
package com.selratro.virtualcard.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CertTypeBeanDao extends AbstractDao<CertTypeBean, Long> {

    public static final String TABLENAME = "CERT_TYPE_BEAN";

    public CertTypeBeanDao(DaoConfig config) {
        super(config);
    }

    public CertTypeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is chosen by AUTOINCREMENT when no id is bound. CERT_TYPE is UNIQUE, so a second row
        // with the same non-null certType breaks the constraint, though several NULLs are allowed.
        db.execSQL("CREATE TABLE " + constraint + "\"CERT_TYPE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CERT_TYPE\" TEXT UNIQUE ," + // 1: certType
                "\"AID\" TEXT," + // 2: aid
                "\"CCKS_ID\" TEXT," + // 3: ccksId
                "\"PAY_CODE\" TEXT," + // 4: payCode
                "\"PRODUCT_NO\" TEXT," + // 5: productNo
                "\"ID_TYPE\" TEXT);"); // 6: idType
    }

    /**
     * With ifExists false this throws when the table is absent; with true it is safe to call on a
     * fresh database.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CERT_TYPE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CertTypeBean entity) {
        // Clearing first makes each null field below go in as SQL NULL instead of a value left
        // over from a previous entity on a reused statement.
        stmt.clearBindings();

        // A null id stays unbound, so SQLite generates the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Parameter index is column position plus one: certType is column 1 and goes to parameter
        // 2, idType is column 6 and goes to parameter 7.
        String certType = entity.getCertType();
        if (certType != null) {
            stmt.bindString(2, certType);
        }

        String aid = entity.getAid();
        if (aid != null) {
            stmt.bindString(3, aid);
        }

        String ccksId = entity.getCcksId();
        if (ccksId != null) {
            stmt.bindString(4, ccksId);
        }

        String payCode = entity.getPayCode();
        if (payCode != null) {
            stmt.bindString(5, payCode);
        }

        String productNo = entity.getProductNo();
        if (productNo != null) {
            stmt.bindString(6, productNo);
        }

        String idType = entity.getIdType();
        if (idType != null) {
            stmt.bindString(7, idType);
        }
    }

    /**
     * Duplicate of the DatabaseStatement overload for the Android SQLiteStatement; the two must
     * bind the same positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CertTypeBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String certType = entity.getCertType();
        if (certType != null) {
            stmt.bindString(2, certType);
        }

        String aid = entity.getAid();
        if (aid != null) {
            stmt.bindString(3, aid);
        }

        String ccksId = entity.getCcksId();
        if (ccksId != null) {
            stmt.bindString(4, ccksId);
        }

        String payCode = entity.getPayCode();
        if (payCode != null) {
            stmt.bindString(5, payCode);
        }

        String productNo = entity.getProductNo();
        if (productNo != null) {
            stmt.bindString(6, productNo);
        }

        String idType = entity.getIdType();
        if (idType != null) {
            stmt.bindString(7, idType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL, so a missing key never shows up as 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Long getKey(CertTypeBean entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    protected boolean hasKey(CertTypeBean entity) {
        throw new AbstractMethodError();
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public CertTypeBean readEntity(Cursor cursor, int offset) {
        // Values are passed by position into the seven-argument constructor. With offset 2, id
        // comes from column 2 and idType from column 8. Every NULL column becomes a null field.
        CertTypeBean entity = new CertTypeBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // certType
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // aid
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ccksId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // payCode
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // productNo
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // idType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CertTypeBean entity, int offset) {
        // Overwrites all seven fields of an existing object, setting them to null where the column
        // is NULL, so no stale value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCertType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCcksId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPayCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProductNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIdType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(CertTypeBean entity, long rowId) {
        // Copies SQLite's generated row id into the object and returns it as the key, so an entity
        // inserted with a null id can be updated or deleted later.
        entity.setId(rowId);
        return rowId;
    }

    /** Properties of entity CertTypeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 6 follow the CREATE order. Id alone is marked as primary key and maps to
         * the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CertType = new Property(1, String.class, "certType", false, "CERT_TYPE");
        public final static Property Aid = new Property(2, String.class, "aid", false, "AID");
        public final static Property CcksId = new Property(3, String.class, "ccksId", false, "CCKS_ID");
        public final static Property PayCode = new Property(4, String.class, "payCode", false, "PAY_CODE");
        public final static Property ProductNo = new Property(5, String.class, "productNo", false, "PRODUCT_NO");
        public final static Property IdType = new Property(6, String.class, "idType", false, "ID_TYPE");
    }

}
