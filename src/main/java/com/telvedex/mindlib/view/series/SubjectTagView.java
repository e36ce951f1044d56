package com.telvedex.mindlib.view.series;

import android.content.Context;

import com.telvedex.mindlib.entity.help.SubjectTagInfo;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

/**
 * 主题标签视图接口.
 */
public interface SubjectTagView extends Destroyable {
    /**
     * 显示整个主题标签列表.
     *
     * @param context Context
     * @param list    所有标签列表
     */
    void showTags(Context context, List<SubjectTagInfo> list);

    /**
     * 更新指定位置的标签.
     *
     * @param showMenu 是否显示菜单
     * @param context  Context
     * @param tag      要更新的标签内容
     * @param index    标签的位置
     */
    void updateTag(boolean showMenu, Context context, SubjectTagInfo tag, int index);

    /**
     * 只更新修改过的标签列表.
     *
     * @param context     Context
     * @param removedTags 移除的标签列表
     * @param addedTags   新增标签列表
     */
    void showTagDiff(Context context, List<SubjectTagInfo> removedTags, List<SubjectTagInfo> addedTags);
}
