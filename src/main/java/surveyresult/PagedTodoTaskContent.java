package surveyresult;

import android.content.Context;

import java.util.ArrayList;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.UseCaseExecutor;
import me.obteno.io.architecture.c2e.survey.result.domain.usecase.GetSurveyResultDetail;
import me.obteno.io.net.data.NoticeDetailData;
import me.obteno.io.net.data.SurveyData;
import me.obteno.io.net.data.SurveyOptionData;

/**
 * Presenter of SurveyResultDialogFragment: the answer at the given position of the question's
 * answers, and the users who gave it (GetSurveyResultDetail, the answer's first page).
 */
public class PagedTodoTaskContent {

    public final UseCaseExecutor useCaseHandler;
    public final SurveyResultDialogFragment view;
    public final GetSurveyResultDetail getSurveyResultDetail;
    public final NoticeDetailData noticeData;
    public final SurveyData surveyData;
    public final int position;

    public PagedTodoTaskContent(UseCaseExecutor useCaseHandler, SurveyResultDialogFragment view,
                                GetSurveyResultDetail getSurveyResultDetail, NoticeDetailData noticeData,
                                SurveyData surveyData, int position) {
        this.useCaseHandler = useCaseHandler;
        this.view = view;
        this.getSurveyResultDetail = getSurveyResultDetail;
        this.noticeData = noticeData;
        this.surveyData = surveyData;
        this.position = position;
        view.setPresenter(this);
    }

    public void attachContext(Context context) {
        if (surveyData.options == null || position >= surveyData.options.size()) {
            view.showUsers(new ArrayList<>());
            return;
        }
        SurveyOptionData option = surveyData.options.get(position);
        view.setAnswer(option.OPTION_NAME, option.ANSWER_CNT);
        // A choice is asked for by its id, a number answer by its text.
        GetSurveyResultDetail.GetSurveyResultDetailRequest request = new GetSurveyResultDetail.GetSurveyResultDetailRequest(
                noticeData.C2E_ID, surveyData.SURVEY_ID, option.OPTION_ID, option.OPTION_NAME, 0);
        useCaseHandler.execute(getSurveyResultDetail, request,
                new UseCase.UseCaseCallback<GetSurveyResultDetail.GetSurveyResultDetailResponse>() {
                    @Override
                    public void onSuccess(GetSurveyResultDetail.GetSurveyResultDetailResponse response) {
                        if (view.isActive()) {
                            view.showUsers(response.getRecipients().body.list != null
                                    ? response.getRecipients().body.list : new ArrayList<>());
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (view.isActive()) {
                            view.showUsers(new ArrayList<>());
                        }
                    }
                });
    }
}
