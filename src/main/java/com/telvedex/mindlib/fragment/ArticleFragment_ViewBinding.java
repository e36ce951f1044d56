/*
 * Binds the article screen's views into fields of an ArticleFragment and later clears them. The
 * constructor looks each view up by its resource id inside the given root view, checks it against
 * the field's declared type and assigns it to the fragment. unbind then sets every one of those
 * fields back to null. The two must run in that order, and unbind only once, because target is the
 * only state this object keeps and the first unbind empties it.
 */
package com.telvedex.mindlib.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.widget.MindRichEditor;

public class ArticleFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment whose fields were filled. It is non-null only between construction and
     * the first unbind, which is how a repeated unbind is detected.
     */
    private ArticleFragment target;

    /**
     * Must run on the UI thread with source already inflated from a layout that holds every id
     * below. findRequiredViewAsType throws IllegalStateException naming the quoted field when an
     * id is missing or its view is not of the given class. A layout change that drops or retypes
     * one of these views therefore fails at bind time, not later.
     */
    @UiThread
    public ArticleFragment_ViewBinding(ArticleFragment target, View source) {
        this.target = target;

        // Lookups run one after another in a fixed order. The first failing id stops the
        // constructor, leaving the later fields unassigned while the earlier ones keep their
        // views.
        target.authorLayout = 
                Utils.findRequiredViewAsType(source, R.id.layout_author, 
                "field 'authorLayout'", ViewGroup.class);
        target.authorHeaderView = 
                Utils.findRequiredViewAsType(source, R.id.iv_author_header, 
                "field 'authorHeaderView'", ImageView.class);
        target.tagView = 
                Utils.findRequiredViewAsType(source, R.id.tv_tag, 
                "field 'tagView'", TextView.class);
        target.tagIconView = 
                Utils.findRequiredViewAsType(source, R.id.iv_tag_icon, 
                "field 'tagIconView'", ImageView.class);
        // The quoted text repeats the field name as spelled in the fragment and is used only in
        // the error message. It must follow any rename of the field for that message to stay
        // accurate.
        target.officalView = 
                Utils.findRequiredViewAsType(source, R.id.tv_offical, 
                "field 'officalView'", TextView.class);
        target.officalIconView = 
                Utils.findRequiredViewAsType(source, R.id.iv_offical_icon, 
                "field 'officalIconView'", ImageView.class);
        target.levelView = 
                Utils.findRequiredViewAsType(source, R.id.score_level_tv, 
                "field 'levelView'", TextView.class);
        target.authorNameView = 
                Utils.findRequiredViewAsType(source, R.id.tv_author_name, 
                "field 'authorNameView'", TextView.class);
        target.authorWordsView = 
                Utils.findRequiredViewAsType(source, R.id.tv_author_words, 
                "field 'authorWordsView'", TextView.class);
        target.textCountView = 
                Utils.findRequiredViewAsType(source, R.id.tv_text_count, 
                "field 'textCountView'", TextView.class);
        target.thumbUpBtn = 
                Utils.findRequiredViewAsType(source, R.id.btn_thumbup, 
                "field 'thumbUpBtn'", Button.class);
        target.collectBtn = 
                Utils.findRequiredViewAsType(source, R.id.btn_collect, 
                "field 'collectBtn'", Button.class);
        target.commentBtn = 
                Utils.findRequiredViewAsType(source, R.id.btn_comment, 
                "field 'commentBtn'", Button.class);
        target.rewardBtn = 
                Utils.findRequiredViewAsType(source, R.id.btn_reward, 
                "field 'rewardBtn'", Button.class);
        // The cast accepts any EditText subclass placed under et_comment.
        target.commentEditText = 
                Utils.findRequiredViewAsType(source, R.id.et_comment, 
                "field 'commentEditText'", EditText.class);
        // Checked against the app's own MindRichEditor class, so a view of any other class under
        // rich_editor fails the lookup.
        target.mindRichEditor = 
                Utils.findRequiredViewAsType(source, R.id.rich_editor, 
                "field 'mindRichEditor'", MindRichEditor.class);
        target.timeDeclareView = 
                Utils.findRequiredViewAsType(source, R.id.tv_time_declare, 
                "field 'timeDeclareView'", TextView.class);
        target.bottomExtraView = 
                Utils.findRequiredViewAsType(source, R.id.tv_bottom_extra, 
                "field 'bottomExtraView'", TextView.class);
        // scroll_view must be an androidx NestedScrollView, not a plain ScrollView, for this cast
        // to pass.
        target.scrollView = 
                Utils.findRequiredViewAsType(source, R.id.scroll_view, 
                "field 'scrollView'", NestedScrollView.class);
        target.adContainer = 
                Utils.findRequiredViewAsType(source, R.id.ad_container, 
                "field 'adContainer'", FrameLayout.class);
        target.contentView = 
                Utils.findRequiredViewAsType(source, R.id.cl_content, 
                "field 'contentView'", ViewGroup.class);
        target.scoreInfoLayout = 
                Utils.findRequiredViewAsType(source, R.id.ll_score_info, 
                "field 'scoreInfoLayout'", ViewGroup.class);
        target.averageScoreView = 
                Utils.findRequiredViewAsType(source, R.id.tv_score_average, 
                "field 'averageScoreView'", TextView.class);
        target.averageRatingbar = 
                Utils.findRequiredViewAsType(source, R.id.pb_ratingbar_average, 
                "field 'averageRatingbar'", RatingBar.class);
        target.fiveStarView = 
                Utils.findRequiredViewAsType(source, R.id.tv_five_star, 
                "field 'fiveStarView'", TextView.class);
        target.fourStarView = 
                Utils.findRequiredViewAsType(source, R.id.tv_four_star, 
                "field 'fourStarView'", TextView.class);
        target.threeStarView = 
                Utils.findRequiredViewAsType(source, R.id.tv_three_star, 
                "field 'threeStarView'", TextView.class);
        target.twoStarView = 
                Utils.findRequiredViewAsType(source, R.id.tv_two_star, 
                "field 'twoStarView'", TextView.class);
        target.oneStarView = 
                Utils.findRequiredViewAsType(source, R.id.tv_one_star, 
                "field 'oneStarView'", TextView.class);
        target.myScoreView = 
                Utils.findRequiredViewAsType(source, R.id.tv_my_score, 
                "field 'myScoreView'", TextView.class);
        target.myScoreLayout = 
                Utils.findRequiredViewAsType(source, R.id.ll_my_score, 
                "field 'myScoreLayout'", ViewGroup.class);
        target.bottomBarLayout = 
                Utils.findRequiredViewAsType(source, R.id.ll_bottombar_layout, 
                "field 'bottomBarLayout'", ViewGroup.class);
        // These three lookups come last, so they stay unassigned whenever any earlier lookup
        // fails.
        target.fakeHeaderLayout = 
                Utils.findRequiredViewAsType(source, R.id.layout_fake_header, 
                "field 'fakeHeaderLayout'", ViewGroup.class);
        target.fakeTitleView = 
                Utils.findRequiredViewAsType(source, R.id.tv_fake_title, 
                "field 'fakeTitleView'", TextView.class);
        target.fakeFooterLayout = 
                Utils.findRequiredViewAsType(source, R.id.layout_fake_footer, 
                "field 'fakeFooterLayout'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the field into a local so this object can drop its own reference before the
        // fragment's fields are cleared.
        ArticleFragment target = this.target;
        // A second call ends here with an exception instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field assigned in the constructor, in the same order, so the fragment no
        // longer holds the views. Any field added to the constructor needs a matching line here.
        target.authorLayout = null;
        target.authorHeaderView = null;
        target.tagView = null;
        target.tagIconView = null;
        target.officalView = null;
        target.officalIconView = null;
        target.levelView = null;
        target.authorNameView = null;
        target.authorWordsView = null;
        target.textCountView = null;
        target.thumbUpBtn = null;
        target.collectBtn = null;
        target.commentBtn = null;
        target.rewardBtn = null;
        target.commentEditText = null;
        target.mindRichEditor = null;
        target.timeDeclareView = null;
        target.bottomExtraView = null;
        target.scrollView = null;
        target.adContainer = null;
        target.contentView = null;
        target.scoreInfoLayout = null;
        target.averageScoreView = null;
        target.averageRatingbar = null;
        target.fiveStarView = null;
        target.fourStarView = null;
        target.threeStarView = null;
        target.twoStarView = null;
        target.oneStarView = null;
        target.myScoreView = null;
        target.myScoreLayout = null;
        target.bottomBarLayout = null;
        target.fakeHeaderLayout = null;
        target.fakeTitleView = null;
        target.fakeFooterLayout = null;
    }
}
