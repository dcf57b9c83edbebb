package surveyresult;

import java.util.List;

/**
 * The survey result screen, as its presenter calls it.
 */
public interface SurveyResultView {
    void setLoading(boolean isLoading);

    void showError();

    void showAnswerList(List surveys);

    void showAnsweredState();

    boolean isActive();
}
