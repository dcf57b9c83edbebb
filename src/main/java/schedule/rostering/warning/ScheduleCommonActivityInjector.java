/*
 * Entry point implemented by the generated activity component, which lets InjectableActivity cast
 * that component and inject a ScheduleCommonActivity through injectActivity.
 */
package schedule.rostering.warning;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.obteno.io.feature.schedule.common.ScheduleCommonActivity;

@OriginatingElement(topLevelClass = ScheduleCommonActivity.class)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface ScheduleCommonActivityInjector {
    void injectActivity(ScheduleCommonActivity activity);
}
