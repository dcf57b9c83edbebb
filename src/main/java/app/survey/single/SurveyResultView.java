/*
 * Display operations the survey result presenter drives. isActive tells the presenter whether
 * asynchronous results may still be applied, and ListenerRegistrar lets the presenter register to
 * receive the context.
 */
package app.survey.single;

import java.util.List;

import app.injection.ListenerRegistrar;

import me.obteno.io.shared.user.UserLegacy;

public interface SurveyResultView extends ListenerRegistrar {

    void showUserInfo(UserLegacy user);

    void showGeneralResult();

    void showRemainingCount(int RemainCount);

    void setLoading(boolean loading);

    void setTitle(String title);

    void showAnswerDate(String answerDt);

    void showAnsweredState();

    void showSurveyCount(int surveyCount);

    void showPlace(String place, String placeCode);

    void showError();

    void showAnswerList(List answerList);

    boolean isActive();

    void showRecipientInfo(UserLegacy user);

    void showAnswerCount(int answerCount);

    void showWorkplaceOnlyResult();

}
