/*
 * Callback that receives one item of type T together with its list position.
 */
package com.telvedex.mindlib.adapter.common;

public interface ItemCallback<T> {

    void onItem(T item, int position);

}
