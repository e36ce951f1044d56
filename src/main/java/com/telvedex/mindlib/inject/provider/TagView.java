/*
 * Contract for a tag screen: it shows SubjectInfo lists as infos or details, shows a list of
 * BmobSubjectTag, sets a tag count and receives tag clicks.
 */
package com.telvedex.mindlib.inject.provider;

import android.content.Context;

import com.telvedex.mindlib.entity.help.SubjectInfo;
import com.telvedex.mindlib.entity.table.BmobSubjectTag;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

public interface TagView extends Destroyable {
    void showSubjectInfos(Context context, List<SubjectInfo> subjectInfos);

    void showSubjectDetails(Context context, List<SubjectInfo> subjectInfos);

    void showTags(Context context, List<BmobSubjectTag> tags);

    void setTagCount(int count);

    void onTagClicked(BmobSubjectTag tag);
}
