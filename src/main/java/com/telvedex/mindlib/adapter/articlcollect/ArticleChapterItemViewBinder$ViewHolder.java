/*
 * ViewHolder for a row with a title and a number TextView; its constructor calls ButterKnife.bind,
 * so both fields are set from tv_title and tv_num before use.
 */
package com.telvedex.mindlib.adapter.articlcollect;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;

class ArticleChapterItemViewBinder$ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_title)
    TextView titleView;
    @BindView(R.id.tv_num)
    TextView numView;

    protected ArticleChapterItemViewBinder$ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
