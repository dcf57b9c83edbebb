/*
 * Supplies a SurveyResultPresenter2 built on the given executor; its use case field is set
 * separately.
 */
package surveyresult;

import factory.ViewModelAssistedFactory;

import me.obteno.io.architecture.UseCaseExecutor;

public abstract class SurveyResultPresenterModule implements ViewModelAssistedFactory {

    public static SurveyResultPresenter2 createPresenter(UseCaseExecutor useCaseExecutor) {
        return new SurveyResultPresenter2(useCaseExecutor);
    }
}
