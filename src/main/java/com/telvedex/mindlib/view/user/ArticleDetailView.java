package com.telvedex.mindlib.view.user;

import com.telvedex.mindlib.entity.BmobArticle;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.PointerType;
import com.telvedex.mindlib.view.base.ListView;

/**
 * 文章详情视图接口.
 */
public interface ArticleDetailView extends ListView<BmobArticle<BmobSubject, BmobUser, PointerType>> {

    /**
     * 刷新文章.
     */
    void prepareArticle();

}
