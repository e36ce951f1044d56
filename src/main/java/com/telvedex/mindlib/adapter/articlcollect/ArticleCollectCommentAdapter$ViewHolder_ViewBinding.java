/*
 * Connects each of the comment row holder's eleven view fields to a view looked up by id inside
 * the given item view, and later drops those references again. The constructor fills the fields
 * and records the holder as its target; unbind nulls the target and every field, so a second
 * unbind finds no target and throws.
 */
package com.telvedex.mindlib.adapter.articlcollect;

import com.telvedex.mindlib.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ddiehl.timesincetextview.TimeSinceTextView;

public class ArticleCollectCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
   /**
    * Holder whose fields were filled; set in the constructor and reset to null by unbind, which is
    * how a repeated unbind is detected.
    */
   private ArticleCollectCommentAdapter.ViewHolder target;

   /**
    * Runs on the UI thread with the row's root view; each lookup casts to the field's declared
    * type, and the quoted field name is only used in the error Butter Knife raises when a required
    * view is absent.
    */
   @UiThread
   public ArticleCollectCommentAdapter$ViewHolder_ViewBinding(ArticleCollectCommentAdapter.ViewHolder holder, View view) {
      this.target = holder;
      holder.nameView = Utils.findRequiredViewAsType(view, R.id.textview_username, "field 'nameView'", TextView.class);
      holder.timeView = Utils.findRequiredViewAsType(view, R.id.textview_time, "field 'timeView'", TimeSinceTextView.class);
      holder.contentView = Utils.findRequiredViewAsType(view, R.id.textview_content, "field 'contentView'", TextView.class);
      holder.headerView = Utils.findRequiredViewAsType(view, R.id.imageview_header, "field 'headerView'", ImageView.class);
      holder.topTagView = Utils.findRequiredViewAsType(view, R.id.textview_tag_top, "field 'topTagView'", TextView.class);
      holder.officalTagView = Utils.findRequiredViewAsType(view, R.id.textview_offical, "field 'officalTagView'", TextView.class);
      holder.officalIconView = Utils.findRequiredViewAsType(view, R.id.imageview_offical, "field 'officalIconView'", ImageView.class);
      holder.tagView = Utils.findRequiredViewAsType(view, R.id.textview_tag, "field 'tagView'", TextView.class);
      holder.tagIconView = Utils.findRequiredViewAsType(view, R.id.imageview_tag, "field 'tagIconView'", ImageView.class);
      holder.levelView = Utils.findRequiredViewAsType(view, R.id.textview_level, "field 'levelView'", TextView.class);
      holder.quoteTextView = Utils.findRequiredViewAsType(view, R.id.textview_quote_comment, "field 'quoteTextView'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      ArticleCollectCommentAdapter.ViewHolder holder = this.target;
      if(holder == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Clearing target before the fields means any later unbind call fails at the check above.
         this.target = null;
         holder.nameView = null;
         holder.timeView = null;
         holder.contentView = null;
         holder.headerView = null;
         holder.topTagView = null;
         holder.officalTagView = null;
         holder.officalIconView = null;
         holder.tagView = null;
         holder.tagIconView = null;
         holder.levelView = null;
         holder.quoteTextView = null;
      }
   }
}
