/*
 * Declares the user-center screen, a PagedView bound to TaskView, which receives summary info,
 * nickname, avatar URL, follow state, user info with an edit flag, a badge index and a loading
 * flag, plus a logout call.
 */
package com.telvedex.mindlib.presenter.contract;

import com.telvedex.mindlib.entity.help.UserCenterInfo;
import com.telvedex.mindlib.entity.help.UserInfo;
import com.telvedex.mindlib.view.base.PagedView;

/**
 * User center view, bound to a {@link TaskView}.
 */
public interface UserCenterView extends PagedView<TaskView> {

    void showUserCenter(UserCenterInfo info);

    void showNickname(String nickname);

    void showAvatar(String avatarUrl);

    void logout();

    void setFollowState(final boolean isFollowed);

    void showUserInfo(boolean showEdit, UserInfo userInfo);

    void showBadge(int pagerIndex);

    void setLoading(boolean isLoading);
}
