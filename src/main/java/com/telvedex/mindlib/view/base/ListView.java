/*
 * Destroyable contract that receives lists of T either to append or to replace.
 */
package com.telvedex.mindlib.view.base;

import java.util.List;

public interface ListView<T> extends Destroyable {
    void appendItems(List<T> items);
    void replaceItems(List<T> items);
}
