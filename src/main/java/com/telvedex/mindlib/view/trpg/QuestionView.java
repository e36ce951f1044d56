/*
 * View callbacks for a question screen: loading, empty, retry and result states, list refresh, and
 * three tip prompts, on top of DetailCallback typed to TrpgQuestionView.
 */
package com.telvedex.mindlib.view.trpg;

import com.telvedex.mindlib.view.base.DetailCallback;
import com.telvedex.mindlib.entity.help.trpg.TrpgQuestionResult;

public interface QuestionView extends DetailCallback<TrpgQuestionView> {
    void showEmpty();

    void showLoading();

    void hideLoading();

    void showRetry();

    void showResult(TrpgQuestionResult data);

    void notifyDataChanged();

    void showQuestionList();

    void showFormatTips();

    void showDoQuestionTips();
}
