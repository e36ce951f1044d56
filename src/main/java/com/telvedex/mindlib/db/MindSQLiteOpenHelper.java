/*
 * Creates and migrates the local SQLite schema for recent browsing, search history, article
 * drafts, offline articles, game saves and drawing drafts. onCreate builds all six tables at the
 * current layout on a fresh file. onUpgrade replays, in order, each change made after the
 * installed version, so an upgraded database ends up with the same tables. SQLiteOpenHelper runs
 * both inside a transaction when the database is first requested. A new column or table has to be
 * added in both places, with a new case in onUpgrade and a higher version passed by the caller.
 */
package com.telvedex.mindlib.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

public class MindSQLiteOpenHelper extends SQLiteOpenHelper {

    /**
     * The version passed here, 8 from ArticleDraftDao.open, decides whether onCreate or onUpgrade
     * runs for the named file.
     */
    public MindSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The unique objectId lets the replace call in ArticleDraftDao swap out an existing entry
        // instead of adding a duplicate. queryRecentBrowse reads these columns by position, in
        // this order.
        db.execSQL("create table RecentBrowse(id integer primary key autoincrement," +
                "objectId text unique not null," +
                "title text not null," +
                "description text," +
                "subjectName text," +
                "date integer" +
                ");");
        // The unique content column keeps one row per search text.
        db.execSQL("create table SearchHistory(id integer primary key autoincrement," +
                "content text unique not null," +
                "date integer" +
                ");");
        // objectId is unique but nullable, so any number of drafts without an objectId can
        // coexist. title, content and subjectId are not null, so an insert lacking one of them
        // fails.
        db.execSQL("create table ArticleDraft(id integer primary key autoincrement," +
                "objectId text unique," +
                "title text not null," +
                "content text not null," +
                "subjectId text not null," +
                "subjectName text," +
                "subjectNum integer," +
                "articleId text," +
                "articleName text," +
                "seriesId text," +
                "seriesName text," +
                "show integer," +
                "worksType integer," +
                "copyrightId text," +
                "copyrightTitle text," +
                "syncStatus integer," +
                "modifyDate integer" +
                ");");
        db.execSQL("create table OfflineArticle(id integer primary key autoincrement," +
                "objectId text unique," +
                "title text not null," +
                "description text," +
                "content text not null," +
                "subjectId text not null," +
                "subjectName text," +
                "subjectNum integer," +
                "seriesId text," +
                "seriesName text," +
                "authorId text," +
                "authorName text," +
                "authorWords text," +
                "authorLevel integer," +
                "createDate integer" +
                ");");
        // GameSave has no unique column, so repeated inserts for the same game add new rows.
        db.execSQL("create table GameSave(id integer primary key autoincrement," +
                "gameId text," +
                "draftId text," +
                "name text," +
                "content text," +
                "version integer," +
                "modifyDate integer" +
                ");");
        db.execSQL("create table DrawingDraft(id integer primary key autoincrement," +
                "draftId text unique," +
                "title text," +
                "description text," +
                "drawData text," +
                "drawDataFile text," +
                "allowSave integer," +
                "authorId text," +
                "show integer," +
                "modifyDate integer" +
                ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Cases fall through so every step from the old version onward is applied
        switch (oldVersion) {
            // From version 1 the drafts table does not exist yet. It is created with its full
            // column set, which already includes the columns case 3 adds.
            case 1:
                db.execSQL("create table ArticleDraft(id integer primary key autoincrement," +
                        "objectId text unique," +
                        "title text not null," +
                        "content text not null," +
                        "subjectId text not null," +
                        "subjectName text," +
                        "subjectNum integer," +
                        "articleId text," +
                        "articleName text," +
                        "seriesId text," +
                        "seriesName text," +
                        "show integer," +
                        "worksType integer," +
                        "copyrightId text," +
                        "copyrightTitle text," +
                        "syncStatus integer," +
                        "modifyDate integer" +
                        ");");
            // Databases at version 2 or lower gain the offline article table here.
            case 2:
                db.execSQL("create table OfflineArticle(id integer primary key autoincrement," +
                        "objectId text unique," +
                        "title text not null," +
                        "description text," +
                        "content text not null," +
                        "subjectId text not null," +
                        "subjectName text," +
                        "subjectNum integer," +
                        "seriesId text," +
                        "seriesName text," +
                        "authorId text," +
                        "authorName text," +
                        "authorWords text," +
                        "authorLevel integer," +
                        "createDate integer" +
                        ");");
            case 3:
                // These columns are added for databases at version 3. When case 1 created the
                // table earlier in this same upgrade, the columns already exist and the ALTER
                // throws. The catch reports the error through Bugly and lets the switch fall
                // through, so the later steps still run.
                try {
                    db.execSQL("ALTER TABLE ArticleDraft ADD worksType integer;");
                    db.execSQL("ALTER TABLE ArticleDraft ADD copyrightId text;");
                    db.execSQL("ALTER TABLE ArticleDraft ADD copyrightTitle text;");
                } catch (SQLException e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                    BuglyLog.e("MindSQLiteOpenHelper", "升级本地数据库的过程中发生问题，旧版本：" + oldVersion + "，新版本：" + newVersion + "，完整错误信息：\n" + e.toString());
                }
            case 4:
                db.execSQL("create table GameSave(id integer primary key autoincrement," +
                        "gameId text," +
                        "draftId text," +
                        "name text," +
                        "content text," +
                        "version integer," +
                        "modifyDate integer" +
                        ");");
            // Version 5 has no step of its own and falls into the version 6 step.
            case 5:
            case 6:
                db.execSQL("create table DrawingDraft(id integer primary key autoincrement," +
                        "draftId text unique," +
                        "title text," +
                        "description text," +
                        "drawData text," +
                        "drawDataFile text," +
                        "allowSave integer," +
                        "authorId text," +
                        "show integer," +
                        "modifyDate integer" +
                        ");");
            // Adds drawDataFile for a DrawingDraft table created without it. When case 6 has just
            // created the table with that column, the ALTER throws, and the error is only logged
            // and reported.
            case 7:
                try {
                    db.execSQL("ALTER TABLE DrawingDraft ADD drawDataFile text;");
                } catch (SQLException e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                    BuglyLog.e("MindSQLiteOpenHelper", "升级本地数据库的过程中发生问题，旧版本：" + oldVersion + "，新版本：" + newVersion + "，完整错误信息：\n" + e.toString());
                }
                // This is the only break in the chain, so every upgrade from versions 1 to 7 ends
                // here. Any other old version falls to default and changes nothing.
                break;
            default:
                break;
        }
    }
}
