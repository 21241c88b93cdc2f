package com.talletia.mspice.util;

import android.database.Cursor;

import com.drasano.bVNC.q;
import com.drasano.bVNC.x;

import net.sqlcipher.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存的连接（q）的数据库存取
 */
public class NetworkHelper {

    public static final String TAG = NetworkHelper.class.getSimpleName();

    private x helper = new x(AppContext.getContext());

    public int getDbVersion() {
        return helper.b().getVersion();
    }

    public q newConnection() {
        return new q();
    }

    public List<q> queryByKey(String key) {
        return query("KEY = ?", key);
    }

    public List<q> queryByUserName(String userName) {
        return query("USERNAME = ?", userName);
    }

    public List<q> queryByIp(String iraiAddress) {
        return query("IRAIADDRESS = ?", iraiAddress);
    }

    public List<q> queryByUserNameAndId(String userName, String iraiId) {
        return query("USERNAME = ? AND IRAIID = ?", userName, iraiId);
    }

    public List<q> queryByUserNameAddrAndId(String userName, String iraiAddress, String iraiId) {
        return query("USERNAME = ? AND IRAIADDRESS = ? AND IRAIID = ?", userName, iraiAddress, iraiId);
    }

    public List<q> queryByPair(String userName, String password) {
        return query("USERNAME = ? AND PASSWORD = ?", userName, password);
    }

    /**
     * 新记录插入，已有记录（有_id）更新
     */
    public void save(q connection) {
        SQLiteDatabase db = helper.a();
        if (connection.getId() == 0) {
            connection.setId(db.insert(q.GEN_TABLE_NAME, null, connection.Gen_getValues()));
        } else {
            db.update(q.GEN_TABLE_NAME, connection.Gen_getValues(), "_id = ?",
                    new String[] { String.valueOf(connection.getId()) });
        }
    }

    public List<q> queryAll() {
        return query("1 = 1");
    }

    public void delete(q connection) {
        helper.a().delete(q.GEN_TABLE_NAME, "_id = ?", new String[] { String.valueOf(connection.getId()) });
    }

    private List<q> query(String where, String... args) {
        List<q> list = new ArrayList<q>();
        Cursor cursor = helper.b().rawQuery("SELECT * FROM " + q.GEN_TABLE_NAME + " WHERE " + where, args);
        try {
            while (cursor.moveToNext()) {
                q connection = new q();
                connection.Gen_populate(cursor);
                list.add(connection);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
