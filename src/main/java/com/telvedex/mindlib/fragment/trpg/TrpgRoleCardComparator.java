package com.telvedex.mindlib.fragment.trpg;

import com.telvedex.mindlib.trpg.TrpgDiceUtils;
import com.telvedex.mindlib.entity.help.trpg.TrpgRoleCardInfo;

import java.util.Comparator;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * Untyped comparator that casts both arguments to TrpgRoleCardInfo and defers to
 * TrpgCombatRoundDialogFragment.compareRoleCards with the held sorter. Any other element type
 * throws ClassCastException.
 */
public final class TrpgRoleCardComparator implements Comparator {
    public final TrpgDiceUtils sorter;

    public TrpgRoleCardComparator(TrpgDiceUtils trpgDiceUtils) {
        this.sorter = trpgDiceUtils;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return TrpgCombatRoundDialogFragment.compareRoleCards(this.sorter, (TrpgRoleCardInfo) obj, (TrpgRoleCardInfo) obj2);
    }

    @Override // java.util.Comparator
    public Comparator reversed() {
        // The default Comparator methods forward to Comparator, so reversed and thenComparing
        // chains keep this card order as the primary key.
        return Comparator.super.reversed();
    }

    public Comparator thenComparing(Function function) {
        return Comparator.super.thenComparing(function);
    }

    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator.super.thenComparing(function, comparator);
    }

    @Override // java.util.Comparator
    public Comparator thenComparing(Comparator comparator) {
        return Comparator.super.thenComparing(comparator);
    }

    public Comparator thenComparingDouble(ToDoubleFunction toDoubleFunction) {
        return Comparator.super.thenComparingDouble(toDoubleFunction);
    }

    public Comparator thenComparingInt(ToIntFunction toIntFunction) {
        return Comparator.super.thenComparingInt(toIntFunction);
    }

    public Comparator thenComparingLong(ToLongFunction toLongFunction) {
        return Comparator.super.thenComparingLong(toLongFunction);
    }
}
