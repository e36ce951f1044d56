/*
 * Shows a share card for a game room (header image, title, author and a QR code for a deep link to
 * the room), records the share with the server, and lets the user send a JPEG screenshot of the
 * card through the system chooser. Arguments are read from the bundle in onCreate. onCreateView
 * then inflates and binds the layout and fills the views, and onViewCreated starts QR generation
 * on the io scheduler and posts the share record. The share button captures shareInfoLayout into a
 * file and hands it to an ACTION_SEND chooser. The QR and capture pipelines are kept in two
 * Subscription fields that onDestroy cancels.
 */
package com.telvedex.mindlib.fragment.trpg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.FutureTarget;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.entity.bmob.post.trpg.TrpgRoomShareType;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.inject.builder.RetrofitProvider;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.BroadcastUtils;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.FileUriUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.StoragePaths;
import com.telvedex.mindlib.utils.ViewBitmapUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 团房分享弹窗。
 */
public class TrpgRoomShareDialogFragment extends DialogFragment {
    /**
     * Tag for every AppLog warning written by the subscribers in this dialog.
     */
    private final String TAG = "TrpgRoomShareDialogFragment";

    /**
     * Argument keys the caller puts in the bundle before showing the dialog; onCreate falls back
     * to "" for missing strings and 0 for the numeric keys.
     */
    public static final String KEY_HEADER_IMAGE = "KEY_HEADER_IMAGE";
    public static final String KEY_ROOM_TITLE = "KEY_ROOM_TITLE";
    public static final String KEY_AUTHOR_IMAGE = "KEY_AUTHOR_IMAGE";
    public static final String KEY_AUTHOR_NAME = "KEY_AUTHOR_NAME";
    public static final String KEY_ROOM_ID = "KEY_ROOM_ID";
    /**
     * Room id and group id together form the deep link in the QR code, while the share source is
     * only sent in the share record.
     */
    public static final String KEY_GROUP_ID = "KEY_GROUP_ID";
    public static final String KEY_SHARE_SOURCE = "KEY_SHARE_SOURCE";

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroy, which clears the
     * bound view fields.
     */
    private Unbinder unbinder;
    @BindView(R.id.iv_header) ImageView headerImageView;
    @BindView(R.id.tv_title) TextView titleView;
    @BindView(R.id.tv_nickname) TextView nicknameView;
    @BindView(R.id.iv_avatar) ImageView authorImageView;
    @BindView(R.id.iv_qrcode) ImageView qrCodeView;
    @BindView(R.id.tps_qrcode) TextView qrcodeTpsView;
    @BindView(R.id.tv_share_btn) TextView shareBtn;
    /**
     * The view captured into the shared JPEG, so whatever it shows at click time, including the QR
     * code once loaded, is what gets shared.
     */
    @BindView(R.id.share_info_layout) View shareInfoLayout;

    /**
     * Holds the QR-generation pipeline, kept apart from shareSubscription so onDestroy can cancel
     * each one on its own.
     */
    private Subscription subscription;
    private Subscription shareSubscription;
    private String headerImageUrl;
    private String roomTitle;
    private String authorImageUrl;
    private String authorName;
    private String roomId;
    /**
     * Read as a long and written into the deep link's groupid parameter next to roomId.
     */
    private long groupId;

    /**
     * Pixel sizes set in initViews from dp values. createQrCodeObservable reads qrCodeSize and
     * thumbnailSize, so initViews (run from onCreateView) must come before loadQrCode (run from
     * onViewCreated). For example, at density 3, 250dp becomes 750px and 60dp becomes 180px.
     */
    private int qrCodeSize;
    private int thumbnailSize;
    private int cornerRadius;
    private int shareSource;

