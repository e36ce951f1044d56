/*
 * Stores and restores engine saves through GameSaveDao. Each call opens the database with
 * ArticleDraftDao.open and closes it right after. An instance is bound to one game id, draft id
 * and version, and handle stamps these on each save it writes. The static load reads a row by id,
 * parses its content with GameSaveJson into a GameSaveBean and passes that to GameEngine.restore.
 */
package com.telvedex.mindlib.engine;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.telvedex.mindlib.callback.CountCallback;
import com.telvedex.mindlib.callback.ResponseCallback;
import com.telvedex.mindlib.db.ArticleDraftDao;
import com.telvedex.mindlib.db.GameSaveDao;
import com.telvedex.mindlib.entity.local.LocalGameSave;
import com.telvedex.mindlib.gamecore.bean.help.GameSaveBean;
import com.telvedex.mindlib.gamecore.bean.help.GameSaveJson;
import com.telvedex.mindlib.utils.AppLog;
import com.google.gson.JsonParseException;

/**
 * Keeps the engine's saves in the local GameSave table. handle reports 1 to the listener when the
 * row was written and 0 when it was not.
 */
public class GameSaveManager implements ResponseCallback {

    private final Context context;
    private final String gameId;
    private final String draftId;
    private final int version;

    public GameSaveManager(Context context, String gameId, String draftId, int version) {
        // Only the application context is kept, so a manager created from an activity does not
        // hold that activity between saves.
        this.context = context.getApplicationContext();
        this.gameId = gameId;
        this.draftId = draftId;
        this.version = version;
    }

    @Override
    public void handle(String name, String content, CountCallback countAvailable) {
        LocalGameSave save = new LocalGameSave();
        save.setGameId(gameId);
        save.setDraftId(draftId);
        save.setName(name);
        save.setContent(content);
        save.setVersion(version);
        // Each save opens and closes its own connection. The row id is the only result carried
        // past close.
        SQLiteDatabase database = ArticleDraftDao.open(context);
        long id = GameSaveDao.insertSave(database, save);
        database.close();
        // insertSave returns -1 on failure, so any positive id counts as written; for example, -1
        // reports 0. With a null callback the outcome is not reported.
        if (countAvailable != null) countAvailable.accept(id > 0 ? 1 : 0);
    }

    /**
     * Restores the save with this id into the engine; false when it is missing or unreadable.
     */
    public static boolean load(Context context, long saveId, GameEngine engine) {
        SQLiteDatabase database = ArticleDraftDao.open(context);
        LocalGameSave save = GameSaveDao.querySaveById(database, saveId);
        // Closed before parsing, since only the content string is needed from here on.
        database.close();
        if (save == null) return false;
        try {
            // fromJson returns null for null or empty content, which the next line handles.
            // Malformed JSON throws JsonSyntaxException, a subclass of JsonParseException caught
            // below.
            GameSaveBean saveBean = GameSaveJson.create().fromJson(save.getContent(), GameSaveBean.class);
            if (saveBean == null) return false;
            engine.restore(saveBean);
            return true;
        } catch (JsonParseException e) {
            // The parse failure is logged and turned into false rather than thrown to the caller.
            AppLog.warn("GameSaveManager", e.toString());
            return false;
        }
    }
}
