/*
 * Holds the result text of a function call, which callers compare against the constants below to
 * find out what happened.
 */
package com.telvedex.mindlib.entity.help;

import com.google.gson.annotations.Expose;

/**
 * 执行函数返回结果封装
 *
 */

public class FuncResult {
    /**
     * The values are compared as exact, case-sensitive strings, so the text on the right matters,
     * not the constant name. For example, MSG_IN_SILENT is "InSilent" with a capital I, and
     * MSG_NO_ENOUGH_COIN is "noCoin". These static final Strings are compile-time constants that
     * get inlined into the classes using them, so changing a value also means recompiling those
     * classes.
     */
    public static final String MSG_SUCCEED = "succeed"; //操作成功
    public static final String MSG_FAIL = "fail"; //操作失败
    public static final String MSG_UNKNOWN = "unknown"; //不明错误
    public static final String MSG_LEVEL_DOWN = "levelDown"; //会员降级
    public static final String MSG_NO_PERMISSION = "noPermission"; //权限不足
    public static final String MSG_IN_SILENT = "InSilent"; //处于禁言状态
    public static final String MSG_NO_CONDITION = "noCondition"; //不符合条件

    /**
     * The has* codes mark an action that is already done, such as an existing favourite, praise or
     * reward.
     */
    public static final String MSG_NOT_INIT = "notInit"; //没有初始化
    public static final String MSG_HAS_INIT = "hasInit"; //已初始化
    public static final String MSG_HAS_INVITER = "hasInviter"; //已被邀请
    public static final String MSG_HAS_COLLECT = "hasCollect"; //已经收藏
    public static final String MSG_HAS_PRAISE = "hasPraise"; //已赞
    public static final String MSG_HAS_REWARD = "hasReward"; //已经打赏了
    public static final String MSG_HAS_BUY_TAG = "hasBuyTag"; //购买标签已经存在
    public static final String MSG_HAS_HANDLE = "hasHandle"; //已经处理
    public static final String MSG_NO_ENOUGH_COIN = "noCoin"; //金币不足
    public static final String MSG_SCORE_INVALID = "scoreInvalid"; //评分不合法
    public static final String MSG_CANT_SCORE = "cantScore"; //需要购买，不能评分
    public static final String MSG_INVALID_PARAMS = "invalidParams"; //无效参数
    public static final String MSG_NO_SELF_UNCOLLAPSE = "noSelfUnCollapseCount"; //自己不解锁不能解锁他人
    public static final String MSG_CANT_SCORE_SELF = "cantScoreSelf"; //不能评价自己
    public static final String MSG_CANT_REWARD_SELF = "cantRewardSelf"; //不能打赏自己
    public static final String MSG_CANT_BUY = "cantBuy"; //不能购买
    public static final String MSG_LOCKED = "locked"; //已被锁定
    public static final String MSG_NEED_PASSWORD = "needPassword";
    public static final String MSG_READ_ONLY = "readOnly";
    public static final String MSG_REACH_LIMIT = "reachLimit";

    /**
     * null when the response has no result key, so compare with MSG_SUCCEED.equals(result) to
     * avoid NullPointerException.
     */
    @Expose
    private String result; // 处理结果，一条信息，如成功、失败，具体参照常量

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
