/*
 * Presenter that loads survey results for one notice and pushes them to an attached view. The
 * caller attaches a view and sets the notice detail before calling start. start shows loading and
 * runs the GetSurveyResults use case on the executor. Callbacks update the view only if it is
 * still attached and active, and getSurvey serves the loaded list by position.
 */
package surveyresult;

import android.content.Context;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.UseCaseExecutor;
import me.obteno.io.architecture.c2e.survey.result.domain.usecase.GetSurveyResults;
import me.obteno.io.net.data.NoticeDetailData;
import me.obteno.io.net.data.SurveyData;
import me.obteno.io.net.data.SurveyList;

public class SurveyResultPresenter2 implements SurveyResultPresenter {
    private Context context;
    final private UseCaseExecutor useCaseHandler;
    /**
     * Field-injected, so it stays null until injection or SurveyResultUseCaseBinder sets it.
     */
    @Inject
    GetSurveyResults surveyResultsUseCase;
    private SurveyResultView view;

    private List surveys;
    NoticeDetailData noticeDetail;

    @Inject
    public SurveyResultPresenter2(UseCaseExecutor useCaseHandler) {
        this.useCaseHandler = Preconditions.checkNotNull(useCaseHandler, "useCaseHandler cannot be null");
    }

    @Override
    public void attachView(SurveyResultView view) {
        setView(view);
    }

    public void loadSurveyResults() {
        // Needs a view and noticeDetail already set; if either is null, a NullPointerException is
        // thrown here or on the next lines.
        view.setLoading(true);
        GetSurveyResults.GetSurveyResultsRequest requestValues = new GetSurveyResults.GetSurveyResultsRequest(
                noticeDetail.C2E_ID);
        useCaseHandler.execute(surveyResultsUseCase, requestValues,
                new UseCase.UseCaseCallback<GetSurveyResults.GetSurveyResultsResponse>() {
                    @Override
                    public void onSuccess(GetSurveyResults.GetSurveyResultsResponse response) {
                        // Results that arrive after detachView, or once the view is inactive, are
                        // dropped.
                        if (view == null || !view.isActive()) {
                            return;
                        }
                        view.setLoading(false);
                        displaySurveys(response.getSurveys());
                    }

                    @Override
                    public void onError(String errorString) {
                        if (view == null || !view.isActive()) {
                            return;
                        }
                        view.showError();
                    }
                });
    }

    private void displaySurveys(SurveyList surveyList) {
        // An empty list shows the answered state and leaves any earlier list in place for
        // getSurvey.
        if (surveyList.body.list.isEmpty()) {
            view.showAnsweredState();
            return;
        }

        this.surveys = surveyList.body.list;
        ArrayList<SurveyData> surveys = (ArrayList<SurveyData>) this.surveys;
        view.showAnswerList(surveys);
    }

    public void setView(SurveyResultView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public SurveyData getSurvey(int position) {
        // Returns null before any list has loaded or when position is past the end.
        if (surveys == null || surveys.size() <= position) {
            return null;
        }
        return (SurveyData) surveys.get(position);
    }

    @Override
    public void start(Context context) {
        // Stores the context and then loads at once; each call issues a new request.
        this.context = context;
        loadSurveyResults();
    }

    @Override
    public void setNoticeDetail(NoticeDetailData noticeDetail) {
        this.noticeDetail = noticeDetail;
    }

    @Override
    public NoticeDetailData getNoticeDetail() {
        return noticeDetail;
    }
}
