/*
 * Declares the hook that a fragment-scoped Hilt component exposes for filling
 * DashboardGuideDialogFragment's injected members through injectDashboardGuide.
 */
package me.obteno.io.architecture.common.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DashboardGuideDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DashboardGuideEntryPoint {
  void injectDashboardGuide(DashboardGuideDialogFragment dashboardGuide);
}
