/*
 * Fills a SurveyResultView from one SurveyData question once a Context arrives. The constructor
 * registers the presenter with the view. attachContext then sets the header fields, builds the
 * requirement and type labels, and picks one result section by question type. The labels need
 * context.getString, so all rendering waits for attachContext rather than running in the
 * constructor.
 */
package survey.result.view;

import android.content.Context;

import com.google.common.base.Preconditions;

import app.text.AppUtils;
import app.resources2.StringIds;

import me.obteno.io.net.data.NoticeDetailData;
import me.obteno.io.net.data.SurveyData;
import me.obteno.io.cps.R;

public class SurveyResultPresenterImpl implements SurveyResultPresenter {

    public final SurveyResultView view;
    public final NoticeDetailData noticeDetailData;
    public final SurveyData surveyData;
    public Context context;

    public SurveyResultPresenterImpl(SurveyResultView view,
                                     NoticeDetailData noticeDetailData,
                                     SurveyData surveyData) {
        // Each argument is checked here, so a null fails at construction with a
        // NullPointerException naming it, not later during rendering.
        this.view = Preconditions.checkNotNull(view, "view cannot be null");
        this.noticeDetailData = Preconditions.checkNotNull(noticeDetailData, "noticeDetailData cannot be null");
        this.surveyData = Preconditions.checkNotNull(surveyData, "surveyData cannot be null");

        // The view later delivers its Context through this listener, which calls attachContext and
        // with it all rendering.
        view.addContextListener(this);
    }

    @Override
    public void attachContext(Context context) {
        this.context = context;

        view.setQuestionIndex(surveyData.QUESTION_IDX);
        view.setQuestionText(surveyData.QUESTION);
        view.setQuestionAnswerCount(surveyData.QUESTION_ANSWER_CNT);
        view.setQuestionSkipCount(surveyData.QUESTION_SKIP_CNT);

        StringBuilder requirement = new StringBuilder();
        StringBuilder type = new StringBuilder();

        if (AppUtils.isOne(surveyData.IS_REQUIRED)) {
            requirement.append(context.getString(R.string.required_label));
        } else {
            requirement.append(context.getString(R.string.not_required_label));
        }

        // Types 1 to 4 each append a type label and show one result section. Any other value
        // leaves the type label empty and shows no section, but the header, the labels and the
        // attached images are still set.
        switch (surveyData.QUESTION_TYPE) {
            case 1:
                type.append(context.getString(R.string.question_type_1));
                view.showSingleChoiceResult(noticeDetailData, surveyData);
                break;

            case 2:
                type.append(context.getString(R.string.question_type_2));
                view.showMultipleChoiceResult(noticeDetailData, surveyData);
                break;

            case 3:
                type.append(context.getString(R.string.question_type_3));
                // Example: type 3 with IS_NUMBER_ONLY set gives the type-3 label plus the
                // number-only suffix and the number-only section. Otherwise it gives the plain
                // type-3 label and the essay section.
                if (AppUtils.isOne(surveyData.IS_NUMBER_ONLY)) {
                    type.append(context.getString(R.string.number_only_suffix));
                    view.showNumberOnlyResult(noticeDetailData, surveyData);
                } else {
                    view.showEssayResult(noticeDetailData, surveyData);
                }
                break;

            case 4:
                type.append(context.getString(R.string.question_type_4));
                // Unlike type 3, the camera-only flag changes only the label; the photo section is
                // shown either way.
                if (AppUtils.isOne(surveyData.IS_CAMERA_ONLY)) {
                    type.append(context.getString(R.string.camera_only_suffix));
                }
                view.showPhotoResult(noticeDetailData, surveyData);
                break;
        }
        view.setRequirementAndType(requirement.toString(), type.toString());
        // Images are shown only when IS_ATTACH_IMG passes AppUtils.isOne; otherwise
        // showAttachImages is not called at all.
        if (AppUtils.isOne(surveyData.IS_ATTACH_IMG)) {
            view.showAttachImages(surveyData.ATTACH_IMG_LIST);
        }
    }
}
