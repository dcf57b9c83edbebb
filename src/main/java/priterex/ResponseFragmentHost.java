package priterex;

import java.util.List;

import me.obteno.io.net.data.SurveyAnswer;
import me.obteno.io.net.data.SurveyData;

/**
 * The page that shows one survey question and hosts the input for its type.
 */
public interface ResponseFragmentHost {
    void setResponseCallback(ResponseCallback callback);

    void setQuestionNumber(int number);

    void setTitle(String title);

    void setDescription(String title, String subTitle);

    void showImages(List<String> images);

    void showSingleChoice(SurveyData data, SurveyAnswer.Answer answer);

    void showMultipleChoice(SurveyData data, SurveyAnswer.Answer answer);

    void showEssay(SurveyData data, SurveyAnswer.Answer answer);

    void showPhoto(SurveyData data, SurveyAnswer.Answer answer);
}
