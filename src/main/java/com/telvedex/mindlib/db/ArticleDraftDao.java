/*
 * Reads and writes the local SQLite tables for article drafts, offline article copies and recently
 * browsed articles, using static helpers that each take an open SQLiteDatabase, normally the one
 * returned by open. Query methods run raw SQL and walk the cursor. Each row is mapped through
 * readDraft or readOfflineArticle, or by column position for RecentBrowse, and the cursor is
 * closed before returning. Writes build ContentValues and call replace or update, filling defaults
 * for null fields. Drafts are hidden by setting show to 0 rather than being deleted, so the list
 * and lookup queries filter on show = 1 while the sync query does not.
 */
package com.telvedex.mindlib.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.telvedex.mindlib.entity.BmobArticle;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.PointerType;
import com.telvedex.mindlib.entity.help.ArticleInfo;
import com.telvedex.mindlib.entity.local.LocalArticleDraft;
import com.telvedex.mindlib.entity.local.OfflineArticle;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.account.AccountPreferences;

import java.util.ArrayList;
import java.util.List;

public class ArticleDraftDao {

    /**
     * Table names cannot be bound as ? parameters, so the name is concatenated into the SQL and
     * must name an existing table. count(*) yields one row, so count stays 0 only if the query
     * returns no row at all.
     */
    public static int countRows(SQLiteDatabase sqLiteDatabase, String tableName) {
        String sql = "select count(*) from " + tableName;
        int count = 0;
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    private static LocalArticleDraft readDraft(Cursor cursor, boolean includeContent) {
        LocalArticleDraft draft = new LocalArticleDraft();
        draft.setId(cursor.getLong(cursor.getColumnIndex("id")));
        draft.setObjectId(cursor.getString(cursor.getColumnIndex("objectId")));
        draft.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        if (includeContent) {
            draft.setContent(cursor.getString(cursor.getColumnIndex("content")));
        }
        draft.setSubjectId(cursor.getString(cursor.getColumnIndex("subjectId")));
        draft.setSubjectName(cursor.getString(cursor.getColumnIndex("subjectName")));
        // insertDraft and updateDraft never write subjectNum, so the column is NULL and getInt
        // reads it back as 0.
        draft.setSubjectNum(cursor.getInt(cursor.getColumnIndex("subjectNum")));
        draft.setArticleId(cursor.getString(cursor.getColumnIndex("articleId")));
        draft.setArticleName(cursor.getString(cursor.getColumnIndex("articleName")));
        draft.setSeriesId(cursor.getString(cursor.getColumnIndex("seriesId")));
        draft.setSeriesName(cursor.getString(cursor.getColumnIndex("seriesName")));
        draft.setShow(cursor.getInt(cursor.getColumnIndex("show")));
        if (cursor.getColumnIndex("worksType") != -1) {
            draft.setWorksType(cursor.getInt(cursor.getColumnIndex("worksType")));
        }
        if (cursor.getColumnIndex("copyrightId") != -1) {
            draft.setCopyrightId(cursor.getString(cursor.getColumnIndex("copyrightId")));
        }
        if (cursor.getColumnIndex("copyrightTitle") != -1) {
            draft.setCopyrightTitle(cursor.getString(cursor.getColumnIndex("copyrightTitle")));
        }
        draft.setSyncStatus(cursor.getInt(cursor.getColumnIndex("syncStatus")));
        draft.setModifyDate(cursor.getLong(cursor.getColumnIndex("modifyDate")));
        return draft;
    }

    /**
     * Maps an OfflineArticle row the same way as readDraft does for drafts. Every column except
     * content is required, so the caller's select list must include all of them.
     */
    private static OfflineArticle readOfflineArticle(Cursor cursor, boolean includeContent) {
        OfflineArticle article = new OfflineArticle();
        article.setId(cursor.getLong(cursor.getColumnIndex("id")));
        article.setObjectId(cursor.getString(cursor.getColumnIndex("objectId")));
        article.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        article.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        if (includeContent) {
            article.setContent(cursor.getString(cursor.getColumnIndex("content")));
        }
        article.setSubjectId(cursor.getString(cursor.getColumnIndex("subjectId")));
        article.setSubjectName(cursor.getString(cursor.getColumnIndex("subjectName")));
        article.setSubjectNum(cursor.getInt(cursor.getColumnIndex("subjectNum")));
        article.setSeriesId(cursor.getString(cursor.getColumnIndex("seriesId")));
        article.setSeriesName(cursor.getString(cursor.getColumnIndex("seriesName")));
        article.setAuthorId(cursor.getString(cursor.getColumnIndex("authorId")));
        article.setAuthorName(cursor.getString(cursor.getColumnIndex("authorName")));
        article.setAuthorWords(cursor.getString(cursor.getColumnIndex("authorWords")));
        article.setAuthorLevel(cursor.getInt(cursor.getColumnIndex("authorLevel")));
        article.setCreateDate(cursor.getLong(cursor.getColumnIndex("createDate")));
        return article;
    }

    /**
     * Removes every row of the named table but keeps the table; the name is concatenated as in
     * countRows.
     */
    public static void deleteAll(SQLiteDatabase sqLiteDatabase, String tableName) {
        sqLiteDatabase.execSQL("delete from " + tableName);
    }

    /**
     * Removes the draft row for good, unlike markDraftDeleted, which only hides it. An id with no
     * row changes nothing.
     */
    public static void deleteDraft(SQLiteDatabase sqLiteDatabase, long id) {
        sqLiteDatabase.execSQL("delete from ArticleDraft where id = ?", new String[]{String.valueOf(id)});
    }

    private static void deleteOldestRecentBrowse(SQLiteDatabase sqLiteDatabase) {
        deleteOldestRow(sqLiteDatabase, "RecentBrowse");
    }

    /**
     * Ids are autoincrement and replace gives a re-inserted row a new id, so min(id) is the row
     * written longest ago. Example: with ids 4, 7 and 9, row 4 is deleted and 7 and 9 remain.
     */
    private static void deleteOldestRow(SQLiteDatabase sqLiteDatabase, String tableName) {
        String sql = "delete from " + tableName + " where id = (select min(id) from " + tableName + ");";
        sqLiteDatabase.execSQL(sql);
    }

    public static void deleteOfflineArticle(SQLiteDatabase sqLiteDatabase, long id) {
        sqLiteDatabase.execSQL("delete from OfflineArticle where id = ?", new String[]{String.valueOf(id)});
    }


    /**
     * Counts every ArticleDraft row, including drafts hidden by markDraftDeleted. count(*) returns
     * a single row, so the loop body runs once.
     */
    public static int countDrafts(SQLiteDatabase sqLiteDatabase) {
        String sql = "select count(*) from ArticleDraft";
        int count = 0;
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                count = cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return count;
    }


    /**
     * Opens the database file named by AccountPreferences.scopedKey for the base name MindLib, at
     * schema version 8. MindSQLiteOpenHelper creates the tables on first open, or runs onUpgrade
     * for files at versions 1 to 7. Each call builds a new helper and handle, and closing it is
     * left to the caller.
     */
    public static SQLiteDatabase open(Context context) {
        return new MindSQLiteOpenHelper(context, AccountPreferences.scopedKey(context, "MindLib"), null, 8).getWritableDatabase();
    }

    public static List<LocalArticleDraft> queryDrafts(SQLiteDatabase sqLiteDatabase, int limit, int offset) {
        List<LocalArticleDraft> draftList = new ArrayList<>();
        String sql = "select id,objectId,title,subjectId,subjectName,subjectNum,articleId,articleName,seriesId,seriesName,show,syncStatus,modifyDate from ArticleDraft where show = 1 order by modifyDate DESC limit ? offset ?";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(limit), String.valueOf(offset)});
        if (cursor.moveToFirst()) {
            do {
                draftList.add(readDraft(cursor, false));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return draftList;
    }

    /**
     * Returns full drafts with the given syncStatus, content included, newest modification first.
     * There is no show filter, so drafts hidden by markDraftDeleted (syncStatus 3) are returned
     * when 3 is asked for.
     */
    public static List<LocalArticleDraft> queryDraftsBySyncStatus(SQLiteDatabase sqLiteDatabase, int limit, int offset, int syncStatus) {
        List<LocalArticleDraft> draftList = new ArrayList<>();
        String sql = "select * from ArticleDraft where syncStatus = ? order by modifyDate DESC limit ? offset ?";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(syncStatus), String.valueOf(limit), String.valueOf(offset)});

