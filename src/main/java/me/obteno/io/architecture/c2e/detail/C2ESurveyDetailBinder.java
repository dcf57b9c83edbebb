/*
 * Assigns the given view to the survey detail fragment's presenter field.
 */
package me.obteno.io.architecture.c2e.detail;

public abstract class C2ESurveyDetailBinder {

    public static void bindPresenter(C2ESurveyDetailFragment fragment, C2ESurveyDetailView view) {
        fragment.presenter = view;
    }
}
