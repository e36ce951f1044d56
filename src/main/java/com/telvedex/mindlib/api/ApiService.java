package com.telvedex.mindlib.api;

import com.telvedex.mindlib.entity.bmob.PostBodyType;
import com.telvedex.mindlib.entity.bmob.post.ApplyArticleSeriesType;
import com.telvedex.mindlib.entity.bmob.post.ApplySubjectType;
import com.telvedex.mindlib.entity.bmob.post.ArticleCollectCommentType;
import com.telvedex.mindlib.entity.bmob.post.ArticleCollectType;
import com.telvedex.mindlib.entity.bmob.post.ArticleCommentType;
import com.telvedex.mindlib.entity.bmob.post.ArticlePostType;
import com.telvedex.mindlib.entity.bmob.post.BasePostType;
import com.telvedex.mindlib.entity.bmob.post.ContentBrowseType;
import com.telvedex.mindlib.entity.bmob.post.CopyrightType;
import com.telvedex.mindlib.entity.bmob.post.DownloadArticleDraftType;
import com.telvedex.mindlib.entity.bmob.post.DrawingType;
import com.telvedex.mindlib.entity.bmob.post.HomeBodyType;
import com.telvedex.mindlib.entity.bmob.post.ImageLibraryType;
import com.telvedex.mindlib.entity.bmob.post.ManagerArticleScoreType;
import com.telvedex.mindlib.entity.bmob.post.ManagerArticleType;
import com.telvedex.mindlib.entity.bmob.post.ManagerBodyType;
import com.telvedex.mindlib.entity.bmob.post.ManagerCommentType;
import com.telvedex.mindlib.entity.bmob.post.MessageBodyType;
import com.telvedex.mindlib.entity.bmob.post.RankListPostType;
import com.telvedex.mindlib.entity.bmob.post.ScoreArticleType;
import com.telvedex.mindlib.entity.bmob.post.SubjectBodyType;
import com.telvedex.mindlib.entity.bmob.post.TaskInfoType;
import com.telvedex.mindlib.entity.bmob.post.UploadArticleDraftType;
import com.telvedex.mindlib.entity.bmob.post.UserInfoType;
import com.telvedex.mindlib.entity.bmob.post.UserTagInfoType;
import com.telvedex.mindlib.entity.bmob.post.WorksInfoType;
import com.telvedex.mindlib.entity.bmob.post.article.ArticleShareType;
import com.telvedex.mindlib.entity.bmob.post.config.DeviceBodyType;
import com.telvedex.mindlib.entity.bmob.post.tools.MusicType;
import com.telvedex.mindlib.entity.bmob.post.trpg.ApplyTrpgModuleType;
import com.telvedex.mindlib.entity.bmob.post.trpg.TrpgModuleChapterType;
import com.telvedex.mindlib.entity.bmob.post.trpg.TrpgModuleCommentType;
import com.telvedex.mindlib.entity.bmob.post.trpg.TrpgModuleType;
import com.telvedex.mindlib.entity.bmob.post.trpg.TrpgQuestionType;
import com.telvedex.mindlib.entity.bmob.post.trpg.TrpgRoleCardShareType;
import com.telvedex.mindlib.entity.bmob.post.trpg.TrpgRoleType;
import com.telvedex.mindlib.entity.bmob.post.trpg.TrpgRoomShareType;
import com.telvedex.mindlib.entity.help.FuncResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * 获取应用最新配置信息
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getAppConfig")
    rx.Observable<FuncResult> getAppConfig(@Body BasePostType postBody);

    /**
     * 检查登录状态
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("/1/functions/checkLoginState")
    rx.Observable<FuncResult> checkLoginState(@Body BasePostType postBody);

    /**
     * 获取应用更新信息
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getAppUpdate")
    rx.Observable<FuncResult> getAppUpdate(@Body BasePostType postBody);

    /**
     * 获取开屏配置
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getSplashConfig")
    rx.Observable<FuncResult> getSplashConfig(@Body BasePostType postBody);

    /**
     * 上传设备信息
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/uploadDeviceInfo")
    rx.Observable<FuncResult> uploadDeviceInfo(@Body DeviceBodyType postBody);

    /**
     * 获取首页推荐数据
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getHomeRecDatasV3")
    rx.Observable<FuncResult> getHomeRecDatasV3(@Body HomeBodyType postBody);

    /**
     * 获取随机文章
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getRandomArticle")
    rx.Observable<FuncResult> getRandomArticle(@Body ArticlePostType postBody);

    /**
     * 获取主题列表
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getSubjectList")
    rx.Observable<FuncResult> getSubjectList(@Body SubjectBodyType postBody);

    /**
     * 获取文章列表
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getArticleListByUser")
    rx.Observable<FuncResult> getArticleListByUser(@Body PostBodyType postBody);

    /**
     * 获取作品排行榜
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getArticleRankList")
    rx.Observable<FuncResult> getArticleRankList(@Body RankListPostType postBody);

    /**
     * 获取用户排行榜
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getUserRankList")
    rx.Observable<FuncResult> getUserRankList(@Body RankListPostType postBody);

    /**
     * 更新作品阅读量
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/updateArticleReadCount")
    rx.Observable<FuncResult> updateArticleReadCount(@Body ArticlePostType postBody);

    /**
     * 获取作品信息
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getArticleById")
    rx.Observable<FuncResult> getArticleById(@Body ArticlePostType postBody);

    /**
     * 编辑模式下获取文章内容
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getArticleForEditMode")
    rx.Observable<FuncResult> getArticleForEditMode(@Body ArticlePostType postBody);

    /**
     * 编辑时验证是否允许编辑文章
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/checkEditArticlePermission")
    rx.Observable<FuncResult> checkEditArticlePermission(@Body ArticlePostType postBody);

    /**
     * 获取作品评分列表
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getArticleScoreList")
    rx.Observable<FuncResult> getArticleScoreList(@Body PostBodyType postBody);

    /**
     * 获取作品评分信息
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getArticleScoreInfo")
    rx.Observable<FuncResult> getArticleScoreInfo(@Body ScoreArticleType postBody);

    /**
     * 作品评分
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/doScoreArticle")
    rx.Observable<FuncResult> doScoreArticle(@Body ScoreArticleType postBody);

    /**
     * 删除作品评分
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/deleteArticleScore")
    rx.Observable<FuncResult> deleteArticleScore(@Body ScoreArticleType postBody);

    /**
     * 获取文章评论列表
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getArticleCommentList")
    rx.Observable<FuncResult> getArticleCommentList(@Body ArticleCommentType postBody);

    /**
     * 发布作品评论
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/addArticleComment")
    rx.Observable<FuncResult> addArticleComment(@Body ArticleCommentType postBody);

    /**
     * 删除作品评论
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/deleteArticleComment")
    rx.Observable<FuncResult> deleteArticleComment(@Body ArticleCommentType postBody);

    /**
     * 获取用户信息
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getUserById")
    rx.Observable<FuncResult> getUserById(@Body UserInfoType postBody);

    /**
     * 新建作品
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/addArticle")
    rx.Observable<FuncResult> addArticle(@Body ArticlePostType postBody);

    /**
     * 更新作品
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/updateArticle")
    rx.Observable<FuncResult> updateArticle(@Body ArticlePostType postBody);

    /**
     * 删除作品
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/deleteArticle")
    rx.Observable<FuncResult> deleteArticle(@Body ArticlePostType postBody);

    /**
     * 修改作品共著者
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/modifyArticlePartnerById")
    rx.Observable<FuncResult> modifyArticlePartnerById(@Body ArticlePostType postBody);

    /**
     * 获取作品共著者列表
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getArticlePartnerList")
    rx.Observable<FuncResult> getArticlePartnerList(@Body PostBodyType postBody);

    /**
     * 获取文章系列列表
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getArticleSeriesList")
    rx.Observable<FuncResult> getArticleSeriesList(@Body PostBodyType postBody);

    /**
     * 获取主题申请列表
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getSubjectApplyList")
    rx.Observable<FuncResult> getSubjectApplyList(@Body PostBodyType postBody);

    /**
     * 处理主题申请
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/handleSubjectApply")
    rx.Observable<FuncResult> handleSubjectApply(@Body ApplySubjectType postBody);

    /**
     * 获取关注的主题列表
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getFollowedSubject")
    rx.Observable<FuncResult> getFollowedSubject(@Body PostBodyType postBody);

    /**
     * 获取我的标签列表
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getMyTagList")
    rx.Observable<FuncResult> getMyTagList(@Body PostBodyType postBody);

    /**
     * 获取系列申请列表
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getSeriesApplyList")
    rx.Observable<FuncResult> getSeriesApplyList(@Body PostBodyType postBody);

    /**
     * 处理文章系列申请
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/handleArticleSeriesApply")
    rx.Observable<FuncResult> handleArticleSeriesApply(@Body ApplyArticleSeriesType postBody);

    /**
     * 获取编辑器主题列表
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getEditorSubjectList")
    rx.Observable<FuncResult> getEditorSubjectList(@Body BasePostType postBody);

    /**
     * 获取全部可修改的主题标签列表
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getAllModifySubjectTagList")
    rx.Observable<FuncResult> getAllModifySubjectTagList(@Body PostBodyType postBody);

    /**
     * 获取主题标签列表
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getSubjectTagList")
    rx.Observable<FuncResult> getSubjectTagList(@Body BasePostType postBody);

    /**
     * 获取主题已添加的标签列表
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getSubjectAddedTagList")
    rx.Observable<FuncResult> getSubjectAddedTagList(@Body SubjectBodyType postBody);

    /**
     * 修改主题标签
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/modifySubjectTag")
    rx.Observable<FuncResult> modifySubjectTag(@Body SubjectBodyType postBody);

    /**
     * 获取图片库图片列表
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getImageLibraryList")
    rx.Observable<FuncResult> getImageLibraryList(@Body ImageLibraryType postBody);

    /**
     * 获取版权列表
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getCopyrightList")
    rx.Observable<FuncResult> getCopyrightList(@Body CopyrightType postBody);

    /**
     * 下载草稿
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/downloadArticleDraft")
    rx.Observable<FuncResult> downloadArticleDraft(@Body DownloadArticleDraftType postBody);

    /**
     * 获取草稿数量
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getArticleDraftCount")
    rx.Observable<FuncResult> getArticleDraftCount(@Body DownloadArticleDraftType postBody);

    /**
     * 上传草稿
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/uploadArticleDraft")
    rx.Observable<FuncResult> uploadArticleDraft(@Body UploadArticleDraftType postBody);

    /**
     * 获取用户收藏的文章列表
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getArticleCollectListByUser")
    rx.Observable<FuncResult> getArticleCollectListByUser(@Body PostBodyType postBody);

    /**
     * 收藏/取消收藏文章
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/doCollectArticle")
    rx.Observable<FuncResult> doCollectArticle(@Body ArticlePostType postBody);

    /**
     * 删除收藏文章
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/deleteArticleCollect")
    rx.Observable<FuncResult> deleteArticleCollect(@Body ArticleCollectType postBody);

    /**
     * 获取创作信息
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getWorksInfo")
    rx.Observable<FuncResult> getWorksInfo(@Body WorksInfoType postBody);

    /**
     * 更新创作信息
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/updateWorksInfo")
    rx.Observable<FuncResult> updateWorksInfo(@Body WorksInfoType postBody);

    /**
     * 获取关注的用户列表
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getFollowedUser")
    rx.Observable<FuncResult> getFollowedUser(@Body PostBodyType postBody);

    /**
     * 获取粉丝列表
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getFollower")
    rx.Observable<FuncResult> getFollower(@Body PostBodyType postBody);

    /**
     * 作品点赞/取消点赞
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/doPraiseArticle")
    rx.Observable<FuncResult> doPraiseArticle(@Body ArticlePostType postBody);

    /**
     * 作品奖赏
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/doRewardArticle")
    rx.Observable<FuncResult> doRewardArticle(@Body ArticlePostType postBody);

    /**
     * 记录作品分享
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/recordArticleShare")
    rx.Observable<FuncResult> recordArticleShare(@Body ArticleShareType postBody);

    /**
     * 处理骰子命令
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/toolHandleDiceCmd")
    rx.Observable<FuncResult> toolHandleDiceCmd(@Body PostBodyType postBody);

    /**
     * 获取音乐列表
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getMusicList")
    rx.Observable<FuncResult> getMusicList(@Body PostBodyType postBody);

    /**
     * 获取音乐标签列表
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getMusicTagList")
    rx.Observable<FuncResult> getMusicTagList(@Body BasePostType postBody);

    /**
     * 根据ID获取链接地址
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/toolGetUrlById")
    rx.Observable<FuncResult> toolGetUrlById(@Body PostBodyType postBody);

    /**
     * 获取音乐下载链接
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/requestDownloadMusic")
    rx.Observable<FuncResult> requestDownloadMusic(@Body MusicType postBody);

    /**
     * 处理推荐弹窗
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/handleRecommendDialog")
    rx.Observable<FuncResult> handleRecommendDialog(@Body PostBodyType postBody);

    /**
     * 获取模组列表
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getTrpgModuleList")
    rx.Observable<FuncResult> getTrpgModuleList(@Body PostBodyType postBody);

    /**
     * 获取用户的模组列表
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getTrpgModuleByUser")
    rx.Observable<FuncResult> getTrpgModuleByUser(@Body PostBodyType postBody);

    /**
     * 根据ID获取模组
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getTrpgModuleById")
    rx.Observable<FuncResult> getTrpgModuleById(@Body TrpgModuleType postBody);

    /**
     * 获取模组申请列表
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getTrpgModuleApply")
    rx.Observable<FuncResult> getTrpgModuleApply(@Body PostBodyType postBody);

    /**
     * 处理模组申请
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/handleTrpgModuleApply")
    rx.Observable<FuncResult> handleTrpgModuleApply(@Body ApplyTrpgModuleType postBody);

    /**
     * 获取模组评论列表
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getTrpgModuleCommentList")
    rx.Observable<FuncResult> getTrpgModuleCommentList(@Body TrpgModuleCommentType postBody);

    /**
     * 发布模组评论
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/addTrpgModuleComment")
    rx.Observable<FuncResult> addTrpgModuleComment(@Body TrpgModuleCommentType postBody);

    /**
     * 删除模组评论
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/deleteTrpgModuleComment")
    rx.Observable<FuncResult> deleteTrpgModuleComment(@Body TrpgModuleCommentType postBody);

    /**
     * 根据模组获取章节列表
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getChapterByTrpgModule")
    rx.Observable<FuncResult> getChapterByTrpgModule(@Body PostBodyType postBody);

    /**
     * 根据ID获取模组章节
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getTrpgModuleChapterById")
    rx.Observable<FuncResult> getTrpgModuleChapterById(@Body TrpgModuleChapterType postBody);

    /**
     * 获取模组目录
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getTrpgModuleCatalog")
    rx.Observable<FuncResult> getTrpgModuleCatalog(@Body PostBodyType postBody);

    /**
     * 更新模组阅读量
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/updateTrpgModuleReadCount")
    rx.Observable<FuncResult> updateTrpgModuleReadCount(@Body TrpgModuleType postBody);

    /**
     * 喜欢/取消喜欢模组
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/doPraiseTrpgModule")
    rx.Observable<FuncResult> doPraiseTrpgModule(@Body TrpgModuleType postBody);

    /**
     * 收藏/取消收藏模组
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/doCollectTrpgModule")
    rx.Observable<FuncResult> doCollectTrpgModule(@Body TrpgModuleType postBody);

    /**
     * 模组奖赏
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/doRewardTrpgModule")
    rx.Observable<FuncResult> doRewardTrpgModule(@Body TrpgModuleType postBody);

    /**
     * 发布模组
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/publishTrpgModule")
    rx.Observable<FuncResult> publishTrpgModule(@Body TrpgModuleType postBody);

    /**
     * 删除模组
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/deleteTrpgModule")
    rx.Observable<FuncResult> deleteTrpgModule(@Body TrpgModuleType postBody);

    /**
     * 发布模组章节
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/publishTrpgModuleChapter")
    rx.Observable<FuncResult> publishTrpgModuleChapter(@Body TrpgModuleChapterType postBody);

    /**
     * 删除模组章节
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/deleteTrpgModuleChapter")
    rx.Observable<FuncResult> deleteTrpgModuleChapter(@Body TrpgModuleChapterType postBody);

    /**
     * 获取已收藏模组列表
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getCollectedTrpgModule")
    rx.Observable<FuncResult> getCollectedTrpgModule(@Body PostBodyType postBody);

    /**
     * 获取模组搜索结果
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/searchTrpgModule")
    rx.Observable<FuncResult> searchTrpgModule(@Body PostBodyType postBody);

    /**
     * 获取辅助资料列表
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getTrpgAssistList")
    rx.Observable<FuncResult> getTrpgAssistList(@Body PostBodyType postBody);

    /**
     * 获取问题列表
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getTrpgQuestionList")
    rx.Observable<FuncResult> getTrpgQuestionList(@Body BasePostType postBody);

    /**
     * 提问
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/askTrpgQuestion")
    rx.Observable<FuncResult> askTrpgQuestion(@Body TrpgQuestionType postBody);

    /**
     * 获取跑团用户信息
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getTrpgUserInfo")
    rx.Observable<FuncResult> getTrpgUserInfo(@Body BasePostType postBody);

    /**
     * 发布角色卡
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/publishTrpgRoleCard")
    rx.Observable<FuncResult> publishTrpgRoleCard(@Body TrpgRoleType postBody);

    /**
     * 保存部分角色卡
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/savePartTrpgRoleCard")
    rx.Observable<FuncResult> savePartTrpgRoleCard(@Body TrpgRoleType postBody);

    /**
     * 删除角色卡
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/deleteTrpgRoleCard")
    rx.Observable<FuncResult> deleteTrpgRoleCard(@Body TrpgRoleType postBody);

    /**
     * 记录跑团房间分享
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/recordTrpgRoomShare")
    rx.Observable<FuncResult> recordTrpgRoomShare(@Body TrpgRoomShareType postBody);

    /**
     * 记录角色卡分享
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/recordTrpgRoleCardShare")
    rx.Observable<FuncResult> recordTrpgRoleCardShare(@Body TrpgRoleCardShareType postBody);

    /**
     * 记录内容浏览
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/recordBrowseContent")
    rx.Observable<FuncResult> recordBrowseContent(@Body ContentBrowseType postBody);

    /**
     * 获取用户的角色卡列表
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getTrpgRoleCardByUser")
    rx.Observable<FuncResult> getTrpgRoleCardByUser(@Body PostBodyType postBody);

    /**
     * 根据ID获取角色卡
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getTrpgRoleCardById")
    rx.Observable<FuncResult> getTrpgRoleCardById(@Body TrpgRoleType postBody);

    /**
     * 获取绘图列表
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getDrawingListByUser")
    rx.Observable<FuncResult> getDrawingListByUser(@Body PostBodyType postBody);

    /**
     * 删除绘图
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/deletetDrawing")
    rx.Observable<FuncResult> deleteDrawing(@Body DrawingType postBody);

    /**
     * 获取金币中心标签列表
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getCoinCenterTagList")
    rx.Observable<FuncResult> getCoinCenterTagList(@Body PostBodyType postBody);

    /**
     * This takes UserInfoType, the same body class as getUserById, addInviter and
     * getUserCenterInfo. The matching write, modifyTagMode, takes UserTagInfoType instead, so the
     * read and the write do not send the same JSON shape.
     */
    @POST("1/functions/getUserTagMode")
    rx.Observable<FuncResult> getUserTagMode(@Body UserInfoType postBody);

    /**
     * UserTagInfoType is also the body of doBuyTagByCoin and doChangeUserTagById. Changing that
     * class changes all three requests at once.
     */
    @POST("1/functions/modifyTagMode")
    rx.Observable<FuncResult> modifyTagMode(@Body UserTagInfoType postBody);

    /**
     * 使用金币购买标签
     *
     * @param postBody UserTagInfoType
     * @return FuncResult
     */
    @POST("1/functions/doBuyTagByCoin")
    rx.Observable<FuncResult> doBuyTagByCoin(@Body UserTagInfoType postBody);

    /**
     * 修改用户标签
     *
     * @param postBody UserTagInfoType
     * @return FuncResult
     */
    @POST("1/functions/doChangeUserTagById")
    rx.Observable<FuncResult> doChangeUserTagById(@Body UserTagInfoType postBody);

    /**
     * 完成任务
     *
     * @param postBody TaskInfoType
     * @return FuncResult
     */
    @POST("1/functions/completeTask")
    rx.Observable<FuncResult> completeTask(@Body TaskInfoType postBody);

    /**
     * 添加邀请人
     *
     * @param postBody UserInfoType
     * @return FuncResult
     */
    @POST("1/functions/addInviter")
    rx.Observable<FuncResult> addInviter(@Body UserInfoType postBody);

    /**
     * 获取用户中心信息
     *
     * @param postBody UserInfoType
     * @return FuncResult
     */
    @POST("1/functions/getUserCenterInfo")
    rx.Observable<FuncResult> getUserCenterInfo(@Body UserInfoType postBody);

    /**
     * 获取个人消息数量
     *
     * @param postBody MessageBodyType
     * @return FuncResult
     */
    @POST("1/functions/getPersonalMessageCount")
    rx.Observable<FuncResult> getPersonalMessageCount(@Body MessageBodyType postBody);

    /**
     * 管理作品
     *
     * @param postBody ManagerArticleType
     * @return FuncResult
     */
    @POST("1/functions/managerArticle")
    rx.Observable<FuncResult> managerArticle(@Body ManagerArticleType postBody);

    /**
     * 管理评论
     *
     * @param postBody ManagerCommentType
     * @return FuncResult
     */
    @POST("1/functions/managerComment")
    rx.Observable<FuncResult> managerComment(@Body ManagerCommentType postBody);

    /**
     * 获取作品收藏列表
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getArticleCollectList")
    rx.Observable<FuncResult> getArticleCollectList(@Body PostBodyType postBody);

    /**
     * 添加收藏评论
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/addArticleCollectComment")
    rx.Observable<FuncResult> addArticleCollectComment(@Body ArticleCollectCommentType postBody);

    /**
     * 获取收藏评论列表
     *
     * @param postBody postBody
     * @return FuncResult
     */
    @POST("1/functions/getArticleCollectCommentList")
    rx.Observable<FuncResult> getArticleCollectCommentList(@Body ArticleCollectCommentType postBody);

    /**
     * 删除收藏评论
     *
     * @param postBody ArticleCollectCommentType
     * @return FuncResult
     */
    @POST("1/functions/deleteArticleCollectComment")
    rx.Observable<FuncResult> deleteArticleCollectComment(@Body ArticleCollectCommentType postBody);

    /**
     * 管理收藏评论
     *
     * @param postBody ManagerCommentType
     * @return FuncResult
     */
    @POST("1/functions/managerArticleCollectComment")
    rx.Observable<FuncResult> managerArticleCollectComment(@Body ManagerCommentType postBody);

    /**
     * 管理模组
     *
     * @param postBody ManagerBodyType
     * @return FuncResult
     */
    @POST("1/functions/managerTrpgModule")
    rx.Observable<FuncResult> managerTrpgModule(@Body ManagerBodyType postBody);

    /**
     * 管理模组评论
     *
     * @param postBody ManagerCommentType
     * @return FuncResult
     */
    @POST("1/functions/managerTrpgModuleComment")
    rx.Observable<FuncResult> managerTrpgModuleComment(@Body ManagerCommentType postBody);

    /**
     * 获取用户列表
     *
     * @param postBody PostBodyType
     * @return FuncResult
     */
    @POST("1/functions/getUsersByManager")
    rx.Observable<FuncResult> getUsersByManager(@Body PostBodyType postBody);

    /**
     * 管理作品评分
     *
     * @param postBody ManagerArticleScoreType
     * @return FuncResult
     */
    @POST("1/functions/managerArticleScore")
    rx.Observable<FuncResult> managerArticleScore(@Body ManagerArticleScoreType postBody);
}
