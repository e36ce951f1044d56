/*
 * Declares the article-score operations that ArticleScoreActionView is bound to: showing,
 * updating, appending, removing, sharing and opening scores.
 */
package com.telvedex.mindlib.presenter.contract.detail;

import android.content.Context;

import com.telvedex.mindlib.entity.help.article.ArticleScore;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

/**
 * Loads article scores and handles actions on them.
 */
public interface ArticleScoreListView extends Destroyable {

    void showScores(Context context, List<ArticleScore> scores);

    void updateScores(Context context, List<ArticleScore> scores);

    /**
     * Takes a state index alongside the score and its source list.
     */
    void removeScore(Context context, ArticleScore score, int stateIndex, List<ArticleScore> sources);

    void appendScores(Context context, List<ArticleScore> scores);

    /**
     * Differs from shareScores only by the extra keyword argument.
     */
    void shareScoreTo(Context context, String defaultTitle, int stateIndex, String keyword, List<ArticleScore> scores);

    void shareScores(Context context, String defaultTitle, int stateIndex, List<ArticleScore> scores);

    /**
     * Opens a score by a string id rather than by a score object.
     */
    void openScore(Context context, String id);
}
