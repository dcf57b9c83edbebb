/*
 * Screen that the survey-result presenter fills. It has setters for the question header and
 * counts, one show method per result section (the presenter calls exactly one, chosen by question
 * type) and a method for attached images. As a ListenerRegistrar it lets the presenter register to
 * receive the Context.
 */
package survey.result.view;

import java.util.List;

import app.injection.ListenerRegistrar;

import me.obteno.io.net.data.NoticeDetailData;
import me.obteno.io.net.data.SurveyData;

public interface SurveyResultView extends ListenerRegistrar {

    void setQuestionIndex(int idx);

    void setQuestionText(String text);

    void setRequirementAndType(String requirement, String type);

    void setQuestionAnswerCount(int answerCount);

    void setQuestionSkipCount(int skipCount);

    void showAttachImages(List ImageUrlList);

    void showSingleChoiceResult(NoticeDetailData noticeDetailData, SurveyData surveyData);

    void showMultipleChoiceResult(NoticeDetailData noticeDetailData, SurveyData surveyData);

    void showNumberOnlyResult(NoticeDetailData noticeDetailData, SurveyData surveyData);

    void showEssayResult(NoticeDetailData noticeDetailData, SurveyData surveyData);

    void showPhotoResult(NoticeDetailData noticeDetailData, SurveyData surveyData);

}
