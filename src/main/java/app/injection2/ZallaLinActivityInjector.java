/*
 * Hilt entry point, installed in the activity component, that lets ZallaLinActivity receive its
 * injected members through inject.
 */
package app.injection2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.obteno.io.architecture.zallalin.ZallaLinActivity;

@OriginatingElement(
    topLevelClass = ZallaLinActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ZallaLinActivityInjector {
  void inject(ZallaLinActivity zallaLinActivity);
}