    /**
     * The framework can recreate the dialog through this constructor, which is why all inputs
     * travel in the arguments bundle.
     */
    public TrpgRoomShareDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // With no arguments, the string fields stay null rather than "", and groupId and
        // shareSource stay 0.
        if (bundle == null) return;
        headerImageUrl = bundle.getString(KEY_HEADER_IMAGE, "");
        roomTitle = bundle.getString(KEY_ROOM_TITLE, "");
        authorImageUrl = bundle.getString(KEY_AUTHOR_IMAGE, "");
        authorName = bundle.getString(KEY_AUTHOR_NAME, "");
        roomId = bundle.getString(KEY_ROOM_ID, "");
        groupId = bundle.getLong(KEY_GROUP_ID, 0);
        shareSource = bundle.getInt(KEY_SHARE_SOURCE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        if (getDialog().getWindow() != null && getContext() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.fragment_trpg_room_share_dialog, container, false);
        // Binding must happen before initViews, because initViews writes straight into the bound
        // view fields.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops late QR or capture results from being delivered to a dialog that
        // is going away.
        if (unbinder != null) unbinder.unbind();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        if (shareSubscription != null && !shareSubscription.isUnsubscribed()) {
            shareSubscription.unsubscribe();
            shareSubscription = null;
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both calls return at once. The QR code arrives later on the main thread, and the share
        // record is sent without waiting for anything.
        loadQrCode();
        reportShare();
    }

    /**
     * Converts the sizes, fills the header, title, nickname and avatar, and wires the share
     * button. The click stream goes through throttleFirst(1 second), so a double tap within one
     * second starts only one capture.
     */
    private void initViews() {
        qrCodeSize = DisplayUtils.dpToPxInt(getContext(), 250.0F);
        thumbnailSize = DisplayUtils.dpToPxInt(getContext(), 60.0F);
        cornerRadius = DisplayUtils.dpToPxInt(getContext(), 4.0F);

        // 团房预览图
        if (!HtmlTextUtils.isEmptyString(headerImageUrl)) {
            // Center-crops the header image and then rounds its corners by cornerRadius.
            // DiskCacheStrategy.DATA caches the downloaded source instead of the transformed
            // result.
            Glide.with(getContext())
                    .load(headerImageUrl)
                    .placeholder(R.drawable.illu)
                    .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(cornerRadius))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(headerImageView);
        } else {
            // With no header URL, a rounded rectangle is drawn instead, showing the first
            // character of the title in 15sp text on a fixed colour.
            com.amulyakhare.textdrawable.TextDrawable.IConfigBuilder builder = com.amulyakhare.textdrawable.TextDrawable.builder().beginConfig();
            builder.fontSize(DisplayUtils.spToPx(getContext(), 15.0F));

            com.amulyakhare.textdrawable.TextDrawable drawable = builder.endConfig()
                    .buildRoundRect(HtmlTextUtils.firstChar(roomTitle), Color.parseColor("#26C6DA"), cornerRadius);
            headerImageView.setImageDrawable(drawable);
        }

        // 标题
        titleView.setText(roomTitle);
        // 头像
        nicknameView.setText(authorName);
        // With no avatar URL, authorImageView keeps whatever the layout gives it.
        if (!HtmlTextUtils.isEmptyString(authorImageUrl)) {
            Glide.with(this)
                    .load(authorImageUrl)
                    .placeholder(R.drawable.illu)
                    .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new CircleCrop())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(authorImageView);
        }

