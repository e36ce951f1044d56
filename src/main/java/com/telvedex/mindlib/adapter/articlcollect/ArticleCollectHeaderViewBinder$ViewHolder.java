/*
 * Holds the views of an article collection's header row: title, subject, author block, update
 * time, type label, an expandable description, icon and count views for thumb-up, collect and
 * reward, and the comment and more layouts.
 */
package com.telvedex.mindlib.adapter.articlcollect;

import com.telvedex.mindlib.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ms.square.android.expandabletextview.ExpandableTextView;

/**
 * Package-private, so only code in this package builds it; layout containers are kept as plain
 * View or ViewGroup fields rather than a more specific type.
 */
class ArticleCollectHeaderViewBinder$ViewHolder extends RecyclerView.ViewHolder {
   @BindView(R.id.btn_collect)
   ImageView collectBtn;
   @BindView(R.id.layout_collect)
   View collectView;
   @BindView(R.id.layout_description)
   ExpandableTextView descriptionView;
   @BindView(R.id.imageview_header)
   ImageView headerImageView;
   @BindView(R.id.layout_more)
   View moreView;
   @BindView(R.id.btn_reward)
   ImageView rewardBtn;
   @BindView(R.id.layout_reward)
   View rewardView;
   @BindView(R.id.btn_thumb_up)
   ImageView thumbUpBtn;
   @BindView(R.id.layout_thumb_up)
   View thumbUpView;
   @BindView(R.id.textview_title)
   TextView titleView;
   @BindView(R.id.layout_author)
   ViewGroup authorLayout;
   @BindView(R.id.imageview_author)
   ImageView authorImageView;
   @BindView(R.id.textview_nickname)
   TextView nicknameView;
   @BindView(R.id.textview_extra_info)
   TextView extraInfoView;
   @BindView(R.id.textview_comment)
   TextView commentTextView;
   @BindView(R.id.textview_thumb_up)
   TextView thumbUpTextView;
   @BindView(R.id.textview_collect)
   TextView collectTextView;
   @BindView(R.id.textview_reward)
   TextView rewardTextView;
   @BindView(R.id.textview_subject)
   TextView subjectView;
   @BindView(R.id.textview_update_time)
   TextView updateTimeView;
   @BindView(R.id.layout_comment)
   View commentView;
   @BindView(R.id.textview_collect_type)
   TextView typeView;

   /**
    * ButterKnife.bind fills all annotated fields from the given row root before any caller can
    * read them.
    */
   protected ArticleCollectHeaderViewBinder$ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
   }
}
