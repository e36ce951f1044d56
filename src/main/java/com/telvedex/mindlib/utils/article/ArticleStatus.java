/*
 * Maps an integer article status code to its Chinese display label.
 */
package com.telvedex.mindlib.utils.article;

public class ArticleStatus {

    // 文章状态 1-首发原创 2-驻站发布 3-转载作品 4-同人创作或改编，其他-未标记
    public static String getStatusText(int status) {
        // Any code other than 1 to 4, such as 0 or a negative, keeps this unmarked label.
        String result = "未标记";
        if (status == 3) {
            result = "转载作品";
        } else if (status == 2) {
            result = "驻站发布";
        } else if (status == 1) {
            result = "首发原创";
        } else if (status == 4) {
            result = "同人创作或改编";
        }
        return result;
    }
}
