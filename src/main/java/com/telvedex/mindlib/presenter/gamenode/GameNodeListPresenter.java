/*
 * Finds node elements in an XML string with two regular expressions on an io thread and hands the
 * resulting name, offset and length entries to the view on the main thread. loadNodes drives
 * parseNodes and copies the result into the list the caller passes in, so that list is shared with
 * whatever the view shows. openNode posts the range of one chosen entry on the default EventBus
 * and then ends the selection.
 */
package com.telvedex.mindlib.presenter.gamenode;

import android.content.Context;

import com.telvedex.mindlib.data.misc.PageRange;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.view.game.GameNodeView;
import com.telvedex.mindlib.view.game.GamePresenter;
import com.telvedex.mindlib.entity.local.SimpleGameNode;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.HtmlTextUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 节点列表表示器
 */
public class GameNodeListPresenter extends BasePresenterImpl implements GameNodeView {

    private GamePresenter view;
    /**
     * The offsets stored in each SimpleGameNode are character positions within this string.
     */
    private String xmlContent;

    public GameNodeListPresenter(GamePresenter view, String xmlContent) {
        this.view = view;
        this.xmlContent = xmlContent;
    }

    /**
     * 在线程中解析xml内容，返回节点列表
     * @param xmlContent xml内容
     * @return Observable对象封装的节点列表
     */
    private Observable<List<SimpleGameNode>> parseNodes(final String xmlContent) {
        // The scan runs only when subscribed, so the subscribeOn in loadNodes picks its thread; it
        // emits one list and then completes.
        return Observable.create(new Observable.OnSubscribe<List<SimpleGameNode>>() {
            @Override
            public void call(Subscriber<? super List<SimpleGameNode>> subscriber) {
                // 匹配node段，第1组为属性部分，第2组为内容部分
                Pattern nodePattern = Pattern.compile("<node([^>]*)>(([\\S\\s](?!<node))*)</node>");
                // 从属性部分提取name
                Pattern namePattern = Pattern.compile("name=\"([^\"]+)\"");
                try {
                    Matcher nodeMatcher = nodePattern.matcher(xmlContent);
                    List<SimpleGameNode> gameNodes = new ArrayList<>();
                    // Each find resumes after the previous match. The content group may not take a
                    // character that is followed by "<node", so one match cannot run across the
                    // start of a later node tag.
                    while (nodeMatcher.find()) {
                        Matcher nameMatcher = namePattern.matcher(
                                HtmlTextUtils.nullToEmpty(nodeMatcher.group(1)));
                        String gameNodeName = "未命名节点";
                        // A node whose attributes lack a name keeps the placeholder name with
                        // offset 0 and length 0, so opening it selects an empty range at the
                        // start.
                        int index = 0, nodeLen = 0;
                        // 若节点有名字，则记录节点名字和位置
                        if (nameMatcher.find() && nodeMatcher.groupCount() > 0) {
                            gameNodeName = HtmlTextUtils.nullToEmpty(nameMatcher.group(1));
                            index = nodeMatcher.start();
                            // The length spans the whole match from "<node" through "</node>". For
                            // "ab<node name=\"x\">hi</node>", start is 2 and end is 26, so nodeLen
                            // is 24.
                            nodeLen = nodeMatcher.end() - index;
                        }
                        gameNodes.add(new SimpleGameNode(gameNodeName, index, nodeLen));
                    }
                    // Input with no matching node still emits an empty list, not an error.
                    subscriber.onNext(gameNodes);
                    subscriber.onCompleted();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 提取节点列表
     * @param context 上下文
     * @param nodes 节点列表
     */
    @Override
    public void loadNodes(Context context, final List<SimpleGameNode> nodes) {
        // Empty content shows the empty page and starts no parsing.
        if (HtmlTextUtils.isEmptyString(xmlContent)) {
            view.showEmptyPage();
            return;
        }
        view.showLoadingPage();
        addSubscription(parseNodes(xmlContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<SimpleGameNode>>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        view.showErrorPage();
                        AppLog.warn("GameNodeListPresenter", e.toString());
                    }

                    @Override
                    public void onNext(List<SimpleGameNode> gameNodes) {
                        view.showNodeCount(gameNodes.size());
                        // The caller's list is refilled in place before notifyDataChanged, so the
                        // view redraws from the new entries.
                        nodes.clear();
                        nodes.addAll(gameNodes);
                        view.notifyDataChanged();
                        view.showContentPage();
                    }
                }));
    }

    @Override
    public void destroy() {
        super.destroy();
        this.view = null;
    }

    @Override
    public void openNode(Context context, SimpleGameNode gameNode) {
        // 发布所选节点的名称、起始位置和长度
        EventBus.getDefault().post(new PageRange(gameNode.getNodeName(),
                gameNode.getIndex(), gameNode.getNodeLength()));
        view.finishSelection(); // 完成选择
    }
}
