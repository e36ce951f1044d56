/*
 * Holds a QuestionView and, for every ApiService passed to build, wraps both in a new
 * TrpgQuestionPresenter exposed as a TrpgQuestionView.
 */
package com.telvedex.mindlib.binding.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.trpg.TrpgQuestionPresenter;
import com.telvedex.mindlib.view.trpg.QuestionView;
import com.telvedex.mindlib.view.trpg.TrpgQuestionView;

public class ItemBuilder {
    private QuestionView source;

    public ItemBuilder(QuestionView source) {
        this.source = source;
    }

    public TrpgQuestionView build(ApiService request) {
        return new TrpgQuestionPresenter(source, request);
    }
}
