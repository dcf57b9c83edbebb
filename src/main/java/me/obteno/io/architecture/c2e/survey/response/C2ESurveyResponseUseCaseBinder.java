/*
 * Static setters that put the GetSurveys and UploadAnswers use cases into the presenter's public
 * fields; fetchSurveys and uploadAnswers use these fields when they run.
 */
package me.obteno.io.architecture.c2e.survey.response;

import me.obteno.io.architecture.c2e.survey.response.domain.usecase.GetSurveys;
import me.obteno.io.architecture.c2e.survey.response.domain.usecase.UploadAnswers;

public abstract class C2ESurveyResponseUseCaseBinder {
    public static void bindGetSurveysUseCase(C2ESurveyResponsePresenter presenter, GetSurveys getSurveys) {
        presenter.getSurveysUseCase = getSurveys;
    }

    public static void bindUploadAnswersUseCase(C2ESurveyResponsePresenter presenter, UploadAnswers uploadAnswers) {
        presenter.uploadAnswersUseCase = uploadAnswers;
    }
}
