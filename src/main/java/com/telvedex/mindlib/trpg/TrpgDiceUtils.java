/*
 * Rolls dice expressions written as text commands. rollDetailed cuts off the two-character command
 * head, splits the rest at '+' and '-', rolls each piece with rollTerm and folds the results into
 * a signed total plus a readable formula string; rollTotal keeps only the total. rollTerm handles
 * a single piece, either a plain integer or a count, 'd' and a number of sides, filling in 1 for a
 * missing count and 100 for missing sides.
 */
package com.telvedex.mindlib.trpg;

import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.RandomUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;

import java.util.regex.Pattern;

public class TrpgDiceUtils {

    private static TrpgDiceUtils instance;

    private TrpgDiceUtils() {
    }

    public static TrpgDiceUtils getInstance() {
        if (instance == null) {
            instance = new TrpgDiceUtils();
            Pattern.compile("\\.rap([1-9]?)"); // 指令模式，如 `.rap3`
            Pattern.compile("\\.rab([1-9]?)"); // 指令模式，如 `.rab3`
        }
        return instance;
    }

    /**
     * 投掷复合指令，如 .r3d6 或者 .r3d6+2d10 或者 .r3d6-2 或者 .rd+20
     *
     * @param cmd 带命令头（.r）的骰子指令
     * @return 骰点结果
     */
    public int rollTotal(String cmd) {
        // Discards the formula and returns only the signed total.
        return rollDetailed(cmd).getTotal();
    }

    /**
     * 投掷复合指令，如 .r3d6 或者 .r3d6+2d10 或者 .r3d6-2 或者 .rd+20
     *
     * @param cmd 带命令头（.r）的骰子指令
     * @return 骰点结果
     */
    public DiceResult rollDetailed(String cmd) {
        DiceResult diceResult = new DiceResult();
        StringBuilder formula = new StringBuilder();
        formula.append("本次骰子结果：");

        // Normalization runs before the head is cut, so a leading full-width period works in place
        // of '.'.
        String expression = normalizeExpression(cmd);

        // Drops the first two characters, taken as the command head such as ".r"; a normalized
        // command shorter than two characters makes substring throw.
        String diceExpr = expression.substring(2, expression.length());
        // A bare d reads as 1d100: ".rd" becomes "1d100".
        if (diceExpr.startsWith("d")) {
            diceExpr = 1 + diceExpr;
        }
        if (diceExpr.endsWith("d")) {
            diceExpr += 100;
        }
        formula.append(diceExpr);
        formula.append("=");
        // Holds the operator before the current term, starting as '+' so the first term is added.
        String value = "+";
        int total = 0;
        StringBuilder tempBuilder = new StringBuilder();
        // 上一个运算符的位置，为 0 时尚未遇到运算符
        int pos = 0;
        // Characters collect until an operator closes the pending term. Example: ".r3d6+2" gives
        // "3d6+2"; at '+' 3d6 rolls, say 11; after the loop 2 is added, giving total 13 and
        // formula "3d6+2=11+2=13" after the prefix.
        for (int i = 0; i < diceExpr.toCharArray().length; i++) {
            char c = diceExpr.toCharArray()[i];
            if (c != '+' && c != '-') {
                tempBuilder.append(c);
            } else {
                int result = rollTerm(tempBuilder.toString());
                if ("-".equals(value)) {
                    total -= result;
                } else {
                    total += result;
                }
                // 若第一个值类型前忽略计算符号
                if (pos > 0) {
                    formula.append(value);
                }
                formula.append(result);

                tempBuilder.delete(0, tempBuilder.length());
                pos = i;
                value = String.valueOf(c);
            }
        }
        // Closes the last term, which has no operator after it.
        if (tempBuilder.length() > 0) {
            int result = rollTerm(tempBuilder.toString());
            if ("-".equals(value)) {
                total -= result;
            } else {
                total += result;
            }
            if (pos > 0) {
                formula.append(value);
            }
            formula.append(result);
        }
        formula.append("=").append(total);

        diceResult.setTotal(total);
        diceResult.setDetail(formula.toString());

        return diceResult;
    }

    /**
     * 规范化表达式（小写 + 首个全角句号转半角点号）
     */
    private String normalizeExpression(String input) {
        String withoutSpaces = HtmlTextUtils.stripHtmlWhitespace(input);
        return withoutSpaces.toLowerCase().replaceFirst("。", ".");
    }

    /**
     * 投掷单条骰点指令，如 3d6 或者 2
     *
     * @param cmd 去命令头（.r）的骰子指令
     * @return 骰点结果
     */
    public int rollTerm(String cmd) {
        String expression = normalizeExpression(cmd);
        if (!expression.contains("d")) {
            // Terms without 'd' are plain integers parsed with ParseUtils.parseIntOrZero.
            return ParseUtils.parseIntOrZero(expression);
        }
        // 投掷次数
        int countX = 0;
        // 最大数值，1dx
        int dx = 0;
        // 骰点总和
        int total = 0;

        if (expression.startsWith("d")) {
            expression = 1 + expression;
        }
        if (expression.endsWith("d")) {
            expression = expression + 100;
        }

        int index = expression.indexOf("d");
        try {
            // The count is capped at 1000 dice, so "5000d6" rolls 1000 times.
            countX = Math.min(ParseUtils.parseIntOrZero(expression.substring(0, index)), 1000);
            dx = ParseUtils.parseIntOrZero(expression.substring(index + 1, expression.length()));

            // A zero count rolls nothing and leaves total 0.
            for (int i = 0; i < countX; i++) {
                int value = RandomUtils.randomInt(1, dx);
                total += value;
            }
        } catch (Exception e) {
            // Any exception is logged, and the total reached so far is returned instead of
            // propagating it.
            e.printStackTrace();
            AppLog.warn("TrpgDiceUtils", "解析单条骰子指令出现问题！");
        }
        return total;
    }

    public class DiceResult {
        private int total;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setDetail(String detail) {
        }
    }
}
