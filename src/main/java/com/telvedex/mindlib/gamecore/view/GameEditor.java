/*
 * Script editor that colours the markup tags and italicises the command statements of the game
 * script as the text changes. It implements MessageSink by inserting ready-made snippets at the
 * cursor. initialize fills three lookups: tag patterns, command patterns, and a colour map keyed
 * by each tag pattern's source string. Every text change goes through onTextChanged into
 * applyHighlight, which clears the old colour and style spans in a range and re-applies them.
 * Inserting a snippet is itself a text change, so it is highlighted the same way. Default text,
 * flush and open are passed on to an EditorTextHelper bound to this view.
 */
package com.telvedex.mindlib.gamecore.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.callback.MessageSink;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.widget.MindEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import editorkit.text.helper.EditorTextHelper;

public class GameEditor extends MindEditText implements MessageSink {

    /**
     * Matches of these are coloured, and node tags are also made bold.
     */
    private List<Pattern> tagPatterns = new ArrayList<>();
    /**
     * Statement patterns; their matches are only italicised, never coloured.
     */
    private List<Pattern> commandPatterns = new ArrayList<>();
    /**
     * Keyed by regex source text, so any pattern added to tagPatterns needs an entry with exactly
     * the same string, or it falls back to the default editor text colour.
     */
    private Map<String, Integer> patternColors = new HashMap<>();

    /**
     * Created in initialize, so it is still null while the superclass constructor runs; the
     * forwarding methods below guard against null for that case.
     */
    private EditorTextHelper scriptHelper;

    /**
     * When false, only a window of 150 characters on either side of the change start is
     * re-highlighted instead of the whole text.
     */
    private boolean globalRender = true; // 是否全局渲染
    /**
     * Field initialisers run after the superclass constructor, so if that constructor triggers
     * onTextChanged, this still reads false and highlighting is skipped before the pattern lists
     * exist.
     */
    private boolean codeRender = true; // 是否渲染语法高亮

    public GameEditor(Context context) {
        super(context);
        initialize(context);
    }

