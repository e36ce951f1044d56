/*
 * Story counterpart of the editor store: it keeps the text in ServerState under
 * KEY_GAME_EXTERNAL_CONTENT and returns it wrapped in a new EditorData. After a save, it sends the
 * game editor sync broadcast and returns a JSON success with no data.
 */
package com.telvedex.mindlib.webserver.handlers;

import com.telvedex.mindlib.utils.BroadcastUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.webserver.model.EditorData;
import com.telvedex.mindlib.webserver.support.JsonResponse;
import com.telvedex.mindlib.webserver.support.ServerState;

/**
 * 编辑器数据，PC端通过HTTP接口发送过来的内容
 */
class StoryContentStore {

    EditorData getContent() {
        EditorData editData = new EditorData();
        String content = ServerState.getValue("KEY_GAME_EXTERNAL_CONTENT");
        editData.setContent(content);
        return editData;
    }

    String saveContent(String content) {
        // Uses the same literal key as getContent; changing one without the other would make reads
        // miss saved text. The content goes through nullToEmpty before it is stored.
        ServerState.putValue("KEY_GAME_EXTERNAL_CONTENT", HtmlTextUtils.nullToEmpty(content));
        BroadcastUtils.sendGameEditorSyncBroadcast();
        return JsonResponse.successResult(null);
    }
}
