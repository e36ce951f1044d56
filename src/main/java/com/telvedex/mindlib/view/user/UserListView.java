package com.telvedex.mindlib.view.user;

import android.content.Context;

import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.view.base.ListView;

import java.util.List;

/**
 * 用户列表视图接口.
 */
public interface UserListView extends ListView<BmobUser> {
    /**
     * 刷新用户.
     */
    void onRefreshed();

    /**
     * 显示用户列表.
     *
     * @param context Context
     * @param clear   清空列表数据
     * @param users   BmobUser列表
     */
    void refresh(Context context, boolean clear, List<BmobUser> users);

    /**
     * 是否有更多数据.
     */
    boolean isCommonType();
}
