/*
 * Shows a paged list of essay answers for one survey and opens a single-respondent answer dialog
 * when an item is tapped. onCreate reads the notice and survey data from the arguments.
 * initListeners binds the views and creates the adapter, which holds both the loaded items and the
 * current page number. initData then loads that page, and loadNextPage moves the page forward and
 * reloads until handleAnswers marks the last page with -1. loadAnswers reads the adapter's page,
 * so initListeners must run before it.
 */
package me.obteno.io.architecture.c2e.survey.result.sub;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.injection.UseCaseProvider;
import app.survey.adapter.SurveyUserAdapter;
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

import me.obteno.io.cps.R;

@AndroidEntryPoint(BaseFragment.class)
public class ResultEssayFragment
        extends Hilt_ResultEssayFragment
        implements View.OnClickListener {
    public IRecyclerView recyclerView;
    public TextView emptyView;

    /**
     * Holds the loaded answers and the page counter; a page of -1 means the last page has arrived.
     */
    public SurveyUserAdapter adapter;
    public NoticeDetailData noticeData;
    public SurveyData surveyData;

    /**
     * Callers must pass a bundle with both extras; without one, noticeData and surveyData stay
     * null and loadAnswers dereferences them.
     */
    public static ResultEssayFragment newInstance(Bundle args) {
        ResultEssayFragment fragment = new ResultEssayFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.ESSAY_RESULT;
    }

    @Override
    public void initListeners() {
        bindViews(rootView);
        // The fragment is the click listener, so item taps arrive in onClick with the item's
        // position in the view tag.
        adapter = new SurveyUserAdapter(context, this);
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

        if (id == R.id.ESSAY_ITEM) {
            // The tag holds the item's adapter position as an Integer, and the cast unboxes it.
            int position = (int) v.getTag();
            SurveyOptionData option = adapter.getOption(position);
            // A null option makes the tap do nothing.
            if (option != null) {
                UserLegacy userLegacy = new UserLegacy();
                userLegacy.UserId = option.USER_ID;

                // The dialog is shown first and then given to the presenter as its view. The
                // presenter is not kept in a field, and it receives a user whose only field set is
                // the tapped option's USER_ID.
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
            // Example: page 2 becomes 3, and loadAnswers then requests page 3 with the same C2E
            // and survey ids.
            adapter.setPage(adapter.getPage() + 1);
            loadAnswers();
        }
    }

    /**
     * Requests the adapter's current page; on error the loading indicator is hidden, the list is
     * left unchanged and the page is stepped back so the next load retries it.
     */
    public final void loadAnswers() {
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
                        // The step back happens only when items are already shown and the page is
                        // above 0, so a failed first load leaves page 0 in place for a retry.
                        if (adapter.getItemCount() > 0 && adapter.getPage() > 0) {
                            adapter.setPage(adapter.getPage() - 1);
                        }
                        stopProgress();
                    }
                });
    }

    private void handleAnswers(GetSurveyAnswers.GetSurveyAnswersResponse response) {
        // The page is marked -1 before the items are added, so the last page's own items are still
        // shown.
        if (AppUtils.isOne(response.getOptions().body.IS_LAST)) {
            adapter.setPage(-1);
        }

        // An empty page hides the list and shows the empty view only when no earlier page filled
        // the list.
        if (!response.getOptions().body.list.isEmpty()) {
            // New items are appended, so earlier pages stay in the list.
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
