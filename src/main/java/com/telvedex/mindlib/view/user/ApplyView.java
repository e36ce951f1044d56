package com.telvedex.mindlib.view.user;

import android.content.Context;

import com.telvedex.mindlib.entity.BmobApply;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

/**
 * 编辑申请视图接口.
 */
public interface ApplyView extends Destroyable {

    /**
     * 显示编辑申请.
     *
     * @param context Context
     * @param list    编辑申请列表
     */
    void refresh(Context context, List<BmobApply> list);

    /**
     * 显示更多编辑申请.
     *
     * @param context Context
     * @param list    编辑申请列表
     */
    void loadMore(Context context, List<BmobApply> list);

    /**
     * 显示用户信息.
     *
     * @param context Context
     * @param user    用户信息
     */
    void openUserProfile(Context context, BmobUser user);

    /**
     * 初始化列表.
     *
     * @param context Context
     */
    void init(Context context);

    /**
     * 拒绝编辑申请.
     */
    void reject(Context context, BmobApply apply, int index, List<BmobApply> applies, String replyText);

    /**
     * 同意编辑申请.
     */
    void approve(Context context, BmobApply apply, int index, List<BmobApply> applies);
}
