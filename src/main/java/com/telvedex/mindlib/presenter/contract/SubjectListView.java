/*
 * Declares the subject handler that SubjectActionView is bound to: showSubjects takes a full batch
 * and appendSubjects a further one, each with a Context.
 */
package com.telvedex.mindlib.presenter.contract;

import android.content.Context;

import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

/**
 * Loads subjects.
 */
public interface SubjectListView extends Destroyable {

    void showSubjects(List<BmobSubject> data, Context context);

    void appendSubjects(List<BmobSubject> data, Context context);
}
