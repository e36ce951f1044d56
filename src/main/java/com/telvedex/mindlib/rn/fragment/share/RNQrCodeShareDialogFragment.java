/*
 * Shows a share card for content passed in as Params and lets the user share it as a JPEG through
 * the system chooser. newInstance packs Params into the arguments, onCreate unpacks them,
 * onCreateView binds views and fills the header, title, author and hint from Params, and
 * onViewCreated then starts QR generation. QR generation runs on the io scheduler and posts the
 * bitmap back on the main thread. Tapping share captures shareInfoLayout, saves it as a JPEG,
 * announces the file and opens a chooser. onDestroy drops the view bindings and both stored
 * subscriptions.
 */
package com.telvedex.mindlib.rn.fragment.share;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.BroadcastUtils;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.FileUriUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.StoragePaths;
import com.telvedex.mindlib.utils.ViewBitmapUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RNQrCodeShareDialogFragment extends DialogFragment {
    /**
     * Argument key under which newInstance stores Params and onCreate reads them back.
     */
    private static final String KEY_PARAMS = "KEY_PARAMS";

    private static final String TAG = "RNQrCodeShareDialogFragment";

    @BindView(R.id.header_image_view) ImageView headerImageView;
    @BindView(R.id.title_view) TextView titleView;

    /* 作者信息 */
    @BindView(R.id.nickname_view) TextView nicknameView;
    @BindView(R.id.author_image_view) ImageView authorImageView;
    @BindView(R.id.author_layout) ViewGroup authorLayout;

    /* 分享码 */
    @BindView(R.id.qr_code_view) ImageView qrCodeView;
    @BindView(R.id.qr_code_tips_view) TextView qrCodeTipsView;
    @BindView(R.id.action_text_view) TextView actionTextView;

    @BindView(R.id.share_btn) TextView shareBtn;

    private Unbinder unbinder;
    /**
     * Set in onCreate; populateViews and createQrCodeObservable read it later, so both depend on
     * onCreate having run first.
     */
    private Params params;

    /**
     * QR generation stream; kept so onDestroy can stop it.
     */
    private Subscription subscription;
    /**
     * Capture-and-share stream from the latest tap; each tap overwrites it, so onDestroy can only
     * stop the most recent one.
     */
    private Subscription shareSubscription;
    /**
     * Filled in populateViews and read off the main thread by createQrCodeObservable, so
     * populateViews must run before loadQrCode.
     */
    private int qrCodeSize; // 二维码的大小
    private int authorImageSize; // 二维码logo的大小
    @BindView(R.id.share_info_layout) View shareInfoLayout;// 需要分享的含分享码的布局

    /**
     * The only path that stores Params in the arguments; a fragment built without it gets no
     * Params in onCreate.
     */
    public static RNQrCodeShareDialogFragment newInstance(Params params) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_PARAMS, params);

        RNQrCodeShareDialogFragment fragment = new RNQrCodeShareDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Gives the dialog window a transparent background, so only what the inflated layout draws
        // is visible.
        if (getDialog().getWindow() != null && getActivity() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.fragment_rn_qr_code_share_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must come after ButterKnife.bind, because it writes into the bound view fields.
        populateViews();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned, so qrCodeSize and authorImageSize are already set
        // when the encoder reads them.
        loadQrCode();
    }

    /**
     * Sizes the QR code and its logo, loads the header and avatar images, applies the visibility
     * rules for empty Params fields, and wires the share button so that taps within one second of
     * an accepted tap are dropped.
     */
    private void populateViews() {
        qrCodeSize = DisplayUtils.dpToPxInt(getActivity(), 250f);
        authorImageSize = DisplayUtils.dpToPxInt(getActivity(), 60f);
        // Corner radius in pixels for the header image: 4dp, applied after the centre crop.
        int headerRadis = DisplayUtils.dpToPxInt(getActivity(), 4f);

        // 分享标题图片
        String headerImgUrl = params.headerImageUrl;
        if (!HtmlTextUtils.isEmptyString(headerImgUrl)) {
            headerImageView.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(getActivity())
                    .load(headerImgUrl)
                    .placeholder(R.drawable.placeholder)
                    .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(headerRadis))
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                    .into(headerImageView);
        } else {
            headerImageView.setVisibility(View.GONE);
        }

        // 分享标题
        String title = params.title;
        titleView.setText(title);
        titleView.setVisibility(HtmlTextUtils.isEmptyString(title) ? View.GONE : View.VISIBLE);

        // 作者名称(不显示则不显示头像)
        if (HtmlTextUtils.isEmptyString(params.authorName)) {
            authorLayout.setVisibility(View.GONE);
        } else {
            authorLayout.setVisibility(View.VISIBLE);
            nicknameView.setText(params.authorName);

            // 作者头像
            String authorImgUrl = params.authorAvatarUrl;
            if (!HtmlTextUtils.isEmptyString(authorImgUrl)) {
                com.bumptech.glide.Glide.with(this)
                        .load(params.authorAvatarUrl)
                        .placeholder(R.drawable.placeholder)
                        .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new CircleCrop())
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                        .into(authorImageView);
            } else {
                authorImageView.setVisibility(View.GONE);
            }
        }

        // 分享二维码下提示语
        String actionText = params.actionText;
        // An empty actionText falls back to a fixed prompt, so the hint line below the QR code is
        // never blank.
        if(HtmlTextUtils.isEmptyString(actionText))
            actionText = "使用 Nova App 扫描二维码，查看分享内容";
        actionTextView.setText(actionText);

        // 分享按钮
        com.jakewharton.rxbinding.view.RxView.clicks(shareBtn).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> shareInfoCard());
    }

    /**
     * 加载二维码
     */
    private void loadQrCode() {
        // The Glide future inside the observable blocks, so it is subscribed on io; results come
        // back on the main thread because they touch views.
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
                        Toast.makeText(getActivity(), R.string.common_generate_qrcode_fail, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        if (bitmap != null) {
                            qrCodeView.setImageBitmap(bitmap);
                            // The tips view is hidden only after a bitmap arrives, so it stays on
                            // screen after an error or a null result.
                            qrCodeTipsView.setVisibility(View.GONE);
                        } else {
                            Toast.makeText(getActivity(), R.string.common_generate_qrcode_fail, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 创建二维码observable
     */
    private Observable<Bitmap> createQrCodeObservable() {
        return Observable.create(emitter -> {
            String shareUrl = params.shareUrl;
            // Without a share URL nothing is encoded; the stream errors and loadQrCode shows the
            // failure toast.
            if (HtmlTextUtils.isEmptyString(shareUrl)) {
                emitter.onError(new Exception("shareUrl is null"));
                return;
            }

            // Uri.encode percent-escapes the share URL so it survives as one query value. For
            // example, "a b&c" becomes "a%20b%26c".
            String linkUrl = "https://nova.example/linkdetail.html?applink=" + Uri.encode(shareUrl);
            try {
                // 二维码logo
                com.bumptech.glide.request.FutureTarget<Bitmap> logoTarget = com.bumptech.glide.Glide.with(this).asBitmap()
                        .load(R.drawable.ic_launcher)
                        .into(authorImageSize, authorImageSize);
                // Blocks until Glide has decoded the launcher icon at authorImageSize pixels
                // square, which is why this must run off the main thread.
                Bitmap logo = logoTarget.get();
                // 本地分享二维码
                Bitmap qrCode = QRCodeEncoder.syncEncodeQRCode(linkUrl, qrCodeSize, Color.BLACK, logo);
                // Releases the logo request once the icon has been drawn into the QR bitmap.
                com.bumptech.glide.Glide.with(this).clear(logoTarget);
                emitter.onNext(qrCode);
                emitter.onCompleted();
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        });
    }

    /**
     * 创建捕获信息卡observable
     */
    private Observable<Bitmap> createCaptureObservable(final View view, final File file) {
        // Reads the view's current width and height at subscription time, so the layout must
        // already be measured and laid out.
        return Observable.create(emitter -> {
            int viewWidth = view.getWidth();
            int viewHeight = view.getHeight();
            try {
                Bitmap bitmap = ViewBitmapUtils.captureViewSized(view, -1, viewWidth, viewHeight);
                // Writes the capture to the file as a JPEG at quality 55. An IOException here or
                // an OutOfMemoryError during capture becomes onError; any other exception is not
                // caught by this block.
                ViewBitmapUtils.saveJpeg(bitmap, file, 55);

                emitter.onNext(bitmap);
                emitter.onCompleted();
            } catch (OutOfMemoryError | IOException e) {
                AppLog.warn(TAG, e.toString());
                emitter.onError(e);
            }
        });
    }

    /**
     * 分享生成的二维码图片
     */
    public void shareInfoCard() {
        final File file = StoragePaths.newPictureJpgFile();
        // No scheduler is set, so the capture, the file write and the callbacks all run on the
        // thread of the click, which is the main thread.
        shareSubscription = createCaptureObservable(shareInfoLayout, file)
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn(TAG, e.toString());
                        Toast.makeText(getActivity(), R.string.common_share_fail, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        if (bitmap != null) {
                            // Announces the new file before sharing so it also appears in the
                            // media library.
                            BroadcastUtils.scanFile(getActivity(), file);
                            shareImage(getActivity(), file);
                        } else {
                            Toast.makeText(getActivity(), R.string.common_share_fail, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 分享本地图片到第三方
     * @param context
     * @param file 图片文件
     */
    private void shareImage(Context context, File file) {
        // Sends the JPEG as an EXTRA_STREAM along with a title and text, and always wraps it in a
        // chooser instead of targeting one app.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, FileUriUtils.getUriForFile(context, file));
        intent.putExtra(Intent.EXTRA_TITLE, context.getString(R.string.settings_share_title));
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.common_share_content));
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.settings_share_title)));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments at all, the method returns before params is assigned.
        if (args == null) {
            return;
        }
        params = args.getParcelable(KEY_PARAMS);
        // Arguments without Params get an empty instance, so every optional view is hidden and QR
        // generation reports the missing share URL.
        if (params == null) {
            params = new Params();
        }
    }

    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }

        // Stops the QR and share streams so their callbacks do not touch views that have been
        // cleared.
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

    /**
     * Display inputs for the dialog. Apart from the share URL, an empty field hides its view or
     * falls back to a default.
     */
    public static class Params implements Parcelable {
        public String headerImageUrl; // 为空时不显示图片
        public String title; // optional
        public String authorAvatarUrl; // 为空时不显示作者图片
        public String authorName; // 为空时不显示作者信息
        public String shareUrl;
        public String actionText; // optional

        public Params() {

        }

        /**
         * Reads the fields in the same order writeToParcel writes them: author name comes before
         * avatar URL, unlike the declaration order. Any change to one order must be mirrored in
         * the other.
         */
        private Params(Parcel parcel) {
            headerImageUrl = parcel.readString();
            title = parcel.readString();
            authorName = parcel.readString();
            authorAvatarUrl = parcel.readString();
            shareUrl = parcel.readString();
            actionText = parcel.readString();
        }

        public static final Creator<Params> CREATOR = new Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel in) {
                return new Params(in);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the reading constructor field for field; a mismatch would
            // swap values between fields without any error.
            dest.writeString(headerImageUrl);
            dest.writeString(title);
            dest.writeString(authorName);
            dest.writeString(authorAvatarUrl);
            dest.writeString(shareUrl);
            dest.writeString(actionText);
        }
    }
}
