/*
 * Operations the fragment calls on the survey presenter: setting the notice, reading surveys and
 * answers by page index, draft saving and change checks, sub-presenter registration, workplace
 * selection, page changes and submission. The remaining presenter callbacks come from
 * LifecycleCallbacks.
 */
package me.obteno.io.architecture.c2e.survey.response;

import android.app.Activity;

import app.injection.LifecycleCallbacks;

import priterex.ResponseCallback;

import me.obteno.io.net.data.NoticeDetailData;
import me.obteno.io.net.data.SurveyAnswer;
import me.obteno.io.net.data.SurveyData;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

public interface C2ESurveyResponsePresenterContract extends LifecycleCallbacks {
    void setNotice(NoticeDetailData notice);

    boolean hasUnsavedChanges();

    SurveyData getSurvey(int requestIndex);

    SurveyAnswer.Answer getAnswer(int requestIndex);

    void saveDraft();

    void setSubPresenter(int index, ResponseCallback subPresenter);

    void setWorkplace(WorkplaceLegacy workplace);

    void onPageSelected(int index);

    void submitAnswers(Activity activity);
}
