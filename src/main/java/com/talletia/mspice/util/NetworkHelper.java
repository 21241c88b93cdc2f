/*
 * Stores and looks up ConnectionBean rows through the Database helper. Each query method supplies
 * a WHERE clause with ? placeholders, and the private query runs it on the readable database,
 * filling one new bean per row. save inserts or updates according to the bean's id, and delete
 * removes the row by id.
 */
package com.talletia.mspice.util;

import android.database.Cursor;

import com.drasano.bVNC.ConnectionBean;
import com.drasano.bVNC.Database;

import net.sqlcipher.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存的连接（ConnectionBean）的数据库存取
 */
public class NetworkHelper {

    public static final String TAG = NetworkHelper.class.getSimpleName();

    /**
     * Each NetworkHelper builds its own Database from AppContext.getContext().
     */
    private Database helper = new Database(AppContext.getContext());

    public int getDbVersion() {
        return helper.getReadable().getVersion();
    }

    public ConnectionBean newConnection() {
        return new ConnectionBean();
    }

    public List<ConnectionBean> queryByKey(String key) {
        // Values go in as bind arguments, never into the SQL text.
        return query("KEY = ?", key);
    }

    public List<ConnectionBean> queryByUserName(String userName) {
        return query("USERNAME = ?", userName);
    }

    public List<ConnectionBean> queryByIp(String iraiAddress) {
        return query("IRAIADDRESS = ?", iraiAddress);
    }

    public List<ConnectionBean> queryByUserNameAndId(String userName, String iraiId) {
        return query("USERNAME = ? AND IRAIID = ?", userName, iraiId);
    }

    public List<ConnectionBean> queryByUserNameAddrAndId(String userName, String iraiAddress, String iraiId) {
        return query("USERNAME = ? AND IRAIADDRESS = ? AND IRAIID = ?", userName, iraiAddress, iraiId);
    }

    public List<ConnectionBean> queryByPair(String userName, String password) {
        return query("USERNAME = ? AND PASSWORD = ?", userName, password);
    }

    /**
     * 新记录插入，已有记录（有_id）更新
     */
    public void save(ConnectionBean connection) {
        SQLiteDatabase db = helper.getWritable();
        // An id of 0 marks a bean that has never been saved. insert returns the new row id, or -1
        // on failure, and that id is written back so the next save becomes an update.
        if (connection.getId() == 0) {
            connection.setId(db.insert(ConnectionBean.GEN_TABLE_NAME, null, connection.Gen_getValues()));
        } else {
            // Updates the row whose _id equals the bean's id. If no row matches, nothing is
            // written and no row is added.
            db.update(ConnectionBean.GEN_TABLE_NAME, connection.Gen_getValues(), "_id = ?",
                    new String[] { String.valueOf(connection.getId()) });
        }
    }

    public List<ConnectionBean> queryAll() {
        // "1 = 1" is always true, so every row comes back through the same query path.
        return query("1 = 1");
    }

    public void delete(ConnectionBean connection) {
        helper.getWritable().delete(ConnectionBean.GEN_TABLE_NAME, "_id = ?", new String[] { String.valueOf(connection.getId()) });
    }

    private List<ConnectionBean> query(String where, String... args) {
        List<ConnectionBean> list = new ArrayList<ConnectionBean>();
        // With no args the varargs array is empty, which suits a clause without placeholders.
        Cursor cursor = helper.getReadable().rawQuery("SELECT * FROM " + ConnectionBean.GEN_TABLE_NAME + " WHERE " + where, args);
        try {
            while (cursor.moveToNext()) {
                ConnectionBean connection = new ConnectionBean();
                connection.Gen_populate(cursor);
                list.add(connection);
            }
        } finally {
            // The finally block closes the cursor even if Gen_populate throws.
            cursor.close();
        }
        // The result is an empty list, not null, when no row matches.
        return list;
    }
}
