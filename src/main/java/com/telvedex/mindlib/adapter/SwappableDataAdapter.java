/*
 * Lets an adapter take a replacement list and then redraw all its rows.
 */
package com.telvedex.mindlib.adapter;

import java.util.List;

public interface SwappableDataAdapter<T> {

    public void swapDataList(List<T> list);

    public void notifyDataSetChanged();
}
