/*
 * Implements ArticleDetailView with empty list callbacks and, on prepareArticle, builds a JSON
 * article body whose flags depend on the status code given to the constructor. A code of 200
 * yields an article with show false and assist true; any other code yields one with show true and
 * status 1.
 */
package com.telvedex.mindlib.manage.apply;

import com.telvedex.mindlib.api.ApiMarker2;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.view.user.ArticleDetailView;
import com.telvedex.mindlib.view.user.ArticleDetailPresenter;
import com.telvedex.mindlib.entity.BmobArticle;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.PointerType;
import com.telvedex.mindlib.utils.GsonUtils;

import java.util.List;

public class ArticleVisibilityPresenter extends BasePresenterImpl implements ArticleDetailView {
    /**
     * Set once in the constructor and the only input that decides which flags buildArticleJson
     * sets.
     */
    private int statusCode;

    public ArticleVisibilityPresenter(ArticleDetailPresenter view, ApiMarker2 api, int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public void replaceItems(List<BmobArticle<BmobSubject, BmobUser, PointerType>> items) {

    }

    @Override
    public void appendItems(List<BmobArticle<BmobSubject, BmobUser, PointerType>> items) {

    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void prepareArticle() {
        buildArticleJson();
    }

    /**
     * Serialises a fresh BmobArticle through the shared Gson from GsonUtils. For example,
     * statusCode 200 sets show=false and assist=true, while 404 (or any non-200 code) sets
     * show=true and status=1.
     */
    private String buildArticleJson() {
        if (statusCode == 200) {
            BmobArticle article = new BmobArticle<>();
            article.setShow(Boolean.FALSE);
            article.setAssist(Boolean.TRUE);
            return GsonUtils.getGson().toJson(article);
        } else {
            BmobArticle article = new BmobArticle<>();
            article.setShow(Boolean.TRUE);
            article.setStatus(1);
            return GsonUtils.getGson().toJson(article);
        }
    }
}
