/*
 * Supplies a static creator returning a new C2ESurveyDetailFragment without arguments; the class
 * itself is abstract.
 */
package me.obteno.io.architecture.c2e.detail;

import factory.ViewModelAssistedFactory;

/**
 * Creates C2ESurveyDetailFragment instances.
 */
public abstract class C2ESurveyDetailFragmentFactory implements ViewModelAssistedFactory {

    public static C2ESurveyDetailFragment create() {
        return new C2ESurveyDetailFragment();
    }
}
