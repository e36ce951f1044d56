/*
 * Runs a TRPG quiz screen in which the presenter decides which of four panels is shown: format
 * tips, answering tips, the question list or the result. Each show method sets all four panels,
 * leaving exactly one visible. The question list is owned here and passed to the presenter when
 * questions are loaded, while item clicks and the submit button also go to the presenter. init
 * runs once the view exists and again on a LoadSir retry, so setPresenter has to be called before
 * the view is created.
 */
package com.telvedex.mindlib.fragment.trpg;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.view.trpg.TrpgQuestionView;
import com.telvedex.mindlib.view.trpg.QuestionView;
import com.telvedex.mindlib.adapter.tools.QuestionAdapter;
import com.telvedex.mindlib.entity.help.tools.QuestionInfo;
import com.telvedex.mindlib.entity.help.trpg.TrpgQuestionResult;
import com.telvedex.mindlib.fragment.BaseLoadStatusFragment;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.BooleanUtils;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * TRPG测试题页面
 * 复用{@link QuestionAdapter}
 * 显示结果为{@link TrpgQuestionResult}
 */
public class TrpgQuestionFragment extends BaseLoadStatusFragment<TrpgQuestionView> implements QuestionView {

    @BindView(R.id.rv_question) RecyclerView recyclerView;
    @BindView(R.id.btn_submit_question) Button submitQuestionBtn;
    @BindView(R.id.view_is_format_tips) View isFormatTipsLayout;
    @BindView(R.id.view_do_question_tips) View doQuestionTipsLayout;
    @BindView(R.id.btn_load_question) Button loadQuestionButton;

    @BindView(R.id.view_result) View resultLayout;
    @BindView(R.id.tv_result) TextView resultView;
    @BindView(R.id.tv_score) TextView scoreView;
    @BindView(R.id.tv_result_tips) TextView resultTipsView;
    @BindView(R.id.btn_retry) Button retryButton;

    /**
     * Backs the adapter and is passed to presenter.showQuestions, so the same instance has to
     * persist.
     */
    private List<QuestionInfo> questionList;
    private QuestionAdapter adapter;

    private TrpgQuestionView presenter;
    private LoadService loadService;

    public static TrpgQuestionFragment newInstance() {
        return new TrpgQuestionFragment();
    }

    /**
     * 通知列表更改
     */
    @Override
    public void notifyDataChanged() {
        // The 100 ms delay lets the scroll run after the list has laid out the new data, so each
        // reload starts at the first question.
        adapter.notifyDataSetChanged();
        recyclerView.postDelayed(() -> recyclerView.scrollToPosition(0), 100);
    }

    /**
     * 显示列表
     */
    @Override
    public void showQuestionList() {
        // This and the next three methods each set all four panels, so the last call alone decides
        // what is on screen.
        isFormatTipsLayout.setVisibility(View.GONE);
        doQuestionTipsLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);
    }

    /**
     * 显示格式提示
     */
    @Override
    public void showFormatTips() {
        isFormatTipsLayout.setVisibility(View.VISIBLE);
        doQuestionTipsLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
    }

    /**
     * 显示答题提示
     */
    @Override
    public void showDoQuestionTips() {
        isFormatTipsLayout.setVisibility(View.GONE);
        doQuestionTipsLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
    }

    /**
     * 显示结果
     */
    @Override
    public void showResult(TrpgQuestionResult result) {
        // isPass decides the rest: on a pass, retry hides and the success text with colorLogoMPL
        // is used; otherwise retry shows with the fail text and colorFail.
        boolean isPass = BooleanUtils.booleanOrFalse(result.getPass());
        isFormatTipsLayout.setVisibility(View.GONE);
        doQuestionTipsLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        retryButton.setVisibility(!isPass ? View.VISIBLE : View.GONE);
        resultView.setText(isPass ? R.string.trpg_result_success : R.string.trpg_result_fail);
        int color = ContextCompat.getColor(getContext(), isPass ? R.color.colorLogoMPL : R.color.colorFail);
        resultView.setTextColor(color);
        // instanceof also skips a null background; mutate() keeps the 1 dp stroke recolor from
        // reaching other views that share the same drawable state.
        if (resultView.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable)resultView.getBackground().mutate()).setStroke(DisplayUtils.dpToPxInt(getContext(), 1.0F), color);
        }
        // The score goes through ParseUtils.intOrZero to become the integer argument of the
        // trpg_score format string.
        scoreView.setText(getString(R.string.trpg_score, ParseUtils.intOrZero(result.getScore())));
        resultTipsView.setText(result.getTips());
    }

    /**
     * 获取Presenter
     */
    @Override
    protected Destroyable getPresenter() {
        return presenter;
    }

    /**
     * 注册LoadSir
     */
    protected void registerLoadSir(View rootView) {
        // A tap on a LoadSir status page reruns init, the same call as onViewCreated.
        loadService = LoadSir.getDefault().register(rootView, v -> presenter.init(getContext()));
    }

    /**
     * 获取LoadService
     */
    @Override
    protected LoadService getLoadService() {
        return loadService;
    }

    /**
     * 配置视图
     */
    protected void setupViews() {
        // 初始化列表、重新获取按钮、提交按钮
        this.questionList = new ArrayList<>();
        // Built on questionList, so the adapter shows changes only after notifyDataChanged.
        this.adapter = new QuestionAdapter(questionList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(adapter);
        setupRecyclerView(this.recyclerView);
        // Tapping an answer item hands that item to presenter.appendQuestions.
        this.adapter.setSimpleItemClickListener((item, position) -> presenter.appendQuestions(getContext(), item));

        // 按钮点击在1秒内只响应一次
        com.jakewharton.rxbinding.view.RxView.clicks(this.retryButton).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(aVoid -> presenter.showQuestions(getContext(), questionList));
        // Retry and load do the same thing: both reload through showQuestions with the shared
        // list, subscribed on the main thread where view click listeners are attached.
        com.jakewharton.rxbinding.view.RxView.clicks(this.loadQuestionButton).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(aVoid -> presenter.showQuestions(getContext(), questionList));
        // Submit calls showQuestionEmpty, which takes no list.
        com.jakewharton.rxbinding.view.RxView.clicks(this.submitQuestionBtn).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(aVoid -> presenter.showQuestionEmpty(getContext()));
    }

    /**
     * 设置Presenter
     */
    public void setPresenter(TrpgQuestionView presenter) {
        this.presenter = presenter;
    }

    /**
     * 创建视图
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_trpg_question, container, false);
        // Views must be bound before setupViews touches recyclerView and the buttons.
        unbinder = ButterKnife.bind(this, rootView);
        setupViews();
        // Opts this fragment into the host's options-menu callbacks.
        setHasOptionsMenu(true);
        registerLoadSir(rootView);
        // The LoadSir wrapper becomes the fragment's root, so status pages can cover the content.
        return loadService.getLoadLayout();
    }

    /**
     * 初始化数据
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // First load; needs the presenter set beforehand.
        presenter.init(getContext());
    }
}
