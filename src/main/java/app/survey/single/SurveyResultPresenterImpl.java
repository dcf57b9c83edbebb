/*
 * Loads one recipient's answer to a survey and pushes it onto a SurveyResultView. The constructor
 * registers the presenter with the view, and the view's context callback then sets the title and
 * starts loadAnswer. The answer use case runs through the executor, and its callback feeds
 * handleAnswerList, which picks between an unanswered layout and a full answered layout. Results
 * that arrive after the view stops being active are dropped.
 */
package app.survey.single;

import android.content.Context;

import com.google.common.base.Preconditions;

import app.text.AppUtils;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.UseCaseExecutor;
import me.obteno.io.architecture.c2e.survey.result.single.domain.usecase.GetSurveySingleAnswer;
import me.obteno.io.architecture.data.C2E;
import me.obteno.io.net.data.C2ESurveyRecipientAnswerList;
import me.obteno.io.shared.user.UserLegacy;

public class SurveyResultPresenterImpl implements SurveyResultPresenter {

    public Context context;

    public final UseCaseExecutor useCaseHandler;

    public final SurveyResultView view;

    public final GetSurveySingleAnswer answerUseCase;

    public final C2E c2eData;

    public final UserLegacy userData;

    public SurveyResultPresenterImpl(UseCaseExecutor useCaseExecutor, SurveyResultView view, GetSurveySingleAnswer getAnswer,
                                     C2E c2eData, UserLegacy userData) {
        this.useCaseHandler = Preconditions.checkNotNull(useCaseExecutor, "useCaseHandler cannot be null");
        this.view = Preconditions.checkNotNull(view, "view cannot be null");
        this.answerUseCase = Preconditions.checkNotNull(getAnswer, "getSurveySingleAnswer cannot be null");
        this.c2eData = Preconditions.checkNotNull(c2eData, "c2e cannot be null");
        this.userData = Preconditions.checkNotNull(userData, "userData cannot be null");

        // Because of this registration, loading starts only when the view calls attachContext, not
        // at construction.
        view.addContextListener(this);
    }

    @Override
    public void attachContext(Context context) {
        this.context = context;
        view.setTitle(c2eData.getTitle());

        // Each attachContext call reloads the answer.
        loadAnswer();
    }

    @Override
    public void onInfoClick() {
        view.showUserInfo(userData);
    }

    public void loadAnswer() {

        // Loading is turned off on success; the error path shows an error instead.
        view.setLoading(true);

        // The request pairs the survey id from c2eData with the user's id, so each load targets
        // one recipient's answer.
        GetSurveySingleAnswer.RequestValues requestValues =
                new GetSurveySingleAnswer.RequestValues(c2eData.getC2eId(), userData.UserId);

        useCaseHandler.execute(answerUseCase, requestValues,
                new UseCase.Callback<GetSurveySingleAnswer.ResponseValues>() {
                    @Override
                    public void onSuccess(GetSurveySingleAnswer.ResponseValues response) {
                        // The view may have gone away while the request ran; in that case the view
                        // is not touched.
                        if (!view.isActive())
                            return;
                        view.setLoading(false);

                        handleAnswerList(response.getAnswerList());
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (!view.isActive())
                            return;
                        view.showError();
                    }
                });
    }

    public final void showAnsweredState() {
        view.showAnsweredState();
    }

    public final void handleAnswerList(C2ESurveyRecipientAnswerList answerList) {

        // When AppUtils.isZero holds for IS_ANSWER, only recipient info and the answered-state
        // view are shown; counts and the answer list are left untouched.
        if (AppUtils.isZero(answerList.body.RECIPIENT_INFO.IS_ANSWER)) {

            view.showRecipientInfo(answerList.body.RECIPIENT_INFO);

            showAnsweredState();

        } else {

            view.showSurveyCount(answerList.body.SURVEY_CNT);

            view.showAnswerCount(answerList.body.ANSWER_CNT);

            // Remaining is derived rather than received: SURVEY_CNT 10 and ANSWER_CNT 4 give 6.
            view.showRemainingCount(answerList.body.SURVEY_CNT - answerList.body.ANSWER_CNT);

            view.showAnswerList(answerList.body.ANSWER_LIST);

            view.showRecipientInfo(answerList.body.RECIPIENT_INFO);

            // The IS_WORKPLACE_ONLY flag selects exactly one of the two result layouts.
            if (AppUtils.isOne(answerList.body.RECIPIENT_INFO.IS_WORKPLACE_ONLY)) {
                view.showWorkplaceOnlyResult();
            } else {
                view.showGeneralResult();
            }

            view.showPlace(
                    answerList.body.RECIPIENT_INFO.Place,
                    answerList.body.RECIPIENT_INFO.PlaceCode);

            view.showAnswerDate(answerList.body.RECIPIENT_INFO.ANSWER_DT);
        }
    }
}
