package com.telvedex.mindlib.adapter.articlcollect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ms.square.android.expandabletextview.ExpandableTextView;

/**
 * Binds all 22 header fields from the given view. Each lookup throws if its id is missing from the
 * layout or the view has the wrong type, so the layout must contain every one of these views.
 */
public class ArticleCollectHeaderViewBinder$ViewHolder_ViewBinding implements Unbinder {
   private ArticleCollectHeaderViewBinder$ViewHolder target;

   @UiThread
   public ArticleCollectHeaderViewBinder$ViewHolder_ViewBinding(ArticleCollectHeaderViewBinder$ViewHolder holder, View view) {
      this.target = holder;
      // This id is also used for headerView in the comment row. Lookups are scoped to the passed
      // view, so the two layouts do not clash.
      holder.headerImageView = Utils.findRequiredViewAsType(view, 2131296768, "field 'headerImageView'", ImageView.class);
      holder.authorImageView = Utils.findRequiredViewAsType(view, 2131296760, "field 'authorImageView'", ImageView.class);
      holder.titleView = Utils.findRequiredViewAsType(view, 2131297549, "field 'titleView'", TextView.class);
      holder.authorLayout = Utils.findRequiredViewAsType(view, 2131296827, "field 'authorLayout'", ViewGroup.class);
      holder.nicknameView = Utils.findRequiredViewAsType(view, 2131297469, "field 'nicknameView'", TextView.class);
      holder.extraInfoView = Utils.findRequiredViewAsType(view, 2131297430, "field 'extraInfoView'", TextView.class);
      holder.updateTimeView = Utils.findRequiredViewAsType(view, 2131297560, "field 'updateTimeView'", TextView.class);
      holder.typeView = Utils.findRequiredViewAsType(view, 2131297410, "field 'typeView'", TextView.class);
      holder.descriptionView = Utils.findRequiredViewAsType(view, 2131296847, "field 'descriptionView'", ExpandableTextView.class);
      holder.thumbUpBtn = Utils.findRequiredViewAsType(view, 2131296512, "field 'thumbUpBtn'", ImageView.class);
      // These containers are declared as plain View, so findRequiredView is used without a type
      // check.
      holder.thumbUpView = Utils.findRequiredView(view, 2131296905, "field 'thumbUpView'");
      holder.commentView = Utils.findRequiredView(view, 2131296841, "field 'commentView'");
      holder.moreView = Utils.findRequiredView(view, 2131296871, "field 'moreView'");
      holder.commentTextView = Utils.findRequiredViewAsType(view, 2131297411, "field 'commentTextView'", TextView.class);
      holder.thumbUpTextView = Utils.findRequiredViewAsType(view, 2131297545, "field 'thumbUpTextView'", TextView.class);
      holder.collectView = Utils.findRequiredView(view, 2131296839, "field 'collectView'");
      holder.collectBtn = Utils.findRequiredViewAsType(view, 2131296464, "field 'collectBtn'", ImageView.class);
      holder.collectTextView = Utils.findRequiredViewAsType(view, 2131297409, "field 'collectTextView'", TextView.class);
      holder.rewardView = Utils.findRequiredView(view, 2131296888, "field 'rewardView'");
      holder.rewardBtn = Utils.findRequiredViewAsType(view, 2131296498, "field 'rewardBtn'", ImageView.class);
      holder.rewardTextView = Utils.findRequiredViewAsType(view, 2131297491, "field 'rewardTextView'", TextView.class);
      holder.subjectView = Utils.findRequiredViewAsType(view, 2131297535, "field 'subjectView'", TextView.class);
   }

   /**
    * Sets target to null first, so any later unbind call throws IllegalStateException, then nulls
    * each field so the holder stops referencing the views.
    */
   @Override
   @CallSuper
   public void unbind() {
      ArticleCollectHeaderViewBinder$ViewHolder holder = this.target;
      if(holder == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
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
