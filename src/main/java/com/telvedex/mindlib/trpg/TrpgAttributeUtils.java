/*
 * Builds and adjusts tabletop character attributes. generateAttributes rolls nine base values
 * through TrpgDiceUtils and can pass them to applyAgeModifier, which shifts them by age bracket
 * and clamps each to 0–99. createCombatAttribute derives hp, mp, san, mov, phy and the
 * damage-bonus text from base values, using calculateMovement and the two bracket tables.
 * Education checks are shared: applyAgeModifier calls applyEducationCheck directly or through
 * applyEnhancement. The other helpers map numbers to bracket labels, pick entries from
 * string-array resources by position, or score formula strings against an attribute.
 */
package com.telvedex.mindlib.trpg;

import com.telvedex.mindlib.R;
import android.content.Context;

import com.telvedex.mindlib.entity.help.trpg.TrpgBaseAttribute;
import com.telvedex.mindlib.entity.help.trpg.TrpgCombatAttribute;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;

import java.util.Locale;

/**
 * 属性工具类
 */
public class TrpgAttributeUtils {

    /**
     * Created lazily by getInstance; the class has no other fields, so callers share no state
     * through it.
     */
    private static TrpgAttributeUtils instance;

    private TrpgAttributeUtils() {
    }

    public static TrpgAttributeUtils getInstance() {
        if (instance == null) {
            instance = new TrpgAttributeUtils();
        }
        return instance;
    }

    /**
     * Computes its result exactly as evaluateExpression does; see that method for the grammar and
     * a worked example.
     */
    public int evaluateDiceExpression(TrpgBaseAttribute attribute, String expression) {
        String[] groups = HtmlTextUtils.stripHtmlWhitespace(expression).split("or");
        int maxValue = 0;
        for (String group : groups) {
            int total = 0;
            String[] terms = group.split("\\+");
            for (String term : terms) {
                total += parseTerm(attribute, term);
            }
            maxValue = Math.max(maxValue, total);
        }
        return maxValue;
    }

    /**
     * Treats the whitespace-stripped expression as alternatives separated by "or", each a
     * '+'-separated sum of terms scored by parseTerm, and returns the largest sum. Because
     * maxValue starts at 0 the result is never negative: alternatives summing to -5 and 30 give
     * 30, and an expression whose sums are all negative gives 0.
     */
    public int evaluateExpression(TrpgBaseAttribute attribute, String expression) {
        String[] groups = HtmlTextUtils.stripHtmlWhitespace(expression).split("or");
        int maxValue = 0;
        for (String group : groups) {
            int total = 0;
            String[] terms = group.split("\\+");
            for (String term : terms) {
                total += parseTerm(attribute, term);
            }
            maxValue = Math.max(maxValue, total);
        }
        return maxValue;
    }

    /**
     * A term is either a single factor, passed to attribute.getValue with ParseUtils.intOrDefault
     * supplying 0 as the fallback, or factor*multiplier, where the getValue result is scaled by
     * the parsed double and truncated toward zero: 45 with multiplier 0.5 gives 22.5, returned as
     * 22. An unparseable multiplier gives 0, and factors after the second are ignored.
     */
    private int parseTerm(TrpgBaseAttribute attribute, String term) {
        String[] factors = term.split("\\*");
        if (factors.length == 1) {
            return ParseUtils.intOrDefault(attribute.getValue(factors[0]), 0);
        }
        int value = attribute.getValue(factors[0]);
        double multiplier = ParseUtils.parseDoubleOrDefault(factors[1], 0);
        return Double.valueOf(value * multiplier).intValue();
    }

