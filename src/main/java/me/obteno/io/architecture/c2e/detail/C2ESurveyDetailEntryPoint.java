/*
 * Declares a fragment-scoped Hilt entry point; C2ESurveyDetailFragmentBase.inject casts its
 * generated component to this type and calls the injector once per fragment.
 */
package me.obteno.io.architecture.c2e.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = C2ESurveyDetailFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface C2ESurveyDetailEntryPoint {
  void injectSurveyDetailFragment(C2ESurveyDetailFragment fragment);
}