        // 分享按钮
        RxView.clicks(shareBtn)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> shareScreenshot());
    }

    private void loadQrCode() {
        // The Glide future and QR encoding block, so they run on the io scheduler, while results
        // are observed on the main thread because they touch views.
        subscription = createQrCodeObservable()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn(TAG, e.toString());
                        // Any failure in loading the logo or encoding shows the same toast as a
                        // null result.
                        Toast.makeText(getContext(), R.string.load_qrcode_failed, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Bitmap qrCodeBitmap) {
                        if (qrCodeBitmap != null) {
                            qrCodeView.setImageBitmap(qrCodeBitmap);
                            // The hint text is hidden only once a QR bitmap is actually displayed.
                            qrcodeTpsView.setVisibility(View.GONE);
                        } else {
                            Toast.makeText(getContext(), R.string.load_qrcode_failed, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Sends a fire-and-forget record of this share. It returns quietly if no Retrofit instance
     * exists, ignores the response, and only logs errors.
     */
    private void reportShare() {
        Retrofit retrofit = RetrofitProvider.getRetrofit();
        if (retrofit == null) return;

        ApiService apiService = retrofit.create(ApiService.class);
        if (apiService == null) return;

        TrpgRoomShareType recordMessage = new TrpgRoomShareType();
        // Common post fields are filled first, and then the room id and share source are set on
        // the same object.
        PostInfoFiller.fillPostInfo(getContext(), recordMessage);

        recordMessage.setRoomId(roomId);
        recordMessage.setSourceType(shareSource);

        apiService.recordTrpgRoomShare(recordMessage)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FuncResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn(TAG, e.toString());
                    }

                    @Override
                    public void onNext(FuncResult funcResult) {

                    }
                });
    }

    private Observable<Bitmap> createQrCodeObservable() {
        String applinkUrl = "https://share.example/linkdetail.html?applink=" +
                Uri.encode("mindlib://trpgroommiddle?roomid=" + roomId + "&groupid=" + groupId);

        // Observable.create defers the work until subscription, so it runs on whatever scheduler
        // subscribeOn supplies.
        return Observable.create(emitter -> {
            try {
                // Loads the app logo as a thumbnailSize square bitmap. get() blocks until it is
                // ready, so this must stay off the main thread.
                FutureTarget<Bitmap> logoTarget = Glide.with(this)
                        .asBitmap()
                        .load(R.drawable.app_logo_g_24)
                        .into(thumbnailSize, thumbnailSize);
                Bitmap logoBitmap = logoTarget.get();
                // Encodes the link into a black QR code, qrCodeSize pixels square, with the logo
                // bitmap added.
                Bitmap qrBitmap = QRCodeEncoder.syncEncodeQRCode(applinkUrl, qrCodeSize, Color.BLACK, logoBitmap);
                // The logo target is released only after encoding, because the encoder reads
                // logoBitmap.
                Glide.with(this).clear(logoTarget);
                emitter.onNext(qrBitmap);
                emitter.onCompleted();
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        });
    }

    /**
     * Captures the view at its current width and height and writes it as a JPEG at quality 55.
     * With no scheduler set, this runs on the thread that subscribes, which is the click callback
     * in shareScreenshot.
     */
    private Observable<Bitmap> captureViewToFile(View captureView, File file) {
        return Observable.create(emitter -> {
            int captureHeight = captureView.getHeight();
            try {
                Bitmap outputBitmap = ViewBitmapUtils.captureViewSized(captureView,
                        -1, captureView.getWidth(), captureHeight);
                ViewBitmapUtils.saveJpeg(outputBitmap, file, 55);
                emitter.onNext(outputBitmap);
                emitter.onCompleted();
            } catch (IOException e) {
                AppLog.warn(TAG, e.toString());
                emitter.onError(e);
            } catch (OutOfMemoryError e) {
                // 预防OOM
                AppLog.warn(TAG, e.toString());
                emitter.onError(e);
            }
        });
    }

    /**
     * Sends the file as an image/jpeg stream, using the Uri built by FileUriUtils, with a title
     * and text from resources. The user picks the target app from a chooser.
     */
    private void shareImage(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, FileUriUtils.getFileUri(context, file));
        intent.putExtra(Intent.EXTRA_TITLE, context.getString(R.string.app_share_to));
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_share_mindlib_content));
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.app_share_to)));
    }

    /**
     * Each call writes to a new file, and stores its subscription in its own field, apart from the
     * QR load. The file is scanned and shared only after the capture emits a bitmap.
     */
    public void shareScreenshot() {
        File file = StoragePaths.newPictureJpgFile();
        shareSubscription = captureViewToFile(shareInfoLayout, file)
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn(TAG, e.toString());
                        // Capture or write failures end here with a toast, and no chooser is
                        // opened.
                        Toast.makeText(getContext(), R.string.share_image_failed, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Bitmap outputBitmap) {
                        if (outputBitmap != null) {
                            // The file is passed to BroadcastUtils.scanFile before the chooser
                            // opens.
                            BroadcastUtils.scanFile(getContext(), file);
                            shareImage(getContext(), file);
                        } else {
                            Toast.makeText(getContext(), R.string.share_image_failed, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
