/*
 * Checks the totals TrpgDiceUtils rolls for dice commands against their ranges, and fixed results
 * where the dice leave no choice.
 */
package com.telvedex.mindlib.trpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telvedex.mindlib.testing.MindTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Dice maths that the dice bridge uses. */
@RunWith(MindTestRunner.class)
public class TrpgDiceRulesTest {
    private final TrpgDiceUtils dice = TrpgDiceUtils.getInstance();

    private void between(String cmd, int min, int max) {
        // 200 rolls per command.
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
        // 3 to 18 less 2 gives 1 to 16.
        between(".r3d6-2", 1, 16);
        // A full-width prefix is accepted, and one one-sided die always gives 1.
        assertEquals(1, dice.rollTotal("。r1d1"));
        assertEquals(7, dice.rollTerm("7"));
        // 5000 one-sided dice total exactly 1000.
        between(".r5000d1", 1000, 1000);
        // Passes as long as this command returns without throwing.
        dice.rollTotal(".r3x6");
    }
}
