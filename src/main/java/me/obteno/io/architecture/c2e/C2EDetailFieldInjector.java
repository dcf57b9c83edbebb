/*
 * Static setters that fill the injected fields of C2EDetailActivity: the notice fragment, the
 * survey fragment and the survey presenter. Each assigns its argument straight into the public
 * field, so the instance passed here is the one the activity later shows or checks.
 */
package me.obteno.io.architecture.c2e;

import me.obteno.io.architecture.c2e.detail.C2ENoticeDetailFragment;
import me.obteno.io.architecture.c2e.detail.C2ESurveyDetailFragment;
import me.obteno.io.architecture.c2e.detail.C2ESurveyDetailPresenter;

public abstract class C2EDetailFieldInjector {
    public static void injectNoticeFragment(C2EDetailActivity activity, C2ENoticeDetailFragment fragment) {
        activity.noticeFragment = fragment;
    }

    public static void injectSurveyPresenter(C2EDetailActivity activity, C2ESurveyDetailPresenter presenter) {
        activity.surveyPresenter = presenter;
    }

    public static void injectSurveyFragment(C2EDetailActivity activity, C2ESurveyDetailFragment fragment) {
        activity.surveyFragment = fragment;
    }

}
