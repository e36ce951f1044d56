/*
 * Saves an image from a URL into device storage and reports the outcome through a NotifyView.
 * showReminder is the entry point: it checks that external storage is mounted and, if
 * permissionRequired is set, asks for write permission. On grant it routes by URL kind to a
 * PendingRequestManager lookup, a direct download or a Glide fetch. Both downloads and Glide files
 * end in writeStream, which picks the file name from the MIME type and URL, copies the bytes,
 * passes the file to BroadcastUtils.scanFile and sets a success title. view is bound through
 * bindNotifyView and cleared by destroy, which also cancels this presenter's pending requests.
 */
package com.telvedex.mindlib.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.telvedex.mindlib.api.BmobFileApi;
import com.telvedex.mindlib.inject.provider.NotifyView;
import com.telvedex.mindlib.inject.provider.ReminderView;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.BroadcastUtils;
import com.telvedex.mindlib.utils.ImageTypeUtils;
import com.telvedex.mindlib.utils.PendingRequestManager;
import com.telvedex.mindlib.utils.StickerUtils;
import com.telvedex.mindlib.utils.StoragePaths;
import com.telvedex.mindlib.utils.PermissionHelper.PermissionRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class PicturePresenter extends BasePresenterImpl implements ReminderView {

    private final BmobFileApi downloader;
    /**
     * Also returned by isReminderOn; when it is false, showReminder only calls showNotify and
     * saves nothing.
     */
    private final boolean permissionRequired; // 权限请求开关
    /**
     * Only read by isReminderSet.
     */
    private final boolean downloadable;

    /**
     * Set by bindNotifyView and nulled by destroy, so code that can run after teardown checks it
     * for null.
     */
    private NotifyView view;

    public PicturePresenter(BmobFileApi downloader, boolean permissionRequired, boolean downloadable) {
        this.downloader = downloader;
        this.permissionRequired = permissionRequired;
        this.downloadable = downloadable;
    }

    /**
     * 下载图片
     *
     * @param url 图片地址
     */
    private void downloadImage(final Context context, final String url) {
        // Both steps use Schedulers.io, so onNext, which writes the whole file, runs there as
        // well.
        Observable<ResponseBody> observable = downloader.downloadFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());

        addSubscription(observable.subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                InputStream stream = responseBody.byteStream();
                String mimeType = responseBody.contentType() == null
                        ? null
                        : responseBody.contentType().toString();
                // Original-image and sticker URLs need a MIME type with a known image extension.
                // Without one, the body is closed and the user is told to reopen the image, and no
                // file is written.
                if ((ImageTypeUtils.isValidOriginalImageUrl(url) || StickerUtils.isStickerUrl(url))
                        && ImageTypeUtils.getExtensionForMime(mimeType) == null) {
                    responseBody.close();
                    view.setNotifyBody("图片访问已失效，请重新打开图片后保存");
                } else {
                    // writeStream closes this stream when it finishes, whatever the outcome.
                    writeStream(stream, context, url, mimeType);
                }
            }

            @Override
            public void onCompleted() {
                AppLog.error("PicturePresenter", "下载成功");
            }

            @Override
            public void onError(Throwable e) {
                AppLog.warn("PicturePresenter", "下载失败");
                view.setNotifyBody("下载失败");
            }
        }));
    }

    /**
     * Used for files from Glide, which come with no MIME type. File naming in writeStream then
     * rests on what getExtensionForMime returns for null, and after that on the URL.
     */
    private void saveStream(final InputStream is, final Context context, final String url) {
        writeStream(is, context, url, null);
    }

    /**
     * Runs on the caller's thread, which is an io thread or the fetchImage thread. It picks the
     * target file, copies the stream in 2048-byte chunks, then reports success.
     */
    private void writeStream(final InputStream is, final Context context, final String url, String mimeType) {
        if (is == null || url == null) {
            return;
        }

        String ext = ImageTypeUtils.getExtensionForMime(mimeType);
        boolean hasValidSniffedExt = (ImageTypeUtils.isValidOriginalImageUrl(url)
                || StickerUtils.isStickerUrl(url))
                && ext != null;
        File outputFile;
        // For original-image and sticker URLs with a known MIME extension, a fresh .png name gets
        // its suffix swapped in the same folder; if ext were gif, name.png would become name.gif.
        // A name that does not end in .png is kept as is.
        if (hasValidSniffedExt) {
            File pngTarget = StoragePaths.newPicturePngFile();
            String newName = pngTarget.getName().replaceFirst("\\.png$", "." + ext);
            outputFile = new File(pngTarget.getParentFile(), newName);
        } else if (url.contains(".jpg") || url.contains(".jpeg")) {
            outputFile = StoragePaths.newPictureJpgFile();
        } else {
            outputFile = StoragePaths.newPicturePngFile();
        }

        FileOutputStream os = null;
        byte[] buffer = new byte[2048];
        int len;

        try {
            os = new FileOutputStream(outputFile);

            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }

            os.flush();

            onImageSaved(context, outputFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // A failed copy removes the partial file before the user is told.
            outputFile.delete();
            if (view != null) {
                view.setNotifyBody("保存失败");
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // The input is closed here in every case, including after a write error.
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void onImageSaved(Context context, File outputFile) {
        BroadcastUtils.scanFile(context, outputFile);
        AppLog.error("PicturePresenter", "保存成功！");

        // view can be null here because this may run on a background thread after destroy.
        if (view != null) {
            view.setNotifyTitle("保存成功");
        }
    }

    /**
     * Glide's downloadOnly(...).get() blocks until the file is ready, which is why this runs on
     * its own thread. A null file or an ExecutionException falls back to a direct download of the
     * same URL; a FileNotFoundException or InterruptedException is only logged.
     */
    private void fetchImage(final Context context, final String url) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    File file = com.bumptech.glide.Glide.with(context)
                            .load(url)
                            .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .get();
                    if (file != null) {
                        FileInputStream is = new FileInputStream(file);
                        saveStream(is, context, url);
                    } else {
                        downloadImage(context, url);
                    }
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    downloadImage(context, url);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void destroy() {
        // Cancels requests sent with this presenter as the key before the base teardown. view is
        // cleared last, and the permission callback returns early once it is null.
        PendingRequestManager.cancelRequests(this);
        super.destroy();
        view = null;
    }

    @Override
    public void bindNotifyView(NotifyView view) {
        this.view = view;
    }

    @Override
    public boolean isReminderOn() {
        return permissionRequired;
    }

    @Override
    public void showReminder(final Context context, final String url) {
        if (!StoragePaths.isExternalStorageMounted()) {
            AppLog.info("PicturePresenter", "存储空间不可用，保存失败");
            view.setNotifyBody("存储空间不可用，保存失败");
            return;
        }

        if (!permissionRequired) {
            view.showNotify();
            return;
        }

        // 请求权限
        PermissionRequest permissionRequest = PermissionRequest.with(context);
        permissionRequest.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionRequest.rationale("保存图片需要获得存储权限哦~");
        // On grant, the route depends on the URL kind. Original images need a short URL and save
        // permission from PendingRequestManager, stickers are downloaded directly, and anything
        // else goes through fetchImage.
        permissionRequest.onGranted((permissions, all) -> {
            if (ImageTypeUtils.isValidOriginalImageUrl(url)) {
                // Captures the view bound now, so a reply that arrives after a rebind or destroy
                // is dropped by the check below.
                NotifyView requestView = view;
                PendingRequestManager.sendRequest(
                        PicturePresenter.this,
                        url,
                        "save",
                        (shortUrl, permission, requesting) -> {
                            if (view == null
                                    || view != requestView
                                    || (context instanceof Activity && ((Activity) context).isFinishing())) {
                                return;
                            }
                            // When requesting is false, the notify view is cleared before the
                            // outcome is shown.
                            if (!requesting) {
                                view.clearNotify();
                            }
                            // A missing short URL or a denied save permission stops here with a
                            // message. Only a granted reply downloads, and it fetches shortUrl
                            // rather than the original url.
                            if (shortUrl == null || !permission) {
                                view.setNotifyBody("图片保存授权已失效或作者已关闭保存，请返回内容页重试");
                                return;
                            }
                            downloadImage(context, shortUrl);
                        });
            } else if (StickerUtils.isStickerUrl(url)) {
                downloadImage(context, url);
            } else {
                fetchImage(context, url);
            }
        });
        permissionRequest.onDenied((permissions, all) -> {
            AppLog.info("PicturePresenter", "权限不足！");
            if (view != null) {
                view.setNotifyBody("权限不足");
            }
        });
        permissionRequest.request();
    }

    @Override
    public boolean isReminderSet() {
        return downloadable;
    }
}
