/*
 * Fills and later clears the twenty-two view fields of the collection header holder from one item
 * view. The constructor records the holder as target and looks each view up by id, with typed
 * lookups for text, image, expandable and group views and untyped ones for the plain layout
 * fields. unbind nulls the target and every field; a second call sees a null target and throws
 * IllegalStateException.
 */
package com.telvedex.mindlib.adapter.articlcollect;

import com.telvedex.mindlib.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ms.square.android.expandabletextview.ExpandableTextView;

public class ArticleCollectHeaderViewBinder$ViewHolder_ViewBinding implements Unbinder {
   /**
    * Non-null from construction until unbind; its null state is the only record that bindings were
    * cleared.
    */
   private ArticleCollectHeaderViewBinder$ViewHolder target;

   /**
    * Runs on the UI thread; the quoted field names only feed Butter Knife's error text for a
    * required view that is absent or of another type.
    */
   @UiThread
   public ArticleCollectHeaderViewBinder$ViewHolder_ViewBinding(ArticleCollectHeaderViewBinder$ViewHolder holder, View view) {
      this.target = holder;
      holder.headerImageView = Utils.findRequiredViewAsType(view, R.id.imageview_header, "field 'headerImageView'", ImageView.class);
      holder.authorImageView = Utils.findRequiredViewAsType(view, R.id.imageview_author, "field 'authorImageView'", ImageView.class);
      holder.titleView = Utils.findRequiredViewAsType(view, R.id.textview_title, "field 'titleView'", TextView.class);
      holder.authorLayout = Utils.findRequiredViewAsType(view, R.id.layout_author, "field 'authorLayout'", ViewGroup.class);
      holder.nicknameView = Utils.findRequiredViewAsType(view, R.id.textview_nickname, "field 'nicknameView'", TextView.class);
      holder.extraInfoView = Utils.findRequiredViewAsType(view, R.id.textview_extra_info, "field 'extraInfoView'", TextView.class);
      holder.updateTimeView = Utils.findRequiredViewAsType(view, R.id.textview_update_time, "field 'updateTimeView'", TextView.class);
      holder.typeView = Utils.findRequiredViewAsType(view, R.id.textview_collect_type, "field 'typeView'", TextView.class);
      holder.descriptionView = Utils.findRequiredViewAsType(view, R.id.layout_description, "field 'descriptionView'", ExpandableTextView.class);
      holder.thumbUpBtn = Utils.findRequiredViewAsType(view, R.id.btn_thumb_up, "field 'thumbUpBtn'", ImageView.class);
      // Fields declared as View need no cast, so findRequiredView is used; the thumb-up, comment,
      // more, collect and reward layouts are found this way.
      holder.thumbUpView = Utils.findRequiredView(view, R.id.layout_thumb_up, "field 'thumbUpView'");
      holder.commentView = Utils.findRequiredView(view, R.id.layout_comment, "field 'commentView'");
      holder.moreView = Utils.findRequiredView(view, R.id.layout_more, "field 'moreView'");
      holder.commentTextView = Utils.findRequiredViewAsType(view, R.id.textview_comment, "field 'commentTextView'", TextView.class);
      holder.thumbUpTextView = Utils.findRequiredViewAsType(view, R.id.textview_thumb_up, "field 'thumbUpTextView'", TextView.class);
      holder.collectView = Utils.findRequiredView(view, R.id.layout_collect, "field 'collectView'");
      holder.collectBtn = Utils.findRequiredViewAsType(view, R.id.btn_collect, "field 'collectBtn'", ImageView.class);
      holder.collectTextView = Utils.findRequiredViewAsType(view, R.id.textview_collect, "field 'collectTextView'", TextView.class);
      holder.rewardView = Utils.findRequiredView(view, R.id.layout_reward, "field 'rewardView'");
      holder.rewardBtn = Utils.findRequiredViewAsType(view, R.id.btn_reward, "field 'rewardBtn'", ImageView.class);
      holder.rewardTextView = Utils.findRequiredViewAsType(view, R.id.textview_reward, "field 'rewardTextView'", TextView.class);
      holder.subjectView = Utils.findRequiredViewAsType(view, R.id.textview_subject, "field 'subjectView'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      ArticleCollectHeaderViewBinder$ViewHolder holder = this.target;
      // Throwing rather than returning makes a double unbind show up at once instead of passing
      // unnoticed.
      if(holder == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Dropping the target and every field means the holder no longer references any of the
         // row's views.
         this.target = null;
         holder.headerImageView = null;
         holder.authorImageView = null;
         holder.titleView = null;
         holder.authorLayout = null;
         holder.nicknameView = null;
         holder.extraInfoView = null;
         holder.updateTimeView = null;
         holder.typeView = null;
         holder.descriptionView = null;
         holder.thumbUpBtn = null;
         holder.thumbUpView = null;
         holder.commentView = null;
         holder.moreView = null;
         holder.commentTextView = null;
         holder.thumbUpTextView = null;
         holder.collectView = null;
         holder.collectBtn = null;
         holder.collectTextView = null;
         holder.rewardView = null;
         holder.rewardBtn = null;
         holder.rewardTextView = null;
         holder.subjectView = null;
      }
   }
}
