/*
 * Factory that returns a new C2ESurveyResponseFragment from its empty constructor, with no fields
 * filled.
 */
package me.obteno.io.architecture.c2e.survey.response;

import di.InstanceFactory;

public abstract class C2ESurveyResponseFragmentProvider implements InstanceFactory {
    public static C2ESurveyResponseFragment injectC2ESurveyResponseFragment() {
        return new C2ESurveyResponseFragment();
    }
}
