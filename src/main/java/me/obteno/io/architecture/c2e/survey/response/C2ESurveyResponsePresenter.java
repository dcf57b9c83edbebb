/*
 * Loads the surveys for a notice through the GetSurveys use case, builds or restores one
 * SurveyAnswer for them, and sends it through UploadAnswers. Calls must come in order: setNotice,
 * then onResult to set the view, then attachContext, which fetches. Drafts are kept in one
 * PreferenceStore map under DB_KEY_TEMP_SURVEY, keyed by the notice's C2E_ID. loadSurveys reads
 * that map when the notice asks for a restore, saveDraft writes it, and a successful upload
 * removes the entry. answerHash snapshots the answer's JSON so hasUnsavedChanges can detect edits,
 * and subPresenters holds one page callback per survey.
 */
package me.obteno.io.architecture.c2e.survey.response;

import android.app.Activity;
import android.content.Context;

import com.google.common.base.Preconditions;
import com.google.gson.reflect.TypeToken;

import prefs.PreferenceStore;
import priterex.ResponseCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.UseCaseExecutor;
import me.obteno.io.architecture.c2e.survey.response.domain.usecase.GetSurveys;
import me.obteno.io.architecture.c2e.survey.response.domain.usecase.UploadAnswers;
import me.obteno.io.net.data.NoticeDetailData;
import me.obteno.io.net.data.SurveyAnswer;
import me.obteno.io.net.data.SurveyData;
import me.obteno.io.net.data.SurveyList;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

public class C2ESurveyResponsePresenter implements C2ESurveyResponsePresenterContract {
    public final UseCaseExecutor useCaseHandler;
    @Inject
    public GetSurveys getSurveysUseCase;
    @Inject
    public UploadAnswers uploadAnswersUseCase;

    public C2ESurveyResponseView view;
    public Context context;

    public NoticeDetailData notice;
    public List surveyList;
    /**
     * One slot per survey, filled by setSubPresenter as pages are shown; created in loadSurveys,
     * so null until surveys have loaded.
     */
    public ResponseCallback[] subPresenters;

    public SurveyAnswer answer;
    /**
     * Hash of the answer's JSON when it was last loaded or saved; -1 until loadSurveys sets it.
     */
    public int answerHash = -1;

    @Inject
    public C2ESurveyResponsePresenter(UseCaseExecutor useCaseHandler) {
        this.useCaseHandler = Preconditions.checkNotNull(useCaseHandler, "useCaseHandler cannot be null");
    }

    @Override
    public void onResult(Object viewCallback) {
        setView((C2ESurveyResponseView) viewCallback);
    }

    @Override
    public void attachContext(Context context) {
        this.context = context;
        fetchSurveys();
    }

    @Override
    public void setNotice(NoticeDetailData notice) {
        this.notice = notice;
    }

    public void setView(C2ESurveyResponseView view) {
        this.view = view;
    }