        // Enlarge the cursor window so rows with long content still fit
        if (cursor instanceof SQLiteCursor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ((SQLiteCursor) cursor).setWindow(new CursorWindow(null, 10 * 1024 * 1024));
        }

        // The CursorWindow constructor that takes a size exists only from API 28. Older devices,
        // and cursors that are not SQLiteCursor, keep the platform's default window.
        if (cursor.moveToFirst()) {
            do {
                draftList.add(readDraft(cursor, true));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return draftList;
    }

    /**
     * Pages offline articles by save time, newest first, and leaves out content.
     * readOfflineArticle reads every other column selected here.
     */
    public static List<OfflineArticle> queryOfflineArticles(SQLiteDatabase sqLiteDatabase, int limit, int offset) {
        List<OfflineArticle> articles = new ArrayList<>();
        String sql = "select id,objectId,title,description,subjectId,subjectName,subjectNum,seriesId,seriesName,authorId,authorName,authorWords,authorLevel,createDate from OfflineArticle order by createDate DESC limit ? offset ?";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(limit), String.valueOf(offset)});
        if (cursor.moveToFirst()) {
            do {
                articles.add(readOfflineArticle(cursor, false));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return articles;
    }

    /**
     * Returns the full draft with this id, or null when no row matches or the draft is hidden with
     * show = 0.
     */
    public static LocalArticleDraft queryDraftById(SQLiteDatabase sqLiteDatabase, long id) {
        LocalArticleDraft localArticleDraft = null;
        String sql = "select * from ArticleDraft where show = 1 and id = ?";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(id)});

