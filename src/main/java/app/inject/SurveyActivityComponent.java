/*
 * Hilt entry point installed in the activity component; its one method injects the fields of a
 * C2ESurveyActivity.
 */
package app.inject;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.obteno.io.architecture.c2e.survey.C2ESurveyActivity;

@OriginatingElement(
    topLevelClass = C2ESurveyActivity.class
)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface SurveyActivityComponent {
    void inject(C2ESurveyActivity activity);
}
