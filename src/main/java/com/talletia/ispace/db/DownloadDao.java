/*
 * Stores download records in IspaceDownloadTable of an SQLCipher database opened through the
 * Database helper, via a lazily created singleton. insertTask adds one row per FileInfo, and
 * updateProgress and deleteTask find rows by url, which is the href path. queryTasks rebuilds
 * FileRecord objects for one of the two isDownload states. The flag is stored inverted in both
 * directions: true is written and queried as '0', and false as '1'.
 */
package com.talletia.ispace.db;

import android.database.Cursor;

import com.drasano.bVNC.Database;
import com.talletia.ispace.model.FileInfo;
import com.talletia.ispace.model.FileRecord;
import com.talletia.mspice.util.AppContext;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

public class DownloadDao {
    private static DownloadDao instance;

    private Database helper;

    private DownloadDao() {
        helper = new Database(AppContext.getContext());
    }

    public synchronized static DownloadDao getInstance() {
        if (instance == null) {
            instance = new DownloadDao();
        }

        return instance;
    }

    public List<FileRecord> queryTasks(boolean isDownloading) {
        List<FileRecord> records = new ArrayList<FileRecord>();
        StringBuffer strB = new StringBuffer();
        strB.append("select * from IspaceDownloadTable where isDownload = ?");
        SQLiteDatabase db = helper.getReadable();
        Cursor cursor = db.rawQuery(strB.toString(), new String[] {
                isDownloading ? "0" : "1"
        });
        try {
            // Columns are read by position, so the table must list url, filename, isdirectory,
            // progress, creattime, modifytime and contentlength in that order, matching
            // insertTask.
            while (cursor.moveToNext()) {
                FileRecord record = new FileRecord();
                FileInfo item = new FileInfo();
                // Rebuilds a path-only URI, so getHref().getPath() returns the stored url again.
                item.setHref(new URI(null, null, cursor.getString(0), null, null));
                item.setFileName(cursor.getString(1));
                // Only '-1' means a file; '1' or any other value, including null, means a
                // directory.
                item.setDirectory(!"-1".equals(cursor.getString(2)));
                item.setCreateTime(cursor.getLong(4));
                item.setModifyTime(cursor.getLong(5));
                item.setContentLength(cursor.getLong(6));
                record.setInfo(item);
                // The timestamp comes from position 3, the column that insertTask and
                // updateProgress write as progress.
                record.setTimestamp(cursor.getLong(3));
                records.add(record);
            }

            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return records;
    }

    public void insertTask(FileInfo info, boolean isDownload) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(" insert into IspaceDownloadTable ( url, filename, isdirectory, progress, creattime, modifytime, contentlength,isDownload )");
        buffer.append(" values(?,?,?,?,?,?,?,?) ");
        SQLiteDatabase db = helper.getWritable();
        SQLiteStatement statement = db.compileStatement(buffer.toString());
        statement.bindString(1, info.getHref().getPath());
        statement.bindString(2, info.getFileName());
        // The directory flag is stored as '1' or '-1', the values queryTasks decodes.
        statement.bindString(3, info.isDirectory() ? "1" : "-1");
        statement.bindLong(4, 0L);
        statement.bindLong(5, info.getCreateTime());
        statement.bindLong(6, info.getModifyTime());
        statement.bindLong(7, info.getContentLength());
        statement.bindString(8,isDownload ? "0" : "1");
        statement.executeInsert();
        statement.close();
    }

    /**
     * id is matched against url, the href path stored by insertTask; if no row matches, nothing is
     * removed.
     */
    public void deleteTask(String id) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(" delete from IspaceDownloadTable  where url = ?");

        SQLiteDatabase db = helper.getWritable();
        db.execSQL(buffer.toString(), new Object[] {
                id
        });
    }

    public void updateProgress(String url, long progress) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(" update IspaceDownloadTable set progress = ? where url = ?");
        SQLiteDatabase db = helper.getWritable();
        SQLiteStatement statement = db.compileStatement(buffer.toString());
        statement.bindLong(1, progress);
        statement.bindString(2, url);
        statement.executeInsert();
        statement.close();
    }
}
