/*
 * Entry point installed in the fragment component, through which BaseSurveyResultFragment.inject
 * hands a C2ESurveyResultSingleFragment to Hilt for member injection.
 */
package app.survey.single;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.obteno.io.architecture.c2e.survey.result.single.C2ESurveyResultSingleFragment;

@OriginatingElement(
    topLevelClass = C2ESurveyResultSingleFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface SurveyResultFragmentComponent {
  void inject(C2ESurveyResultSingleFragment fragment);
}
