/*
 * Finds a content ID in clipboard or given text and turns it into a page the user may open.
 * checkPendingShare reads the clipboard and passes the text to resolveShare, which runs
 * contentPattern on an io thread and hands the first match to requestShareUrl. That posts the ID
 * to the API, parses the reply and gives a non-empty target URL to the ShareCallback on the main
 * thread. checkPendingShare's callback then clears the clipboard and asks for confirmation before
 * routing. Failures are logged or dropped, so the callback fires only on success.
 */
package com.telvedex.mindlib.utils.share;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.entity.bmob.PostBodyType;
import com.telvedex.mindlib.entity.help.FuncMsgDataResult;
import com.telvedex.mindlib.entity.help.tools.ToolGetUrlInfo;
import com.telvedex.mindlib.inject.builder.RetrofitProvider;
import com.telvedex.mindlib.rn.fragment.share.RNQrCodeShareDialogFragment;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.ClipboardHelper;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.RouterUtils;
import com.telvedex.mindlib.utils.ui.DialogUtils;
import com.google.gson.reflect.TypeToken;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ShareHelper {
    /**
     * Matches prefix-plus-hyphen IDs, UID/RC/TR followed by digits, and BV codes; [\\d\\w] is the
     * same set as \\w, and only the NDEXP form also allows '+' and '-'.
     */
    private static final Pattern contentPattern = Pattern.compile("NU-[\\d\\w]+|NA-[\\d\\w]+|NST-[\\d\\w]+|" +
            "NT-[\\d\\w]+|NS-[\\d\\w]+|NAC-[\\d\\w]+|NDW-[\\d\\w]+|NTR-[\\d\\w]+|NTM-[\\d\\w]+|NTRT-[\\d\\w]+|" +
            "NTRC-[\\d\\w]+|NTDS-[\\d\\w]+|NTD-[\\d\\w]+|NDEXP-[\\d\\w+-]+|" +
            "UID[\\d]+|RC[\\d]+|TR[\\d]+|BV[\\d\\w]+");

    public static void showShareDialog(Activity activity, RNQrCodeShareDialogFragment.Params params) {
        RNQrCodeShareDialogFragment fragment = RNQrCodeShareDialogFragment.newInstance(params);
        fragment.show(activity.getFragmentManager(), "RNQrCodeShareDialogFragment");
    }

    private static Observable<String> extractIdAsync(final String text) {
        // Emits a single value, an empty string when nothing matches, and never signals
        // completion.
        return Observable.create(subscriber -> subscriber.onNext(extractId(text)));
    }

    private static String extractId(String text) {
        Matcher matcher = contentPattern.matcher(text);
        // find takes the first match anywhere in the text; any later IDs are ignored.
        if (!matcher.find()) {
            return "";
        }
        return matcher.group();
    }

    public static void checkPendingShare(final Context context) {
        String lastCopyText = ClipboardHelper.getClipboardText(context);
        boolean isLastCopied = ClipboardHelper.isLastCopied(lastCopyText);
        // Text that ClipboardHelper reports as the last copy is skipped without a lookup.
        if (isLastCopied) {
            return;
        }
        resolveShare(context, lastCopyText, new ShareCallback() {
            @Override
            public void onUrlResolved(String url) {
                if (HtmlTextUtils.isEmptyString(url)) {
                    return;
                }
                // Clearing the clipboard before the dialog keeps a later checkPendingShare from
                // resolving the same ID again.
                ClipboardHelper.copyText(context, "");
                confirmJump(context, url);
            }
        });
    }

    private static void requestShareUrl(Context context, String contentId, final ShareCallback callback) {
        Retrofit retrofit = RetrofitProvider.getRetrofit();
        // A missing Retrofit or service ends the request silently; the callback is not called.
        if (retrofit == null) {
            return;
        }
        AppLog.debug("ShareUtils", "getShareUrlByApi contentId = " + contentId);
        ApiService apiService = retrofit.create(ApiService.class);
        if (apiService == null) {
            return;
        }

        PostBodyType postBody = new PostBodyType();
        // Common request fields are filled first, then the content ID is set as the mind ID.
        PostInfoFiller.fillPostInfo(context, postBody);
        postBody.setMindId(contentId);

        apiService.toolGetUrlById(postBody)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> (FuncMsgDataResult<ToolGetUrlInfo>) GsonUtils.getGson().fromJson(result.getResult(),
                        new TypeToken<FuncMsgDataResult<ToolGetUrlInfo>>() {
                        }.getType()))
                .subscribe(new Subscriber<FuncMsgDataResult<ToolGetUrlInfo>>() {
                    @Override
                    public void onNext(FuncMsgDataResult<ToolGetUrlInfo> value) {
                        String msg = value.getMsg();
                        ToolGetUrlInfo dataObject = value.getDataObject();
                        // Only a reply whose msg is exactly "succeed", with data and a non-empty
                        // target URL, reaches the callback; every other reply is dropped.
                        if (!"succeed".equals(msg) || dataObject == null) {
                            return;
                        }
                        if (HtmlTextUtils.isEmptyString(dataObject.getTargetUrl())) {
                            return;
                        }
                        String url = dataObject.getTargetUrl();
                        callback.onUrlResolved(url);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse errors are only logged; the caller gets no signal.
                        AppLog.warn("ShareUtils", e.toString());
                    }
                });
    }

    private static void confirmJump(Context context, final String url) {
        // Only the OK button acts, opening the URL through RouterUtils.openOnline; cancel does
        // nothing.
        DialogUtils.showSimpleConfirmDialog(context, context.getString(R.string.dialog_title_tips),
                "是否跳转到目标页面", new DialogUtils.OnDialogClickListener() {
                    @Override
                    public void onOkButtonClick(DialogInterface dialog) {
                        RouterUtils.openOnline(context, url);
                    }

                    @Override
                    public void onCancelButtonClick(DialogInterface dialog) {

                    }
                });
    }

    public static void resolveShare(final Context context, String text, final ShareCallback callback) {
        // Empty text or a null callback returns at once.
        if (HtmlTextUtils.isEmptyString(text) || callback == null) {
            return;
        }
        extractIdAsync(text)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        if (HtmlTextUtils.isEmptyString(s)) {
                            return;
                        }
                        requestShareUrl(context, s, callback);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("ShareUtils", e.toString());
                    }
                });
    }

    /**
     * Receives only non-empty URLs, delivered on the main thread.
     */
    public interface ShareCallback {
        void onUrlResolved(String url);
    }
}
