/*
 * Extends a WebView-based rich text editor with commands that call named JavaScript functions in
 * the loaded page, and with the reverse path. Links the page opens are routed by
 * MindWebViewClient, JS dialogs become native AlertDialogs, and page script calls back through
 * JsBridge into the listener fields. String arguments are escaped by jsString before being placed
 * into single-quoted JavaScript literals. The bridge and chrome client are installed in the
 * constructor, while supportUrl and offlineMode are read each time a link is handled, so they may
 * change at any time.
 */
package com.telvedex.mindlib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.PictureActivity;
import com.telvedex.mindlib.activity.WebActivity;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.RouterUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import jp.wasabeef.richeditor.RichEditor;

public class MindRichEditor extends RichEditor {

  public static final String HREF_FOLD      = "foldaction";
  public static final String HREF_UNFOLD    = "unfoldaction";
  /**
   * When false, links with any scheme other than mindlib are consumed without opening anything.
   */
  private             boolean supportUrl    = true;
  /**
   * Forwarded to RouterUtils.open for mindlib: links.
   */
  private             boolean offlineMode   = false;
  private OnFoldClickListener           foldClickListener;
  private OnImageClickListener          imageClickListener;
  private OnTemplateSelectListener      templateSelectListener;
  private OnImageCountGetListener       imageCountListener;

  public MindRichEditor(Context context) {
    this(context, null);
  }

