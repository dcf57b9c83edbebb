package priterex;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import app.text.AppUtils;
import me.obteno.io.architecture.c2e.survey.response.C2ESurveyResponseView;
import me.obteno.io.cps.R;
import me.obteno.io.net.data.SurveyAnswer;
import me.obteno.io.net.data.SurveyData;

/**
 * Presenter of one survey question page: shows the question and the input of its type (1 single
 * choice, 2 multiple choice, 3 text, 4 photo), and lets the survey screen go on (next, or finish on
 * the last page) only while a required question has an answer. An unanswered question is sent as
 * skipped.
 */
public class ResponseSubPresenter implements ResponseCallback {

    public final ResponseFragmentHost host;
    public final SurveyData survey;
    public final C2ESurveyResponseView view;
    public final SurveyAnswer.Answer answer;

    public ResponseSubPresenter(ResponseFragmentHost host, SurveyData survey, C2ESurveyResponseView view,
                                SurveyAnswer.Answer answer) {
        this.host = host;
        this.survey = survey;
        this.view = view;
        this.answer = answer;
        host.setResponseCallback(this);
    }

    @Override
    public void attachContext(Context context) {
        host.setQuestionNumber(survey.QUESTION_IDX);
        host.setTitle(survey.QUESTION);
        String requirement = context.getString(AppUtils.isOne(survey.IS_REQUIRED) ? R.string.required_label : R.string.not_required_label);
        switch (survey.QUESTION_TYPE) {
            case 1:
                host.setDescription(requirement, context.getString(R.string.question_type_1));
                host.showSingleChoice(survey, answer);
                break;
            case 2:
                host.setDescription(requirement, context.getString(R.string.question_type_2));
                host.showMultipleChoice(survey, answer);
                break;
            case 3:
                host.setDescription(requirement, context.getString(R.string.question_type_3));
                host.showEssay(survey, answer);
                break;
            case 4:
                host.setDescription(requirement, context.getString(R.string.question_type_4));
                host.showPhoto(survey, answer);
                break;
        }
        host.showImages(AppUtils.isOne(survey.IS_ATTACH_IMG) && survey.ATTACH_IMG_LIST != null
                ? survey.ATTACH_IMG_LIST : new ArrayList<>());
        refresh();
    }

    @Override
    public void refresh() {
        boolean answered;
        switch (survey.QUESTION_TYPE) {
            case 3:
                answered = !TextUtils.isEmpty(answer.ESSAY);
                break;
            case 4:
                answered = answer.FILE_LIST != null && !answer.FILE_LIST.isEmpty();
                break;
            default:
                answered = answer.SELECT != null && !answer.SELECT.isEmpty();
        }
        answer.SKIP = !answered;
        view.setNavigationEnabled(answered || !AppUtils.isOne(survey.IS_REQUIRED));
    }

    @Override
    public void onSelected() {
        refresh();
    }
}
