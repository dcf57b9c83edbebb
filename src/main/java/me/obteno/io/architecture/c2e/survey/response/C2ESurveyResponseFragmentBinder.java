/*
 * Static setter that puts a presenter straight into the fragment's injectable presenter field.
 */
package me.obteno.io.architecture.c2e.survey.response;

public abstract class C2ESurveyResponseFragmentBinder {
    public static void bindPresenter(C2ESurveyResponseFragment fragment, C2ESurveyResponsePresenterContract presenter) {
        fragment.presenter = presenter;
    }
}
