package com.telvedex.mindlib.view.trpg;

import android.content.Context;

import com.telvedex.mindlib.data.trpg.TrpgRoleCardHolder;
import com.telvedex.mindlib.entity.help.trpg.TrpgRoleCardInfo;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

/**
 * Role card screen: TrpgRoleCardInfo lists shown, appended, shown with a keyword and offset, or
 * grouped under a TrpgRoleCardHolder, plus single-card views and an empty case.
 */
public interface TrpgRoleCardView extends Destroyable {
    void showRoleCards(Context context, List<TrpgRoleCardInfo> cards);

    void appendRoleCards(Context context, List<TrpgRoleCardInfo> cards);

    void init(Context context);

    void showRoleCard(Context context, TrpgRoleCardInfo card);

    void showRoleCardDetail(Context context, TrpgRoleCardInfo card);

    /**
     * offset sits between the keyword and the rows.
     */
    void showRoleCardsFor(Context context, String keyword, int offset, List<TrpgRoleCardInfo> cards);

    void showRoleCardEmpty(Context context);

    void showRoleCardInfo(Context context, TrpgRoleCardInfo card);

    void showRoleCardGroup(Context context, TrpgRoleCardHolder holder, List<TrpgRoleCardInfo> cards);
}
