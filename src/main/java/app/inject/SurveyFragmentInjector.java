/*
 * Static setters that write a given response or result fragment straight into the matching field
 * of a C2ESurveyActivity, with no null check.
 */
package app.inject;

import me.obteno.io.architecture.c2e.survey.C2ESurveyActivity;
import me.obteno.io.architecture.c2e.survey.response.C2ESurveyResponseFragment;
import me.obteno.io.architecture.c2e.survey.result.C2ESurveyResultFragment;

public abstract class SurveyFragmentInjector {

    public static void setResponseFragment(C2ESurveyActivity activity, C2ESurveyResponseFragment responseFragment) {
        activity.responseFragment = responseFragment;
    }

    public static void setResultFragment(C2ESurveyActivity activity, C2ESurveyResultFragment resultFragment) {
        activity.resultFragment = resultFragment;
    }

}
