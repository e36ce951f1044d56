package com.telvedex.mindlib.view.trpg;

import android.content.Context;

import com.telvedex.mindlib.entity.help.trpg.TrpgOccupationInfo;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

/**
 * Occupation screen: TrpgOccupationInfo rows shown, appended or shown with the keyword that found
 * them, plus a single occupation.
 */
public interface TrpgOccupationView extends Destroyable {
    void showOccupations(Context context, List<TrpgOccupationInfo> occupations);

    void appendOccupations(Context context, List<TrpgOccupationInfo> occupations);

    void showOccupationsFor(Context context, String keyword, List<TrpgOccupationInfo> occupations);

    void showOccupation(Context context, TrpgOccupationInfo occupation);
}
