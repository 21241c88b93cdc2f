/*
 * Maps one saved connection between a plain bean and a CONNECTION_BEAN row. Gen_getValues turns
 * the fields into ContentValues keyed by GEN_COLUMNS, Gen_populate reads them back from a cursor
 * by column position, and save chooses insert or update from the id. GEN_COLUMNS, the indexes used
 * in both methods and the table Database creates must keep the same names and order. Fields
 * outside GEN_COLUMNS, such as the viewer settings and option switches, are never written by save.
 */
package com.drasano.bVNC;

import android.content.ContentValues;
import android.database.Cursor;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * One saved connection: the IRAI (management server) address and account of a user, and the
 * SPICE details of the desktop last started for it. Rows of table CONNECTION_BEAN (see Database).
 */
public class ConnectionBean {

    public static final String GEN_TABLE_NAME = "CONNECTION_BEAN";
    public static final int DEFAULT_PORT = 8080;

    /**
     * Index i here is the key Gen_getValues uses and the cursor position Gen_populate reads, so a
     * new column has to go at the same place in this array, in both methods and in
     * Database.onCreate.
     */
    static final String[] GEN_COLUMNS = { "_id", "KEY", "IRAIADDRESS", "IRAIID", "USERNAME", "PASSWORD",
            "GESTUREPASSWORD", "PORT", "SPICEIP", "SPICEPORT", "SPICEDOMAIN", "SESSIONKEY", "REMAINTIME",
            "VMIP", "POOLTYPE" };

    /** Access token of the current login; held in memory only. */
    public String accessToken;

    /**
     * Zero means the bean has no row yet; save inserts then and keeps the id the insert returns.
     */
    private long id;
    private String key;
    private String iraiAddress;
    private String iraiId;
    private String userName;
    private String password;
    private String gesturePassword;
    /**
     * Holds DEFAULT_PORT until setPort or Gen_populate replaces it with a stored value.
     */
    private int port = DEFAULT_PORT;
    private String spiceIp;
    private String spicePort;
    private String spiceDomain;
    private String sessionKey;
    private String remainTime;
    private String vmIp;
    private int poolType;

    public long getId() { return id; }
    public void setKey(String key) { this.key = key; }
    public void setIraiAddress(String iraiAddress) { this.iraiAddress = iraiAddress; }
    public String getIraiAddress() { return iraiAddress; }
    public int getPort() { return port; }
    public void setIraiId(String iraiId) { this.iraiId = iraiId; }
    public String getIraiId() { return iraiId; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getUserName() { return userName; }
    public void setPassword(String password) { this.password = password; }
    public String getPassword() { return password; }
    public void setGesturePassword(String gesturePassword) { this.gesturePassword = gesturePassword; }
    public String getGesturePassword() { return gesturePassword; }
    public void setSpiceIp(String spiceIp) { this.spiceIp = spiceIp; }
    public String getSpiceIp() { return spiceIp; }
    public void setSpicePort(String spicePort) { this.spicePort = spicePort; }
    public String getSpicePort() { return spicePort; }
    public void setSpiceDomain(String spiceDomain) { this.spiceDomain = spiceDomain; }
    public String getSpiceDomain() { return spiceDomain; }
    public void setSessionKey(String sessionKey) { this.sessionKey = sessionKey; }
    public void setRemainTime(String remainTime) { this.remainTime = remainTime; }
    public String getRemainTime() { return remainTime; }
    public void setVmIp(String vmIp) { this.vmIp = vmIp; }
    public String getVmIp() { return vmIp; }
    public void setPoolType(int poolType) { this.poolType = poolType; }
    public int getPoolType() { return poolType; }

    /** The row values; the viewer reads the connection from these too. */
    public ContentValues Gen_getValues() {
        ContentValues values = new ContentValues();
        // With no id yet, _id is left out so AUTOINCREMENT assigns one; putting 0 would store a
        // row whose _id is 0.
        if (id != 0) {
            values.put(GEN_COLUMNS[0], id);
        }
        values.put(GEN_COLUMNS[1], key);
        values.put(GEN_COLUMNS[2], iraiAddress);
        values.put(GEN_COLUMNS[3], iraiId);
        values.put(GEN_COLUMNS[4], userName);
        values.put(GEN_COLUMNS[5], password);
        values.put(GEN_COLUMNS[6], gesturePassword);
        values.put(GEN_COLUMNS[7], port);
        values.put(GEN_COLUMNS[8], spiceIp);
        values.put(GEN_COLUMNS[9], spicePort);
        values.put(GEN_COLUMNS[10], spiceDomain);
        values.put(GEN_COLUMNS[11], sessionKey);
        values.put(GEN_COLUMNS[12], remainTime);
        values.put(GEN_COLUMNS[13], vmIp);
        values.put(GEN_COLUMNS[14], poolType);
        return values;
    }

    /** Fills this bean from a row of a query over all GEN_COLUMNS. */
    public void Gen_populate(Cursor cursor) {
        // The indexes assume the cursor's columns are in GEN_COLUMNS order, for example a query
        // that passes GEN_COLUMNS as its projection; another order fills the wrong fields.
        id = cursor.getLong(0);
        key = cursor.getString(1);
        iraiAddress = cursor.getString(2);
        iraiId = cursor.getString(3);
        userName = cursor.getString(4);
        password = cursor.getString(5);
        gesturePassword = cursor.getString(6);
        port = cursor.getInt(7);
        spiceIp = cursor.getString(8);
        spicePort = cursor.getString(9);
        spiceDomain = cursor.getString(10);
        sessionKey = cursor.getString(11);
        remainTime = cursor.getString(12);
        vmIp = cursor.getString(13);
        poolType = cursor.getInt(14);
    }

    public void setId(long id) { this.id = id; }
    /** Viewer settings the row does not hold: session type (1 asks for a password), ask-password setting, colour model. */
    private int connectionType;
    private int askPassword;
    private String colorModel;
    public int getConnectionType() { return connectionType; }
    public int getAskPasswordSetting() { return askPassword; }
    public void setColorModel(String colorModel) { this.colorModel = colorModel; }
    public void setConnectionType(int connectionType) { this.connectionType = connectionType; }
    public void setPort(int port) { this.port = port; }
    /** Viewer switches the rdp login screen sets; held in memory only. */
    private boolean optionL, optionM, optionA;
    public void l(boolean on) { optionL = on; }
    public void m(boolean on) { optionM = on; }
    public void A(boolean on) { optionA = on; }
    /** Inserts the row, or updates it once it has an id. */
    public void save(SQLiteDatabase db) {
        if (id == 0) {
            // insert returns the new row id, or -1 when the insert fails; -1 is not 0, so a later
            // save takes the update branch.
            id = db.insert(GEN_TABLE_NAME, null, Gen_getValues());
        } else {
            // Updates by primary key; if the row was deleted meanwhile, nothing matches and the
            // row is not inserted again.
            db.update(GEN_TABLE_NAME, Gen_getValues(), "_id = ?", new String[] { String.valueOf(id) });
        }
    }
}