    /**
     * 应用年龄修正
     *
     * @param attribute 角色属性
     * @param age       角色年龄
     */
    public void applyAgeModifier(TrpgBaseAttribute attribute, int age) {
        // Works on local copies so the log lines can show values before and after; nothing is
        // written back until the clamped setters at the end.
        int str = attribute.getStr();
        int con = attribute.getCon();
        int dex = attribute.getDex();
        int app = attribute.getApp();
        int pow = attribute.getPow();
        int siz = attribute.getSiz();
        int inte = attribute.getInte();
        int edu = attribute.getEdu();
        int luck = attribute.getLuck();

        AppLog.debug("TrpgAttributeUtils", String.format(
                Locale.CHINESE,
                "进行年龄修正前的属性 str:%d con:%d dex:%d app:%d pow:%d size:%d inte:%d edu:%d luck:%d",
                str, con, dex, app, pow, siz, inte, edu, luck));

        // 青年期
        if (age < 20) {
            // Any age below 20, including zero or negative, takes this branch.
            str -= 2;
            siz -= 3;
            edu -= 5;
            // Luck is rerolled as 3d6×5 and the higher of old and new is kept, so this bracket can
            // only raise luck.
            int r = TrpgDiceUtils.getInstance().rollTotal(".r3d6") * 5;
            luck = Math.max(luck, r);
        }

        // 成年期
        else if (age < 40) {
            // Ages 20 to 39 get one education check and no other change.
            edu = applyEducationCheck(edu);
        }

        // 中年期
        else if (age < 50) {
            // Each later bracket subtracts larger fixed amounts and makes more education checks: 2
            // for 40–49, 3 for 50–59, and 4 from 60 to 89.
            str -= 2;
            con -= 2;
            dex -= 1;
            app -= 5;
            edu = applyEnhancement(edu, 2);
        } else if (age < 60) {
            str -= 3;
            con -= 3;
            dex -= 4;
            app -= 10;
            edu = applyEnhancement(edu, 3);
        } else if (age < 70) {
            str -= 7;
            con -= 7;
            dex -= 6;
            app -= 15;
            edu = applyEnhancement(edu, 4);
        } else if (age < 80) {
            str -= 13;
            con -= 13;
            dex -= 14;
            app -= 20;
            edu = applyEnhancement(edu, 4);
        } else if (age < 90) {
            str -= 26;
            con -= 26;
            dex -= 28;
            app -= 25;
            edu = applyEnhancement(edu, 4);
        }

        // Ages 90 and above match no branch, so their values reach this point unchanged.
        AppLog.debug("TrpgAttributeUtils", String.format(
                Locale.CHINESE,
                "进行年龄修正后的属性 str:%d con:%d dex:%d app:%d pow:%d size:%d inte:%d edu:%d luck:%d",
                str, con, dex, app, pow, siz, inte, edu, luck));

        // Every value, including pow and inte which no bracket changes, is clamped to 0–99 here:
        // str 10 at age 85 becomes -16 and is stored as 0.
        attribute.setStr(clamp(str, 0, 99));
        attribute.setCon(clamp(con, 0, 99));
        attribute.setDex(clamp(dex, 0, 99));
        attribute.setApp(clamp(app, 0, 99));
        attribute.setPow(clamp(pow, 0, 99));
        attribute.setSiz(clamp(siz, 0, 99));
        attribute.setInte(clamp(inte, 0, 99));
        attribute.setEdu(clamp(edu, 0, 99));
        attribute.setLuck(clamp(luck, 0, 99));
    }

    /**
     * 检定教育增强（多次增强检定）
     *
     * @param initialEdu 初始教育属性
     * @param times      检定次数
     * @return 增强后的教育属性
     */
    public int applyEnhancement(int initialEdu, int times) {
        // Runs applyEducationCheck the given number of times, each check against the value already
        // raised by the previous one; zero or fewer times returns initialEdu unchanged.
        int edu = initialEdu;
        for (int i = 0; i < times; i++) {
            edu = applyEducationCheck(edu);
        }
        return edu;
    }

    /**
     * 创建战斗属性
     *
     * @param strength     力量
     * @param constitution 体质
     * @param size         体型
     * @param dexterity    敏捷
     * @param power        意志
     * @param age          年龄
     * @return 战斗属性
     */
    public TrpgCombatAttribute createCombatAttribute(int strength, int constitution, int size, int dexterity, int power, int age) {
        // 计算生命值（(体质+体型) / 10）
        int hp = (constitution + size) / 10;

        // 计算魔法值（意志 / 5）
        int mp = power / 5;

        // 计算移动力
        TrpgAttributeUtils instance = TrpgAttributeUtils.getInstance();
        // Movement is computed with the same age, so its age penalty comes from calculateMovement.
        int mov = instance.calculateMovement(strength, dexterity, size, age);

        // 计算体格（根据力量+体型）
        int strSiz = strength + size;
        // getDamageBonusLevel and getDamageBonus use identical bracket edges, so phy and dbDesc
        // correspond: strength plus size 130 gives phy 1 and "+1d4".
        int phy = instance.getDamageBonusLevel(strSiz);
        String dbDesc = instance.getDamageBonus(strSiz);

        // Current hp, mp and san start equal to their maximums. Example: constitution 50, size 65
        // and power 60 give hp (50+65)/10 = 11 after integer division, mp 60/5 = 12 and san 60.
        TrpgCombatAttribute combatAttribute = new TrpgCombatAttribute();
        combatAttribute.setHp(hp);
        combatAttribute.setCurrentHp(hp);
        combatAttribute.setMp(mp);
        combatAttribute.setCurrentMp(mp);
        combatAttribute.setSan(power);
        combatAttribute.setCurrentSan(power);
        combatAttribute.setMov(mov);
        combatAttribute.setPhy(phy);
        combatAttribute.setDbDesc(dbDesc);
        return combatAttribute;
    }

