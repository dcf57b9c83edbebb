/*
 * Shows a paged list of photo answers for one survey and opens a single-respondent answer dialog
 * when a photo is tapped. onCreate reads the notice and survey data from the arguments.
 * initListeners binds the views and creates a SurveyOptionAdapter, which holds the loaded options
 * and the current page. initData loads the first page, and loadNextPage moves the page forward
 * until handleAnswers marks the last one with -1. loadAnswers reads the adapter's page, so
 * initListeners must run before it.
 */
package me.obteno.io.architecture.c2e.survey.result.sub;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.injection.UseCaseProvider;
import app.survey.single.SurveyResultPresenterImpl;
import app.text.AppUtils;

import dagger.hilt.android.AndroidEntryPoint;
import app.fragment.BaseFragment;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.c2e.survey.result.domain.usecase.GetSurveyAnswers;
import me.obteno.io.architecture.c2e.survey.result.single.C2ESurveyResultSingleFragment;
import me.obteno.io.architecture.data.C2E;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.net.data.NoticeDetailData;
import me.obteno.io.net.data.SurveyData;
import me.obteno.io.net.data.SurveyOptionData;
import me.obteno.io.shared.user.UserLegacy;

import app.survey.adapter.SurveyOptionAdapter;

import me.obteno.io.cps.R;

@AndroidEntryPoint(BaseFragment.class)
public class ResultPhotoFragment
        extends Hilt_ResultPhotoFragment
        implements View.OnClickListener {
    /**
     * Holds the loaded options and the page counter; a page of -1 means the last page has arrived.
     */
    public SurveyOptionAdapter adapter;
    public IRecyclerView recyclerView;
    public TextView emptyView;
    public NoticeDetailData noticeData;
    public SurveyData surveyData;

    /**
     * Callers must pass a bundle with both extras; without one, noticeData and surveyData stay
     * null and loadAnswers dereferences them.
     */
    public static ResultPhotoFragment newInstance(Bundle args) {
        ResultPhotoFragment fragment = new ResultPhotoFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.PHOTO_RESULT;
    }

    @Override
    public void initListeners() {
        bindViews(rootView);
        // The fragment is passed twice; as the click listener, it receives photo taps in onClick.
        adapter = new SurveyOptionAdapter(context, this, this);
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
        loadAnswers();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.PHOTO_ITEM) {
            // The tag holds the photo's adapter position as an Integer.
            int position = (int) v.getTag();
            SurveyOptionData option = adapter.getOption(position);

            UserLegacy userLegacy = new UserLegacy();
            // The user given to the presenter has only its id set, taken from the tapped option.
            userLegacy.UserId = option.USER_ID;

            // The dialog is shown first and then given to the presenter as its view. The presenter
            // is not kept in a field.
            C2ESurveyResultSingleFragment dialogFragment = C2ESurveyResultSingleFragment.newInstance(null);
            AppUtils.showDialogIfAbsent(getChildFragmentManager(), dialogFragment);

            new SurveyResultPresenterImpl(
                    UseCaseProvider.getArchitectureInstance(),
                    dialogFragment,
                    UseCaseProvider.createGetSurveySingleAnswer(getContext()),
                    new C2E(noticeData, true),
                    userLegacy);
        }
    }

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.RECYCLER_VIEW);
        emptyView = view.findViewById(R.id.EMPTY_VIEW);
    }

    public void loadNextPage() {
        // A negative page means the last page has already been loaded.
        if (adapter.getPage() < 0) {
            return;
        } else {
            // Example: page 0 becomes 1, and loadAnswers then requests page 1.
            adapter.setPage(adapter.getPage() + 1);
            loadAnswers();
        }
    }

    /**
     * Requests the adapter's current page; on error the loading indicator is hidden and the page is
     * stepped back so the next load retries it.
     */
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
                        // The step back happens only when photos are already shown and the page is
                        // above 0, so a failed first load stays at page 0.
                        if (adapter.getItemCount() > 0 && adapter.getPage() > 0) {
                            adapter.setPage(adapter.getPage() - 1);
                        }
                        stopProgress();
                    }
                });
    }

    private void handleAnswers(GetSurveyAnswers.GetSurveyAnswersResponse response) {
        // The page is marked -1 before the items are added, so the last page's items are still
        // shown.
        if (AppUtils.isOne(response.getOptions().body.IS_LAST)) {
            adapter.setPage(-1);
        }

        // An empty page hides the list and shows the empty view only when no earlier pages loaded.
        if (!response.getOptions().body.list.isEmpty()) {
            // New options are appended to those from earlier pages.
            adapter.addData(response.getOptions().body.list);
        } else if (adapter.getItemCount() == 0) {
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
            // The keys must match the ones the caller used when it built the argument bundle.
            noticeData = (NoticeDetailData) args.getSerializable("EXTRA_KEY_NOTICE_DATA");
            surveyData = (SurveyData) args.getSerializable("EXTRA_KEY_SURVEY_DATA");
        }
    }
}
