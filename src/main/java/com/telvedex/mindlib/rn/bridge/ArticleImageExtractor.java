/*
 * Splits an HTML article into an ordered list of text and image segments. Jsoup parses the body,
 * which is narrowed to the article content element when one exists and stripped of non-content and
 * UI elements. Each img is then replaced by a numbered text marker and inline styles are removed.
 * Splitting the serialized HTML on the markers gives the HTML between images, and each gap is
 * followed by the image source with the same index.
 */
package com.telvedex.mindlib.rn.bridge;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.Elements;

final class ArticleImageExtractor {
    static final class ArticleSegment {
        final String text;
        final String imageSrc;

        ArticleSegment(String text, String imageSrc) {
            this.text = text;
            this.imageSrc = imageSrc;
        }
    }

    static List<ArticleSegment> extractSegments(String html) {
        final Element content = Jsoup.parseBodyFragment(html).body();
        final Element articleContent = content.select("[data-illu-article-content], .ProseMirror").first();
        final Element root = articleContent != null ? articleContent : content;
        root.select("script, style, noscript, iframe, video, audio, canvas, button"
                + ", input, textarea, [hidden], [aria-hidden=true], [data-illu-paragraph-ui]"
                + ", .mind-doc-title, .ProseMirror-widget, .ProseMirror-trailingBreak"
                + ", .ProseMirror-separator").remove();

        // Replace each image with a unique marker so the HTML can be split around it.
        final Elements images = root.select("img");
        final List<String> imageSources = new ArrayList<>();
        // A random UUID in the marker keeps ordinary article text from matching the split pattern.
        final String token = "ILLU_PDF_" + UUID.randomUUID().toString() + "_";
        for (Element image : images) {
            // Sources are tried in order: data-illu-original-src, then data-origin-src, data-src
            // and finally src. An image with none of these still adds an empty entry, so marker
            // numbers stay aligned with list indexes.
            String source = image.attr("data-illu-original-src").trim();
            if (source.isEmpty()) {
                source = image.attr("data-origin-src").trim();
            }
            if (source.isEmpty()) {
                source = image.attr("data-src").trim();
            }
            if (source.isEmpty()) {
                source = image.attr("src").trim();
            }
            int index = imageSources.size();
            imageSources.add(source);
            image.replaceWith(new TextNode(token + index + "_END"));
        }

        Elements removableStyles = root.getAllElements();
        for (Element element : removableStyles) {
            element.removeAttr("style");
        }

        // The limit -1 keeps trailing empty parts, so n markers give n+1 parts. For example, text
        // followed by two images splits into "text", "", "" and yields the segments text, image 0,
        // image 1.
        String[] parts = root.html().split(Pattern.quote(token) + "[0-9]+_END", -1);
        final List<ArticleSegment> segments = new ArrayList<>();
        for (int index = 0; index < parts.length; index++) {
            String text = parts[index];
            if (!text.isEmpty()) {
                segments.add(new ArticleSegment(text, null));
            }
            if (index < imageSources.size()) {
                segments.add(new ArticleSegment(null, imageSources.get(index)));
            }
        }
        return segments;
    }
}
