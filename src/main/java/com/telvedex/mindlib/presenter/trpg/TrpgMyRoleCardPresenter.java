/*
 * Manages one user's list of role cards. It covers paged loading into a caller-owned list,
 * deletion by card id, opening the role tool screen with different codes, and patching a listed
 * card in place from an edited record. Every page request is filtered by targetUserId, which only
 * init fills from the stored user id, so init has to succeed before pages are requested. A refresh
 * gathers page 1 in a scratch list and swaps it in on completion. A load-more asks for page + 1
 * and advances the counter only when new cards arrived.
 */
package com.telvedex.mindlib.presenter.trpg;

import android.content.Context;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.trpg.TrpgRoleToolActivity;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.data.trpg.TrpgRoleCardEntry;
import com.telvedex.mindlib.data.trpg.TrpgRoleCardHolder;
import com.telvedex.mindlib.entity.bmob.PostBodyType;
import com.telvedex.mindlib.entity.bmob.post.trpg.TrpgRoleType;
import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.help.trpg.TrpgRoleCardInfo;
import com.telvedex.mindlib.entity.table.trpg.BmobTrpgRoleCard;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.view.trpg.RoleCardPresenter;
import com.telvedex.mindlib.view.trpg.TrpgRoleCardView;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.UserPrefs;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TrpgMyRoleCardPresenter extends BasePresenterImpl implements TrpgRoleCardView {
    private RoleCardPresenter view;
    private ApiService service;

    /**
     * Last page merged. A refresh resets it to 1, and a load-more advances it only when that page
     * added cards.
     */
    private int page = 1;
    /**
     * mode 0 makes the view's action visible. mode 1 turns a tapped card into a selection handed
     * back to the view. Other values open the tapped card in the tool screen.
     */
    private int mode;
    /**
     * Sent along with the card event posted by showRoleCardInfo. It is separate from targetUserId.
     */
    private String userId;
    /**
     * The user whose cards are requested. It stays null until init runs with a context and a
     * logged-in session.
     */
    private String targetUserId;

    public TrpgMyRoleCardPresenter(RoleCardPresenter view, ApiService service, int mode, String userId) {
        this.view = view;
        this.service = service;
        this.mode = mode;
        this.userId = userId;
    }

    /**
     * 请求指定页数据
     *
     * @param reqPage 对应页数
     */
    private Observable<TrpgRoleCardInfo> requestPage(final Context context, int reqPage) {
        PostBodyType post = new PostBodyType();
        PostInfoFiller.fillPostInfo(context, post);
        post.setPage(reqPage);
        // Uses whatever init stored, or null if init has not run yet.
        post.setTargetUserId(targetUserId);

        return service.getTrpgRoleCardByUser(post)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, Observable<? extends TrpgRoleCardInfo>>() {
                    @Override
                    public Observable<? extends TrpgRoleCardInfo> call(FuncResult funcResult) {
                        // Each reply's result string is parsed into a wrapper, and its results are
                        // re-emitted one per onNext, then onCompleted once the page is done.
                        FuncResultObject<TrpgRoleCardInfo> result = GsonUtils.getGson().fromJson(funcResult.getResult(), new RoleCardInfoTypeToken(TrpgMyRoleCardPresenter.this).getType());
                        return Observable.from(result.getResults());
                    }
                });
    }

    @Override
    public void showRoleCards(final Context context, final List<TrpgRoleCardInfo> list) {
        view.showFooter();
        // For example, 10 cards before and 15 after gives count 5, so notifyItemsInserted(10, 5)
        // is called and page advances.
        final int preSize = list.size();
        addSubscription(requestPage(context, page + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TrpgRoleCardInfo>() {

                    @Override
                    public void onCompleted() {
                        int count = list.size() - preSize;
                        // A page that adds nothing new leaves page as it is, so the next load-more
                        // repeats the same request.
                        if (count == 0) {
                            view.onLoadFinished();
                            view.hideFooter();
                        } else {
                            view.onLoadFailed();
                            view.notifyItemsInserted(preSize, count);
                            page++;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("TrpgMyRoleCardPresenter", e.toString());
                        view.onLoadFailed();
                        view.scrollToTop();
                    }

                    @Override
                    public void onNext(TrpgRoleCardInfo cardInfo) {
                        // Cards already in the list, by equals, are skipped.
                        if (!list.contains(cardInfo)) {
                            list.add(cardInfo);
                        }
                    }
                }));
    }

    @Override
    public void appendRoleCards(final Context context, final List<TrpgRoleCardInfo> list) {
        // Without a context or a logged-in session, no request is made and the view is put in its
        // loading state.
        if (context == null || !SessionManager.isLoggedIn(context)) {
            view.showLoading();
            return;
        }

        if (list.isEmpty()) {
            view.showRetry();
        } else {
            view.onRefreshStart();
        }

        // Page 1 is collected here and replaces the caller's list only on completion, so a failed
        // refresh keeps the old cards.
        final List<TrpgRoleCardInfo> results = new ArrayList<>();
        addSubscription(requestPage(context, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TrpgRoleCardInfo>() {

                    @Override
                    public void onCompleted() {
                        view.onRefreshEnd();
                        list.clear();
                        list.addAll(results);
                        // Resetting to 1 makes the next load-more ask for page 2.
                        page = 1;
                        if (list.isEmpty()) {
                            view.showSuccess2();
                        } else {
                            view.showEmpty();
                        }
                        view.notifyDataChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onRefreshEnd();
                        if (list.isEmpty()) {
                            view.hideLoading();
                        } else {
                            view.onLoadMore();
                        }
                        AppLog.warn("TrpgMyRoleCardPresenter", e.toString());
                    }

                    @Override
                    public void onNext(TrpgRoleCardInfo cardInfo) {
                        if (!results.contains(cardInfo)) {
                            results.add(cardInfo);
                        }
                    }
                }));
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
    }

    @Override
    public void init(Context context) {
        if (context == null || !SessionManager.isLoggedIn(context)) {
            view.showLoading();
            return;
        }
        // Stores the signed-in user's id as the target of every later page request. The action
        // shows only in mode 0.
        targetUserId = UserPrefs.getObjectId(context);
        view.setActionVisible(mode == 0);
    }

    @Override
    public void showRoleCard(Context context, TrpgRoleCardInfo info) {
        // In mode 1 the tap is a pick returned to the view. Otherwise the card opens in the role
        // tool screen with code 3, if both context and info are non-null.
        if (mode == 1) {
            view.onRoleCardSelected(info);
        } else if (context != null && info != null) {
            TrpgRoleToolActivity.start(context, 3, info.getObjectId());
        }
    }

    @Override
    public void showRoleCardDetail(Context context, TrpgRoleCardInfo info) {
        if (context != null && info != null) {
            // Detail view uses code 2 with the card's objectId.
            TrpgRoleToolActivity.start(context, 2, info.getObjectId());
        }
    }

    @Override
    public void showRoleCardsFor(final Context context, String roleCardId, final int position, final List<TrpgRoleCardInfo> list) {
        // Deletes the card with roleCardId on the server and, on success, removes it from the
        // list. A null context or empty id sends nothing.
        if (context == null || HtmlTextUtils.isEmptyString(roleCardId)) {
            return;
        }
        // Captured before the request, or null when position is out of range, because the list can
        // be refreshed or appended to before the reply arrives.
        final TrpgRoleCardInfo deletedCard =
                position >= 0 && position < list.size() ? list.get(position) : null;
        TrpgRoleType post = new TrpgRoleType();
        PostInfoFiller.fillPostInfo(context, post);
        post.setMainId(roleCardId);
        addSubscription(service.deleteTrpgRoleCard(post)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<FuncResult, FuncMsgResult>() {
                    @Override
                    public FuncMsgResult call(FuncResult funcResult) {
                        return GsonUtils.getGson().fromJson(funcResult.getResult(), new TypeToken<FuncMsgResult>() {
                        }.getType());
                    }
                })
                .subscribe(new Subscriber<FuncMsgResult>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("TrpgMyRoleCardPresenter", e.toString());
                        AppLog.warn("TrpgMyRoleCardPresenter", "删除角色卡失败");
                        // context was null-checked at the start and is captured here for the
                        // failure text.
                        view.showHint(context.getString(R.string.role_card_delete_failed));
                    }

                    @Override
                    public void onNext(FuncMsgResult cardInfo) {
                        // Only the msg "succeed" counts as success. Non-empty server tips replace
                        // the default success or failure text.
                        if ("succeed".equals(cardInfo.getMsg())) {
                            view.showHint(HtmlTextUtils.defaultIfEmpty(cardInfo.getTips(), context.getString(R.string.role_card_delete_success)));
                            // The card is looked up again when the response arrives.
                            int index = deletedCard == null ? -1 : list.indexOf(deletedCard);
                            // If the card was at position 3 but a refresh moved it to index 1,
                            // index 1 is removed. If the card is gone, nothing is removed, though
                            // the success hint still shows.
                            if (index >= 0) {
                                list.remove(index);
                                view.notifyItemRemoved(index);
                            }
                        } else {
                            view.showHint(HtmlTextUtils.defaultIfEmpty(cardInfo.getTips(), context.getString(R.string.role_card_delete_failed)));
                        }
                    }
                }));
    }

    @Override
    public void showRoleCardEmpty(Context context) {
        if (context != null) {
            // Code 1 with an empty id opens the tool screen without an existing card.
            TrpgRoleToolActivity.start(context, 1, "");
        }
    }

    @Override
    public void showRoleCardInfo(Context context, TrpgRoleCardInfo info) {
        // A null info does nothing. Otherwise the card is posted with userId and the list is
        // refreshed.
        if (info != null) {
            EventBus.getDefault().post(new TrpgRoleCardEntry(info, userId));
            view.refreshList();
        }
    }

    @Override
    public void showRoleCardGroup(Context context, TrpgRoleCardHolder holder, List<TrpgRoleCardInfo> cardInfoList) {
        if (context == null || holder == null || holder.roleCard == null) {
            return;
        }
        BmobTrpgRoleCard bmobRoleCard = holder.roleCard;
        TrpgRoleCardInfo roleCardInfo = null;
        int position = 0;
        // Linear scan for the first listed card whose objectId matches the edited record. position
        // starts at 0 but is used only when a match is found.
        for (int i = 0; i < cardInfoList.size(); i++) {
            TrpgRoleCardInfo info = cardInfoList.get(i);
            if (info.getObjectId().equals(bmobRoleCard.getObjectId())) {
                roleCardInfo = info;
                position = i;
                break;
            }
        }
        if (roleCardInfo != null) {
            // Eight display fields are copied from the record onto the listed object in place, and
            // only that row is redrawn. An id not in the list changes nothing.
            roleCardInfo.setHeaderImage(bmobRoleCard.getHeaderImage());
            roleCardInfo.setNickname(bmobRoleCard.getNickname());
            roleCardInfo.setBaseAttribute(bmobRoleCard.getBaseAttribute());
            roleCardInfo.setCombatAttribute(bmobRoleCard.getCombatAttribute());
            roleCardInfo.setOccupation(bmobRoleCard.getOccupation());
            roleCardInfo.setAge(bmobRoleCard.getAge());
            roleCardInfo.setBodyStatus(bmobRoleCard.getBodyStatus());
            roleCardInfo.setMentalStatus(bmobRoleCard.getMentalStatus());
            view.notifyItemChanged(position);
        }
    }
}
