/*
 * Maps CertBean objects to rows of the SQLite table CERT_BEAN through greenDAO's AbstractDao,
 * which calls these overrides during inserts, updates and queries. createTable and dropTable
 * manage the schema. The bindValues overloads copy the eleven entity fields into statement
 * parameters 1 to 11, and the readEntity overloads read them back from cursor columns offset+0 to
 * offset+10. The column order in the CREATE statement, the bind positions, the cursor offsets and
 * the Properties ordinals are one shared order, so a new column has to be added to all four in the
 * same slot.
 */
package com.selratro.virtualcard.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Long, so a CertBean whose id is still null can be inserted and gets its key from
 * SQLite.
 */
public class CertBeanDao extends AbstractDao<CertBean, Long> {

    /**
     * The CREATE and DROP statements repeat this table name as a literal, so a rename has to
     * change all three strings.
     */
    public static final String TABLENAME = "CERT_BEAN";

    public CertBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * This constructor keeps the DaoSession, so the DAO can reach the session that created it;
     * DaoSession uses this form.
     */
    public CertBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true, a second call on a database that already has the table does nothing;
     * with false, it throws because the table already exists.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is AUTOINCREMENT, so SQLite picks the key when none is bound. CARD_ID is UNIQUE, so
        // a second row with the same non-null card id breaks the constraint, while SQLite still
        // allows many NULL card ids.
        db.execSQL("CREATE TABLE " + constraint + "\"CERT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CARD_ID\" TEXT UNIQUE ," + // 1: cardId
                "\"EXT_USER_ID\" TEXT," + // 2: extUserId
                "\"CERT_NO\" TEXT," + // 3: certNo
                "\"CERT_TYPE\" TEXT," + // 4: certType
                "\"CERT_START_DATE\" TEXT," + // 5: certStartDate
                "\"CERT_END_DATE\" TEXT," + // 6: certEndDate
                "\"BRH_ID\" TEXT," + // 7: brhId
                "\"USER_CERT_NAME\" TEXT," + // 8: userCertName
                "\"TEMPLATE\" TEXT," + // 9: template
                "\"TEMPLATE_TYPE\" TEXT);"); // 10: templateType
    }

    /**
     * Deletes the table and every stored CertBean; with ifExists false it fails if the table is
     * missing.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CERT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CertBean entity) {
        // The statement can be reused across entities, so old values are cleared first; without
        // this a null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        // A null id is left unbound and so inserted as NULL, which lets AUTOINCREMENT assign the
        // next key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Each parameter index is the column's position in the CREATE statement plus one, because
        // SQLite parameters start at 1: cardId is column 1 and goes to parameter 2.
        String cardId = entity.getCardId();
        if (cardId != null) {
            stmt.bindString(2, cardId);
        }

        String extUserId = entity.getExtUserId();
        if (extUserId != null) {
            stmt.bindString(3, extUserId);
        }

        String certNo = entity.getCertNo();
        if (certNo != null) {
            stmt.bindString(4, certNo);
        }

        String certType = entity.getCertType();
        if (certType != null) {
            stmt.bindString(5, certType);
        }

        String certStartDate = entity.getCertStartDate();
        if (certStartDate != null) {
            stmt.bindString(6, certStartDate);
        }

        String certEndDate = entity.getCertEndDate();
        if (certEndDate != null) {
            stmt.bindString(7, certEndDate);
        }

        String brhId = entity.getBrhId();
        if (brhId != null) {
            stmt.bindString(8, brhId);
        }

        String userCertName = entity.getUserCertName();
        if (userCertName != null) {
            stmt.bindString(9, userCertName);
        }

        String template = entity.getTemplate();
        if (template != null) {
            stmt.bindString(10, template);
        }

        String templateType = entity.getTemplateType();
        if (templateType != null) {
            stmt.bindString(11, templateType);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for the plain Android SQLiteStatement; both
     * must change together or the two paths will store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CertBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String cardId = entity.getCardId();
        if (cardId != null) {
            stmt.bindString(2, cardId);
        }

        String extUserId = entity.getExtUserId();
        if (extUserId != null) {
            stmt.bindString(3, extUserId);
        }

        String certNo = entity.getCertNo();
        if (certNo != null) {
            stmt.bindString(4, certNo);
        }

        String certType = entity.getCertType();
        if (certType != null) {
            stmt.bindString(5, certType);
        }

        String certStartDate = entity.getCertStartDate();
        if (certStartDate != null) {
            stmt.bindString(6, certStartDate);
        }

        String certEndDate = entity.getCertEndDate();
        if (certEndDate != null) {
            stmt.bindString(7, certEndDate);
        }

        String brhId = entity.getBrhId();
        if (brhId != null) {
            stmt.bindString(8, brhId);
        }

        String userCertName = entity.getUserCertName();
        if (userCertName != null) {
            stmt.bindString(9, userCertName);
        }

        String template = entity.getTemplate();
        if (template != null) {
            stmt.bindString(10, template);
        }

        String templateType = entity.getTemplateType();
        if (templateType != null) {
            stmt.bindString(11, templateType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the entity's block, so a NULL there gives a null key
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Long getKey(CertBean entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    protected boolean hasKey(CertBean entity) {
        throw new AbstractMethodError();
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public CertBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row. With offset 3, id is read from
        // column 3 and templateType from column 13. Each NULL column becomes a null field rather
        // than 0 or an empty string.
        CertBean entity = new CertBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cardId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // extUserId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // certNo
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // certType
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // certStartDate
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // certEndDate
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // brhId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userCertName
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // template
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // templateType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CertBean entity, int offset) {
        // Fills an existing object with the same column mapping as the constructing overload, so
        // the caller's reference is kept while every field is overwritten, including with nulls.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCardId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExtUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCertNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCertType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCertStartDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCertEndDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBrhId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserCertName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTemplate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTemplateType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(CertBean entity, long rowId) {
        // Writes the row id that SQLite generated into the entity. If an entity is inserted with a
        // null id and SQLite assigns 42, getId() then returns 42 and later updates or deletes can
        // find the row.
        entity.setId(rowId);
        return rowId;
    }

    /** Properties of entity CertBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal and must match the CREATE order. true marks the
         * primary key, and the last argument is the real column name, here _id instead of ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CardId = new Property(1, String.class, "cardId", false, "CARD_ID");
        public final static Property ExtUserId = new Property(2, String.class, "extUserId", false, "EXT_USER_ID");
        public final static Property CertNo = new Property(3, String.class, "certNo", false, "CERT_NO");
        public final static Property CertType = new Property(4, String.class, "certType", false, "CERT_TYPE");
        public final static Property CertStartDate = new Property(5, String.class, "certStartDate", false, "CERT_START_DATE");
        public final static Property CertEndDate = new Property(6, String.class, "certEndDate", false, "CERT_END_DATE");
        public final static Property BrhId = new Property(7, String.class, "brhId", false, "BRH_ID");
        public final static Property UserCertName = new Property(8, String.class, "userCertName", false, "USER_CERT_NAME");
        public final static Property Template = new Property(9, String.class, "template", false, "TEMPLATE");
        public final static Property TemplateType = new Property(10, String.class, "templateType", false, "TEMPLATE_TYPE");
    }

}
