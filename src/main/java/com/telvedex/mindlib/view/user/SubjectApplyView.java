package com.telvedex.mindlib.view.user;

import android.content.Context;

import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.table.BmobSubjectApply;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

/**
 * 文章系列申请视图接口.
 */
public interface SubjectApplyView extends Destroyable {

    /**
     * 显示文章系列申请.
     *
     * @param context Context
     * @param list    系列申请
     */
    void refresh(Context context, List<BmobSubjectApply> list);

    /**
     * 显示更多文章系列申请.
     *
     * @param context Context
     * @param list    系列申请
     */
    void loadMore(Context context, List<BmobSubjectApply> list);

    /**
     * 显示申请人信息.
     *
     * @param context   Context
     * @param applyUser 申请人
     */
    void openUserProfile(Context context, BmobUser applyUser);

    /**
     * 初始化列表.
     *
     * @param context Context
     */
    void init(Context context);

    /**
     * 批准文章系列申请.
     *
     * @param context Context
     * @param subject 文章系列申请
     * @param index   文章系列申请索引
     */
    void approve(Context context, BmobSubjectApply subject, int index);

    /**
     * 拒绝文章系列申请.
     *
     * @param context Context
     * @param subject 文章系列申请
     * @param index   文章系列申请索引
     */
    void reject(Context context, BmobSubjectApply subject, int index);
}
