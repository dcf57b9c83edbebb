/*
 * Hilt entry point, installed in the activity component, that injects a SettingActivity.
 */
package me.obteno.io.architecture.setting;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = SettingActivity.class)
public interface SettingActivityEntryPoint {

    /**
     * Called with the activity so Hilt fills its injected members.
     */
    void injectActivity(SettingActivity activity);
}
