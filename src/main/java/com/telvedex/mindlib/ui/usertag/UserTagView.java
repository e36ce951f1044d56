package com.telvedex.mindlib.ui.usertag;

import android.content.Context;

import com.telvedex.mindlib.entity.help.UserTagInfo;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

/**
 * Item view for user tags and the view type of UserTagPageView. showUserTagEdit opens the edit
 * dialog for a single UserTagInfo.
 */
public interface UserTagView extends Destroyable {

    /**
     * 展示用户标签列表
     *
     * @param context  上下文
     * @param tags 标签
     */
    void showUserTags(Context context, List<UserTagInfo> tags);

    /**
     * 展示更多
     *
     * @param context  上下文
     * @param tags 标签
     */
    void showMoreUserTags(Context context, List<UserTagInfo> tags);

    /**
     * 打开编辑对话框
     *
     * @param context        上下文
     * @param userTagInfo 条目
     */
    void showUserTagEdit(Context context, UserTagInfo userTagInfo);

}
