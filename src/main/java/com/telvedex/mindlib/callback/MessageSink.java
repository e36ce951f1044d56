/*
 * Output target contract: writing methods take text, optionally with a tag or a begin and end
 * range, alongside calls for opening, beginning, ending, flushing, clearing and closing.
 */
package com.telvedex.mindlib.callback;

public interface MessageSink {

    void flush();

    void print(String text);

    void clear();

    void printLine(String text);

    void printTagged(String tag, String text);

    void newLine();

    void printError(String text);

    void close();

    void open();

    void begin();

    void end2();

    void append(String text);

    void appendTagged(String tag, String text);

    void appendRange(String text, int begin, int end);

    void appendLine(String text);

    void replace(String target, String replacement);
}
