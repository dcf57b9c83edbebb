/*
 * Declares a Hilt entry point installed in the fragment component. Its single method injects the
 * members of a given BasicWorkScheduleDialogFragment.
 */
package me.obteno.io.scheduleV2.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BasicWorkScheduleDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BasicWorkScheduleDialogFragment_GeneratedInjector {
  void injectBasicWorkScheduleDialogFragment(
      BasicWorkScheduleDialogFragment basicWorkScheduleDialogFragment);
}
