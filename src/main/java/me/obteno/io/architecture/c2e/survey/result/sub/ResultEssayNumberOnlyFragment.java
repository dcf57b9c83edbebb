/*
 * Shows the sum, average, minimum and maximum of a numeric essay question, plus a list of its
 * answers, and opens a detail dialog for a tapped row. onCreate reads the notice and survey data
 * from the arguments. initListeners binds the views and creates a SurveyResultAdapter with the
 * survey's total answer count and flag true. initData fills the four figures and then loads the
 * adapter's current page once. No method here asks for a further page. The loaded options also
 * replace surveyData.options, which onClick later passes to the detail presenter.
 */
package me.obteno.io.architecture.c2e.survey.result.sub;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.injection.UseCaseProvider;
import app.survey.adapter.SurveyResultAdapter;
import app.text.AppUtils;

import dagger.hilt.android.AndroidEntryPoint;
import app.fragment.BaseFragment;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.c2e.survey.result.domain.usecase.GetSurveyAnswers;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.net.data.NoticeDetailData;
import me.obteno.io.net.data.SurveyData;

import surveyresult.PagedTodoTaskContent;
import me.obteno.io.architecture.c2e.survey.result.C2ESurveyResultDetailDialogFragment;


import logging.Logger;
import me.obteno.io.cps.R;

@AndroidEntryPoint(BaseFragment.class)
public class ResultEssayNumberOnlyFragment
        extends Hilt_ResultEssayNumberOnlyFragment
        implements View.OnClickListener {
    public TextView sumView;
    public TextView avgView;
    public TextView minView;
    public TextView maxView;
    public IRecyclerView recyclerView;
    public TextView emptyView;

    /**
     * Built with flag true, where the choice fragments pass false to the same adapter.
     */
    public SurveyResultAdapter adapter;
    public NoticeDetailData noticeData;
    public SurveyData surveyData;

    public static ResultEssayNumberOnlyFragment newInstance(Bundle args) {
        ResultEssayNumberOnlyFragment fragment = new ResultEssayNumberOnlyFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.ESSAY_NUMBER_ONLY_RESULT;
    }

    @Override
    public void initListeners() {
        bindViews(rootView);
        // TOTAL_ANSWER_CNT comes from the argument bundle, so onCreate must have read surveyData
        // first.
        adapter = new SurveyResultAdapter(
                context,
                this,
                surveyData.TOTAL_ANSWER_CNT,
                true);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        // If formatting any of the four values throws, all four views are set again to the raw
        // values, including those already formatted.
        try {
            sumView.setText(AppUtils.formatNumberString(surveyData.ANSWER_SUM));
            avgView.setText(AppUtils.formatNumberString(surveyData.ANSWER_AVG));
            minView.setText(AppUtils.formatNumberString(surveyData.ANSWER_MIN));
            maxView.setText(AppUtils.formatNumberString(surveyData.ANSWER_MAX));
        } catch (RuntimeException e) {
            Logger.error(e.toString());
            sumView.setText(surveyData.ANSWER_SUM);
            avgView.setText(surveyData.ANSWER_AVG);
            minView.setText(surveyData.ANSWER_MIN);
            maxView.setText(surveyData.ANSWER_MAX);
        }
        // The load runs after the figures, whether or not formatting failed.
        loadAnswers();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.OPTION_ITEM) {
            // The tag holds the row position as an Integer.
            int position = (int) v.getTag();

            C2ESurveyResultDetailDialogFragment dialogFragment = C2ESurveyResultDetailDialogFragment.newInstance(null);
            AppUtils.showDialogIfAbsent(getChildFragmentManager(), dialogFragment);

            // The presenter gets surveyData, whose options may by now be the loaded list, plus the
            // tapped position. It is not kept in a field.
            new PagedTodoTaskContent(
                    UseCaseProvider.getArchitectureInstance(),
                    dialogFragment,
                    UseCaseProvider.createGetSurveyResultDetail(getContext()),
                    noticeData,
                    surveyData,
                    position);
        }
    }

    private void bindViews(View view) {
        sumView = view.findViewById(R.id.SUM_VIEW);
        avgView = view.findViewById(R.id.AVG_VIEW);
        minView = view.findViewById(R.id.MIN_VIEW);
        maxView = view.findViewById(R.id.MAX_VIEW);
        recyclerView = view.findViewById(R.id.RECYCLER_VIEW);
        emptyView = view.findViewById(R.id.EMPTY_VIEW);
    }

    private void loadAnswers() {
        startProgress();
        UseCaseProvider.getArchitectureInstance().execute(UseCaseProvider.createGetSurveyAnswers(getContext()),
                new GetSurveyAnswers.GetSurveyAnswersRequest(noticeData.C2E_ID, surveyData.SURVEY_ID, adapter.getPage()),
                new UseCase.UseCaseCallback<GetSurveyAnswers.GetSurveyAnswersResponse>() {
                    @Override
                    public void onSuccess(GetSurveyAnswers.GetSurveyAnswersResponse response) {
                        handleAnswers(response);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // On error only the loading indicator is hidden; the page and the list
                        // stay as they were.
                        stopProgress();
                    }
                });
    }

    private void handleAnswers(GetSurveyAnswers.GetSurveyAnswersResponse response) {
        // The -1 page is stored on the adapter, though this fragment never reads it back.
        if (AppUtils.isOne(response.getOptions().body.IS_LAST)) {
            adapter.setPage(-1);
        }

        if (!response.getOptions().body.list.isEmpty()) {
            // The loaded list replaces the options from the arguments, so the detail dialog opened
            // in onClick sees the same rows that the adapter shows.
            surveyData.options = response.getOptions().body.list;
            adapter.addData(response.getOptions().body.list);
        } else {
            // Only one page is ever loaded here, so an empty response always means there are no
            // answers, and the list is swapped for the empty view.
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        stopProgress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            noticeData = (NoticeDetailData) args.getSerializable("EXTRA_KEY_NOTICE_DATA");
            surveyData = (SurveyData) args.getSerializable("EXTRA_KEY_SURVEY_DATA");
        }
    }
}
