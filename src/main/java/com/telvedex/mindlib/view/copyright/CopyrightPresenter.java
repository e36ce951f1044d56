package com.telvedex.mindlib.view.copyright;

import com.telvedex.mindlib.view.base.PagedView;

public interface CopyrightPresenter extends PagedView<CopyrightView> {
    @Override
    void onRefreshStart();
    @Override
    void onRefreshEnd();
    void notifyDataSetChanged();
}
