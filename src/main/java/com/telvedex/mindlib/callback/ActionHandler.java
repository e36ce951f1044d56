/*
 * Callback contract whose event methods each receive the MessageSink involved, with bindSink and
 * unbindSink taking a sink and reset taking none.
 */
package com.telvedex.mindlib.callback;

/**
 * Callback interface for action operations.
 */
public interface ActionHandler {

    void bindSink(MessageSink sink);

    void unbindSink(MessageSink sink);

    void onReceive(MessageSink sink);

    void onSend(MessageSink sink);

    void onError(MessageSink sink);

    void reset();

    void onComplete(MessageSink sink);

    void onCancel(MessageSink sink);
}