    /**
     * 计算移动力
     *
     * @param str 力量
     * @param dex 敏捷
     * @param siz 体型
     * @param age 年龄
     * @return 移动力
     */
    public int calculateMovement(int str, int dex, int siz, int age) {

        int mov;
        // 基础移动力
        if (dex < siz && str < siz) {
            // Ties count as neither below nor above: dex 60, str 40, siz 60 fails both tests and
            // gets 8.
            mov = 7;
        } else if (dex > siz && str > siz) {
            mov = 9;
        } else {
            mov = 8;
        }

        AppLog.debug("TrpgAttributeUtils", String.format(
                Locale.CHINESE, "进行年龄修正前的移速 mov:%d", mov));

        // 年龄惩罚
        if (age >= 40) {
            // One point is lost at 40–49, then one more per decade, capped at 5: ages 40 and 49
            // lose 1, 55 loses 2, 80 and up lose 5. There is no floor, so base 7 at age 80 gives
            // 2.
            int penalty = Math.min(5, (age - 40) / 10 + 1);
            mov -= penalty;
        }

        AppLog.debug("TrpgAttributeUtils", String.format(
                Locale.CHINESE, "进行年龄修正后的移速 mov:%d", mov));

        return mov;
    }

    /**
     * 获取伤害加值描述（如 +1d4、0）
     *
     * @param strSiz 力量+体型
     * @return 伤害加值描述
     */
    public String getDamageBonus(int strSiz) {

        // Brackets are tested in ascending order with strict less-than, so each edge value falls
        // in the higher bracket: 64 gives "-2" and 65 gives "-1".
        String dbDesc;

        // -2：65 以下
        if (strSiz < 65) {
            dbDesc = "-2";
        }
        // -1：65-84
        else if (strSiz < 85) {
            dbDesc = "-1";
        }
        // 0：85-124
        else if (strSiz < 125) {
            dbDesc = "0";
        }
        // +1d4：125-164
        else if (strSiz < 165) {
            dbDesc = "+1d4";
        }
        // +1d6：165-204
        else if (strSiz < 205) {
            dbDesc = "+1d6";
        }
        // +2d6：205-284
        else if (strSiz < 285) {
            dbDesc = "+2d6";
        }
        // +3d6：285-364
        else if (strSiz < 365) {
            dbDesc = "+3d6";
        }
        // +4d6：365-444
        else if (strSiz < 445) {
            dbDesc = "+4d6";
        }
        // +5d6：445-524
        else if (strSiz < 525) {
            dbDesc = "+5d6";
        }
        // 525 及以上每 80 点再加 1d6
        else {
            // Past 524 each started block of 80 adds one die through ceiling division: 525 gives
            // ceil(1/80) = 1 and "+6d6", 604 still gives 1, and 605 gives ceil(81/80) = 2 and
            // "+7d6".
            int x = Double.valueOf(Math.ceil(((double) strSiz - 524) / 80)).intValue();
            dbDesc = String.format(Locale.CHINESE, "+%dd6", 5 + x);
        }
        return dbDesc;
    }

    /**
     * 获取体格（如 1、-2）
     *
     * @param strSiz 力量+体型
     * @return 体格
     */
    public int getDamageBonusLevel(int strSiz) {
        int phy;

        // 65 以下
        if (strSiz < 65) {
            phy = -2;
        }
        // 65-84
        else if (strSiz < 85) {
            phy = -1;
        }
        // 85-124
        else if (strSiz < 125) {
            phy = 0;
        }
        // 125-164
        else if (strSiz < 165) {
            phy = 1;
        }
        // 165-204
        else if (strSiz < 205) {
            phy = 2;
        }
        // 205-284
        else if (strSiz < 285) {
            phy = 3;
        }
        // 285-364
        else if (strSiz < 365) {
            phy = 4;
        }
        // 365-444
        else if (strSiz < 445) {
            phy = 5;
        }
        // 445-524
        else if (strSiz < 525) {
            phy = 6;
        }
        // 525 及以上每 80 点再加 1
        else {
            // Same ceiling step as getDamageBonus: 605 gives x = 2 and phy 8.
            int x = Double.valueOf(Math.ceil(((double) strSiz - 524) / 80)).intValue();
            phy = 6 + x;
        }
        return phy;
    }

    /**
     * 获取灵感值
     *
     * @param attribute 角色基础属性
     * @return 灵感值
     */
    public int getIdeaValue(TrpgBaseAttribute attribute) {
        // Returns inte doubled with no clamp: inte 70 gives 140.
        return attribute.getInte() * 2;
    }

    /**
     * 生成基础属性并应用年龄修正
     *
     * @param age 年龄
     * @return 基础属性
     */
    public TrpgBaseAttribute generateDefaultAttributes(int age) {
        return generateAttributes(age, true);
    }

