/*
 * Shows no layout of its own. It takes a subject id from a link's id query parameter, or else from
 * the subjectId extra, and calls finishActivity(false). It then opens the subject through
 * DeepLinkRouter, passing a new BmobSubject that carries only that object id.
 */
package com.telvedex.mindlib.activity.subject;

import android.os.Bundle;

import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.utils.navigation.DeepLinkRouter;

public class SubjectDetailActivity extends BaseActivity {
    public static String subjectIdExtra = "subjectId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String subjectId;
        if (getIntent().getData() != null){
            subjectId = getIntent().getData().getQueryParameter("id");
        }else{
            subjectId = getIntent().getStringExtra(subjectIdExtra);
        }

        finishActivity(false);

        BmobSubject subject = new BmobSubject();
        subject.setObjectId(subjectId);
        DeepLinkRouter.openSubject(this, subject);
    }
}