    public void fetchSurveys() {
        view.setContentLoading(true);
        GetSurveys.GetSurveysRequest request = new GetSurveys.GetSurveysRequest(notice.C2E_ID);
        useCaseHandler.execute(getSurveysUseCase, request, new UseCase.UseCaseCallback<GetSurveys.GetSurveysResponse>() {
            @Override
            public void onSuccess(GetSurveys.GetSurveysResponse response) {
                // The fragment may have been destroyed or detached while the request ran, so
                // results reach the view only while it is set and added.
                if (view != null && view.isActive()) {
                    view.setContentLoading(false);
                    loadSurveys(response.getSurveyList());
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (view != null && view.isActive()) {
                    view.onLoadError();
                }
            }
        });
    }

    public final void loadSurveys(SurveyList surveyList) {
        if (surveyList.body.list.isEmpty()) {
            view.onSurveysEmpty();
        } else {
            this.surveyList = surveyList.body.list;
            this.subPresenters = new ResponseCallback[this.surveyList.size()];

            // A stored draft for this notice's C2E_ID takes the place of a fresh answer.
            if (notice.needRestore) {
                final Type surveyAnswerType = new TypeToken<HashMap<String, SurveyAnswer>>() {
                }.getType();
                HashMap<String, SurveyAnswer> surveyAnswerMap = PreferenceStore.getInstance().getObject("DB_KEY_TEMP_SURVEY", surveyAnswerType);
                if (surveyAnswerMap != null && surveyAnswerMap.get(notice.C2E_ID) != null)
                    answer = surveyAnswerMap.get(notice.C2E_ID);
            }

            // A fresh answer gets one entry per survey in list order, so getAnswer(i) pairs with
            // getSurvey(i).
            if (answer == null) {
                answer = new SurveyAnswer(notice.C2E_ID);
                for (SurveyData surveyData: (List<SurveyData>) this.surveyList) {
                    answer.addNewAnswer(surveyData.SURVEY_ID, surveyData.QUESTION_TYPE);
                }
            }

            // A workplace carried by the notice overrides one from a restored draft.
            if (notice.WORKPLACE_ID != null)
                answer.WORKPLACE_ID = notice.WORKPLACE_ID;

            view.onSurveysLoaded(this.surveyList);
            // Baseline for hasUnsavedChanges, taken after the view has been told about the
            // surveys.
            answerHash = answer.toJString().hashCode();
        }
    }

    @Override
    public SurveyData getSurvey(int position) {
        // A position at or past the list size gives null.
        if (surveyList != null && surveyList.size() > position)
            return (SurveyData) surveyList.get(position);
        else
            return null;
    }

    @Override
    public void setSubPresenter(int index, ResponseCallback subPresenter) {
        // Indexes past the array, and calls made before the surveys load, are ignored.
        if (subPresenters != null && index < subPresenters.length)
            subPresenters[index] = subPresenter;
    }

    @Override
    public SurveyAnswer.Answer getAnswer(int requestIndex) {
        if (answer != null && answer.SURVEY_LIST.size() > requestIndex)
            return answer.SURVEY_LIST.get(requestIndex);
        else
            return null;
    }

    @Override
    public boolean hasUnsavedChanges() {
        // With no answer or no JSON there is nothing to compare, so there are no unsaved changes.
        if (answer == null)
            return false;
        String answerJson = answer.toJString();
        if (answerJson == null)
            return false;
        return answerHash != answerJson.hashCode();
    }

    @Override
    public void saveDraft() {
        // save the draft keyed by C2E_ID
        final Type surveyAnswerType = new TypeToken<HashMap<String, SurveyAnswer>>() {
        }.getType();
        // Read, change and write back the shared draft map: drafts for other notices are kept and
        // this notice's entry is replaced. The baseline hash is then reset, so hasUnsavedChanges
        // is false until the next edit.
        HashMap<String, SurveyAnswer> surveyAnswerMap = PreferenceStore.getInstance().getObject("DB_KEY_TEMP_SURVEY", surveyAnswerType);
        if (surveyAnswerMap == null) {
            surveyAnswerMap = new HashMap<>();
        }
        surveyAnswerMap.put(notice.C2E_ID, answer);
        PreferenceStore.getInstance().putObject("DB_KEY_TEMP_SURVEY", surveyAnswerMap);
        answerHash = answer.toJString().hashCode();
    }

    @Override
    public void onDismiss() {
        view = null;
    }

    @Override
    public void setWorkplace(WorkplaceLegacy workplace) {
        // Setting the workplace starts an upload at once.
        answer.WORKPLACE_ID = workplace.WORKPLACE_ID;
        uploadAnswers();
    }

    @Override
    public void onPageSelected(int index) {
        if (subPresenters != null && subPresenters[index] != null) {
            subPresenters[index].onSelected();
        }
    }

    @Override
    public void submitAnswers(Activity activity) {
        // The upload starts only after the user confirms the view's dialog.
        view.showConfirmDialog(() -> retryUpload(activity));
    }

    public final void retryUpload(Activity activity) {
        uploadAnswersWith(activity);
    }

    public final void uploadAnswersWith(Activity activity) {
        uploadAnswers();
    }

    public final void uploadAnswers() {
        boolean isWithImages = false;
        // An answer of question type "4" with at least one file switches progress to the loading
        // dialog; otherwise the content progress is used. The choice is copied to a final local so
        // the callback hides the same indicator.
        for (SurveyAnswer.Answer answer: answer.SURVEY_LIST) {
            if (answer.QUESTION_TYPE.equals("4")) {
                if (answer.FILE_LIST != null && !answer.FILE_LIST.isEmpty()) {
                    isWithImages = true;
                    break;
                }
            }
        }

        if (isWithImages)
            view.showLoading(true);
        else
            view.setContentLoading(true);

        UploadAnswers.UploadAnswersRequest request = new UploadAnswers.UploadAnswersRequest(answer);
        final boolean finalIsWithImages = isWithImages;
        useCaseHandler.execute(uploadAnswersUseCase, request, new UseCase.UseCaseCallback<UploadAnswers.UploadAnswersResponse>() {
            @Override
            public void onSuccess(UploadAnswers.UploadAnswersResponse response) {
                // Remove Draft
                final Type surveyAnswerType = new TypeToken<HashMap<String, SurveyAnswer>>() {
                }.getType();
                // The draft is removed on success even when the view is gone, so a submitted
                // survey is not restored later.
                HashMap<String, SurveyAnswer> surveyAnswerMap = PreferenceStore.getInstance().getObject("DB_KEY_TEMP_SURVEY", surveyAnswerType);
                if (surveyAnswerMap != null) {
                    surveyAnswerMap.remove(notice.C2E_ID);
                    PreferenceStore.getInstance().putObject("DB_KEY_TEMP_SURVEY", surveyAnswerMap);
                }
                if (view == null)
                    return;
                if (finalIsWithImages) {
                    view.showLoading(false);
                } else {
                    view.setContentLoading(false);
                }
                // On the fragment this shows the submitted toast and closes the screen.
                view.showSubmitError();
            }

            @Override
            public void onError(String errorMessage) {
                if (view == null)
                    return;
                // The answer and any stored draft stay as they are, so the upload can be tried
                // again.
                view.onUploadFailed();
            }
        });
    }
}
