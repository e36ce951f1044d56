/*
 * Comment screen for modules: every call gets a Context, and all but the empty case carry
 * BmobTrpgModuleComment data. The show variants differ only in which query values ride along, such
 * as module, page, group, user, type or a filter flag. showCommentList and appendCommentList take
 * just the rows. showCommentReply passes one comment with its BmobUser and a refresh flag instead
 * of a list.
 */
package com.telvedex.mindlib.view.trpg;

import android.content.Context;

import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.table.trpg.BmobTrpgModuleComment;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

public interface TrpgCommentView extends Destroyable {
    void showComments(Context context, String module, int page, String group,
                      List<BmobTrpgModuleComment> comments);

    void showCommentList(Context context, List<BmobTrpgModuleComment> comments);

    void appendCommentList(Context context, List<BmobTrpgModuleComment> comments);

    /**
     * Order differs from showComments: hasFilters and group come before page, and there is no
     * module argument.
     */
    void showCommentsFiltered(Context context, boolean hasFilters, String group, int page,
                              List<BmobTrpgModuleComment> comments);

    /**
     * Same parameter list as showComments, so the two are told apart only by the method called.
     */
    void showCommentsSorted(Context context, String module, int page, String group,
                            List<BmobTrpgModuleComment> comments);

    /**
     * user sits between module and page; both are Strings, so a swapped call still compiles.
     */
    void showCommentsPaged(Context context, String module, String user, int page,
                           List<BmobTrpgModuleComment> comments);

    void showCommentsByType(Context context, String type, int page,
                            List<BmobTrpgModuleComment> comments);

    void showCommentsByUser(Context context, String user, List<BmobTrpgModuleComment> comments);

    void showCommentReply(Context context, boolean refresh, BmobUser user,
                          BmobTrpgModuleComment comment);

    void showCommentEmpty(Context context);
}
