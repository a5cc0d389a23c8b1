/*
 * Sets up the SQLite database that holds PushMessage rows through ORMLite, as one shared helper
 * for the process. getInstance builds the helper once with the application context and the given
 * file name, and close clears it so the next getInstance builds a new one. The helper passes
 * schema version 5, so ORMLite calls onCreate for a new file and onUpgrade for a file with a lower
 * version.
 */
package com.zaldefen.ulifeplus.data.push;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zaldefen.ulifeplus.entity.PushMessage;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import ulife.zaldefen.com.loglib.AppLogger;

public class PushMessageDbHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Shared by every caller, whatever name they pass; only the first getInstance call's name is
     * used.
     */
    private static PushMessageDbHelper instance = null;

    public PushMessageDbHelper(Context context, String folderPath) {
        // No cursor factory is passed, and version 5 is what onCreate logs and onUpgrade matches.
        super(context, folderPath, null, 5);
    }

    public static synchronized PushMessageDbHelper getInstance(Context context, String name) {
        AppLogger.log("DATA", "DBHelper ---- :"+name+"::"+instance);
        // Only the application context is kept, so the long-lived helper holds no reference to the
        // caller's context.
        context = context.getApplicationContext();
        if (instance == null) {
            synchronized (PushMessageDbHelper.class) {
                if (instance == null) instance = new PushMessageDbHelper(context, name);
            }
        }
        return instance;
    }


    /**
     * Closes the database and drops the shared instance.
     */
    @Override
    public void close() {
        super.close();
        instance = null;
    }

    /**
     * Any SQLException from creating the table is printed and swallowed, so the open still goes
     * on.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            AppLogger.log("DATA", "onCreate::DB_VERSION=5");
            TableUtils.createTable(connectionSource, PushMessage.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        AppLogger.log("DATA", "onUpgrade::oldVersion="+ oldVersion+",newVersion="+newVersion);
        // Only the target version is checked, so any older file reaching version 5 gets the same
        // ADD upgrade, whatever its old version.
        switch (newVersion) {
            case 5:
                SchemaUpgrader.upgrade(sqLiteDatabase, connectionSource, PushMessage.class, SchemaUpgrader.Mode.ADD);
                break;
        }
    }
}
