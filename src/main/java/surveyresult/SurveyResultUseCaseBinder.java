/*
 * Sets the presenter's package-private use case field from outside, for member injection within
 * the same package.
 */
package surveyresult;

import me.obteno.io.architecture.c2e.survey.result.domain.usecase.GetSurveyResults;

public abstract class SurveyResultUseCaseBinder {

    public static void setSurveyResultsUseCase(SurveyResultPresenter2 presenter, GetSurveyResults useCase) {
        presenter.surveyResultsUseCase = useCase;
    }
}
