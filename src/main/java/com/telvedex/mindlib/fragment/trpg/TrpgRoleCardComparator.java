package com.telvedex.mindlib.fragment.trpg;

import com.telvedex.mindlib.trpg.TrpgDiceUtils;
import com.telvedex.mindlib.entity.help.trpg.TrpgRoleCardInfo;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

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
        // The default Comparator methods forward to Comparator$_CC, so reversed and thenComparing
        // chains keep this card order as the primary key.
        return Comparator$_CC.$default$reversed(this);
    }

    public Comparator thenComparing(Function function) {
        return Comparator$_CC.$default$thenComparing(this, function);
    }

    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, function, comparator);
    }

    @Override // java.util.Comparator
    public Comparator thenComparing(Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, comparator);
    }

    public Comparator thenComparingDouble(ToDoubleFunction toDoubleFunction) {
        return Comparator$_CC.$default$thenComparingDouble(this, toDoubleFunction);
    }

    public Comparator thenComparingInt(ToIntFunction toIntFunction) {
        return Comparator$_CC.$default$thenComparingInt(this, toIntFunction);
    }

    public Comparator thenComparingLong(ToLongFunction toLongFunction) {
        return Comparator$_CC.$default$thenComparingLong(this, toLongFunction);
    }
}
