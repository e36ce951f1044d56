package com.telvedex.mindlib.trpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telvedex.mindlib.entity.help.trpg.TrpgBaseAttribute;
import com.telvedex.mindlib.entity.help.trpg.TrpgRoleCardInfo;
import com.telvedex.mindlib.fragment.trpg.TrpgRoleCardComparator;
import com.telvedex.mindlib.testing.MindTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(MindTestRunner.class)
public class TrpgDiceRulesTest {
    private final TrpgDiceUtils dice = TrpgDiceUtils.getInstance();

    private void between(String cmd, int min, int max) {
        for (int i = 0; i < 200; i++) {
            int v = dice.rollTotal(cmd);
            assertTrue(cmd + " gave " + v, v >= min && v <= max);
        }
    }

    @Test
    public void dice_commands_stay_in_range() {
        between(".r3d6", 3, 18);
        between(".rd", 1, 100);
        between(".r2d6+3", 5, 15);
        between(".r3d6-2", 1, 16);
        assertEquals(1, dice.rollTotal("。r1d1"));
        assertEquals(7, dice.rollTerm("7"));
        between(".r5000d1", 1000, 1000);
        dice.rollTotal(".r3x6");
    }

    @Test
    public void combat_order_by_dex_with_stable_ties() {
        List<TrpgRoleCardInfo> cards = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            TrpgRoleCardInfo card = new TrpgRoleCardInfo();
            TrpgBaseAttribute attribute = new TrpgBaseAttribute();
            attribute.setDex(50 + i % 3 * 10);
            card.setBaseAttribute(attribute);
            cards.add(card);
        }
        TrpgRoleCardComparator order = new TrpgRoleCardComparator(dice, cards);
        Collections.sort(cards, order);
        for (int i = 1; i < cards.size(); i++) {
            assertTrue(cards.get(i - 1).getBaseAttribute().getDex() >= cards.get(i).getBaseAttribute().getDex());
            assertTrue(order.compare(cards.get(i - 1), cards.get(i)) <= 0);
        }
    }
}
