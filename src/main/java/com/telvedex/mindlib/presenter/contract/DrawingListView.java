/*
 * Declares the drawing operations that DrawingActionView is bound to: showing, appending,
 * initialising, editing, sharing and deleting, each taking a Context.
 */
package com.telvedex.mindlib.presenter.contract;

import android.content.Context;

import com.telvedex.mindlib.entity.table.drawing.BmobDrawing;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

/**
 * Loads drawings and handles actions on them.
 */
public interface DrawingListView extends Destroyable {

    void showDrawings(Context context, List<BmobDrawing> drawings);

    void appendDrawings(Context context, List<BmobDrawing> drawings);

    void init(Context context);

    void editDrawing(Context context, BmobDrawing drawing);

    /**
     * Receives a fallback title, a position and the full drawing list rather than a single
     * drawing.
     */
    void shareDrawings(Context context, String defaultTitle, int position, List<BmobDrawing> drawings);

    void deleteDrawing(Context context, BmobDrawing drawing);
}
