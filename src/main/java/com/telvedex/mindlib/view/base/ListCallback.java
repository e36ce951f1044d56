/*
 * Generic callback contract that sets progress and position and shows a hint, name, message, count
 * or title.
 */
package com.telvedex.mindlib.view.base;

public interface ListCallback<T> {

    void setProgress(int progress);

    void setPosition(int position);

    void showHint(String hintText);

    void showName(String name);

    void showMessage(String name);

    void showCount(int count);

    void showTitle(String text);
}
