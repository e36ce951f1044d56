/*
 * Shows a read-only HTML preview in a MindRichEditor. Callers pass the content through the static
 * pendingContent before starting it, and an optional title through the intent. onCreate binds
 * views, wraps the screen in a LoadSir layout and configures the editor; loadArticle then cleans
 * the HTML with Jsoup (iframes, collapsible links, images) and displays it. Picking a template
 * returns it as the result and closes the preview; tapping an image opens PictureActivity over all
 * collected image URLs.
 */
package com.telvedex.mindlib.activity.editor;

import com.telvedex.mindlib.R;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArraySet;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.activity.PictureActivity;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.widget.MindRichEditor;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.Set;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class EditorPreviewActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rich_editor)
    MindRichEditor mindRichEditor;

    /**
     * Static so the content need not travel in the intent and is still there after recreation;
     * start and startForResult overwrite it, so only the latest content is kept.
     */
    private static String pendingContent;

    private Document document;
    private LoadService loadService;
    private Set<String> iframeWhitelist;
    /**
     * Filled in page order by processHtml, which runs once per instance from onCreate.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_preview);
        viewUnbinder = ButterKnife.bind(this);
        // The reload listener is null; the load layout is switched to success in showHtml.
        loadService = LoadSir.getDefault().register(this, null);
        loadService.getLoadLayout().setBackgroundColor(
                ThemeUtils.getColorById(this, R.color.card_common_background));
        setupToolbar(toolbar);

        setupEditor();
        loadArticle();
    }

    @Override
    protected void onPause() {
        mindRichEditor.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mindRichEditor.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cleared only when the preview closes, so the next preview without new content shows an
        // empty page while an instance recreated by a rotation still reads it. nullToEmpty also
        // covers the never-set case.
        if (isFinishing()) {
            pendingContent = "";
        }
        super.onDestroy();
    }

    private void loadArticle() {
        // With no stored set the empty default applies, so every iframe other than mindFrame is
        // removed.
        iframeWhitelist = UserPrefs.getStringSet2(this, "KEY_IFRAME_WHITELIST", new ArraySet<String>());
        String title = getIntent().getStringExtra("KEY_EXTRA_TITLE");
        String content = HtmlTextUtils.nullToEmpty(pendingContent);
        String html = processHtml(content);
        // The title is only replaced for a non-empty extra; start never sets one.
        if (!HtmlTextUtils.isEmptyString(title)) {
            setTitle(title);
        }
        showHtml(html);
    }

    private String processHtml(String content) {
        document = Jsoup.parse(content);
        Elements frames = document.getElementsByTag("iframe");
        for (Element frame : frames) {
            // The iframe whose id is mindFrame, in any letter case, is kept without a whitelist
            // check.
            if ("mindFrame".equalsIgnoreCase(frame.id())) {
                continue;
            }
            String url = frame.attr("src");
            // Only iframes whose host is whitelisted are kept; without a whitelist all are removed
            if (!HtmlTextUtils.isEmptyString(url) && !iframeWhitelist.isEmpty()) {
                Uri uri = Uri.parse(url);
                AppLog.error("EditorPreviewActivity", "authority:" + uri.getAuthority());
                // getAuthority includes any port, so a src with a port only matches an entry that
                // includes the same port.
                if (!iframeWhitelist.contains(uri.getAuthority())) {
                    // Removing from the document leaves the frames list intact, so the loop still
                    // visits every iframe.
                    frame.remove();
                }
            } else {
                frame.remove();
            }
        }

        // The attribute selector compares the whole class value, so a div with extra classes is
        // not matched.
        Elements blocks = document.select("div[class=collapsible-block]");
        for (int i = 0; i < blocks.size(); i++) {
            Elements links = blocks.get(i).select("a[class=collapsible-block-link]");
            if (links != null && !links.isEmpty()) {
                // The first link becomes the unfold control and the second, if any, the fold
                // control; further links stay as they are. A javascript:void(0) href keeps a click
                // from navigating, leaving only the onclick script.
                Element unlockLink = links.get(0);
                if (unlockLink != null) {
                    unlockLink.attr("href", "javascript:void(0);");
                    unlockLink.attr("onclick", "doUnFoldAction(this);");
                }

                if (links.size() > 1) {
                    Element foldLink = links.get(1);
                    if (foldLink != null) {
                        foldLink.attr("href", "javascript:void(0);");
                        foldLink.attr("onclick", "doFoldAction(this);");
                    }
                }
            }
        }

        Elements imgList = document.select("img");
        // Each src is recorded for the gallery, and the page-side initImage and openImage hooks
        // are attached to the image.
        for (Element img : imgList) {
            imageUrls.add(img.attr("src"));
            img.attr("onload", "initImage(this)");
            img.attr("onclick", "window.mindJSBridge.openImage(this.src)");
        }

        AppLog.debug("EditorPreviewActivity", document.body().html());
        return document.body().html();
    }

    private void setupEditor() {
        boolean isSupportUrl = UserPrefs.getBoolean2(this, "KEY_SUPPORT_URL", true);
        mindRichEditor.setSupportUrl(isSupportUrl);
        mindRichEditor.setInputEnabled(false);
        int padding = (int) DisplayUtils.dpToPx(this, 6);
        int paddingVertical = (int) DisplayUtils.dpToPx(this, 8);
        mindRichEditor.setPadding(padding, paddingVertical, padding, paddingVertical);
        mindRichEditor.setAlignCenter();

        // Mode 2 selects the night stylesheet; any other value, including the default 1, uses the
        // normal one.
        int themeMode = UserPrefs.getInt2(this, "KEY_APP_THEME", 1);
        if (themeMode == 2) {
            mindRichEditor.loadCSS("file:///android_asset/mind_editor_night.css");
        } else {
            mindRichEditor.loadCSS("file:///android_asset/mind_editor.css");
        }
        // Ends the preview with RESULT_OK and the chosen part in KEY_EXTRA_TEMPLATE; a caller that
        // used start gets no result.
        mindRichEditor.setOnTemplateSelectListener(new MindRichEditor.OnTemplateSelectListener() {
            @Override
            public void onTemplateSelect(String uriPart) {
                Intent intent = new Intent();
                intent.putExtra("KEY_EXTRA_TEMPLATE", uriPart);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mindRichEditor.setOnImageClickListener(new MindRichEditor.OnImageClickListener() {
            @Override
            public void onImageClick(boolean networkImg, String path, String alt) {
                // A path not found in imageUrls gives -1 and falls back to 0, opening the gallery
                // on the first image.
                int currentPosition = imageUrls.indexOf(path);
                if (currentPosition < 0) {
                    currentPosition = 0;
                }
                PictureActivity.startWithList(EditorPreviewActivity.this, imageUrls, currentPosition);
            }
        });
        mindRichEditor.getSettings().setDomStorageEnabled(true);
    }

    public void showHtml(String html) {
        mindRichEditor.setHtml(html);
        mindRichEditor.evalScript();
        // The load layout is switched to success 500 ms after the HTML is set.
        mindRichEditor.postDelayed(new Runnable() {
            @Override public void run() {
                loadService.showSuccess();
            }
        }, 500);
    }

    public static void start(Context context, String content) {
        Intent intent = new Intent(context, EditorPreviewActivity.class);
        pendingContent = content;
        context.startActivity(intent);
    }

    public static void startForResult(Fragment fragment, String title, String content, int requestCode) {
        // With no fragment or no attached context, nothing starts and pendingContent stays
        // unchanged.
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getContext(), EditorPreviewActivity.class);
        intent.putExtra("KEY_EXTRA_TITLE", title);
        pendingContent = content;
        fragment.startActivityForResult(intent, requestCode);
    }
}
