/*
 * Shows a fixed notice through DialogUtils.showSimpleDialog saying a module will go offline for
 * maintenance, that saved data is kept, and that users should export backups first.
 */
package com.telvedex.mindlib.utils;

import android.content.Context;

import com.telvedex.mindlib.utils.ui.DialogUtils;

public class ClosingNotice {

    // 显示跑团模块暂时下线的公告弹窗
    public static void showClosingNotice(Context context) {

        String title = "关于跑团模块暂时下线的公告";
        String content = "为了带给大家更好的使用体验，跑团模块预计将于六月后暂时下线，对相关模块和功能进行维护和更新。\n\n" +
                "重新上线的时间暂未确定，我们将在后续通过官方渠道同步进展，请留意相关公告以获取最新信息。\n\n" +
                "本次维护更新不会删除已经保存的数据，但由于恢复时间可能较长，因此建议大家提前对需要的信息和数据进行导出和备份操作。\n\n" +
                "感谢大家的理解与支持～";

        DialogUtils.showSimpleDialog(context, title, content);
    }
}
