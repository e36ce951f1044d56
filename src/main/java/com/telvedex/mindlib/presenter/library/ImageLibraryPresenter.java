package com.telvedex.mindlib.presenter.library;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.entity.bmob.post.ImageLibraryType;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.help.ImageInfo;
import com.telvedex.mindlib.ui.offline.OfflineImagePageView;
import com.telvedex.mindlib.ui.offline.OfflineImageView;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 获取网络图片资源类
 */
public class ImageLibraryPresenter extends BasePresenterImpl implements OfflineImageView {

    private OfflineImagePageView view;
    private ApiService model;

    /**
     * Last page merged into the list. appendItems asks for page + 1 with 16 per page and advances
     * only when at least one new image was added.
     */
    private int page = 1;
    private String keyword; //用于检索的关键词
    /**
     * Sent with every request. It is 2 only after showImageCount(1), otherwise 1.
     */
    private int imageSource = 1; //图片源

    public ImageLibraryPresenter(OfflineImagePageView idiomView, ApiService idiomModel) {
        view = idiomView;
        model = idiomModel;
    }

    @Override
    public void showImageEmpty() {
        // Source 2 shows page index 1, and any other source shows page index 0.
        if (imageSource == 2) {
            view.setCurrentPage(1);
        } else {
            view.setCurrentPage(0);
        }
    }

    @Override
    public void showImages(String keyword, List<ImageInfo> images) {
        // Stored first so both this refresh and later appendItems calls search with the same
        // keyword.
        this.keyword = keyword;
        view.showRetry();
        replaceItems(images);
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
    }

    @Override
    public void appendItems(final List<ImageInfo> images) {
        view.showFooter();
        // Taken before the request so onCompleted can count what this page added.
        final int oldSize = images.size();
        ImageLibraryType type = new ImageLibraryType();
        type.setPage(page + 1);
        type.setLimit(16);
        type.setSearchKey(keyword);
        type.setImageSource(imageSource);

        addSubscription(model.getImageLibraryList(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<FuncResult, Boolean>() {
                    @Override
                    public Boolean call(FuncResult funcResult) {
                        FuncResultObject<ImageInfo> result = GsonUtils.getGson().fromJson(funcResult.getResult(), new TypeToken<FuncResultObject<ImageInfo>>() {
                        }.getType());
                        // A response counts as an error when its error text is non-empty. The next
                        // step parses the same result again, so both must use the same type.
                        boolean isError = !HtmlTextUtils.isEmptyString(result.getError());
                        if (isError) {
                            AppLog.error("ImageLibraryPresenter", "请求图片时出错：" + result.getError());
                            if (!HtmlTextUtils.isEmptyString(result.getTips())) {
                                view.showMessage(result.getTips());
                            } else {
                                view.scrollToTop();
                            }
                        }
                        return !isError;
                    }
                })
                .map(new Func1<FuncResult, List<ImageInfo>>() {
                    @Override
                    public List<ImageInfo> call(FuncResult funcResult) {
                        FuncResultObject<ImageInfo> result = GsonUtils.getGson().fromJson(funcResult.getResult(), new TypeToken<FuncResultObject<ImageInfo>>() {
                        }.getType());
                        return result.getResults();
                    }
                })
                .flatMap(new Func1<List<ImageInfo>, Observable<ImageInfo>>() {
                    @Override
                    public Observable<ImageInfo> call(List<ImageInfo> imageInfos) {
                        return Observable.from(imageInfos);
                    }
                })
                .subscribe(new Subscriber<ImageInfo>() {
                    @Override
                    public void onCompleted() {
                        // For example, 32 images before and 48 after gives newSize 16, and
                        // setPageRange(32, 16). A page of only repeats counts as 0 and ends
                        // loading.
                        int newSize = images.size() - oldSize;
                        if (newSize == 0) {
                            view.onLoadFinished();
                            view.hideFooter();
                        } else {
                            view.finishLoadMore();
                            view.setPageRange(oldSize, newSize);
                            page++;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error("ImageLibraryPresenter", e.toString());
                        view.finishLoadMore();
                        view.scrollToTop();
                    }

                    @Override
                    public void onNext(ImageInfo idiomInfo) {
                        // contains uses ImageInfo equals, so repeated items from overlapping pages
                        // are not added twice.
                        if (!images.contains(idiomInfo)) {
                            images.add(idiomInfo);
                        }
                    }
                }));
    }

    @Override
    public void showImageCount(int imageCount) {
        // Only a count of exactly 1 selects source 2, and 0 or anything above selects 1.
        if (imageCount == 1) {
            imageSource = 2;
        } else {
            imageSource = 1;
        }
    }

    @Override
    public void replaceItems(final List<ImageInfo> images) {
        if (images.isEmpty()) {
            view.showRetry();
        } else {
            view.onRefreshStart();
        }
        // Results are gathered here and swapped into images only on completion, so an error keeps
        // the current images.
        final List<ImageInfo> list = new ArrayList<>();
        ImageLibraryType type = new ImageLibraryType();
        type.setPage(1);
        type.setLimit(16);
        type.setSearchKey(keyword);
        type.setImageSource(imageSource);

        addSubscription(model.getImageLibraryList(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<FuncResult, Boolean>() {
                    @Override
                    public Boolean call(FuncResult funcResult) {
                        FuncResultObject<ImageInfo> result = GsonUtils.getGson().fromJson(funcResult.getResult(), new TypeToken<FuncResultObject<ImageInfo>>() {
                        }.getType());
                        boolean isError = !HtmlTextUtils.isEmptyString(result.getError());
                        if (isError) {
                            AppLog.error("ImageLibraryPresenter", "请求图片时出错：" + result.getError());
                            if (!HtmlTextUtils.isEmptyString(result.getTips())) {
                                view.showMessage(result.getTips());
                            } else {
                                view.onLoadMore();
                            }
                        }
                        return !isError;
                    }
                })
                .map(new Func1<FuncResult, List<ImageInfo>>() {
                    @Override
                    public List<ImageInfo> call(FuncResult funcResult) {
                        FuncResultObject<ImageInfo> result = GsonUtils.getGson().fromJson(funcResult.getResult(), new TypeToken<FuncResultObject<ImageInfo>>() {
                        }.getType());
                        return result.getResults();
                    }
                })
                .flatMap(new Func1<List<ImageInfo>, Observable<ImageInfo>>() {
                    @Override
                    public Observable<ImageInfo> call(List<ImageInfo> imageInfos) {
                        return Observable.from(imageInfos);
                    }
                })
                .subscribe(new Subscriber<ImageInfo>() {
                    @Override
                    public void onCompleted() {
                        view.onRefreshEnd();
                        images.clear();
                        images.addAll(list);
                        page = 1; //重置页码
                        if (images.isEmpty()) {
                            view.showEmpty();
                        } else {
                            view.showContent();
                        }
                        view.onImagesLoaded();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onRefreshEnd();
                        if (images.isEmpty()) {
                            view.hideLoading();
                        } else {
                            view.onLoadMore();
                        }
                        AppLog.error("ImageLibraryPresenter", e.toString());
                    }

                    @Override
                    public void onNext(ImageInfo idiomInfo) {
                        if (!list.contains(idiomInfo)) {
                            list.add(idiomInfo);
                        }
                    }
                }));
    }
}
