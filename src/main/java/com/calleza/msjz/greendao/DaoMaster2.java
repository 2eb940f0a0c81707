/*
 * Sets up the lmjz_db schema for greenDAO. The static helpers create or drop four tables, each
 * through its own DAO's createTable or dropTable. The constructor registers the same four DAO
 * classes, so AbstractDaoMaster builds a DaoConfig for each one. newSession hands that config map
 * to DaoSession2. OpenHelper creates the tables when the database has no schema yet. DevOpenHelper
 * handles any version change by dropping and recreating every table, so all rows are lost on
 * upgrade.
 */
package com.calleza.msjz.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1) for the app's lmjz_db: knows all DAOs (greenDAO 3 form).
 */
public class DaoMaster2 extends AbstractDaoMaster {
    /**
     * Passed both to AbstractDaoMaster and to every OpenHelper; raising it makes SQLiteOpenHelper
     * run onUpgrade on existing databases, which in DevOpenHelper wipes all four tables.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, SQLite rejects a CREATE TABLE for a table that already exists,
        // so callers passing false must start from an empty schema.
        CodeIntegrationVoDao.createTable(db, ifNotExists);
        ReferenceCompanyDao.createTable(db, ifNotExists);
        ReferenceProductDao.createTable(db, ifNotExists);
        ReportCompanyDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CodeIntegrationVoDao.dropTable(db, ifExists);
        ReferenceCompanyDao.dropTable(db, ifExists);
        ReferenceProductDao.dropTable(db, ifExists);
        ReportCompanyDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession2 newDevSession(Context context, String name) {
        // getWritableDb opens or creates the database named name, and on a version change it runs
        // DevOpenHelper.onUpgrade before the session is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster2 daoMaster = new DaoMaster2(db);
        return daoMaster.newSession();
    }

    public DaoMaster2(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's Database adapter, so both constructors
        // share one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster2(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registered class gets a DaoConfig in daoConfigMap; DaoSession2 looks these up by
        // class, so a DAO left out here would get null in that lookup.
        registerDaoClass(CodeIntegrationVoDao.class);
        registerDaoClass(ReferenceCompanyDao.class);
        registerDaoClass(ReferenceProductDao.class);
        registerDaoClass(ReportCompanyDao.class);
    }

    public DaoSession2 newSession() {
        // With session scope, each session caches entities by key, so loading the same row twice
        // within one session returns the same object.
        return new DaoSession2(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession2 newSession(IdentityScopeType type) {
        return new DaoSession2(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is enough here because onCreate only runs for a database that has no tables
            // yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true lets the drop succeed even for a table that was never created;
            // onCreate then rebuilds all four tables, empty, at the new version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