    /**
     * 生成基础属性
     *
     * @param age              年龄
     * @param applyAgePenalty  是否应用年龄修正
     * @return 基础属性
     */
    public TrpgBaseAttribute generateAttributes(int age, boolean applyAgePenalty) {

        TrpgBaseAttribute attribute = new TrpgBaseAttribute();

        // Rolls go through the shared dice instance in this fixed order; the ×5 scaling makes
        // every raw value a multiple of 5 until the age modifier changes it.
        TrpgDiceUtils instance = TrpgDiceUtils.getInstance();

        // 力量：3D6×5（3-18 扩展到 15-90）
        int str = instance.rollTotal(".r3d6") * 5;
        // 体质：3D6×5（3-18 扩展到 15-90）
        int con = instance.rollTotal(".r3d6") * 5;
        // 敏捷：3D6×5（3-18 扩展到 15-90）
        int dex = instance.rollTotal(".r3d6") * 5;
        // 外貌：3D6×5（3-18 扩展到 15-90）
        int app = instance.rollTotal(".r3d6") * 5;
        // 意志：3D6×5（3-18 扩展到 15-90）
        int pow = instance.rollTotal(".r3d6") * 5;
        // 体型：（2D6+6）×5（8-18 扩展到 40-90）
        int size = instance.rollTotal(".r2d6+6") * 5;
        // 智力：（2D6+6）×5（8-18 扩展到 40-90）
        int inte = instance.rollTotal(".r2d6+6") * 5;
        // 教育：（2D6+6）×5（8-18 扩展到 40-90）
        int edu = instance.rollTotal(".r2d6+6") * 5;
        // 幸运：3D6×5（3-18 扩展到 15-90）
        int luck = instance.rollTotal(".r3d6") * 5;

        attribute.setStr(str);
        attribute.setCon(con);
        attribute.setDex(dex);
        attribute.setApp(app);
        attribute.setPow(pow);
        attribute.setSiz(size);
        attribute.setInte(inte);
        attribute.setEdu(edu);
        attribute.setLuck(luck);

        // 应用年龄修正
        if (applyAgePenalty) {
            // Without the modifier the raw rolls are stored unclamped; with it every value is
            // clamped to 0–99.
            applyAgeModifier(attribute, age);
        }

        return attribute;
    }

    /**
     * 获取资产等级
     *
     * @param creditRating 信用评级
     * @return 资产等级
     */
    public String getWealthLevel(int creditRating) {

        // Brackets are inclusive upper bounds checked in order: 0 or below gives the first label,
        // 9 the second, 50 the fourth, and 99 and above the last.
        if (creditRating <= 0) {
            return "身无分文";
        } else if (creditRating <= 9) {
            return "贫穷";
        } else if (creditRating <= 49) {
            return "标准";
        } else if (creditRating <= 89) {
            return "小康";
        } else if (creditRating <= 98) {
            return "富裕";
        } else {
            return "豪富";
        }
    }

    /**
     * 获取职业
     *
     * @param position 职业位置
     * @return 职业名
     */
    public String getOccupationName(Context context, int position) {
        // Position wraps by the array length, so with 10 entries position 12 returns entry 2; a
        // negative position gives a negative remainder and the array access throws, and an empty
        // array makes the remainder throw ArithmeticException.
        String[] occupations = context.getResources().getStringArray(R.array.trpg_occupation_list);
        return occupations[position % occupations.length];
    }

    /**
     * 获取背景描述
     *
     * @param position 背景位置
     * @return 背景描述
     */
    public String getBackgroundName(Context context, int position) {
        String[] backgrounds = context.getResources().getStringArray(R.array.trpg_background_list);
        // Same wrapping rule as getOccupationName, applied to the background array.
        return backgrounds[position % backgrounds.length];
    }

    /**
     * 限制数值范围
     */
    public int clamp(int value, int min, int max) {
        // Assumes min is not above max; otherwise a value below min returns min even though it
        // exceeds max.
        if (value < min) return min;
        if (value > max) return max;
        return value;
    }

    /**
     * 教育增强检定：d100 > 当前值则 +1d10（上限 99）
     */
    public int applyEducationCheck(int edu) {
        TrpgDiceUtils instance = TrpgDiceUtils.getInstance();
        int initialEdu = edu;
        // The check passes only when the d100 roll is strictly above the current value: at edu 70
        // a roll of 85 adds 1d10, say 6, giving 76, while a roll of 70 changes nothing. Once a
        // check passes the result is capped at 99.
        if (instance.rollTotal(".rd100") > edu) {
            edu = Math.min(99, instance.rollTotal(".rd10") + edu);
        }
        AppLog.debug("TrpgAttributeUtils", "进行一次教育检定，原数值：" + initialEdu + "，增强检定后：" + edu);
        return edu;
    }
}
