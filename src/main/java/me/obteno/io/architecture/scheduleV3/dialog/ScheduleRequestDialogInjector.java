/*
 * Hilt entry point installed in the fragment component. ScheduleRequestDialogBase casts its
 * component to this interface and passes itself to inject.
 */
package me.obteno.io.architecture.scheduleV3.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ScheduleRequestDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ScheduleRequestDialogInjector {
  void inject(ScheduleRequestDialogFragment fragment);
}