    public GameEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public GameEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    /**
     * pointer is the offset where the text changed; it only matters when globalRender is false.
     */
    private void applyHighlight(int pointer) {
        Editable editable = getText();
        if (editable == null) {
            return;
        }
        String textToFormat = editable.toString();
        if (TextUtils.isEmpty(textToFormat)) {
            return;
        }
        int realStart = 0;
        int realEnd = textToFormat.length();
        // Example: pointer 400 in a 500-character text gives the range 250 to 500, and pointer 40
        // gives 0 to 190.
        if (!globalRender) {
            // 判断需要渲染的范围
            realStart = Math.max(0, pointer - 150);
            realEnd = Math.min(textToFormat.length(), pointer + 150);
        }
        AppLog.debug("GameEditor", "realStart:" + realStart + "-realEnd:" + realEnd);
        long GameParserBegin = System.currentTimeMillis();
        // Old spans in the range must go first, or each edit would stack another colour and style
        // span on the same characters.
        clearSpans(realStart, realEnd);
        AppLog.debug("GameEditor", "GameParserTimeRemove:" + (System.currentTimeMillis() - GameParserBegin));
        long GameParserTimeOne = System.currentTimeMillis();
        for (Pattern pattern : tagPatterns) {
            String rule = pattern.pattern();
            // Falls back to the plain editor text colour when the rule has no entry in
            // patternColors.
            int color = ParseUtils.intOrDefault(patternColors.get(rule), ContextCompat.getColor(getContext(), R.color.editor_text));
            Matcher matcher = pattern.matcher(textToFormat);
            // Restricts matching to the window, so a tag crossing either edge of a partial window
            // is not matched in this pass; with globalRender true the window is the whole text.
            matcher.region(realStart, realEnd);
            int fromIndex = realStart;
            while (matcher.find()) {
                String tag = matcher.group();
                // The span position is found by searching for the matched text from the end of the
                // previous hit; fromIndex starts at realStart, so the search begins at the window
                // start.
                int from = fromIndex == -1 ? textToFormat.indexOf(tag) : textToFormat.indexOf(tag, fromIndex);
                int to = from + tag.length();
                fromIndex = to;
                editable.setSpan(new ForegroundColorSpan(color), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Bold is decided by comparing regex source strings, so these literals must stay
                // identical to the ones in initialize.
                if ("<node([^>]*)>".equals(rule) || "</node>".equals(rule)) {
                    editable.setSpan(new StyleSpan(Typeface.BOLD), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        AppLog.debug("GameEditor", "GameParserTimeOne:" + (System.currentTimeMillis() - GameParserTimeOne));
        long GameParserTimeThree = System.currentTimeMillis();
        // Each command pattern starts with \s*, so a match includes leading whitespace and
        // newlines, and the italic span starts there.
        for (Pattern pattern : commandPatterns) {
            Matcher matcher = pattern.matcher(textToFormat);
            matcher.region(realStart, realEnd);
            int fromIndex = realStart;
            while (matcher.find()) {
                String command = matcher.group();
                int from = fromIndex == -1 ? textToFormat.indexOf(command) : textToFormat.indexOf(command, fromIndex);
                int to = from + command.length();
                fromIndex = to;
                editable.setSpan(new StyleSpan(Typeface.ITALIC), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        AppLog.debug("GameEditor", "GameParserTimeThree:" + (System.currentTimeMillis() - GameParserTimeThree));
    }

    private void initialize(Context context) {
        this.setBackgroundResource(R.drawable.editor_background);

        scriptHelper = new EditorTextHelper(this);

        // 正则表达式查找 node、text、button 等类型标签
        Pattern pattern1 = Pattern.compile("<node([^>]*)>");
        // Every tag has an opening pattern that allows attributes up to the first '>' and a plain
        // closing pattern.
        Pattern pattern2 = Pattern.compile("</node>");
        Pattern pattern3 = Pattern.compile("<text([^>]*)>");
        Pattern pattern4 = Pattern.compile("</text>");
        Pattern pattern5 = Pattern.compile("<image([^>]*)>");
        Pattern pattern6 = Pattern.compile("</image>");
        Pattern pattern7 = Pattern.compile("<btn([^>]*)>");
        Pattern pattern8 = Pattern.compile("</btn>");
        Pattern pattern9 = Pattern.compile("<btngroup([^>]*)>");
        Pattern pattern10 = Pattern.compile("</btngroup>");
        Pattern pattern11 = Pattern.compile("<cmd([^>]*)>");
        Pattern pattern12 = Pattern.compile("</cmd>");
        Pattern pattern13 = Pattern.compile("<if([^>]*)>");
        Pattern pattern14 = Pattern.compile("</if>");
        tagPatterns.add(pattern1);
        tagPatterns.add(pattern2);
        tagPatterns.add(pattern3);
        tagPatterns.add(pattern4);
        tagPatterns.add(pattern5);
        tagPatterns.add(pattern6);
        tagPatterns.add(pattern7);
        tagPatterns.add(pattern8);
        tagPatterns.add(pattern9);
        tagPatterns.add(pattern10);
        tagPatterns.add(pattern11);
        tagPatterns.add(pattern12);
        tagPatterns.add(pattern13);
        tagPatterns.add(pattern14);

        // 正则表达式查找语句标签
        Pattern subPattern1 = Pattern.compile("\\s*end\\(\\)");
        // set with an optional operator and a number, for example set(#gold,+5).
        Pattern subPattern2 = Pattern.compile("\\s*set\\(( *#[\\S]+ *),([*/+-]?)([0-9]+)\\)");
        Pattern subPattern3 = Pattern.compile("\\s*goto\\(\"([\\S]+)\"\\)");
        Pattern subPattern4 = Pattern.compile("\\s*random\\(( *#[\\S]+ *),([+\\-0-9]+),([+\\-0-9]+)\\)");
        Pattern subPattern5 = Pattern.compile("\\s*save\\(\"([\\S]+)\"\\)");
        // A variable compared to a number, then => and up to two targets separated by |, for
        // example #hp >= 10 => win | lose; the next pattern is the same form with a variable on
        // the right.
        Pattern subPattern6 = Pattern.compile("\\s*(#[\\S]+) *(>|<|>=|<=|==|!=) *([0-9]+) *=> *(\\S*) *\\|? *(\\S*)");
        Pattern subPattern7 = Pattern.compile("\\s*(#[\\S]+) *(>|<|>=|<=|==|!=) *(#[\\S]+) *=> *(\\S*) *\\|? *(\\S*)");
        // set with a quoted value, the form printTagged inserts.
        Pattern subPattern8 = Pattern.compile("\\s*set\\(( *#[\\S]+ *),\"([\\S]+)\"\\)");
        // set with an optional operator and another variable as the operand, for example
        // set(#a,*#b).
        Pattern subPattern9 = Pattern.compile("\\s*set\\(( *#[\\S]+ *),([*/+-]?)(#[\\S]+ *)\\)");
        commandPatterns.add(subPattern1);
        commandPatterns.add(subPattern2);
        commandPatterns.add(subPattern3);
        commandPatterns.add(subPattern4);
        commandPatterns.add(subPattern5);
        commandPatterns.add(subPattern6);
        commandPatterns.add(subPattern7);
        commandPatterns.add(subPattern8);
        commandPatterns.add(subPattern9);

        // 关联标签类型颜色
        int color1 = ContextCompat.getColor(context, R.color.editor_tag_node);
        int color2 = ContextCompat.getColor(context, R.color.editor_tag_text);
        int color3 = ContextCompat.getColor(context, R.color.editor_tag_image);
        int color4 = ContextCompat.getColor(context, R.color.editor_tag_button);
        int color5 = ContextCompat.getColor(context, R.color.editor_tag_btngroup);
        int color6 = ContextCompat.getColor(context, R.color.editor_tag_cmd);
        int color7 = ContextCompat.getColor(context, R.color.editor_tag_condition);
        // Opening and closing tags share one colour; the keys must match the pattern strings above
        // character for character.
        patternColors.put("<node([^>]*)>", color1);
        patternColors.put("</node>", color1);
        patternColors.put("<text([^>]*)>", color2);
        patternColors.put("</text>", color2);
        patternColors.put("<image([^>]*)>", color3);
        patternColors.put("</image>", color3);
        patternColors.put("<btn([^>]*)>", color4);
        patternColors.put("</btn>", color4);
        patternColors.put("<btngroup([^>]*)>", color5);
        patternColors.put("</btngroup>", color5);
        patternColors.put("<cmd([^>]*)>", color6);
        patternColors.put("</cmd>", color6);
        patternColors.put("<if([^>]*)>", color7);
        patternColors.put("</if>", color7);
    }

    /**
     * Removes every foreground colour and style span that overlaps the range, including spans that
     * did not come from highlighting. A span reaching outside the range is removed whole.
     */
    private void clearSpans(int realStart, int realEnd) {
        Editable editable = getText();
        ForegroundColorSpan[] colorSpans = editable.getSpans(realStart, realEnd, ForegroundColorSpan.class);
        for (ForegroundColorSpan span : colorSpans) {
            editable.removeSpan(span);
        }
        StyleSpan[] styleSpans = editable.getSpans(realStart, realEnd, StyleSpan.class);
        for (StyleSpan span : styleSpans) {
            editable.removeSpan(span);
        }
    }

    /**
     * Returns a non-null Editable, setting empty text first if needed; that empty text makes
     * applyHighlight return at once.
     */
    private Editable getSafeText() {
        if (getText() == null) {
            setText("");
        }
        return getText();
    }

    /**
     * Forwarded to the helper; does nothing if called before initialize has created it.
     */
    public void setDefaultText(CharSequence text) {
        if (scriptHelper != null) {
            scriptHelper.setDefaultText(text);
        }
    }

    @Override
    public void flush() {
        if (scriptHelper != null) {
            scriptHelper.flush();
        }
    }

    /**
     * Each insert below goes in at getSelectionStart without replacing a selected range. Each one
     * triggers onTextChanged, so the new snippet is highlighted immediately.
     */
    @Override
    public void print(String gotoLabel) {
        getSafeText().insert(getSelectionStart(), "goto(\"" + gotoLabel + "\")");
    }

    @Override
    public void clear() {
        getSafeText().insert(getSelectionStart(), "<text>\n内容\n</text>");
    }

    @Override
    public void printLine(String buttonText) {
        getSafeText().insert(getSelectionStart(), "<btn value=\"" + buttonText + "\">\n\n</btn>");
    }

    @Override
    public void printTagged(String varName, String varValue) {
        // Produces the quoted form set(#name,"value"), which the quoted set pattern highlights;
        // appendTagged and replace produce the unquoted form.
        getSafeText().insert(getSelectionStart(), String.format(Locale.CHINESE, "set(%s,\"%s\")", varName, varValue));
    }

    @Override
    public void newLine() {
        // Inserts an empty if block.
        getSafeText().insert(getSelectionStart(), "<if>\n\n</if>");
    }

    @Override
    public void printError(String saveName) {
        getSafeText().insert(getSelectionStart(), "save(\"" + saveName + "\")");
    }

    @Override
    public void close() {
        // Inserts an empty cmd block followed by a newline.
        getSafeText().insert(getSelectionStart(), "<cmd>\n\n</cmd>\n");
    }

    @Override
    public void open() {
        if (scriptHelper != null) {
            scriptHelper.open();
        }
    }

    @Override
    public void begin() {
        // Inserts the end() statement.
        getSafeText().insert(getSelectionStart(), "end()");
    }

    @Override
    public void end2() {
        getSafeText().insert(getSelectionStart(), "<btngroup>\n\n</btngroup>");
    }

    @Override
    public void append(String url) {
        getSafeText().insert(getSelectionStart(), "<image url=\"" + url + "\">\n描述（可选）\n</image>");
    }

    @Override
    public void appendTagged(String varName, String varValue) {
        getSafeText().insert(getSelectionStart(), String.format(Locale.CHINESE, "set(%s,%s)", varName, varValue));
    }

    @Override
    public void appendRange(String varName, int varMinValue, int varMaxValue) {
        // %d writes the bounds as plain integers, for example random(#roll,1,6); a negative bound
        // keeps its minus sign, which the random pattern accepts.
        getSafeText().insert(getSelectionStart(), String.format(Locale.CHINESE, "random(%s,%d,%d)", varName, varMinValue, varMaxValue));
    }

    @Override
    public void appendLine(String label) {
        getSafeText().insert(getSelectionStart(), "<node name=\"" + label + "\">\n\n</node>");
    }

    @Override
    public void replace(String varName, String varValue) {
        // Inserts exactly the same text as appendTagged.
        getSafeText().insert(getSelectionStart(), String.format(Locale.CHINESE, "set(%s,%s)", varName, varValue));
    }

    /**
     * Takes effect from the next text change; existing spans are not redrawn here.
     */
    public void setGlobalRender(boolean globalRender) {
        this.globalRender = globalRender;
    }

    public void setCodeRender(boolean codeRender) {
        this.codeRender = codeRender;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // start is the first changed offset and becomes the centre of the partial render window.
        AppLog.debug("GameEditor", "onTextChanged");
        // 进行语法高亮
        if (codeRender) {
            long GameParserBegin = System.currentTimeMillis();
            applyHighlight(start);
            AppLog.debug("GameEditor", "colorScriptString:" + (System.currentTimeMillis() - GameParserBegin));
        }
    }

}
