/*
 * Hilt entry point in the fragment component; HiltBaseFragment.inject casts the component to this
 * interface and calls injectFragment once to fill the fragment's injected fields.
 */
package me.obteno.io.architecture.c2e.survey.response;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for the {@link C2ESurveyResponseFragment}.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = C2ESurveyResponseFragment.class)
@GeneratedEntryPoint
public interface C2ESurveyResponseFragmentInjector {
    void injectFragment(C2ESurveyResponseFragment steadyStateFragment);
}
