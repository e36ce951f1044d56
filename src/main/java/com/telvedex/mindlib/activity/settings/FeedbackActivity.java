/*
 * Opens a web feedback page by posting the signed-in user's profile fields as a form body as soon
 * as the base web activity is created. A menu item copies the address currently shown. Title
 * updates from the page are switched off through the base class hook.
 */
package com.telvedex.mindlib.activity.settings;

import com.telvedex.mindlib.R;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.telvedex.mindlib.activity.base.BaseWebActivity;
import com.telvedex.mindlib.utils.ClipboardHelper;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.UserPrefs;

/**
 * 反馈意见
 */

public class FeedbackActivity extends BaseWebActivity {

    @Override
    protected boolean isTitleUpdateEnabled() {
        return false;
    }

    /**
     * 提交反馈信息
     */
    private void submitFeedback() {
        // All three values come from UserPrefs. Each is passed through Uri.encode so that
        // characters such as & or = cannot split the form body; for example, a nickname a&b
        // becomes a%26b.
        String openid = UserPrefs.getObjectId(this);
        String nickname = UserPrefs.getNickname(this);
        String avatar = UserPrefs.getHeaderUrl(this);

        // An empty avatar is replaced by a fixed non-empty literal, so the avatar key always
        // carries a value.
        String content = "nickname=" + Uri.encode(nickname) +
                "&avatar=" + Uri.encode((HtmlTextUtils.isEmptyString(avatar)) ? "xx" : avatar) +
                "&openid=" + Uri.encode(openid);

        String url = "https://support.qq.com/product/PRODUCT_ID?d-wx-push=1";

        // postUrl2 gets the body as bytes. Every value is percent-encoded, so the body is plain
        // ASCII and the default charset leaves it unchanged.
        postUrl2(url, content.getBytes());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, so BaseWebActivity has finished its own setup before the
        // post.
        submitFeedback();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_web_copy_url, menu);
        // The copy item is added, and the return value is left to the base class.
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_copy_url) {
            // Copies the address the web view shows now, which can differ from the posted address
            // after the page navigates.
            String url = webView.getUrl();
            ClipboardHelper.copyText(this, url);
            showShortToast(R.string.web_copy_url_success);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
