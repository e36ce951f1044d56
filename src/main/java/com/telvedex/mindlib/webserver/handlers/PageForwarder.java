/*
 * Gives the forward targets that the page handlers return for their routes.
 */
package com.telvedex.mindlib.webserver.handlers;

/**
 * 页面转发
 */
public class PageForwarder {
    public String getGameEditorPage() {
        return "forward:/game_editor.html";
    }

    public String getEditorPage() {
        return "forward:/editor.html";
    }
}