        if (cursor.moveToFirst()) {
            localArticleDraft = readDraft(cursor, true);
        }
        cursor.close();
        return localArticleDraft;
    }

    /**
     * Returns the full offline copy with this objectId, or null. objectId is unique in the table,
     * so at most one row can match.
     */
    public static OfflineArticle queryOfflineArticleByObjectId(SQLiteDatabase sqLiteDatabase, String objectId) {
        OfflineArticle offlineArticle = null;
        String sql = "select * from OfflineArticle where objectId = ?";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{objectId});

        if (cursor.moveToFirst()) {
            offlineArticle = readOfflineArticle(cursor, true);
        }
        cursor.close();
        return offlineArticle;
    }

    private static int countRecentBrowse(SQLiteDatabase sqLiteDatabase) {
        return countRows(sqLiteDatabase, "RecentBrowse");
    }

    /**
     * objectId is unique and this uses replace, so browsing an article already in the list deletes
     * its old row. The fresh row gets a new id and the current time in date. A missing subject is
     * stored as an empty string.
     */
    private static long insertRecentBrowse(SQLiteDatabase sqLiteDatabase, BmobArticle<BmobSubject, BmobUser, PointerType> article) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("objectId", article.getObjectId());
        contentValues.put("title", article.getTitle());
        contentValues.put("description", article.getDescription());
        contentValues.put("date", System.currentTimeMillis());
        contentValues.put("subjectName", article.getSubject() != null ? article.getSubject().getName() : "");
        long id = sqLiteDatabase.replace("RecentBrowse", null, contentValues);
        return id;
    }

    /**
     * Reads columns by position, relying on the RecentBrowse layout id, objectId, title,
     * description, subjectName, date in MindSQLiteOpenHelper; adding or reordering columns there
     * shifts these indexes. Only objectId, title, description and subject name are restored,
     * newest browse first.
     */
    public static List<BmobArticle<BmobSubject, BmobUser, PointerType>> queryRecentBrowse(SQLiteDatabase sqLiteDatabase, int limit, int offset) {
        List<BmobArticle<BmobSubject, BmobUser, PointerType>> articleList = new ArrayList<>();
        String sql = "select * from RecentBrowse order by date DESC limit ? offset ?";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(limit), String.valueOf(offset)});
        if (cursor.moveToFirst()) {
            do {
                BmobArticle<BmobSubject, BmobUser, PointerType> article = new BmobArticle<>();
                article.setObjectId(cursor.getString(1));
                article.setTitle(cursor.getString(2));
                article.setDescription(cursor.getString(3));
                BmobSubject subject = new BmobSubject<>();
                subject.setName(cursor.getString(4));
                article.setSubject(subject);
                articleList.add(article);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return articleList;
    }

    /**
     * Writes a whole draft. Because objectId is unique, replace overwrites any row with the same
     * objectId and gives it a new id. Drafts without an objectId always get a new row, since
     * SQLite lets a unique column hold many NULLs. Returns the row id, or -1 if the write fails.
     */
    public static long insertDraft(SQLiteDatabase sqLiteDatabase, LocalArticleDraft draft) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("objectId", draft.getObjectId());
        contentValues.put("title", draft.getTitle());
        contentValues.put("content", draft.getContent());
        contentValues.put("subjectId", draft.getSubjectId());
        contentValues.put("subjectName", draft.getSubjectName());
        contentValues.put("articleId", draft.getArticleId());
        contentValues.put("articleName", draft.getArticleName());
        contentValues.put("seriesId", draft.getSeriesId());
        contentValues.put("seriesName", draft.getSeriesName());
        // Null show and syncStatus default to 1, and a null worksType defaults to 0. A modifyDate
        // that is null or not above 0 is replaced by the current time, while a positive value is
        // kept as given.
        contentValues.put("show", draft.getShow() != null ? draft.getShow() : 1);
        contentValues.put("worksType", ParseUtils.intOrDefault(draft.getWorksType(), 0));
        contentValues.put("copyrightId", draft.getCopyrightId());
        contentValues.put("copyrightTitle", draft.getCopyrightTitle());
        contentValues.put("syncStatus", draft.getSyncStatus() != null ? draft.getSyncStatus() : 1);
        if (ParseUtils.longOrDefault(draft.getModifyDate(), 0L) > 0) {
            contentValues.put("modifyDate", draft.getModifyDate());
        } else {
            contentValues.put("modifyDate", System.currentTimeMillis());
        }
        long draftId = sqLiteDatabase.replace("ArticleDraft", null, contentValues);
        AppLog.error("DBUtils", "insert ArticleDraft id:" + draftId);
        return draftId;
    }

    /**
     * Overwrites the draft with this local id and returns the number of rows changed, which is 0
     * when no row has that id. An empty objectId is not written, so the draft keeps the objectId
     * it already has. modifyDate is always set to now, unlike insertDraft, which keeps a given
     * date.
     */
    public static int updateDraft(SQLiteDatabase sqLiteDatabase, LocalArticleDraft draft, long id) {
        ContentValues contentValues = new ContentValues();
        if (!HtmlTextUtils.isEmptyString(draft.getObjectId())) {
            contentValues.put("objectId", draft.getObjectId());
        }
        contentValues.put("title", draft.getTitle());
        contentValues.put("content", draft.getContent());
        contentValues.put("subjectId", draft.getSubjectId());
        contentValues.put("subjectName", draft.getSubjectName());
        contentValues.put("articleId", draft.getArticleId());
        contentValues.put("articleName", draft.getArticleName());
        contentValues.put("seriesId", draft.getSeriesId());
        contentValues.put("seriesName", draft.getSeriesName());
        contentValues.put("show", draft.getShow() != null ? draft.getShow() : 1);
        contentValues.put("worksType", ParseUtils.intOrDefault(draft.getWorksType(), 0));
        contentValues.put("copyrightId", draft.getCopyrightId());
        contentValues.put("copyrightTitle", draft.getCopyrightTitle());
        contentValues.put("syncStatus", draft.getSyncStatus() != null ? draft.getSyncStatus() : 1);
        contentValues.put("modifyDate", System.currentTimeMillis());
        int updateCount = sqLiteDatabase.update("ArticleDraft", contentValues, "id = ?", new String[]{String.valueOf(id)});
        AppLog.error("DBUtils", "update ArticleDraft count:" + updateCount);
        return updateCount;
    }

    /**
     * Saves a copy with createDate set to now. Because objectId is unique, replace swaps out an
     * earlier copy of the same article, so saving it again moves it to the top of
     * queryOfflineArticles. A null subjectNum defaults to 0 and a null authorLevel to 1.
     */
    private static long insertOfflineArticle(SQLiteDatabase sqLiteDatabase, OfflineArticle article) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("objectId", article.getObjectId());
        contentValues.put("title", article.getTitle());
        contentValues.put("description", article.getDescription());
        contentValues.put("content", article.getContent());
        contentValues.put("subjectId", article.getSubjectId());
        contentValues.put("subjectName", article.getSubjectName());
        contentValues.put("subjectNum", ParseUtils.intOrDefault(article.getSubjectNum(), 0));
        contentValues.put("seriesId", article.getSeriesId());
        contentValues.put("seriesName", article.getSeriesName());
        contentValues.put("authorId", article.getAuthorId());
        contentValues.put("authorName", article.getAuthorName());
        contentValues.put("authorWords", article.getAuthorWords());
        contentValues.put("authorLevel", ParseUtils.intOrDefault(article.getAuthorLevel(), 1));
        contentValues.put("createDate", System.currentTimeMillis());
        long articleId = sqLiteDatabase.replace("OfflineArticle", null, contentValues);
        AppLog.error("DBUtils", "insert OfflineArticle id:" + articleId);
        return articleId;
    }

    /**
     * Converts through OfflineArticle.parse before storing and returns the new row id, or -1 on
     * failure.
     */
    public static long saveOfflineArticle(SQLiteDatabase sqLiteDatabase, ArticleInfo article) {
        return insertOfflineArticle(sqLiteDatabase, OfflineArticle.parse(article));
    }

    /**
     * Keeps RecentBrowse near limit rows: once the count has reached limit, the oldest row is
     * removed before the insert. The count, delete and insert run in one transaction so they
     * commit together. Example: limit 50 with 50 rows deletes one row and inserts one, leaving 50.
     */
    public static void addRecentBrowse(SQLiteDatabase sqLiteDatabase, BmobArticle<BmobSubject, BmobUser, PointerType> article, int limit) {
        sqLiteDatabase.beginTransaction();
        if (countRecentBrowse(sqLiteDatabase) >= limit) {
            deleteOldestRecentBrowse(sqLiteDatabase);
        }
        insertRecentBrowse(sqLiteDatabase, article);
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();
    }

    /**
     * Soft delete. show = 0 hides the draft from queryDrafts and queryDraftById, while syncStatus
     * 3 lets queryDraftsBySyncStatus still find it. deleteDraft removes the row for good.
     */
    public static void markDraftDeleted(SQLiteDatabase sqLiteDatabase, long id) {
        sqLiteDatabase.execSQL("update ArticleDraft set show = 0, syncStatus = 3 where id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Changes only syncStatus and, when non-empty, objectId, leaving content and modifyDate as
     * they are. Returns the number of rows updated.
     */
    public static int updateDraftSyncStatus(SQLiteDatabase sqLiteDatabase, long id, int syncStatus, String objectId) {
        ContentValues values = new ContentValues();
        values.put("syncStatus", syncStatus);
        if (!HtmlTextUtils.isEmptyString(objectId)) {
            values.put("objectId", objectId);
        }
        return sqLiteDatabase.update("ArticleDraft", values, "id = ?", new String[]{String.valueOf(id)});
    }
}
