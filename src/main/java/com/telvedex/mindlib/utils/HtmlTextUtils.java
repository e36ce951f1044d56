/*
 * String and HTML helpers for showing user content. They include Jsoup checks and rewrites of
 * article HTML for display in a web page, and spannable reply and mention prefixes that open a
 * user's profile when tapped. The rest are small null-tolerant string helpers.
 * prepareHtmlForDisplay and toggleFoldedBlocks change a parsed Document in place and return its
 * serialized HTML. The handlers they insert (doUnFoldAction, doFoldAction, initImage,
 * window.mindJSBridge.openImage) are expected to be defined by the hosting page.
 */
package com.telvedex.mindlib.utils;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.telvedex.mindlib.activity.account.UserProfileActivity;
import com.telvedex.mindlib.entity.BmobUser;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlTextUtils {

    public static boolean isBlankHtml(String html) {
        final Document doc = Jsoup.parse(html);
        // Blank means no img element and no text after parsing; whitespace-only text counts as
        // blank because Jsoup's text() trims and collapses whitespace.
        return doc.getElementsByTag("img").isEmpty() && isEmptyString(doc.text());
    }

    /**
     * 去除掉 String 中的空格、回车、换行符、制表符
     *
     * @param val 值
     * @return 去除后的值
     */
    public static String stripHtmlWhitespace(String val) {
        if (val != null) {
            // Html.fromHtml first turns markup and entities into plain text, then all whitespace
            // is removed, e.g. <p>a b</p> gives ab.
            String fromVal = Html.fromHtml(val).toString();
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(fromVal);
            return m.replaceAll("");
        }
        return "";
    }

    public static Editable createReplyText(Context context, BmobUser comReplyer, String content) {
        SpannableStringBuilder replyText = new SpannableStringBuilder();
        if (comReplyer != null) {
            replyText.append("回复");
            replyText.append("@" + comReplyer.getNickname() + "：");
            replyText.setSpan(new ForegroundColorSpan(Color.parseColor("#0288D1")), 2, replyText.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ClickableSpan toUserSend = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The tap reaches this only if the TextView uses a movement method such as
                    // LinkMovementMethod; a null object id is passed as an empty string.
                    UserProfileActivity.start(context, nullToEmpty(comReplyer.getObjectId()));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // super is not called, so ClickableSpan's link color and underline are both
                    // skipped; the ForegroundColorSpan supplies the color instead.
                    ds.setUnderlineText(false);
                }
            };
            replyText.setSpan(toUserSend, 2, replyText.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        replyText.append(content);
        return replyText;
    }

    public static Editable createMentionText(Context context, BmobUser mentionedUser, String content) {
        SpannableStringBuilder replyText = new SpannableStringBuilder();
        // Unlike createReplyText, this returns an empty Editable, not the bare content, when the
        // user, the nickname or the content is missing.
        if (mentionedUser != null && !isEmptyString(mentionedUser.getNickname()) && !isEmptyString(content)) {
            String mentionName = "@" + mentionedUser.getNickname() + "：";
            replyText.append(mentionName);

            // 前景色
            replyText.setSpan(new ForegroundColorSpan(Color.parseColor("#0288D1")),
                    0, mentionName.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            ClickableSpan toUserSend = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    UserProfileActivity.start(context, nullToEmpty(mentionedUser.getObjectId()));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };

            // For nickname Bo the text starts @Bo：, so both spans cover indices 0 to 3 and leave
            // out the colon and the appended content.
            replyText.setSpan(toUserSend, 0, mentionName.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            replyText.append(content);
        }
        return replyText;
    }

    public static String toStringSafe(CharSequence cs) {
        return cs == null ? "" : cs.toString();
    }

    /**
     * true removes display:none from the style of each unfolded block to show it; false appends
     * ;display:none, so repeated folds keep appending. The class=value selectors match only
     * elements whose class attribute is exactly that single value.
     */
    public static String toggleFoldedBlocks(final Document doc,
                                            boolean toggle) {
        // 展开
        final ArrayList<Element> srcCollapsibleUnfoldedLinks = doc.select("div[class=collapsible-block-unfolded]");
        if (toggle) {
            for (Element srcCollapsibleUnfoldedLink : srcCollapsibleUnfoldedLinks) {
                String style = srcCollapsibleUnfoldedLink.attr("style");
                if (style.contains("display:none")) {
                    style = style.replace("display:none", "");
                }
                srcCollapsibleUnfoldedLink.attr("style", style);
            }
        } else {
            // 折叠
            for (Element srcCollapsibleUnfoldedLink : srcCollapsibleUnfoldedLinks) {
                srcCollapsibleUnfoldedLink.attr("style", srcCollapsibleUnfoldedLink.attr("style") + ";display:none");
            }
        }

        // 折叠链接少于两个的折叠块移除 collapsible-block-link 类
        final Elements srcBlockDiv = doc.select("div[class=collapsible-block]");
        for (Element srcCollapsibleLink : srcBlockDiv) {
            final ArrayList<Element> srcCollapsibleFoldLinks = srcCollapsibleLink.select("a[class=collapsible-block-link]");
            if (srcCollapsibleFoldLinks == null || srcCollapsibleFoldLinks.size() < 2) {
                srcCollapsibleLink.removeClass("collapsible-block-link");
            }
        }

        // When a body exists, only its inner HTML is returned, whereas prepareHtmlForDisplay
        // returns the whole document.
        if (doc.body() != null) {
            return doc.body().html();
        }
        return doc.html();
    }

    public static String firstChar(String string) {
        if (isEmptyString(string)) return "";
        return string.substring(0, 1);
    }

    public static String formatCount(int number) {
        // Numbers below 1000, negatives included, are printed as they are; exact thousands drop
        // the decimal, e.g. 2000 gives 2k. Others round to one decimal, e.g. 1250 gives 1.3k and
        // 1999 gives 2.0k. Locale.CHINA keeps the decimal point a dot.
        if (number < 1000) {
            return number + "";
        } else if (number % 1000 == 0) {
            return (number / 1000) + "k";
        } else {
            return String.format(Locale.CHINA, "%.1f", (double) number / 1000) + "k";
        }
    }

    public static String defaultIfEmpty(String target, String defValue) {
        return isEmptyString(target) ? defValue : target;
    }

    public static String nullToEmpty(String target) {
        return target == null ? "" : target;
    }

    /**
     * Rewrites doc in place and adds each img src, in document order, to imgSrcList, which the
     * caller must supply non-null; supportIframeHosts must be non-null as well.
     */
    public static String prepareHtmlForDisplay(Document doc, Set<String> supportIframeHosts, ArrayList<String> imgSrcList) {
        Elements iframes = doc.getElementsByTag("iframe");
        for (Element iframe : iframes) {
            if ("mindFrame".equalsIgnoreCase(iframe.id()))
                continue;

            // An iframe other than the one with id mindFrame is kept only if the authority of its
            // src is in supportIframeHosts; an empty src or an empty set removes it.
            String src = iframe.attr("src");
            if (isEmptyString(src) || supportIframeHosts.isEmpty()) {
                iframe.remove();
            } else {
                Uri uri = Uri.parse(src);
                if (!supportIframeHosts.contains(uri.getAuthority())) {
                    iframe.remove();
                }
            }
        }

        // 适配折叠代码块
        final Elements srcBlockDiv = doc.select("div[class=collapsible-block]");
        for (int i = 0; i < srcBlockDiv.size(); i++) {
            Element srcCollapsibleLink = srcBlockDiv.get(i);
            final ArrayList<Element> srcCollapsibleLinks = srcCollapsibleLink.select("a[class=collapsible-block-link]");
            if (srcCollapsibleLinks == null || srcCollapsibleLinks.isEmpty())
                continue;

            // The first link in a block expands it and the second, if there is one, folds it; the
            // javascript:void(0) href stops navigation so that only the onclick handler runs.
            final Element srcCollapsibleExpand = srcCollapsibleLinks.get(0);
            if (srcCollapsibleExpand != null) {
                srcCollapsibleExpand.attr("href", "javascript:void(0);");
                srcCollapsibleExpand.attr("onclick", "doUnFoldAction(this);");
            }

            if (srcCollapsibleLinks.size() > 1) {
                Element srcCollapsibleFold = srcCollapsibleLinks.get(1);
                if (srcCollapsibleFold != null) {
                    srcCollapsibleFold.attr("href", "javascript:void(0);");
                    srcCollapsibleFold.attr("onclick", "doFoldAction(this);");
                }
            }
        }

        // 适配图片 Url
        final Elements imgs = doc.select("img");
        for (Element img : imgs) {
            String src = img.attr("src");
            // The src is recorded exactly as written, which may be empty or relative, so positions
            // in imgSrcList follow the order of the images.
            imgSrcList.add(src);
            img.attr("onload", "initImage(this)");
            img.attr("onclick", "window.mindJSBridge.openImage(this.src)");
        }
        return doc.html();
    }

    public static boolean isEmptySequence(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    public static boolean isEmptyString(String str) {
        // No trimming is done, so a string of spaces is not empty here.
        return str == null || str.length() == 0;
    }

    public static String extractPlainText(String html) {
        // Returns the visible text with tags removed and whitespace normalized; html must be
        // non-null for Jsoup.parse.
        Document doc = Jsoup.parse(html);
        return doc.text();
    }
}
