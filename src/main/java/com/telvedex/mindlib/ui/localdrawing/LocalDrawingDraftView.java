package com.telvedex.mindlib.ui.localdrawing;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.telvedex.mindlib.entity.local.LocalDrawingDraft;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

/**
 * 绘图界面
 *
 */
public interface LocalDrawingDraftView extends Destroyable {

    /**
     * 展示绘图
     *
     * @param context  数据
     * @param drawings 列表
     */
    void showDrawings(Context context, List<LocalDrawingDraft> drawings);

    /**
     * 展示更多
     *
     * @param context  数据
     * @param drawings 列表
     */
    void showMoreDrawings(Context context, List<LocalDrawingDraft> drawings);

    /**
     * 初始化界面
     *
     * @param context 参数
     */
    void init(Context context);

    /**
     * 展示绘图详情
     *
     * @param context    参数
     * @param drawing    参数
     * @param position   参数
     * @param drawingDrafts 参数
     */
    void showDrawingDetail(Context context, LocalDrawingDraft drawing, int position, List<LocalDrawingDraft> drawingDrafts);

    /**
     * 显示绘图碎片
     *
     * @param activity  父碎片
     * @param container 容器id
     * @param drawing   绘图
     * @param position  当前位置
     */
    void openDrawingFragment(Fragment activity, int container, LocalDrawingDraft drawing, int position);
}
