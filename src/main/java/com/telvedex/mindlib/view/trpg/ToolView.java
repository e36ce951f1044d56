package com.telvedex.mindlib.view.trpg;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.data.user.UserHolder;

import java.util.List;

/**
 * View contract for the tool screen. The Context-taking calls need a Context from the caller. In
 * showTools, removable is passed with the whole list, not per tool.
 */
public interface ToolView extends Destroyable {
    void init(Context context);
    void setUserInfo(UserHolder userHolder);
    void showTools(Context context, List<String> tools, boolean removable);
    void setToolCount(int tools);
    void showToolName(String name);

    void startForResult(Fragment fragment, int requestCode, int resultCode);
    void showToolResult(Context context, String rule, String result, int level);
    void showToolMessage(String msg);

    void clearCache();
    void clearTools();
    void saveToolKey(Context context, String key);
    void saveTool(Context context, String tool);

    boolean isToolValid(Context context, String tool);
}
