package surveyresult;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.text.AppUtils;
import app.ui.dialog.SelectionDialog;
import contract.SurveyResultPresenterContract;
import contract.SurveyResultViewContract;
import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.UseCaseExecutor;
import me.obteno.io.architecture.c2e.survey.result.domain.usecase.GetSurveyResultDetail;
import me.obteno.io.architecture.data.C2E;
import me.obteno.io.net.data.NoticeDetailData;
import me.obteno.io.net.data.SurveyData;
import me.obteno.io.net.data.SurveyOptionData;
import me.obteno.io.shared.user.UserLegacy;

/**
 * Presenter of C2ESurveyResultDetailDialogFragment: the answer at the given position of the
 * question's answers, and the users who gave it (GetSurveyResultDetail, page by page). The answer
 * can be switched to another of the question's answers.
 */
public class PagedTodoTaskContent implements SurveyResultPresenterContract {

    public final UseCaseExecutor useCaseHandler;
    public final SurveyResultViewContract view;
    public final GetSurveyResultDetail getSurveyResultDetail;
    public final NoticeDetailData noticeData;
    public final SurveyData surveyData;
    public int position;

    /**
     * Page to load next; -1 once the last page has come.
     */
    public int page = 0;

    /**
     * Counts reloads, so a page asked for before a reload or an answer switch is dropped.
     */
    public int generation = 0;

    public PagedTodoTaskContent(UseCaseExecutor useCaseHandler, SurveyResultViewContract view,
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

    private SurveyOptionData getOption() {
        if (surveyData.options == null || position < 0 || position >= surveyData.options.size()) {
            return null;
        }
        return surveyData.options.get(position);
    }

    @Override
    public void load(Context context) {
        SurveyOptionData option = getOption();
        if (option == null) {
            view.showEmptyLayer();
            return;
        }
        if (page < 0) {
            return;
        }
        if (page == 0) {
            view.setAnswerText(option.OPTION_NAME);
            view.setCount(option.ANSWER_CNT);
        }
        view.setLoading(true);
        final int requested = page;
        final int requestGeneration = generation;
        // A choice is asked for by its id, a number answer by its text.
        GetSurveyResultDetail.GetSurveyResultDetailRequest request = new GetSurveyResultDetail.GetSurveyResultDetailRequest(
                noticeData.C2E_ID, surveyData.SURVEY_ID, option.OPTION_ID, option.OPTION_NAME, requested);
        useCaseHandler.execute(getSurveyResultDetail, request,
                new UseCase.UseCaseCallback<GetSurveyResultDetail.GetSurveyResultDetailResponse>() {
                    @Override
                    public void onSuccess(GetSurveyResultDetail.GetSurveyResultDetailResponse response) {
                        // A page that answers after the answer was switched or reloaded is dropped.
                        if (requestGeneration != generation || requested != page) {
                            return;
                        }
                        page = AppUtils.isOne(response.getRecipients().body.IS_LAST) ? -1 : page + 1;
                        if (view.isActive()) {
                            view.setLoading(false);
                            List<UserLegacy> users = response.getRecipients().body.list;
                            if (users == null || users.isEmpty()) {
                                if (requested == 0) {
                                    view.showEmptyLayer();
                                }
                            } else {
                                view.showUsers(users);
                            }
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (view.isActive()) {
                            view.setLoading(false);
                            view.hideUserList();
                        }
                    }
                });
    }

    @Override
    public void refresh() {
        generation++;
        page = 0;
        view.clear();
        load(null);
    }

    @Override
    public void retry() {
        load(null);
    }

    @Override
    public void selectAnswer(int position) {
        if (position < 0) {
            return;
        }
        this.position = position;
        refresh();
    }

    @Override
    public void onAnswerClick() {
        List<SelectionDialog.ListItem> items = new ArrayList<>();
        if (surveyData.options != null) {
            for (int i = 0; i < surveyData.options.size(); i++) {
                items.add(new SelectionDialog.ListItem(i, String.valueOf(surveyData.options.get(i).OPTION_NAME)));
            }
        }
        view.showSelectDialog(items, position);
    }

    @Override
    public C2E getResult() {
        return new C2E(noticeData, true);
    }
}
