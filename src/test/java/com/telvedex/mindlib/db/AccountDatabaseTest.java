/*
 * Checks that local article drafts are kept in a separate SQLite file for each signed-in account,
 * and that a version-1 database upgraded to version 8 ends with the same schema as a new one.
 * signIn only writes the user id and token to UserPrefs. ArticleDraftDao.open then chooses the
 * file for the current account, so each sign-in has to come before the open it affects. schema()
 * turns every user table into "table.column type" strings in a fixed order, so comparing two lists
 * compares table names, column names, types and column order together.
 */
package com.telvedex.mindlib.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telvedex.mindlib.entity.local.LocalArticleDraft;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.testing.TestBackend;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.account.AccountPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** One local database per account, and the upgrade path to version 8. */
@RunWith(MindTestRunner.class)
public class AccountDatabaseTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void settings() throws Exception {
        // The backend stand-in supplies the security settings that UserPrefs encrypts with.
        TestBackend.start();
    }

    private void signIn(String userId) {
        // ArticleDraftDao.open picks its database from the user id set here, so switching ids
        // switches files.
        UserPrefs.setObjectId(app, userId);
        UserPrefs.setToken(app, "0123456789abcdef0123456789abcdef01234567");
    }

    private List<String> draftTitles() {
        SQLiteDatabase db = ArticleDraftDao.open(app);
        List<String> titles = new ArrayList<>();
        // Reads only the first page, at most 20 drafts from offset 0, which is enough for the
        // single draft used below.
        for (LocalArticleDraft draft : ArticleDraftDao.queryDrafts(db, 20, 0)) {
            titles.add(draft.getTitle());
        }
        // The handle is closed before the next sign-in so that the following open resolves the new
        // account's file.
        db.close();
        return titles;
    }

    private static List<String> schema(SQLiteDatabase db) {
        List<String> columns = new ArrayList<>();
        // Leaves out SQLite's own sqlite_ tables and Android's android_metadata, and sorts by
        // name, so two databases list their tables in the same order.
        try (Cursor tables = db.rawQuery("select name from sqlite_master where type = 'table' and name not like 'sqlite_%' and name != 'android_metadata' order by name", null)) {
            while (tables.moveToNext()) {
                try (Cursor info = db.rawQuery("pragma table_info(" + tables.getString(0) + ")", null)) {
                    while (info.moveToNext()) {
                        columns.add(tables.getString(0) + "." + info.getString(1) + " " + info.getString(2));
                    }
                }
            }
        }
        return columns;
    }

    @Test
    public void draftsStayWithTheirAccount() {
        signIn("userA");
        // Called while userA is current and before the first open.
        AccountPreferences.initLegacyOwner(app);
        SQLiteDatabase db = ArticleDraftDao.open(app);
        LocalArticleDraft draft = new LocalArticleDraft();
        draft.setTitle("A 的草稿");
        draft.setContent("<p>正文</p>");
        draft.setSubjectId("subject1");
        // The draft goes into userA's file, because userA was the account signed in when db was
        // opened.
        ArticleDraftDao.insertDraft(db, draft);
        db.close();

        signIn("userB");
        // userB gets an empty list instead of userA's draft.
        assertEquals(List.of(), draftTitles());
        // userB's file is named after the hashed owner rather than the raw id.
        assertTrue(app.getDatabasePath("MindLib.account." + AccountPreferences.hashOwner("userB")).exists());
        signIn("userA");
        // Signing back in as userA reaches the first file again, with its draft intact.
        assertEquals(List.of("A 的草稿"), draftTitles());
    }

    @Test
    public void versionOneUpgradesToTheFreshSchema() {
        // Builds a version-1 file with only RecentBrowse and SearchHistory, as the starting point
        // for the upgrade.
        new SQLiteOpenHelper(app, "MindLibV1", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("create table RecentBrowse(id integer primary key autoincrement,objectId text unique not null,"
                        + "title text not null,description text,subjectName text,date integer);");
                db.execSQL("create table SearchHistory(id integer primary key autoincrement,content text unique not null,date integer);");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase().close();

        // Opening the same file name at version 8 makes MindSQLiteOpenHelper run its upgrade from
        // 1 to 8.
        SQLiteDatabase upgraded = new MindSQLiteOpenHelper(app, "MindLibV1", null, 8).getWritableDatabase();
        SQLiteDatabase fresh = new MindSQLiteOpenHelper(app, "MindLibFresh", null, 8).getWritableDatabase();
        // Each entry is cut at its first '.', so "RecentBrowse.title text" counts as table
        // RecentBrowse. The fresh version-8 schema has 6 distinct tables.
        assertEquals(6, schema(fresh).stream().map(c -> c.substring(0, c.indexOf('.'))).distinct().count());
        // Equal lists mean the upgrade left no column missing, extra, retyped or out of order.
        assertEquals(schema(fresh), schema(upgraded));
    }
}
