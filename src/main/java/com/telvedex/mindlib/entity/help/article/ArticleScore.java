/*
 * Binds the generic article score entity to BmobArticle and BmobUser and adds one boolean,
 * showManageMenu, which Gson carries when it serializes only exposed fields.
 */
package com.telvedex.mindlib.entity.help.article;

import com.telvedex.mindlib.entity.BmobArticle;
import com.telvedex.mindlib.entity.BmobArticleScore;
import com.telvedex.mindlib.entity.BmobUser;
import com.google.gson.annotations.Expose;

public class ArticleScore extends BmobArticleScore<BmobArticle, BmobUser> {
    @Expose
    private boolean showManageMenu;

    public boolean isShowManageMenu() {
        return showManageMenu;
    }

    public void setShowManageMenu(boolean showManageMenu) {
        this.showManageMenu = showManageMenu;
    }
}
