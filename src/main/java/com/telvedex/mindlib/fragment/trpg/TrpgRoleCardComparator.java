package com.telvedex.mindlib.fragment.trpg;

import com.telvedex.mindlib.trpg.TrpgDiceUtils;
import com.telvedex.mindlib.entity.help.trpg.TrpgRoleCardInfo;

import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Initiative order for the combat round: rolls a d100 once per role when created, then defers to
 * TrpgCombatRoundDialogFragment.compareRoleCards with those stored rolls.
 */
public final class TrpgRoleCardComparator implements Comparator<TrpgRoleCardInfo> {
    public final TrpgDiceUtils sorter;
    private final Map<TrpgRoleCardInfo, Integer> rolls = new IdentityHashMap<>();

    public TrpgRoleCardComparator(TrpgDiceUtils trpgDiceUtils, List<TrpgRoleCardInfo> roles) {
        this.sorter = trpgDiceUtils;
        for (TrpgRoleCardInfo role : roles) {
            rolls.put(role, trpgDiceUtils.rollTotal(".rd100"));
        }
    }

    @Override
    public int compare(TrpgRoleCardInfo first, TrpgRoleCardInfo second) {
        return TrpgCombatRoundDialogFragment.compareRoleCards(rolls, first, second);
    }
}
