package com.telvedex.mindlib.rn.page;

import java.util.Arrays;
import java.util.List;

/**
 * React VC页面白名单
 * 
 * 功能说明：
 * - 维护VC名称白名单
 * - 提供白名单检查功能
 */
public class ReactVcWhitelist {

    /**
     * 白名单中的VC名称
     */
    static String[] vcNames = new String[]{
            "BaseCommentListVC",        // 基础评论列表组件
            "BaseReplyListVC",          // 基础回复列表组件
            "DrawingDetailVC",          // 绘画详情页
            "DrawingEditorVC",          // 绘画编辑页
            "ArticleDetailVC",          // 帖子详情页
            "ArticleEditorVC",          // 帖子编辑页
            "TrendsDetailVC",           // 动态详情页
            "GameDetailVC",             // 游戏详情页
            "SubjectEditorVC",          // 主题编辑页
            "CollectionEditorVC",       // 收藏集编辑页
            "SubjectProfileVC",         // 主题资料页
            "SubjectManageVC",          // 主题管理页
            "SubjectOperateVC",         // 主题操作组件
            "SubjectBgManageVC",        // 主题-背景管理组件
            "SubjectBannerManageVC",    // 主题-横幅管理组件
            "SubjectSeriesManageVC",    // 主题-系列管理组件
            "SubjectRoleGroupManageVC", // 主题-角色组管理组件
            "SubjectRoleManageVC",      // 主题-角色管理组件
            "UserTagCenterVC",          // 用户Tag管理页
            "SubjectCenterVC",          // 主题中心页
            "CollectionDetailVC",       // 收藏集详情页
    };

    /**
     * 将VC名称列表转换为List，便于查询
     */
    static List<String> vcNameList = Arrays.asList(vcNames);

    /**
     * 检查指定的VC是否在白名单中
     * @param vcName 要检查的VC名称
     * @return true表示在白名单中，false表示不在
     */
    public static boolean containsVc(String vcName) {
        // Exact, case-sensitive match against the names above. Null returns false. The list is a
        // fixed-size view of vcNames, so element changes to the array show through.
        return vcNameList.contains(vcName);
    }
}
