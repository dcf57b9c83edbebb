/*
 * Shows multiple-choice result rows from the options already carried in surveyData, without any
 * network load, and opens a detail dialog for a tapped row. onCreate reads the notice and survey
 * data from the arguments. initListeners binds the list and creates a SurveyResultAdapter with the
 * total answer count and flag false. initData adds surveyData.options to that adapter. A tap hands
 * the row position, the notice and the survey data to a PagedTodoTaskContent that works with the
 * shown dialog.
 */
package me.obteno.io.architecture.c2e.survey.result.sub;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.injection.UseCaseProvider;
import app.survey.adapter.SurveyResultAdapter;
import app.text.AppUtils;

import dagger.hilt.android.AndroidEntryPoint;
import app.fragment.BaseFragment;

import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.net.data.NoticeDetailData;
import me.obteno.io.net.data.SurveyData;

import surveyresult.PagedTodoTaskContent;
import me.obteno.io.architecture.c2e.survey.result.C2ESurveyResultDetailDialogFragment;

import me.obteno.io.cps.R;

@AndroidEntryPoint(BaseFragment.class)
public class ResultMultipleChoiceFragment
        extends Hilt_ResultMultipleChoiceFragment
        implements View.OnClickListener {
    public IRecyclerView recyclerView;

    public SurveyResultAdapter adapter;
    public NoticeDetailData noticeData;
    public SurveyData surveyData;

    public static ResultMultipleChoiceFragment newInstance(Bundle args) {
        ResultMultipleChoiceFragment fragment = new ResultMultipleChoiceFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public int getFragmentId() {
        // The same id is returned by the single-choice result fragment.
        return FragmentIds.CHOICE_RESULT;
    }

    @Override
    public void initListeners() {
        bindViews(rootView);
        // TOTAL_ANSWER_CNT comes from the argument bundle, so onCreate must have set surveyData
        // before this runs.
        adapter = new SurveyResultAdapter(context, this, surveyData.TOTAL_ANSWER_CNT, false);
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
        // The rows are exactly the options list carried in the arguments; no page is requested.
        adapter.addData(surveyData.options);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.OPTION_ITEM) {
            // The tag holds the row position as an Integer.
            int position = (int) v.getTag();

            C2ESurveyResultDetailDialogFragment dialogFragment = C2ESurveyResultDetailDialogFragment.newInstance(null);
            AppUtils.showDialogIfAbsent(getChildFragmentManager(), dialogFragment);

            // The dialog is shown before this object is built with it, and the object is not kept
            // in a field.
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
        recyclerView = view.findViewById(R.id.RECYCLER_VIEW);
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
