package com.telvedex.mindlib.adapter.articlcollect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ms.square.android.expandabletextview.ExpandableTextView;

/**
 * Holder for the header item. Its fields are assigned by
 * ArticleCollectHeaderViewBinder$ViewHolder_ViewBinding; the annotations only carry the ids that
 * class uses.
 */
class ArticleCollectHeaderViewBinder$ViewHolder extends RecyclerView.ViewHolder {
   @BindView(2131296464)
   ImageView collectBtn;
   @BindView(2131296839)
   View collectView;
   @BindView(2131296847)
   ExpandableTextView descriptionView;
   @BindView(2131296768)
   ImageView headerImageView;
   @BindView(2131296871)
   View moreView;
   @BindView(2131296498)
   ImageView rewardBtn;
   @BindView(2131296888)
   View rewardView;
   @BindView(2131296512)
   ImageView thumbUpBtn;
   @BindView(2131296905)
   View thumbUpView;
   @BindView(2131297549)
   TextView titleView;
   @BindView(2131296827)
   ViewGroup authorLayout;
   @BindView(2131296760)
   ImageView authorImageView;
   @BindView(2131297469)
   TextView nicknameView;
   @BindView(2131297430)
   TextView extraInfoView;
   @BindView(2131297411)
   TextView commentTextView;
   @BindView(2131297545)
   TextView thumbUpTextView;
   @BindView(2131297409)
   TextView collectTextView;
   @BindView(2131297491)
   TextView rewardTextView;
   @BindView(2131297535)
   TextView subjectView;
   @BindView(2131297560)
   TextView updateTimeView;
   @BindView(2131296841)
   View commentView;
   @BindView(2131297410)
   TextView typeView;

   protected ArticleCollectHeaderViewBinder$ViewHolder() {
      super(null);
   }
}
