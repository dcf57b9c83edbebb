/*
 * Hilt entry point in the fragment component for the abnormal reason dialog; its base class casts
 * the generated component to this interface and injects once, on first attach.
 */
package me.obteno.io.architecture.staff.home.abnormal.reason;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AbnormalReasonDialogFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface AbnormalReasonDialogEntryPoint {
  void inject(AbnormalReasonDialogFragment abnormalReasonDialogFragment);
}
