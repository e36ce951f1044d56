/*
 * Forwards to the drawing screen: the drawing id comes from the URI's "drawingid" query parameter
 * when the intent has data, otherwise from the KEY_EXTRA_DRAWING_ID extra. The activity then
 * closes itself and passes DeepLinkRouter a BmobDrawing that carries only that object id.
 */
package com.telvedex.mindlib.activity.draw;

import android.os.Bundle;

import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.entity.table.drawing.BmobDrawing;
import com.telvedex.mindlib.utils.navigation.DeepLinkRouter;

public class DrawingDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String drawingId;
        if (getIntent().getData() != null) {
            drawingId = getIntent().getData().getQueryParameter("drawingid");
        } else {
            drawingId = getIntent().getStringExtra("KEY_EXTRA_DRAWING_ID");
        }
        finishActivity(false);

        BmobDrawing drawing = new BmobDrawing();
        drawing.setObjectId(drawingId);
        DeepLinkRouter.openDrawing(this, drawing);

    }

}
