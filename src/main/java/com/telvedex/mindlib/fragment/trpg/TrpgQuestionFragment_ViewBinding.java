/*
 * ButterKnife binding for TrpgQuestionFragment: the constructor looks up ten views by id in the
 * inflated root and assigns them to the fragment's fields, and unbind detaches the fragment and
 * nulls all of them. Both run on the UI thread, and after unbind the fragment's view fields stay
 * null until the next bind.
 */
package com.telvedex.mindlib.fragment.trpg;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class TrpgQuestionFragment_ViewBinding implements Unbinder {
  private TrpgQuestionFragment fragment;

  @UiThread
  public TrpgQuestionFragment_ViewBinding(TrpgQuestionFragment fragment, View source) {
    this.fragment = fragment;

    // Plain View fields use findRequiredView, while typed ones use findRequiredViewAsType, which
    // also throws when the view at the id has another class; either way a missing id throws.
    fragment.isFormatTipsLayout = Utils.findRequiredView(source, R.id.view_is_format_tips, "field 'isFormatTipsLayout'");
    fragment.doQuestionTipsLayout = Utils.findRequiredView(source, R.id.view_do_question_tips, "field 'doQuestionTipsLayout'");
    fragment.loadQuestionButton = Utils.findRequiredViewAsType(source, R.id.btn_load_question, "field 'loadQuestionButton'", Button.class);
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_question, "field 'recyclerView'", RecyclerView.class);
    fragment.resultLayout = Utils.findRequiredView(source, R.id.view_result, "field 'resultLayout'");
    fragment.resultView = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'resultView'", TextView.class);
    fragment.scoreView = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'scoreView'", TextView.class);
    fragment.resultTipsView = Utils.findRequiredViewAsType(source, R.id.tv_result_tips, "field 'resultTipsView'", TextView.class);
    fragment.retryButton = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'retryButton'", Button.class);
    fragment.submitQuestionBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit_question, "field 'submitQuestionBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrpgQuestionFragment fragment = this.fragment;
    // A second unbind throws instead of silently repeating.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    // Every field assigned in the constructor is cleared here, so a new BindView field needs a
    // line in both places.
    fragment.isFormatTipsLayout = null;
    fragment.doQuestionTipsLayout = null;
    fragment.loadQuestionButton = null;
    fragment.recyclerView = null;
    fragment.resultLayout = null;
    fragment.resultView = null;
    fragment.scoreView = null;
    fragment.resultTipsView = null;
    fragment.retryButton = null;
    fragment.submitQuestionBtn = null;
  }
}
