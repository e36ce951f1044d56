/*
 * Reads and writes the editor text kept as ServerState's root path. getContent wraps the text in a
 * new EditorData. saveContent replaces the text, sends the editor sync broadcast and returns a
 * JSON success with no data.
 */
package com.telvedex.mindlib.webserver.handlers;

import com.telvedex.mindlib.utils.BroadcastUtils;
import com.telvedex.mindlib.webserver.model.EditorData;
import com.telvedex.mindlib.webserver.support.JsonResponse;
import com.telvedex.mindlib.webserver.support.ServerState;

/**
 * 编辑器数据，PC端通过HTTP接口发送过来的内容
 */
class EditorContentStore {

    EditorData getContent() {
        EditorData editData = new EditorData();
        String rootPath = ServerState.getRootPath();
        editData.setContent(rootPath);
        return editData;
    }

    String saveContent(String content) {
        // The value is stored before the broadcast is sent, so anything reacting to the broadcast
        // can already read the new value; the last write wins.
        ServerState.setRootPath(content);
        BroadcastUtils.sendEditorSyncBroadcast();
        return JsonResponse.successResult(null);
    }
}
