/*
 * Static helpers that write and read GameSave rows on a database that the caller opens and closes.
 * insertSave lets SQLite assign the id and stamps modifyDate with the current time. querySaveById
 * maps the first matching row back into a LocalGameSave through readSave. readSave finds each
 * column by name, so the table's column order does not matter.
 */
package com.telvedex.mindlib.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telvedex.mindlib.entity.local.LocalGameSave;
import com.telvedex.mindlib.utils.AppLog;

/**
 * Access to the GameSave table; open the database with ArticleDraftDao.open.
 */
public class GameSaveDao {

    /**
     * The cursor must already sit on a row. Each named column must exist, since getColumnIndex
     * returns -1 for a missing one.
     */
    private static LocalGameSave readSave(Cursor cursor) {
        LocalGameSave save = new LocalGameSave();
        save.setId(cursor.getLong(cursor.getColumnIndex("id")));
        save.setGameId(cursor.getString(cursor.getColumnIndex("gameId")));
        save.setDraftId(cursor.getString(cursor.getColumnIndex("draftId")));
        save.setName(cursor.getString(cursor.getColumnIndex("name")));
        save.setContent(cursor.getString(cursor.getColumnIndex("content")));
        save.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
        save.setModifyDate(cursor.getLong(cursor.getColumnIndex("modifyDate")));
        return save;
    }

    /**
     * Returns the new row id, or -1 on failure. modifyDate is set to now.
     */
    public static long insertSave(SQLiteDatabase sqLiteDatabase, LocalGameSave save) {
        // The id is not put, so SQLite assigns it. Any id or modifyDate already on the save object
        // is not written.
        ContentValues contentValues = new ContentValues();
        contentValues.put("gameId", save.getGameId());
        contentValues.put("draftId", save.getDraftId());
        contentValues.put("name", save.getName());
        contentValues.put("content", save.getContent());
        contentValues.put("version", save.getVersion());
        contentValues.put("modifyDate", System.currentTimeMillis());
        // SQLiteDatabase.insert reports failure by returning -1 instead of throwing, and that
        // value is passed straight to the caller.
        long saveId = sqLiteDatabase.insert("GameSave", null, contentValues);
        AppLog.info("DBUtils", "insert GameSave id:" + saveId);
        return saveId;
    }

    /**
     * Returns null when no save has this id.
     */
    public static LocalGameSave querySaveById(SQLiteDatabase sqLiteDatabase, long id) {
        LocalGameSave save = null;
        // The id is passed as a bound argument rather than concatenated into the SQL text.
        Cursor cursor = sqLiteDatabase.rawQuery("select * from GameSave where id = ?", new String[]{String.valueOf(id)});
        // On an empty result moveToFirst is false and save stays null. When it succeeds, only the
        // first row is mapped.
        if (cursor.moveToFirst()) {
            save = readSave(cursor);
        }
        cursor.close();
        return save;
    }
}
