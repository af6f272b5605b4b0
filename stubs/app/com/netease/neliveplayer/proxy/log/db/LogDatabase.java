/*
 * Stand-in for the NetEase live player SDK's log database: the table upload_log of log files waiting for
 * upload (id, content = the upload fields as JSON, path = the file).
 */
package com.netease.neliveplayer.proxy.log.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class LogDatabase {
    public SQLiteDatabase database;

    public void init(Context context) {
        if (context == null) return;
        database = context.openOrCreateDatabase("nelp_log.db", Context.MODE_PRIVATE, null);
        database.execSQL("CREATE TABLE IF NOT EXISTS upload_log (id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT, path TEXT)");
    }

    public List<PendingLog> getPendingLogs() {
        List<PendingLog> logs = new ArrayList<>();
        if (database == null) return logs;
        try (Cursor c = database.rawQuery("SELECT id, content, path FROM upload_log ORDER BY id", new String[0])) {
            while (c.moveToNext()) {
                PendingLog log = new PendingLog();
                log.id = c.getInt(0);
                log.content = c.getString(1);
                log.path = c.getString(2);
                logs.add(log);
            }
        }
        return logs;
    }
}
