/*
 * Creates the app's tables when the database file is first made: CONNECTION_BEAN, whose columns
 * follow ConnectionBean.GEN_COLUMNS, and IspaceDownloadTable. onUpgrade does nothing, so a changed
 * schema reaches only databases created afterwards.
 */
package com.drasano.bVNC;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * The app's database: saved connections (ConnectionBean) and the cloud-file download list.
 */
public class Database extends SQLiteOpenHelper {

    /**
     * Raising this makes the helper call onUpgrade on existing databases, which leaves their
     * tables as they are.
     */
    static final int DBV_1 = 1;
    static final String DATABASE_NAME = "mspice.db";

    public Database(Context context) {
        super(context, DATABASE_NAME, null, DBV_1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Names and order must match GEN_COLUMNS, since ConnectionBean reads rows by position.
        db.execSQL("CREATE TABLE " + ConnectionBean.GEN_TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, KEY TEXT,"
                + " IRAIADDRESS TEXT, IRAIID TEXT, USERNAME TEXT, PASSWORD TEXT, GESTUREPASSWORD TEXT,"
                + " PORT INTEGER, SPICEIP TEXT, SPICEPORT TEXT, SPICEDOMAIN TEXT, SESSIONKEY TEXT,"
                + " REMAINTIME TEXT, VMIP TEXT, POOLTYPE INTEGER)");
        db.execSQL("CREATE TABLE IspaceDownloadTable (url TEXT, filename TEXT, isdirectory TEXT,"
                + " progress INTEGER, creattime INTEGER, modifytime INTEGER, contentlength INTEGER, isDownload TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The database for writing. */
    public SQLiteDatabase getWritable() {
        return getWritableDatabase("");
    }

    /** The database for reading. */
    public SQLiteDatabase getReadable() {
        return getReadableDatabase("");
    }
}
