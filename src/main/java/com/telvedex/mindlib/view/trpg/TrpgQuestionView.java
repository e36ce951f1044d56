/*
 * Question screen: an init call, an empty case, and QuestionInfo lists shown or appended, each
 * with a Context.
 */
package com.telvedex.mindlib.view.trpg;

import android.content.Context;

import com.telvedex.mindlib.entity.help.tools.QuestionInfo;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

public interface TrpgQuestionView extends Destroyable {
    void showQuestionEmpty(Context context);

    void init(Context context);

    void showQuestions(Context context, List<QuestionInfo> questions);

    void appendQuestions(Context context, List<QuestionInfo> questions);
}