  public MindRichEditor(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.webViewStyle);
  }

  /**
   * The JavaScript bridge is registered under the name mindJSBridge, which page scripts use to
   * reach JsBridge. It and the chrome client are set once the base constructor returns.
   */
  public MindRichEditor(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    addJsBridge();
    setChromeClient();
  }

  /**
   * Hands the base class MindWebViewClient, which passes editor callback URLs to the base handling
   * and adds routing for all other links.
   */
  @Override
  protected RichEditor.EditorWebViewClient createWebviewClient() {
    return new MindWebViewClient();
  }

  protected void addJsBridge() {
    this.addJavascriptInterface(new JsBridge(getContext()), "mindJSBridge");
  }

  protected void setChromeClient() {
    this.setWebChromeClient(new MindWebChromeClient());
  }

  public void adaptImageSize() {
    exec("javascript:adaptImageSize();");
  }

  /**
   * Both arguments become quoted string literals, so maxWidth arrives in JavaScript as text such
   * as '600'.
   */
  public void adaptTargetImageSize(String imagePName, int maxWidth) {
    exec("javascript:adaptTargetImageSize('" + jsString(imagePName) + "','" + maxWidth + "')");
  }

  public void addImageClickListener() {
    exec("javascript:addImageClickListener();");
  }

  public void clearAll() {
    exec("javascript:clearAll()");
  }

  public void dispatchContentInsertEvent() {
    exec("javascript:dispatchContentInsertEvent();");
  }

  public void evalScript() {
    exec("javascript:evalScript();");
  }

  /**
   * The listener is stored, not passed. The page answers later through JsBridge.onImageCountGet,
   * and a second call made before that answer replaces the first listener.
   */
  public void getImageCount(OnImageCountGetListener listener) {
    imageCountListener = listener;
    exec("javascript:getImageCount();");
  }

  public void insertCardArea() {
    exec("javascript:insertCardArea();");
  }

  public void insertCodeArea() {
    exec("javascript:insertCodeArea()");
  }

  /**
   * password must not be null because its length is read. The length goes out unescaped as a
   * number, and the current time in milliseconds is passed as the third argument.
   */
  public void insertCodeLockArea(String password) {
    long timeId = System.currentTimeMillis();
    exec("javascript:insertCodeLockArea('" + jsString(password) + "'," + password.length() + "," + timeId + ")");
  }

  /**
   * Alpha is dropped and the RGB part is written as six uppercase hex digits: 0xFF336699 becomes
   * '#336699', and 0x80FF0000 becomes '#FF0000'.
   */
  public void insertColorBackgroundArea(int color) {
    String colorName = String.format("#%06X", 0xFFFFFF & color);
    exec("javascript:insertColorBackgroundArea('" + colorName + "');");
  }

  public void insertContent(String content) {
    exec("javascript:insertContent('" + jsString(content) + "');");
  }

  public void insertFoldArea() {
    exec("javascript:insertFoldArea();");
  }

  public void insertFrameArea(String frameid) {
    exec("javascript:insertFrameArea('" + jsString(frameid) + "')");
  }

  public void insertHorizontalLine() {
    exec("javascript:insertHorizontalLine()");
  }

  /**
   * Width and height are sent as quoted strings, such as '320' and '240', not as numbers.
   */
  public void insertImage(String url, String alt, int width, int height) {
    exec("javascript:insertImage('" + jsString(url) + "','" + jsString(alt) + "','" + width + "','" + height + "')");
  }

  public void insertImageFillWidth(String url, String alt) {
    exec("javascript:insertImageFillWidth('" + jsString(url) + "','" + jsString(alt) + "')");
  }

  public void insertJustifyAlignArea() {
    exec("javascript:insertJustifyAlignArea()");
  }

  public void insertLetterPaperArea() {
    exec("javascript:insertLetterPaperArea();");
  }

  public void insertMindIndent() {
    exec("javascript:insertMindIndent()");
  }

  public void insertMusicPlayer(String imageUrl) {
    exec("javascript:insertMusicPlayer('" + jsString(imageUrl) + "')");
  }

  public void insertNewEditArea() {
    exec("javascript:insertNewEditArea()");
  }

  public void insertNoteArea() {
    exec("javascript:insertNoteArea()");
  }

  public void insertOrSetBlockQuote() {
    exec("javascript:insertOrSetBlockQuote();");
  }

  public void insertPlainContent(String content) {
    exec("javascript:insertPlainContent('" + jsString(content) + "');");
  }

  public void insertSwitchTabArea(int tabCount) {
    exec("javascript:insertSwitchTabArea(" + tabCount + ")");
  }

  /**
   * Numbers and the boolean are unquoted, so insertTable(3, 2, true) runs insertTable(3,2,true).
   */
  public void insertTable(int rowCount, int colCount, boolean hasHeader) {
    exec("javascript:insertTable(" + rowCount + "," + colCount + "," + hasHeader + ")");
  }

  public void insertTipsButton(String linkUrl, String tips) {
    exec("javascript:insertTipsButton('" + jsString(linkUrl) + "','" + jsString(tips) + "');");
  }

  /**
   * Unlike insertCodeLockArea, this method passes the millisecond timestamp as a quoted string.
   */
  public void insertTypeAnimationArea(String content, String option) {
    long timeId = System.currentTimeMillis();
    exec("javascript:insertTypeAnimationArea('" + jsString(content) + "','" + jsString(option) + "','" + timeId + "');");
  }

  public boolean isOfflineMode() {
    return offlineMode;
  }

  public boolean isSupportUrl() {
    return supportUrl;
  }

  public void loadJS(String src) {
    exec("javascript:loadJS('" + jsString(src) + "')");
  }

  public void removeCss(String css) {
    exec("javascript:removeCss('" + jsString(css) + "');");
  }

  private static String jsString(String value) {
    if (value == null) return null;
    StringBuilder sb = new StringBuilder(value.length() + 16);
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '\\': sb.append("\\\\"); break;
        case '\'': sb.append("\\'"); break;
        case '"': sb.append("\\\""); break;
        case '\n': sb.append("\\n"); break;
        case '\r': sb.append("\\r"); break;
        case '\t': sb.append("\\t"); break;
        case '%': sb.append("\\x25"); break;
        case '<': sb.append("\\x3C"); break;
        case '>': sb.append("\\x3E"); break;
        case '\u2028': sb.append("\\u2028"); break;
        case '\u2029': sb.append("\\u2029"); break;
        default:
          if (c < 0x20) {
            sb.append(String.format("\\u%04X", (int) c));
          } else {
            sb.append(c);
          }
      }
    }
    return sb.toString();
  }

  public void selectAll() {
    exec("javascript:selectAll()");
  }

  /**
   * 设置内容后派发内容插入事件
   */
  @Override
  public void setHtml(String contents) {
    super.setHtml(contents);
    dispatchContentInsertEvent();
  }

  public void setOfflineMode(boolean offlineMode) {
    this.offlineMode = offlineMode;
  }

  public void setOnFoldClickListener(OnFoldClickListener listener) {
    foldClickListener = listener;
  }

  public void setOnImageClickListener(OnImageClickListener listener) {
    imageClickListener = listener;
  }

  public void setOnTemplateSelectListener(OnTemplateSelectListener listener) {
    templateSelectListener = listener;
  }

  /**
   * The boolean is inserted unquoted, giving setPasteOnlyPlain(true) or setPasteOnlyPlain(false).
   */
  public void setOnlyPastePlain(boolean pastePlaintext) {
    exec("javascript:setPasteOnlyPlain(" + pastePlaintext + ")");
  }

  public void setSupportUrl(boolean supportUrl) {
    this.supportUrl = supportUrl;
  }

  /**
   * Underline goes through the page's formatUnderline function instead of the inherited
   * implementation.
   */
  @Override
  public void setUnderline() {
    exec("javascript:formatUnderline();");
  }

  protected class MindWebViewClient extends RichEditor.EditorWebViewClient {

    protected MindWebViewClient() {
      super();
    }

    /**
     * Returning true stops the WebView from navigating; false lets it load the URL itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
      // The decode only checks that UTF-8 is available; its result is discarded.
      try {
        URLDecoder.decode(url, "UTF-8");
      } catch (UnsupportedEncodingException e2) {
        return false;
      } catch (IllegalArgumentException ignored) {
        // The decoded value is unused; a malformed percent sequence does not block handling.
      }
      // URLs with these two prefixes are passed to the base client unchanged.
      if (TextUtils.indexOf(url, "re-callback://") == 0) {
        return super.shouldOverrideUrlLoading(view, url);
      } else if (TextUtils.indexOf(url, "re-state://") == 0) {
        return super.shouldOverrideUrlLoading(view, url);
      } else {
        Uri uri = Uri.parse(url);
        AppLog.error("MindRichEditor", "LastPathSegment:" + uri.getLastPathSegment());
        AppLog.error("MindRichEditor", "url:" + url);
        AppLog.error("MindRichEditor", "uri.getHost():" + uri.getHost());
        AppLog.error("MindRichEditor", "uri.getPath():" + uri.getPath());
        AppLog.error("MindRichEditor", "uri.getAuthority():" + uri.getAuthority());
        AppLog.error("MindRichEditor", "uri.getQuery():" + uri.getQuery());
        uri.getLastPathSegment();
        // mindlib: links are split by host. foldaction and unfoldaction go to the fold listener
        // with the full URL, and the link is dropped if no listener is set; any other host goes to
        // RouterUtils.open with the offlineMode flag.
        if ("mindlib".equals(uri.getScheme())) {
          if (MindRichEditor.HREF_FOLD.equals(uri.getHost())
              || MindRichEditor.HREF_UNFOLD.equals(uri.getHost())) {
            if (foldClickListener != null) foldClickListener.onFoldClick(url);
          } else {
            RouterUtils.open(getContext(), url, offlineMode);
          }
        } else {
          // With supportUrl false the link is swallowed: true is returned and nothing opens.
          if (!supportUrl) return true;
          String bookUrl = url;
          if (uri.getScheme().equals("file")) {
            bookUrl = "http://scp-wiki-cn.wikidot.com" + uri.getPath();
          }
          WebActivity.startWithZoom(getContext(), bookUrl, R.string.activity_web, false);
        }
        // Every link that reaches this branch is consumed, so the editor page itself never
        // navigates away.
        return true;
      }
    }
  }

  /**
   * Replaces the WebView's built-in JavaScript dialogs with themed AlertDialogs. Each dialog is
   * non-cancelable, so the JsResult is settled only by a button, and each handler returns true to
   * tell the WebView the dialog is handled. Without a context it returns false, and the WebView's
   * default handling applies.
   */
  protected class MindWebChromeClient extends WebChromeClient {
    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
      if (getContext() == null) return false;
      @SuppressLint("InflateParams") TextView alterTv = (TextView) View.inflate(getContext(), R.layout.mind_alterdialog_item, null);
      alterTv.setText(message);
      AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setTitle("提示").setView(alterTv).setPositiveButton("确定", (dialog, which) -> result.confirm()).setCancelable(false).create();
      ViewDialogUtils.adaptDialogTheme(getContext(), alertDialog).show();
      return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
      if (getContext() == null) return false;
      AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setTitle("提示").setMessage(message).setPositiveButton("确定", (dialog, which) -> result.confirm()).setNegativeButton("取消", (dialog, which) -> result.cancel()).setCancelable(false).create();
      ViewDialogUtils.adaptDialogTheme(getContext(), alertDialog).show();
      return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
      if (getContext() == null) return false;
      FrameLayout frameLayout = new FrameLayout(getContext());
      EditText editText = new EditText(getContext());
      frameLayout.addView(editText);
      // addView gives the EditText FrameLayout parameters, which are margin parameters, so the
      // 18dp side margins take effect inside the dialog view.
      if (editText.getLayoutParams() != null && editText.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
        ViewGroup.MarginLayoutParams marginLayoutParams = ((ViewGroup.MarginLayoutParams) editText.getLayoutParams());
        marginLayoutParams.leftMargin = marginLayoutParams.rightMargin = DisplayUtils.dpToPxInt(getContext(), 18.0F);
        editText.setLayoutParams(marginLayoutParams);
      }
      editText.setText(defaultValue);
      // An empty or null message falls back to a default title.
      String msg = TextUtils.isEmpty(message) ? "请输入内容" : message;
      AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setTitle(msg).setView(frameLayout).setPositiveButton("确定", (dialog, which) -> result.confirm(editText.getText().toString())).setNegativeButton("取消", (dialog, which) -> result.cancel()).setCancelable(false).create();
      ViewDialogUtils.adaptDialogTheme(getContext(), alertDialog).show();
      return true;
    }
  }

  @SuppressWarnings("unused")
  class JsBridge {

    private Context context;

    JsBridge(Context context) {
      this.context = context;
    }

    @JavascriptInterface
    public void clickImage(boolean isVideo, String imgUrl, String videoUrl) {
      if (imageClickListener != null)
        imageClickListener.onImageClick(isVideo, imgUrl, videoUrl);
    }

    @JavascriptInterface
    public void onImageCountGet(int imageCount) {
      AppLog.error("MindRichEditor", "imageCount:" + imageCount);
      if (imageCountListener != null)
        imageCountListener.onImageCountGet(imageCount);
      else AppLog.info("MindRichEditor", "OnImageCountGetListener is null!!");
    }

    /**
     * Without an image listener, the image opens in PictureActivity; with one, it is reported as a
     * non-video with an empty video URL.
     */
    @JavascriptInterface
    public void openImage(String img) {
      if (imageClickListener != null) {
        imageClickListener.onImageClick(false, img, "");
      } else {
        PictureActivity.startSingle(context, img);
      }
    }

    @JavascriptInterface
    public void selectTemplate(String templateName) {
      if (templateSelectListener != null)
        templateSelectListener.onTemplateSelect(templateName);
      else AppLog.info("MindRichEditor", "OnTemplateSelectListener is null!!");
    }
  }

  /**
   * Receives the whole mindlib: URL of a fold or unfold link.
   */
  public interface OnFoldClickListener {
    void onFoldClick(String data);
  }

  public interface OnImageClickListener {
    void onImageClick(boolean isVideo, String imgUrl, String videoUrl);
  }

  public interface OnImageCountGetListener {
    void onImageCountGet(int imageCount);
  }

  public interface OnTemplateSelectListener {
    void onTemplateSelect(String templateName);
  }
}
