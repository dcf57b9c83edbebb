/*
 * Callbacks the presenter uses to drive the survey screen: progress, load and upload outcomes, the
 * submit confirmation and the survey list; isActive guards async results.
 */
package me.obteno.io.architecture.c2e.survey.response;

import app.injection.BaseView;

import java.util.List;

public interface C2ESurveyResponseView extends BaseView {
    // Error
    void onSurveysEmpty();

    void onLoadError();

    void onUploadFailed();

    void showSubmitError();

    // Loading
    void setContentLoading(boolean isLoading);

    // Navigation
    void setNavigationEnabled(boolean isLastPage);
    void showLoading(boolean isLoading);

    void showConfirmDialog(ConfirmAction callback);

    void onSurveysLoaded(List surveys);

    boolean isActive();
}
