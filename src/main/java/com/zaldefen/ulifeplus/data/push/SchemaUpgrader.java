/*
 * Brings an SQLite table up to date with the ORMLite entity class that maps it. It lists the
 * columns the table already has, then adds each mapped field that is missing. Columns are never
 * dropped or retyped, so old rows stay, and each new column is NULL in them because no default is
 * given.
 */
package com.zaldefen.ulifeplus.data.push;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

import ulife.zaldefen.com.loglib.AppLogger;

/**
 * Brings an existing table up to its entity class on a schema upgrade.
 */
public class SchemaUpgrader {

    public enum Mode {
        /** Adds the columns the class has and the table lacks; rows are kept. */
        ADD
    }

    /**
     * Example: the table has id and title, and the class maps id, title and a boolean read. The
     * loop then runs one ALTER TABLE "table" ADD COLUMN "read" INTEGER. The mode argument isn't
     * read; ADD is the only value.
     */
    public static void upgrade(SQLiteDatabase db, ConnectionSource connectionSource, Class<?> clazz, Mode mode) {
        try {
            // ORMLite's table info supplies both the table name and the mapped fields, so the
            // upgrade follows the class's annotations rather than a column list kept here.
            BaseDaoImpl<?, ?> dao = (BaseDaoImpl<?, ?>) DaoManager.createDao(connectionSource, clazz);
            String table = dao.getTableInfo().getTableName();
            Set<String> columns = new HashSet<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
            try {
                while (cursor.moveToNext())
                    columns.add(cursor.getString(cursor.getColumnIndex("name")));
            } finally {
                // Closed in finally so the cursor is released even if reading a row throws.
                cursor.close();
            }
            for (FieldType field : dao.getTableInfo().getFieldTypes()) {
                // Existing columns are skipped, so running the upgrade twice adds nothing the
                // second time.
                if (columns.contains(field.getColumnName()))
                    continue;
                AppLogger.log("DATA", "upgrade::add column " + field.getColumnName());
                db.execSQL("ALTER TABLE \"" + table + "\" ADD COLUMN \"" + field.getColumnName() + "\" "
                        + sqlType(field));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps an ORMLite type onto one of SQLite's storage classes. Booleans and all whole-number
     * types become INTEGER, FLOAT and DOUBLE become REAL, and every other type, including strings
     * and dates, falls back to TEXT.
     */
    private static String sqlType(FieldType field) {
        switch (field.getSqlType()) {
            case BOOLEAN:
            case BYTE:
            case SHORT:
            case INTEGER:
            case LONG:
                return "INTEGER";
            case FLOAT:
            case DOUBLE:
                return "REAL";
            default:
                return "TEXT";
        }
    }
}
